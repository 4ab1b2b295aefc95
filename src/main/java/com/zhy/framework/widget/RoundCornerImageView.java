/*
 * Clips the normal ImageView drawing to a rounded rectangle the size of the view.
 */
package com.zhy.framework.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView drawn clipped to rounded corners (radius 10dp).
 */
public class RoundCornerImageView extends ImageView {

	private final Path path = new Path();
	private final float radius;

	public RoundCornerImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Radius in pixels is 10dp times density, for example 30 px at density 3.0.
		radius = 10 * context.getResources().getDisplayMetrics().density;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		path.reset();
		// The path is rebuilt on every draw from the current size, and save/restore keeps the clip
		// from affecting anything drawn later on this canvas.
		path.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), radius, radius, Path.Direction.CW);
		canvas.save();
		canvas.clipPath(path);
		super.onDraw(canvas);
		canvas.restore();
	}
}
