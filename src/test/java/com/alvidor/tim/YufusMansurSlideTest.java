package com.alvidor.tim;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The app's start: the manifest's launcher activity, opened as the launcher would open it. */
@RunWith(RobolectricTestRunner.class)
public class YufusMansurSlideTest {

	/**
	 * Sleeps until the given real time after started (taken once the activity is up, so just after
	 * its Timer began), then runs what the Timer posted to the main looper.
	 */
	static void idleAt(long startedNanos, long millis) throws InterruptedException {
		long left = millis - (System.nanoTime() - startedNanos) / 1000000;
		if (left > 0) Thread.sleep(left);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void launcherOpensSplashThatCyclesSlidesAndOpensAlviDorOnTap() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		ActivityController<? extends Activity> controller = Robolectric.buildActivity(launcher, launch).setup();
		Activity splash = controller.get();
		long started = System.nanoTime();
		LinearLayout slide = splash.findViewById(R.id.slide);

		int[] shown = {R.drawable.slide0, R.drawable.slide1, R.drawable.slide2, R.drawable.slide3, R.drawable.slide0};
		for (int i = 0; i < shown.length; i++) {
			idleAt(started, 1500 + 2000 * i);
			assertEquals("slide at " + (1 + 2 * i) + " s", shown[i], shadowOf(slide.getBackground()).getCreatedFromResId());
		}

		slide.performClick();
		assertEquals(AlviDor.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());

		controller.pause().stop().destroy();
		idleAt(started, 11500);
		assertEquals("no slide after the splash is gone", R.drawable.slide0, shadowOf(slide.getBackground()).getCreatedFromResId());
	}
}
