// Stand-in for the Baidu map SDK (not served by any registry): the description of an overlay to add.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
	/** The overlay this describes; BaiduMap.addOverlay calls it. */
	abstract Overlay create();
}
