package cymezo.dorletor.general;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's stored key/values.
 */
public class ShareManager {
	private static SharedPreferences mPreferences;

	/**
	 * Must run before any other method; they all use mPreferences.
	 */
	public static void init(Context context) {
		mPreferences = context.getSharedPreferences("cymezo", Context.MODE_PRIVATE);
	}

	public static void updateKey(String key, String value) {
		// apply writes to disk later, but getString sees the value at once.
		mPreferences.edit().putString(key, value).apply();
	}

	/**
	 * Null when absent.
	 */
	public static String getString(String key) {
		return mPreferences.getString(key, null);
	}

	/**
	 * A running tag is set when its stored value is "true".
	 */
	public static boolean getRuningTag(String tag) {
		return "true".equals(getString(tag));
	}
}
