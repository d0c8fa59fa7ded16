package com.dorletor.agent.activity;

import android.app.Activity;
import android.content.Intent;

/**
 * Splash base: opens the next activity and closes the splash.
 */
public class SplashMainActivity extends Activity {

	protected void runActivity(String className) throws ClassNotFoundException {
		// An unknown name throws before startActivity, so the splash stays open.
		startActivity(new Intent(this, Class.forName(className)));
		finish();
	}
}
