/*
 * Stand-in for the SuperSpeed SDK, which can't be had here: it logs that it is on.
 */
package com.superspeed.master;

import android.content.Context;
import android.util.Log;

public class SpeedSDKManager {
	private static SpeedSDKManager mManager;

	public static SpeedSDKManager getInstance(Context context) {
		if (mManager == null) {
			mManager = new SpeedSDKManager();
		}
		return mManager;
	}

	public void enableSDK() {
		Log.i("SpeedSDKManager", "SpeedSDK enabled");
	}
}
