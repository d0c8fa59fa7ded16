package cymezo.dorletor.ad.factory;

import java.util.HashMap;

/**
 * The start-ad class of each ad platform.
 */
public class AdClassMapControler {
	private static final HashMap<String, String> mStartClassNames = new HashMap<String, String>();

	static {
		// Values use the binary name with $ for nested classes, as Class.forName requires.
		mStartClassNames.put("ggj", "adplatform.AdPlatform$Ggj");
		mStartClassNames.put("chance", "adplatform.AdPlatform$Chance");
		mStartClassNames.put("gdt", "adplatform.AdPlatform$Gdt");
		mStartClassNames.put("baidu", "adplatform.AdPlatform$Baidu");
	}

	/**
	 * Null for a platform without a start ad.
	 */
	public static String getStartClassName(String tag) {
		return mStartClassNames.get(tag);
	}
}
