/*
 * LinearLayout that draws two red crossing lines sized from a column count and a row count.
 * drawLine stores maxCel and maxRow, turns drawing on and invalidates. onDraw then draws a
 * vertical line halfway across (maxCel+1) steps of 50 and a horizontal line halfway down
 * (maxRow+1) steps of 50.
 */
package com.zhy.mappostion.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.LinearLayout;

/**
 * <Pre>
 * 座位总布局
 * </Pre>
 */
@SuppressLint({ "WrongCall", "DrawAllocation" })
public class SeatsLinearLayout extends LinearLayout {

	final String logTag = "SeatsLinearLayout";
	 
    // Both start at 0 and change only in drawLine.
    int maxCel = 0;
    int maxRow = 0;
	public Canvas c = new Canvas();
	
	
    public SeatsLinearLayout(Context context){
        super(context);
    }
   
    public SeatsLinearLayout(Context context, AttributeSet attr){
        super(context,attr);
        // Only this two-argument constructor enables static transformations; the one-argument
        // constructor does not.
        setStaticTransformationsEnabled(true); 
    }

    @Override
    protected void onDraw(Canvas canvas){
    	Log.d(logTag, "drawing....");
        try{
            Paint paint = new Paint();
            paint.setColor(Color.RED);
            paint.setStyle(Paint.Style.FILL);//设置填满  
            paint.setStrokeWidth(2);
            Log.d(logTag, this.getWidth() + "--" + this.getHeight());
            // Nothing is drawn until the view has been laid out with a non-zero width and height.
            if(this.getWidth() > 0 && this.getHeight() > 0){
            	Log.d(logTag, ((this.maxCel+1)*50/2) + "--0--" + ((this.maxCel+1)*50/2) + "--" + (this.maxRow*50+50));
            	// Integer arithmetic: with maxCel 9 and maxRow 7, the vertical line runs at x=250
            	// from y=0 to 400, and the horizontal one at y=200 from x=0 to 550.
            	canvas.drawLine((this.maxCel+1)*50/2, 0, (this.maxCel+1)*50/2, this.maxRow*50+50, paint);
            	canvas.drawLine(0, (this.maxRow+1)*50/2, (this.maxCel+1)*50+50, (this.maxRow+1)*50/2, paint);
            }
       }catch (Exception e){
            // An exception while drawing is only printed, and that frame is left without the
            // lines.
            e.printStackTrace();
       }
    }
    
    /**
     * <Pre>
     * 座位画线
     * </Pre>
     */
    public void drawLine(int maxCel, int maxRow){
    	this.maxCel = maxCel;
    	this.maxRow = maxRow;
    	// A LinearLayout draws itself only when told to; the lines then come with the next draw.
    	setWillNotDraw(false);
    	invalidate();
    }

}
