/*
 * A Robolectric test of launch routing. launch() starts StartActivity and steps the main looper
 * clock to check that the next page opens only after the splash delay. The first launch must show
 * the three-page guide and then the login page. A second launch must skip the guide.
 */
package com.zhy.mappostion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.zhy.mappostion.activity.IntroductoryActivity;
import com.zhy.mappostion.activity.StartActivity;
import com.zhy.mappostion.activity.my.Activity_MyLogin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** Job 1: the launch routing. */
@RunWith(RobolectricTestRunner.class)
public class StartJobTest {

	private static Activity launch() {
		Activity start = AppRun.start(StartActivity.class, new Intent(Intent.ACTION_MAIN));
		// Nothing has started at 1900 ms, but StartActivity has finished by 2100 ms, so the delay
		// lies between the two.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
		assertEquals(null, shadowOf(start).peekNextStartedActivity());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		assertTrue(start.isFinishing());
		return AppRun.next(start);
	}

	@Test
	public void firstLaunchShowsTheGuideThenLoginAndALaterLaunchGoesStraightToLogin() {
		AppRun.server();
		Activity guide = launch();
		assertTrue(guide instanceof IntroductoryActivity);
		ViewPager pager = guide.findViewById(R.id.introductoryViewPager);
		assertEquals(3, pager.getAdapter().getCount());
		View experience = guide.findViewById(R.id.immediatelyExperience);
		assertEquals(View.GONE, experience.getVisibility());
		// Going to the last of the three pages and idling lets the page listener show the
		// experience button.
		pager.setCurrentItem(2, false);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, experience.getVisibility());
		experience.performClick();
		assertTrue(AppRun.next(guide) instanceof Activity_MyLogin);

		// The second launch sees that the first one already happened and goes straight to login.
		assertTrue(launch() instanceof Activity_MyLogin);
	}
}
