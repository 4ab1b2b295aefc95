// Stand-in for the Baidu map SDK (not served by any registry): a camera change, holding what it was made from.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MapStatusUpdate {
	final MapStatus status; // or null
	final LatLng latLng;    // or null
	final float zoom;       // or NaN

	MapStatusUpdate(MapStatus status, LatLng latLng, float zoom) {
		this.status = status;
		this.latLng = latLng;
		this.zoom = zoom;
	}
}
