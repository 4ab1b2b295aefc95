/*
 * Scales sizes and margins given on a 640 by 1136 design grid to the current screen, applies them
 * as LayoutParams on the view passed in, and returns that same view. getWidth and getHeight turn a
 * design value into pixels: they divide it by WIDTH or HEIGHT and multiply by the screen width or
 * height from SystemPrameterUtil. getWidthImg does the same against any base the caller gives.
 * Each setter builds LinearLayout or RelativeLayout params, so it must be used on a view whose
 * parent is that layout type. Some setters route sizes through CommTools or Tools instead of these
 * helpers.
 */
package com.zhy.framework.util;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class UIView
{
	/**
	 * Design width in pixels and the divisor used by getWidth, so a value of 640 maps to the full
	 * screen width.
	 */
	public static final int WIDTH = 640;
	/**
	 * Design height and the divisor used by getHeight, so a value of 1136 maps to the full screen
	 * height reported by getHigh.
	 */
	public static final int HEIGHT = 1136;
		
	/*
	 * LinearLayout布局TextView设置
	 */
	public static TextView getLTextView(Context context, TextView textView, int textWidth, int textHight,
										int mLeft,	int mTop, int mRight, int mBottom) 
	{
		// Horizontal values go through getWidth and vertical ones through getHeight, so on a
		// 1080-wide screen a design width of 320 becomes 540 pixels.
		LinearLayout.LayoutParams params = 
				new LinearLayout.LayoutParams(getWidth(context, textWidth), getHeight(context,textHight));
		params.setMargins(getWidth(context,mLeft), getHeight(context,mTop), getWidth(context,mRight), getHeight(context,mBottom));
		// Turning off font padding keeps the whole scaled height for the text instead of losing
		// part of it to extra spacing above and below.
		textView.setIncludeFontPadding(false);
		textView.setLayoutParams(params);
		return textView;
	}
	
	/*
	 * RelativeLayout布局TextView设置
	 */
	public static TextView getRTextView(Context context, TextView textView, int textWidth, int textHight,
										int mLeft,	int mTop, int mRight, int mBottom) 
	{
		// Scales the same way as getLTextView but builds RelativeLayout params, for a TextView
		// whose parent is a RelativeLayout.
		RelativeLayout.LayoutParams params = 
				new RelativeLayout.LayoutParams(getWidth(context, textWidth), getHeight(context,textHight));
		params.setMargins(getWidth(context,mLeft), getHeight(context,mTop), getWidth(context,mRight), getHeight(context,mBottom));
		textView.setIncludeFontPadding(false);
		textView.setLayoutParams(params);
		return textView;
	}
	
	/*
	 * LinearLayout布局自适应
	 * 根据屏幕宽度,对组件进行重新缩放.
	 * 传入要设置参数的控件和要设置的参数值，按照分辨率640 计算
	 */
	public static LinearLayout setLineLayout(Context ctx, LinearLayout lineView, int iLineWidth, int iLineHeight) 
	{
		// Only the size is set. The new params carry zero margins, so they replace any margins the
		// view had before.
		int width = CommTools.getWidthTextDefSrn(ctx,iLineWidth);
		int height = CommTools.getHeightTextDefSrn(ctx,iLineHeight);
		LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(width, height);
		lineView.setLayoutParams(param);
		return lineView;
	}	
	
	/*
	 * 根据屏幕宽度,对组件进行重新缩放.传入要设置参数的控件和要设置的参数值
	 * 相对布局
	 */
	public static ImageView getImageViewRel(Context context,ImageView imageView,int imageWidth,int imageHeight,
	                                    int mLeft,	int mTop, int mRight, int mBottom) 
	{
		
		// The height goes through the same width-based call as the width, with WIDTH as the base,
		// while the top and bottom margins use getHeight.
		RelativeLayout.LayoutParams params =
						new RelativeLayout.LayoutParams(CommTools.getWidthImg(context,imageWidth,WIDTH),
								CommTools.getWidthImg(context,imageHeight,WIDTH));
		params.setMargins(getWidth(context,mLeft), getHeight(context,mTop),getWidth(context,mRight), getHeight(context,mBottom));
		imageView.setLayoutParams(params);
		return imageView;
	}
	
	/*
	 * 根据屏幕宽度,对组件进行重新缩放.传入要设置参数的控件和要设置的参数值
	 * 相对布局
	 * 宽度铺满父组件
	 */
	public static ImageView getImageViewRelMATCH_PARENT(Context context,ImageView imageView,
	                                                     int mLeft,	int mTop, int mRight, int mBottom) 
	{
		
		// The width fills the parent and the height follows the image content, so only the margins
		// are scaled.
		RelativeLayout.LayoutParams params =
						new RelativeLayout.LayoutParams(
								RelativeLayout.LayoutParams.MATCH_PARENT,
								RelativeLayout.LayoutParams.WRAP_CONTENT);
		// The right margin uses CommTools.getWidthImg, while the other three margins use getWidth
		// or getHeight.
		params.setMargins(getWidth(context,mLeft), getHeight(context,mTop),CommTools.getWidthImg(context,mRight,WIDTH), getHeight(context,mBottom));
		imageView.setLayoutParams(params);
		return imageView;
	}
		
	/*
	 * 修改复选框Layout
	 */
	public static CheckBox setCheckBox_LineLayoutParams(Context ctx, CheckBox checkbox, int iTextWidth,int iTextHeight,
			                                           int ileft, int itop, int iright,int ibottom) 
	{
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(Tools.getWidthTextDefSrn(ctx,iTextWidth), Tools.getHeightTextDefSrn(ctx,iTextHeight));
		params.setMargins(Tools.getWidthTextDefSrn(ctx,ileft),
					Tools.getHeightTextDefSrn(ctx,itop),
					Tools.getWidthTextDefSrn(ctx,iright),
					Tools.getHeightTextDefSrn(ctx,ibottom));
		checkbox.setLayoutParams(params);
		return checkbox;
	}

	/*
	 * 根据屏幕宽度,对组件进行重新缩放.传入要设置参数的控件和要设置的参数值
	 * LinearLayout布局自适应，但是边界不缩放
	 */
	public static LinearLayout setLayout(Context ctx, LinearLayout lineView, int iLineWidth, int iLineHeight,
			int mLeft,	int mTop, int mRight, int mBottom)
	{
		int width = CommTools.getWidthTextDefSrn(ctx,iLineWidth);
		int height = CommTools.getHeightTextDefSrn(ctx,iLineHeight);
		LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(width, height);
		// Margins are applied as raw pixels without scaling, unlike the width and height above.
		param.setMargins(mLeft,mTop,mRight,mBottom);
		lineView.setLayoutParams(param);
		return lineView;
	}	
		
	/*
	 * RelativeLayout
	 */
	public static RelativeLayout getRelativeLayout(Context context,RelativeLayout layout,
									int mLeft,	int mTop, int mRight, int mBottom) 
	{
		RelativeLayout.LayoutParams params =
						new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.setMargins(getWidth(context,mLeft), getHeight(context,mTop), getWidth(context, mRight), getHeight(context, mBottom));
		layout.setLayoutParams(params);
		return layout;
	}
	
	/*
	 * RelativeLayout
	 */
	public static RelativeLayout getRelativeLayout(Context context,RelativeLayout layout,int Width,int Height,
	                                    int mLeft,	int mTop, int mRight, int mBottom) 
	{
		// Width and height both go through the same width-based call, each with WIDTH as the base.
		RelativeLayout.LayoutParams params =
						new RelativeLayout.LayoutParams(CommTools.getWidthImg(context,Width ,WIDTH),CommTools.getWidthImg(context,Height ,WIDTH));
		params.setMargins(getWidth(context,mLeft), getHeight(context,mTop), getWidth(context, mRight), getHeight(context, mBottom));
		layout.setLayoutParams(params);
		return layout;
	}

	/*
	 * LinearLayout
	 */
	public static LinearLayout getLinearLayout(Context context,LinearLayout layout,
			int mLeft,	int mTop, int mRight, int mBottom) 
	{
		// Fills the parent both ways with RelativeLayout params, so this fits a LinearLayout whose
		// parent is a RelativeLayout.
		RelativeLayout.LayoutParams params =
				new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,RelativeLayout.LayoutParams.FILL_PARENT);
		params.setMargins(getWidth(context,mLeft), getHeight(context,mTop), getWidth(context, mRight), getHeight(context, mBottom));
		layout.setLayoutParams(params);
		return layout;
	}
	
	/*
	 * ImgView调取
	 */
	public static ImageView getImageViewL(Context context, ImageView imageView,int iWidth,int iHeight,
							int mLeft,	int mTop, int mRight, int mBottom) 
	{	 
		// Both sizes use getWidthImg against WIDTH. On a 1080-wide screen a 100 by 100 design
		// becomes 168 by 168: 100/640 is 0.15625, times 1080 is 168.75, then truncated.
		LinearLayout.LayoutParams params =new LinearLayout.LayoutParams(
				getWidthImg(context, iWidth,WIDTH), getWidthImg(context, iHeight,WIDTH));
		params.setMargins(getWidth(context,mLeft), getHeight(context,mTop), getWidth(context, mRight), getHeight(context, mBottom));
		imageView.setLayoutParams(params);
		return imageView;
	}
 
	/*
	 * ImgView调取
	 */
	public static ImageView getImageViewR(Context context, ImageView imageView,int iWidth,int iHeight,
							int mLeft,	int mTop, int mRight, int mBottom) 
	{	 
		RelativeLayout.LayoutParams params =new RelativeLayout.LayoutParams(
				getWidthImg(context, iWidth,WIDTH), getHeight(context, iHeight));
		// All four margins are scaled by screen width, including top and bottom.
		params.setMargins(getWidth(context,mLeft), getWidth(context,mTop),getWidth(context, mRight), getWidth(context, mBottom));
		imageView.setLayoutParams(params);
		return imageView;
	}
	
	/*
	 * 返回宽度相对实际屏幕宽度可以实际输入宽度
	 */
	public static int getWidthImg(Context ctx,int iTextWidth, int iSrnWidth ) 
	{
		// The ratio is rounded to five decimals before use. Locale.US symbols make the formatted
		// text use a dot, which Double.parseDouble needs whatever the default locale is.
		DecimalFormat df = new DecimalFormat("#0.00000", new DecimalFormatSymbols(Locale.US));
		double d = Double.parseDouble(df.format((double)iTextWidth / (double)iSrnWidth));
		 
		// The int cast truncates toward zero, so 168.75 becomes 168 and the result never rounds
		// up.
		return (int) (SystemPrameterUtil.getSystemScreen(ctx).getWidth() * d);
	}
	
	/*
	 * 设置TextView
	 */
	public static TextView getTextViewL(Context context, TextView textView, int textWidth, int textHight,
			                                              int mLeft,	int mTop, int mRight, int mBottom) 
	{
		// Sizes go through CommTools with WIDTH and HEIGHT as bases, while the margins use this
		// class's getWidth and getHeight.
		LinearLayout.LayoutParams params = 
				new LinearLayout.LayoutParams(
						CommTools.getWidthText(context,textWidth,WIDTH),
						CommTools.getHeightText(context,textHight,HEIGHT));
		params.setMargins(getWidth(context,mLeft), getHeight(context,mTop), getWidth(context,mRight), getHeight(context,mBottom));
		textView.setIncludeFontPadding(false);
		textView.setLayoutParams(params);
		return textView;
	}
	
	/*
	 * 返回自适应的宽度 
	 */
	public static int getWidth(Context ctx,int iTextWidth) 
	{
		DecimalFormat df = new DecimalFormat("#0.00000", new DecimalFormatSymbols(Locale.US));
		// For example, 320 on a 1080-wide screen gives 320/640 = 0.5, formatted as 0.50000, so 540
		// pixels.
		double d = Double.parseDouble(df.format((double)iTextWidth / (double)WIDTH));
		return (int) (SystemPrameterUtil.getSystemScreen(ctx).getWidth() * d);
	}
	
	/*
	 * 返回自适应的高度 
	 */
	public static int getHeight(Context ctx,int iTextHight) 
	{
		DecimalFormat df = new DecimalFormat("#0.00000", new DecimalFormatSymbols(Locale.US));
		// Works like getWidth but against HEIGHT and the screen's getHigh value: 568 on a
		// 1920-high screen gives 0.5, so 960 pixels.
		double d = Double.parseDouble(df.format((double)iTextHight / (double)HEIGHT));
		return (int) (SystemPrameterUtil.getSystemScreen(ctx).getHigh() * d);
	}
}
