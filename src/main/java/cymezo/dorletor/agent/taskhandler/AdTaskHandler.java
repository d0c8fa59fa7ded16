/*
 * Lazily created singleton that shows interstitials and rewarded videos. initAD stores the
 * fallback collections and the interstitial listener, and setAdRewardListener stores the video
 * listener. Each show picks a platform, preferring the ad alliance's scene, and passes it to
 * AdPlatform.show.
 */
package cymezo.dorletor.agent.taskhandler;

import adplatform.AdPlatform;
import cymezo.dorletor.ad.ADCollection;
import cymezo.dorletor.ad.AdListener;
import cymezo.dorletor.ad.AdRewarListener;

/**
 * Shows interstitials and rewarded videos on a platform picked by weight.
 */
public class AdTaskHandler {
	private static AdTaskHandler mAdTaskHandler;
	private ADCollection mFullCollection;
	private ADCollection mVideoCollection;
	private AdListener mAdListener;
	private AdRewarListener mAdRewarListener;

	public static AdTaskHandler getInstance() {
		if (mAdTaskHandler == null) {
			mAdTaskHandler = new AdTaskHandler();
		}
		return mAdTaskHandler;
	}

	public void initAD(ADCollection fullCollection, ADCollection videoCollection, AdListener listener) {
		mFullCollection = fullCollection;
		mVideoCollection = videoCollection;
		mAdListener = listener;
	}

	public void setAdRewardListener(AdRewarListener listener) {
		mAdRewarListener = listener;
	}

	public void showInterstitial() {
		String platform = pickPlatform("interstitial", mFullCollection);
		if (platform == null) {
			// With no platform from either source, the listener gets an error instead of a show;
			// the listener is used without a null check, so initAD must run first.
			mAdListener.onError("没有可用的广告平台");
		} else {
			AdPlatform.show(platform, mAdListener);
		}
	}

	public void showVideo() {
		String platform = pickPlatform("video", mVideoCollection);
		if (platform == null) {
			mAdRewarListener.onError();
			return;
		}
		// The wrapper turns a dismissal into the reward and a platform error into the reward
		// listener's error; onShow is ignored.
		AdPlatform.show(platform, new AdListener() {
			@Override
			public void onShow() {
			}

			// The video is closed once it has played to its end.
			@Override
			public void onDismissed() {
				mAdRewarListener.onRewar();
			}

			@Override
			public void onError(String meg) {
				mAdRewarListener.onError();
			}
		});
	}

	/**
	 * The ad alliance's scene when it names a platform, else the collection given to initAD.
	 */
	private static String pickPlatform(String sceneKey, ADCollection collection) {
		// Example: if the "video" scene has no weighted platform, getRandomPlatform returns null
		// and a platform is drawn from the initAD collection instead, if one was given.
		String platform = AdvertisingAllianceHandler.getSceneAdCollection(sceneKey).getRandomPlatform();
		if (platform == null && collection != null) {
			platform = collection.getRandomPlatform();
		}
		return platform;
	}
}
