/*
 * Adds horizontal swipe detection to a screen. onGestCreate attaches a touch listener to one view,
 * and that listener feeds events to a GestureDetector, which turns a qualifying fling into a left
 * or right callback on the OnLeftOrRight set through setLeftOrRight. Call onGestCreate after
 * setContentView, because it finds the view by id, and set the callback before the user can fling.
 */
package com.android.app;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * @类 GestActivity 基类
 * @功能 页面实现手势
 */

public abstract class GestActivity extends BaseActivity {
	/**
	 * 接口回调.
	 * 
	 */
	public interface OnLeftOrRight {
		public void left();

		public void right();
	}

	/**
	 * Minimum horizontal travel in pixels for a fling to count; vertical drift must also stay
	 * under 100.
	 */
	private static final int SWIPE_MIN_DISTANCE = 60;
	private static final int SWIPE_THRESHOLD_VELOCITY = 100;
	private OnLeftOrRight leftOrRight;

	public OnLeftOrRight getLeftOrRight() {
		return leftOrRight;
	}

	public void setLeftOrRight(OnLeftOrRight leftOrRight) {
		this.leftOrRight = leftOrRight;
	}

	/*
	 * 通过event传递给 detector
	 */
	protected GestureDetector detector;

	class GestureListener implements GestureDetector.OnGestureListener {
		@Override
		public boolean onDown(MotionEvent e) {
			return false;
		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
			// Example: down at x=300 and up at x=200 gives 100 > 60, so with a speed over 100 px/s
			// and vertical drift under 100 this calls left(); the mirror case calls right().
			if ((e1.getX() - e2.getX()) > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY
					&& Math.abs(e1.getY() - e2.getY()) < 100) {
				leftOrRight.left();
			} else if ((e2.getX() - e1.getX()) > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY
					&& Math.abs(e1.getY() - e2.getY()) < 100) {
				leftOrRight.right();
			}

			return false;
		}

		@Override
		public void onLongPress(MotionEvent e) {

		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

			return false;
		}

		@Override
		public void onShowPress(MotionEvent e) {

		}

		@Override
		public boolean onSingleTapUp(MotionEvent e) {

			return false;
		}
	}

	/**
	 * 注册手势事件
	 */
	public void onGestCreate(int out) {
		detector = new GestureDetector(new GestureListener());
		View layout = findViewById(out);
		layout.setOnTouchListener(new TouhListener());
		// Long-clickable makes the view consume the down event, so move and up events still reach
		// the detector even though onDown returns false.
		layout.setLongClickable(true);
	}

	class TouhListener implements View.OnTouchListener {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			return detector.onTouchEvent(event);
		}

	};
}
