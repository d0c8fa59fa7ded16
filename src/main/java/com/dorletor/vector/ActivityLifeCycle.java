package com.dorletor.vector;

import android.content.Intent;

/**
 * Activity lifecycle events that the game activity hands on to the agent.
 */
public interface ActivityLifeCycle {
	void resume();

	void pause();

	/**
	 * The arguments match those of Activity.onActivityResult.
	 */
	void activityResult(int requestCode, int resultCode, Intent data);
}
