/*
 * Stand-in for the Umeng share SDK, which can't be had here: it logs the activity results that
 * the share SDK would read.
 */
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class UMShareAPI {
	private static UMShareAPI mShareAPI;

	public static UMShareAPI get(Context context) {
		if (mShareAPI == null) {
			mShareAPI = new UMShareAPI();
		}
		return mShareAPI;
	}

	/**
	 * This only logs the result. Umeng's own method passes it to the pending share's handler.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.i("UMShareAPI", "onActivityResult(" + requestCode + ", " + resultCode + ", " + data + ")");
	}
}
