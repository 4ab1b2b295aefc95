/*
 * Maps each Animated value to a pair of enter and exit animations and applies it as the activity's
 * pending transition; NO_ANIMATED leaves the system default. Call it right after startActivity or
 * finish, as BaseActivity does.
 */
package com.android.util;

import android.app.Activity;

import com.android.common.Animated;
import com.zhy.mappostion.R;

/**
 * @类 AnimatedUtil 页面切换动画
 */
public class AnimatedUtil {
  /**
   * @功能页面切换动画.这个动画依赖R.anim.xxx
   * @param animated
   *          动画
   */
  public static void overridePendingTransition(Activity activity, Animated animated) {
    switch (animated) {
    case NO_ANIMATED:

      break;

    case LEFT_TO_RIGHT:
      activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
      break;

    case RIGHT_TO_LEFT:
      activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
      break;

    case UP_TO_DOWN:
    	activity.overridePendingTransition(R.anim.push_bottom_up, R.anim.push_bottom_lost);
      break;

    case DOWN_TO_UP:
        activity.overridePendingTransition(R.anim.push_bottom_down, R.anim.push_bottom_up);
        break;

    case FADE_OUT_FADE_IN:
      // Uses the platform's built-in fade resources rather than app ones.
      activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
      break;

    default:
      break;
    }
  }
}
