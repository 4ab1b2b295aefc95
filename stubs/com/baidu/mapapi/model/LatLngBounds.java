// Stand-in for the Baidu map SDK (not served by any registry): the bounding box of a set of points.
package com.baidu.mapapi.model;

public class LatLngBounds {
	private final LatLng southwest;
	private final LatLng northeast;

	private LatLngBounds(LatLng southwest, LatLng northeast) {
		this.southwest = southwest;
		this.northeast = northeast;
	}

	/** The middle of the box. */
	public LatLng getCenter() {
		return new LatLng((southwest.latitude + northeast.latitude) / 2,
				(southwest.longitude + northeast.longitude) / 2);
	}

	public static class Builder {
		private double minLat = Double.POSITIVE_INFINITY, maxLat = Double.NEGATIVE_INFINITY;
		private double minLng = Double.POSITIVE_INFINITY, maxLng = Double.NEGATIVE_INFINITY;

		public Builder() {
		}

		/** Grows the box so that it holds the point. */
		public Builder include(LatLng point) {
			minLat = Math.min(minLat, point.latitude);
			maxLat = Math.max(maxLat, point.latitude);
			minLng = Math.min(minLng, point.longitude);
			maxLng = Math.max(maxLng, point.longitude);
			return this;
		}

		public LatLngBounds build() {
			return new LatLngBounds(new LatLng(minLat, minLng), new LatLng(maxLat, maxLng));
		}
	}
}
