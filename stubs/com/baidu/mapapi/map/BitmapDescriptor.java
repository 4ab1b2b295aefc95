// Stand-in for the Baidu map SDK (not served by any registry): a marker image, remembering its source.
package com.baidu.mapapi.map;

import android.view.View;

public class BitmapDescriptor {
	private final int resourceId;
	private final View view;
	private boolean recycled;

	BitmapDescriptor(int resourceId, View view) {
		this.resourceId = resourceId;
		this.view = view;
	}

	/**
	 * Only sets the flag, while the Baidu SDK frees the bitmap here.
	 */
	public void recycle() {
		recycled = true;
	}

	// Read-back for tests.
	/** The drawable it was made from, or 0. */
	public int getResourceId() {
		return resourceId;
	}

	/** The view it was made from, or null. */
	public View getView() {
		return view;
	}

	public boolean isRecycled() {
		return recycled;
	}
}
