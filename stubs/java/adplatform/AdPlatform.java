/*
 * Stand-in for the ad platforms' SDKs (ggj, chance, gdt, baidu), which can't be had here. It shows
 * an ad as a log line and closes it at once, reporting through the caller's listener; a video
 * always plays to its end. Each nested class is that platform's start ad.
 */
package adplatform;

import android.util.Log;

import cymezo.dorletor.ad.AdListener;
import cymezo.dorletor.ad.StartFullAd;

public class AdPlatform implements StartFullAd {
	private final String mPlatform;

	AdPlatform(String platform) {
		mPlatform = platform;
	}

	public static void show(String platform, AdListener listener) {
		Log.i("AdPlatform", platform + " shows an ad");
		listener.onShow();
		Log.i("AdPlatform", platform + " closes its ad");
		listener.onDismissed();
	}

	@Override
	public boolean start(AdListener listener) {
		show(mPlatform, listener);
		return true;
	}

	public static class Ggj extends AdPlatform {
		public Ggj() {
			super("ggj");
		}
	}

	public static class Chance extends AdPlatform {
		public Chance() {
			super("chance");
		}
	}

	public static class Gdt extends AdPlatform {
		public Gdt() {
			super("gdt");
		}
	}

	public static class Baidu extends AdPlatform {
		public Baidu() {
			super("baidu");
		}
	}
}
