// Stand-in for AutoLayout (a layout-scaling library, not served by any registry): the activity base, scaling nothing.
package com.zhy.autolayout;

import android.app.Activity;

/**
 * Scales no layout, unlike AutoLayout's own activity.
 */
public class AutoLayoutActivity extends Activity {
}
