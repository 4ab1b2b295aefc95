// Stand-in for the Baidu map SDK (not served by any registry): a popup shown over a map position.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class InfoWindow {
	private final BitmapDescriptor bitmap;
	private final LatLng position;
	private final int yOffset;
	private final OnInfoWindowClickListener listener;

	public InfoWindow(BitmapDescriptor bitmap, LatLng position, int yOffset, OnInfoWindowClickListener listener) {
		this.bitmap = bitmap;
		this.position = position;
		this.yOffset = yOffset;
		this.listener = listener;
	}

	// Read-back for tests.
	public BitmapDescriptor getBitmapDescriptor() {
		return bitmap;
	}

	public LatLng getPosition() {
		return position;
	}

	public int getYOffset() {
		return yOffset;
	}

	/** A tap on the popup: tells its listener, if any. */
	public void performClick() {
		if (listener != null) listener.onInfoWindowClick();
	}

	public interface OnInfoWindowClickListener {
		void onInfoWindowClick();
	}
}
