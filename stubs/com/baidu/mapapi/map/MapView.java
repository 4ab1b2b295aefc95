// Stand-in for the Baidu map SDK (not served by any registry): the map view, a plain View holding its BaiduMap.
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class MapView extends View {
	private final BaiduMap map = new BaiduMap();

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BaiduMap getMap() {
		return map;
	}

	/** Nothing is drawn or animated, so there is nothing to pause or resume. */
	public void onPause() {
	}

	public void onResume() {
	}

	/** The map goes with its view. */
	public void onDestroy() {
		map.clear();
		map.hideInfoWindow();
	}
}
