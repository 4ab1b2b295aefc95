// Stand-in for the Baidu map SDK (not served by any registry): the map controller, keeping what the app puts on the map.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
	private final List<Overlay> overlays = new ArrayList<Overlay>();
	private MapStatus mapStatus = new MapStatus(null, Float.NaN); // no target or zoom set yet
	private MyLocationConfiguration locationConfig;
	private boolean myLocationEnabled;
	private MyLocationData myLocationData;
	private InfoWindow infoWindow;
	private OnMarkerClickListener markerClickListener;
	private OnMarkerDragListener markerDragListener;

	BaiduMap() {
	}

	/**
	 * Only stores the configuration, which nothing reads, while the Baidu SDK uses it to draw the
	 * location layer.
	 */
	public void setMyLocationConfigeration(MyLocationConfiguration config) {
		locationConfig = config;
	}

	public void setMyLocationEnabled(boolean enabled) {
		myLocationEnabled = enabled;
	}

	public void setMyLocationData(MyLocationData data) {
		myLocationData = data;
	}

	/** Applies the change at once: what the update names replaces the current target or zoom. */
	public void setMapStatus(MapStatusUpdate update) {
		LatLng target = mapStatus.target;
		float zoom = mapStatus.zoom;
		if (update.status != null) {
			if (update.status.target != null) target = update.status.target;
			if (!Float.isNaN(update.status.zoom)) zoom = update.status.zoom;
		}
		if (update.latLng != null) target = update.latLng;
		if (!Float.isNaN(update.zoom)) zoom = update.zoom;
		mapStatus = new MapStatus(target, zoom);
	}

	/** Nothing is drawn, so the animation ends where it would: the same as setMapStatus. */
	public void animateMapStatus(MapStatusUpdate update) {
		setMapStatus(update);
	}

	public void setOnMarkerClickListener(OnMarkerClickListener listener) {
		markerClickListener = listener;
	}

	/**
	 * Stored but never called here, whereas the Baidu SDK calls it while a draggable marker is
	 * dragged.
	 */
	public void setOnMarkerDragListener(OnMarkerDragListener listener) {
		markerDragListener = listener;
	}

	public Overlay addOverlay(OverlayOptions options) {
		Overlay overlay = options.create();
		overlays.add(overlay);
		return overlay;
	}

	public void showInfoWindow(InfoWindow window) {
		infoWindow = window;
	}

	public void hideInfoWindow() {
		infoWindow = null;
	}

	/** Removes every overlay. */
	public void clear() {
		overlays.clear();
	}

	// Read-back for tests.
	public List<Marker> getMarkers() {
		List<Marker> markers = new ArrayList<Marker>();
		for (Overlay o : overlays) {
			if (o instanceof Marker) markers.add((Marker) o);
		}
		return markers;
	}

	public MapStatus getMapStatus() {
		return mapStatus;
	}

	public MyLocationData getMyLocationData() {
		return myLocationData;
	}

	public boolean isMyLocationEnabled() {
		return myLocationEnabled;
	}

	/** The info window shown, or null. */
	public InfoWindow getInfoWindow() {
		return infoWindow;
	}

	/** A tap on the marker: hands it to the click listener; false when there is none. */
	public boolean performMarkerClick(Marker marker) {
		return markerClickListener != null && markerClickListener.onMarkerClick(marker);
	}

	public interface OnMarkerClickListener {
		boolean onMarkerClick(Marker marker);
	}

	public interface OnMarkerDragListener {
		void onMarkerDrag(Marker marker);

		void onMarkerDragEnd(Marker marker);

		void onMarkerDragStart(Marker marker);
	}
}
