/*
 * Opens the camera in onResume, shows the preview on the SurfaceView and receives every preview
 * frame in onPreviewFrame, where QRCodeReader decodes the luminance plane. The camera is released
 * in onPause, and also as soon as one code is read, before the next page starts. The surface may
 * not exist yet in onResume, so surfaceCreated starts the preview a second time.
 */
package com.zhy.mappostion.Zxing;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.TextView;

import com.android.common.Constants;
import com.android.util.GsonUtil;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ReaderException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.zhy.mappostion.R;
import com.zhy.mappostion.activity.friend.Activity_FirendSouSuoNeiBu;
import com.zhy.mappostion.activity.friend.Vo_Search;

/**
 * 扫一扫: shows the camera preview and decodes every preview frame (NV21) as a QR code. The
 * first code read (a user id, see CustomDialog_Code2) opens Activity_FirendSouSuoNeiBu in
 * server mode with sType "1", and this page closes.
 */
public class CaptureActivity extends Activity implements SurfaceHolder.Callback, Camera.PreviewCallback {

	private Camera camera;
	private Camera.Size size;
	private SurfaceHolder holder;
	private final QRCodeReader reader = new QRCodeReader();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zhy_capture);
		holder = ((SurfaceView) findViewById(R.id.capture_preview)).getHolder();
		holder.addCallback(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// If no camera opens, the page stays up showing only the hint; camera stays null, so
		// surfaceCreated and releaseCamera skip it.
		camera = Camera.open();
		if (camera == null) {// 没有后置摄像头
			((TextView) findViewById(R.id.capture_hint)).setText("无法打开摄像头");
			return;
		}
		// The preview size is read once here and used to wrap each frame buffer in onPreviewFrame.
		size = camera.getParameters().getPreviewSize();
		camera.setPreviewCallback(this);
		startPreview();
	}

	/**
	 * Shows the preview on the SurfaceView. Until its surface exists this may fail; surfaceCreated
	 * then starts it again.
	 */
	private void startPreview() {
		try {
			camera.setPreviewDisplay(holder);
			camera.startPreview();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		if (camera != null)
			startPreview();
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
	}

	@Override
	public void onPreviewFrame(byte[] data, Camera camera) {
		String text;
		try {
			// The first width*height bytes of an NV21 frame are the Y plane, so
			// PlanarYUVLuminanceSource reads the whole frame with no crop and no mirroring.
			text = reader.decode(new BinaryBitmap(new HybridBinarizer(new PlanarYUVLuminanceSource(
					data, size.width, size.height, 0, 0, size.width, size.height, false)))).getText();
		} catch (ReaderException e) {
			return;// 这一帧没有二维码, 等下一帧
		}
		// Releasing first also clears the preview callback, so no later frame can start a second
		// search page.
		releaseCamera();
		Intent intent = new Intent(this, Activity_FirendSouSuoNeiBu.class);
		// The decoded text travels as sCode in a Vo_Search serialized to JSON under
		// Constants.SYSTEM.PAGE_PRAMETER.
		intent.putExtra(Constants.SYSTEM.PAGE_PRAMETER, GsonUtil.toJson(new Vo_Search(true, "1", text)));
		startActivity(intent);
		finish();
	}

	@Override
	protected void onPause() {
		super.onPause();
		releaseCamera();
	}

	/**
	 * After release camera is null, so a second call (onPause after a successful read) does
	 * nothing.
	 */
	private void releaseCamera() {
		if (camera != null) {
			camera.setPreviewCallback(null);
			camera.stopPreview();
			camera.release();
			camera = null;
		}
	}
}
