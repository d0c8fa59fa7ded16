package cymezo.dorletor.ad;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;

/**
 * The ad platforms of one scene, each with its weight.
 */
public class ADCollection {
	private static final Random mRandom = new Random();
	private final String mSceneKey;
	private final LinkedHashMap<String, Integer> mWeights = new LinkedHashMap<String, Integer>();

	public ADCollection() {
		this(null);
	}

	public ADCollection(String sceneKey) {
		mSceneKey = sceneKey;
	}

	public void pushADConfig(String platform, int weight) {
		// A repeated platform gets the new weight but keeps its first place in iteration order.
		mWeights.put(platform, weight);
	}

	public String getSceneKey() {
		return mSceneKey;
	}

	/**
	 * One platform, each as likely as its share of the total weight; null when no platform has
	 * weight.
	 */
	public String getRandomPlatform() {
		int total = 0;
		for (int weight : mWeights.values()) {
			total += weight;
		}
		if (total <= 0) {
			return null;
		}
		// Weights a=1, b=3: total 4, pick 0 gives a, picks 1 to 3 give b.
		int pick = mRandom.nextInt(total);
		for (Map.Entry<String, Integer> entry : mWeights.entrySet()) {
			pick -= entry.getValue();
			if (pick < 0) {
				return entry.getKey();
			}
		}
		return null;
	}
}
