/*
 * Keeps the context from init and forwards activity results to the Umeng share API; getInstance
 * returns null until init has run.
 */
package com.dorletor.libumeng;

import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.UMShareAPI;

/**
 * Hands activity results on to the Umeng share SDK.
 */
public class UmengAgent {
	private static UmengAgent mUmengAgent;
	private Context mContext;

	public static void init(Context context) {
		mUmengAgent = new UmengAgent();
		mUmengAgent.mContext = context;
	}

	public static UmengAgent getInstance() {
		return mUmengAgent;
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		UMShareAPI.get(mContext).onActivityResult(requestCode, resultCode, data);
	}
}
