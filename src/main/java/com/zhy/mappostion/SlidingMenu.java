/*
 * Sets the widths of the menu and content from its own width on every measure. Whenever the layout
 * changes, it jumps to the open or closed scroll position. toggle and closeMenu animate between
 * scroll x 0 (open) and menuWidth (closed), and isOpen tracks the state.
 */
package com.zhy.mappostion;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

/**
 * Side menu: the inner LinearLayout holds the menu (first child, 80% of the width) and the
 * content (second child, full width). Closed, the menu is scrolled out to the left.
 */
public class SlidingMenu extends HorizontalScrollView {

	private int menuWidth;
	private boolean isOpen = false;

	public SlidingMenu(Context context, AttributeSet attrs) {
		super(context, attrs);
		setHorizontalScrollBarEnabled(false);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		// Expects one LinearLayout child whose first two children are the menu and the content;
		// any other structure throws here.
		LinearLayout wrapper = (LinearLayout) getChildAt(0);
		View menu = wrapper.getChildAt(0);
		View content = wrapper.getChildAt(1);
		// Example: a view 1080 px wide gives an 864 px menu, and when scrolled to 864 only the
		// content shows.
		menuWidth = width * 4 / 5;
		// The widths are set before super.onMeasure, so the children are measured at these sizes.
		menu.getLayoutParams().width = menuWidth;
		content.getLayoutParams().width = width;
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		if (changed) {
			scrollTo(isOpen ? 0 : menuWidth, 0);
		}
	}

	public void toggle() {
		if (isOpen) {
			closeMenu();
		} else {
			smoothScrollTo(0, 0);
			isOpen = true;
		}
	}

	public void closeMenu() {
		smoothScrollTo(menuWidth, 0);
		isOpen = false;
	}
}
