/*
 * Derives bitmaps for display: grey copies through a zero-saturation colour filter, a box-blurred
 * copy and a QR code. greyListener routes images loaded by Universal Image Loader through the grey
 * path. When loading fails or yields nothing, it falls back to a grey resource drawable. fastblur
 * moves the pixels into an int array and runs boxBlurRows twice, with a transpose in between. It
 * then writes the result back; add and clamp serve the sliding window.
 */
package com.zhy.mappostion.activity.zhytools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Image helpers: grey avatars of friends without position, the blurred header of the "my" page
 * and the QR code of the own user id.
 */
public class Code2AndPic {

	private static ColorMatrixColorFilter greyFilter() {
		ColorMatrix cm = new ColorMatrix();
		// Saturation 0 keeps only luminance, so each colour becomes a grey of the same brightness.
		cm.setSaturation(0);
		return new ColorMatrixColorFilter(cm);
	}

	/** A greyscale copy of src. */
	public static Bitmap grey(Bitmap src) {
		Bitmap out = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
		Paint paint = new Paint();
		paint.setColorFilter(greyFilter());
		new Canvas(out).drawBitmap(src, 0, 0, paint);
		return out;
	}

	/** The drawable resource, drawn in grey. */
	public static Drawable grey_drawable(Context context, int drawableRes) {
		// mutate() gives this drawable its own state, so the filter does not grey other users of
		// the same resource.
		Drawable d = context.getResources().getDrawable(drawableRes).mutate();
		d.setColorFilter(greyFilter());
		return d;
	}

	/** Shows the image the loader brings in grey; with none, drawableRes in grey. */
	public static ImageLoadingListener greyListener(final Context context, final int drawableRes) {
		return new SimpleImageLoadingListener() {
			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap loaded) {
				if (loaded != null) {
					((ImageView) view).setImageBitmap(grey(loaded));
				} else {
					((ImageView) view).setImageDrawable(grey_drawable(context, drawableRes));
				}
			}

			@Override
			public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
				((ImageView) view).setImageDrawable(grey_drawable(context, drawableRes));
			}
		};
	}

	/** A blurred copy of src (two-pass box blur of the given radius); null gives null. */
	public static Bitmap fastblur(Context context, Bitmap src, int radius) {
		if (src == null) {
			return null;
		}
		// Blurring a mutable ARGB_8888 copy leaves src unchanged and fixes the pixel layout the
		// passes expect.
		Bitmap bmp = src.copy(Bitmap.Config.ARGB_8888, true);
		int w = bmp.getWidth(), h = bmp.getHeight();
		int[] pix = new int[w * h];
		int[] tmp = new int[w * h];
		bmp.getPixels(pix, 0, w, 0, 0, w, h);
		boxBlurRows(pix, tmp, w, h, radius);   // rows, written transposed
		// The first pass writes a transposed array, so swapping h and w here makes its rows the
		// original columns. This second transpose restores the original layout.
		boxBlurRows(tmp, pix, h, w, radius);   // former columns, transposed back
		bmp.setPixels(pix, 0, w, 0, 0, w, h);
		return bmp;
	}

	/** Blurs each of the h rows (w wide) of in with a sliding window; out gets the transpose. */
	private static void boxBlurRows(int[] in, int[] out, int w, int h, int r) {
		// Window sums are divided by n. For r = 1 and a row of red values 0, 0, 90, the clamped
		// windows sum to 0, 90 and 180, giving 0, 30 and 60.
		int n = 2 * r + 1;
		for (int y = 0; y < h; y++) {
			int row = y * w;
			int[] sum = new int[4];
			// Indices outside the row are clamped, so an edge pixel counts several times in
			// windows that reach past the edge.
			for (int i = -r; i <= r; i++) {
				add(sum, in[row + clamp(i, w)], 1);
			}
			for (int x = 0; x < w; x++) {
				// Each channel average is at most 255, so the shifted channels never overlap.
				out[x * h + y] = ((sum[0] / n) << 24) | ((sum[1] / n) << 16) | ((sum[2] / n) << 8) | (sum[3] / n);
				// This slides the window one step: it adds the pixel entering on the right and
				// drops the one leaving on the left.
				add(sum, in[row + clamp(x + r + 1, w)], 1);
				add(sum, in[row + clamp(x - r, w)], -1);
			}
		}
	}

	private static void add(int[] sum, int p, int sign) {
		// The unsigned shift keeps alpha in 0..255 instead of sign-extending it.
		sum[0] += sign * (p >>> 24);
		sum[1] += sign * ((p >> 16) & 0xff);
		sum[2] += sign * ((p >> 8) & 0xff);
		sum[3] += sign * (p & 0xff);
	}

	private static int clamp(int i, int w) {
		return Math.max(0, Math.min(w - 1, i));
	}

	/** Draws the QR code of content (width x height px) into target. */
	public static void generate(Context context, String content, ImageView target, int width, int height)
			throws WriterException {
		BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height);
		int[] pixels = new int[width * height];
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				// True modules become black and false ones white, row by row, in a width x height
				// array.
				pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
			}
		}
		target.setImageBitmap(Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888));
	}
}
