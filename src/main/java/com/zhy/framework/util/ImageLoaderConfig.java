/*
 * Builds the Universal Image Loader options a page passes when it displays an image: one
 * placeholder for all three states, and caching in both memory and disk.
 */
package com.zhy.framework.util;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * Display options of the image loader (the loader itself is set up in AppContext).
 */
public class ImageLoaderConfig {

	/** drawableRes is shown while loading, for an empty URL and when loading fails. */
	public static DisplayImageOptions initDisplayOptions(int drawableRes) {
		return new DisplayImageOptions.Builder()
				.showImageOnLoading(drawableRes)
				.showImageForEmptyUri(drawableRes)
				.showImageOnFail(drawableRes)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.build();
	}
}
