/*
 * Handles the engine's common tasks through the pay platform when it implements PayExtraFeatures.
 * Without one, exitGame finishes the game activity that init stored.
 */
package com.dorletor.agent.taskhandler;

import android.app.Activity;
import android.content.Context;

import com.dorletor.pay.PayExtraFeatures;

import org.json.JSONObject;

/**
 * The engine's "common" tasks: exitGame and moreGame.
 */
public class CommonTaskHandler {
	private static CommonTaskHandler mCommonTaskHandler;
	private Activity mGameActivity;

	public static void init(Context context, Activity gameActivity) {
		mCommonTaskHandler = new CommonTaskHandler();
		mCommonTaskHandler.mGameActivity = gameActivity;
	}

	public static CommonTaskHandler getInstance() {
		return mCommonTaskHandler;
	}

	public void destroy() {
		// Nothing is held open.
	}

	/**
	 * The pay platform is looked up on each call; unknown func values, and moreGame without extra
	 * features, do nothing.
	 */
	public void execCommonTask(String func, JSONObject param) {
		PayExtraFeatures features = getPayExtraFeatures();
		if ("exitGame".equals(func)) {
			if (features != null) {
				features.exit();
			} else {
				mGameActivity.finish();
			}
		} else if ("moreGame".equals(func)) {
			if (features != null) {
				features.openMoreGame();
			}
		}
	}

	/**
	 * Null before PayTaskHandler.init, when PAY_PLATFORM didn't match, or when its Pay lacks the
	 * extra features.
	 */
	private static PayExtraFeatures getPayExtraFeatures() {
		PayTaskHandler payTaskHandler = PayTaskHandler.getInstance();
		if (payTaskHandler != null && payTaskHandler.mPay instanceof PayExtraFeatures) {
			return (PayExtraFeatures) payTaskHandler.mPay;
		}
		return null;
	}
}
