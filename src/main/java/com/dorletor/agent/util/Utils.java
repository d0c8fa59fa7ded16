/*
 * Static helpers for the agent: toasts, connectivity, the Android ID, the package version, and
 * string values from the manifest's meta-data.
 */
package com.dorletor.agent.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.widget.Toast;

import cymezo.dorletor.general.RUtils;

public class Utils {

	public static void showToast(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// getActiveNetworkInfo returns null when no network is active, hence the check before
		// isConnected.
		NetworkInfo info = manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/**
	 * The manifest's REFUSED_TO_URL; false when absent.
	 */
	public static boolean isRefusedToURL(Context context) {
		// Only the exact text "true" counts; a boolean meta-data true also qualifies, because
		// getMetaDataKey turns it into "true" with toString.
		return "true".equals(RUtils.getMetaDataKey(context, "REFUSED_TO_URL"));
	}

	public static String getDeviceId(Context context) {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	public static int getVersionCode(Context context) {
		PackageInfo info = getPackageInfo(context);
		// Falls back to 0 when the package can't be found; getVersionName falls back to null in
		// the same case.
		return info == null ? 0 : info.versionCode;
	}

	public static String getVersionName(Context context) {
		PackageInfo info = getPackageInfo(context);
		return info == null ? null : info.versionName;
	}

	public static String getChannel(Context context) {
		return RUtils.getMetaDataKey(context, "KENG_CHANNEL");
	}

	public static String getInterstitialKey(Context context) {
		return RUtils.getMetaDataKey(context, "INTERSTITIAL_KEY");
	}

	public static String getBannerKey(Context context) {
		return RUtils.getMetaDataKey(context, "BANNER_KEY");
	}

	/**
	 * Looks up this app's own package with no extra flags; NameNotFoundException becomes null for
	 * the callers above.
	 */
	private static PackageInfo getPackageInfo(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}
}
