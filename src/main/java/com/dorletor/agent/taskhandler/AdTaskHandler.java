/*
 * Runs the engine's ad tasks. init builds one Ad by reflection when AD_PLATFORM matches, and wires
 * its show and dismiss callbacks to GameJNI. execAdTask then sends showInterstitial to that Ad and
 * showVideo to the cymezo AdTaskHandler singleton.
 */
package com.dorletor.agent.taskhandler;

import android.content.Context;
import android.util.Log;

import com.dorletor.ad.Ad;
import com.dorletor.ad.AdListener;
import com.dorletor.ad.constant.AdFullClassName;
import com.dorletor.ad.constant.AdPlatformName;
import com.dorletor.agent.GameJNI;

import cymezo.dorletor.general.RUtils;

import org.json.JSONObject;

/**
 * The engine's "ad" tasks, run by the Ad that the manifest's AD_PLATFORM names.
 */
public class AdTaskHandler {
	private static AdTaskHandler mAdTaskHandler;
	private Ad mAd;

	/**
	 * Replaces the singleton on each call; when the platform doesn't match or construction fails,
	 * mAd stays null and showInterstitial does nothing.
	 */
	public static void init(Context context) {
		mAdTaskHandler = new AdTaskHandler();
		if (AdPlatformName.KENG.equals(RUtils.getMetaDataKey(context, "AD_PLATFORM"))) {
			try {
				mAdTaskHandler.mAd = (Ad) Class.forName(AdFullClassName.AD_CYMEZO)
						.getConstructor(Context.class, AdListener.class)
						.newInstance(context, new AdListener() {
							@Override
							public void onShow() {
								GameJNI.onShowAd();
							}

							@Override
							public void onDismissed() {
								GameJNI.onDismissedAd();
							}
						});
			} catch (Exception e) {
				Log.e("com.dorletor.vector", "ad platform not created", e);
			}
		}
	}

	public static AdTaskHandler getInstance() {
		return mAdTaskHandler;
	}

	public void destroy() {
		if (mAd != null) {
			mAd.destroy();
		}
	}

	public void execAdTask(String func, JSONObject param) {
		if ("showInterstitial".equals(func)) {
			if (mAd != null) {
				mAd.show();
			}
		} else if ("showVideo".equals(func)) {
			// This path never touches mAd, so videos are requested even when no Ad was created.
			cymezo.dorletor.agent.taskhandler.AdTaskHandler.getInstance().showVideo();
		}
	}
}
