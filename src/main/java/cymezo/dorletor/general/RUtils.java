/*
 * Reads manifest meta-data values and the online review flag.
 */
package cymezo.dorletor.general;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import cymezo.dorletor.agent.taskhandler.OnlineTaskHandler;

public class RUtils {

	public static boolean getIsReview() {
		return OnlineTaskHandler.isReview();
	}

	/**
	 * The manifest's meta-data value as text; null when absent.
	 */
	public static String getMetaDataKey(Context context, String key) {
		try {
			Bundle metaData = context.getPackageManager()
					.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
			Object value = metaData == null ? null : metaData.get(key);
			// toString turns any stored type into text, so an integer entry of 5 comes back as "5"
			// and a boolean as "true".
			return value == null ? null : value.toString();
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}
}
