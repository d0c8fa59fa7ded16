package com.dorletor.agent.activity;

import android.app.Activity;
import android.os.Bundle;

import com.dorletor.agent.GameAgent;

/**
 * The game activity: creates the GameAgent and hands its lifecycle on to it.
 */
public class MainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android calls onCreate first, so the agent exists before the getInstance calls in the
		// other callbacks.
		GameAgent.init(this, this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		GameAgent.getInstance().resume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		GameAgent.getInstance().pause();
	}

	@Override
	protected void onDestroy() {
		GameAgent.getInstance().destroy();
		super.onDestroy();
	}
}
