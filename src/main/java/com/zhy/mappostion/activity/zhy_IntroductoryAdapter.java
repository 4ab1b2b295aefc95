/*
 * Serves a fixed list of guide views to a ViewPager, attaching each page when shown and detaching
 * it when destroyed.
 */
package com.zhy.mappostion.activity;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Pager over the given guide pages, one view per page.
 */
public class zhy_IntroductoryAdapter extends PagerAdapter {
	private final List<View> views;

	public zhy_IntroductoryAdapter(List<View> views) {
		this.views = views;
	}

	@Override
	public int getCount() {
		return views.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the view itself as the page key, so identity decides the match.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = views.get(position);
		// addView throws if the view still has a parent, so a view must be detached before it is
		// shown again.
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
