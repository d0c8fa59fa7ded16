/*
 * Checks that the splash's delayed hand-off to the game follows the splash's visible state:
 * leaving within the delay must start nothing, and coming back must start the game exactly once.
 */
package com.dorletor.kdmomoda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;

import com.dorletor.start.AppStart;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

	@BeforeClass
	public static void serve() throws Exception {
		AppStart.serve();
	}

	@Test
	public void leavingWithinTheDelayOpensNothingAndResumingOpensTheGameOnce() throws Exception {
		// Storage is marked mounted before the splash is built, so the splash runs with external
		// storage available.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
		ShadowActivity shadow = shadowOf(splash.get());

		splash.pause().stop();
		// While the splash is paused and stopped, 2000 ms of looper time must start no activity.
		AppStart.runLooper(2000);
		assertNull(shadow.getNextStartedActivity());

		splash.start().resume();
		AppStart.runLooper(2000);
		assertEquals(AppActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
		// A second read must be empty: had the first visit's opening still been pending,
		// AppActivity would have been started twice.
		assertNull(shadow.getNextStartedActivity());
	}
}
