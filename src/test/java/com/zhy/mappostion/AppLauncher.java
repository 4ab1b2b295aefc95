/*
 * Runs the app as a manual entry point on Robolectric, with native graphics so that drawing yields
 * real pixels. It starts the server replacement, opens the splash page with a launcher intent and
 * follows started pages until one starts nothing. It then reports that page and its texts and
 * saves a picture of it.
 */
package com.zhy.mappostion;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.zhy.mappostion.activity.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start: Robolectric hosts the app. Starts the server replacement, launches StartActivity as the launcher
 * would, follows each page it opens, prints the page it rests on and writes target/screen.png.
 * Left out of the test run; the README's start command runs it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

	@Test
	public void launch() throws Exception {
		System.out.println("server: " + AppRun.server().baseUrl());
		Activity page = AppRun.start(StartActivity.class,
				new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
		// Three seconds of looper time let the splash page start its successor.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		// Each page gets one second to start its own next page, and the loop stops at the first
		// page that starts none.
		for (Activity next = AppRun.next(page); next != null; next = AppRun.next(page)) {
			page = next;
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		}
		View root = page.getWindow().getDecorView();
		System.out.println("screen: " + page.getClass().getName());
		System.out.println("texts: " + AppRun.texts(root));
		Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(shot));
		// The target directory must already exist, or opening the file throws.
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("picture: target/screen.png");
	}
}
