/*
 * A single shared Code draws 120x48 captcha bitmaps. Each createBitmap call picks four characters
 * and keeps them in code, draws each one in a random dark colour with a small vertical jitter,
 * then adds three random lines. getCode must be read after createBitmap and before the next call,
 * because each call replaces the code.
 */
package com.zhy.framework.widget;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.Random;

/**
 * 图形验证码: draws a new random 4-character code with noise lines; getCode gives its text.
 */
public class Code {

	private static final char[] CHARS = "23456789abcdefghjkmnpqrstuvwxyzABCDEFGHJKLMNPQRSTUVWXYZ".toCharArray();
	private static final int WIDTH = 120, HEIGHT = 48;
	private static Code instance;
	private final Random random = new Random();
	private String code;

	public static Code getInstance() {
		if (instance == null) {
			instance = new Code();
		}
		return instance;
	}

	public Bitmap createBitmap() {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < 4; i++) {
			sb.append(CHARS[random.nextInt(CHARS.length)]);
		}
		code = sb.toString();

		Bitmap bmp = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bmp);
		canvas.drawColor(Color.rgb(0xee, 0xee, 0xee));
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setTextSize(30);
		paint.setFakeBoldText(true);
		for (int i = 0; i < code.length(); i++) {
			paint.setColor(randomColor());
			// x steps 26 px per character starting from 10, so the fourth character starts at 88;
			// the baseline y is 34 plus a jitter from -4 to 3.
			canvas.drawText(String.valueOf(code.charAt(i)), 10 + i * 26, 34 + random.nextInt(8) - 4, paint);
		}
		paint.setStrokeWidth(2);
		for (int i = 0; i < 3; i++) {
			paint.setColor(randomColor());
			canvas.drawLine(random.nextInt(WIDTH), random.nextInt(HEIGHT),
					random.nextInt(WIDTH), random.nextInt(HEIGHT), paint);
		}
		return bmp;
	}

	/** Text of the last bitmap. */
	public String getCode() {
		return code;
	}

	private int randomColor() {
		// Each channel stays below 160, so text and lines are darker than the 0xee background.
		return Color.rgb(random.nextInt(160), random.nextInt(160), random.nextInt(160));
	}
}
