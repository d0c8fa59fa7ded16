/*
 * Bridges the engine's pay tasks to a Pay. init creates a handler only for the matching
 * PAY_PLATFORM and forwards its pay and query results to GameJNI.
 */
package com.dorletor.agent.taskhandler;

import android.content.Context;

import com.dorletor.agent.GameJNI;
import com.dorletor.pay.OnPayListener;
import com.dorletor.pay.Pay;
import com.dorletor.pay.constant.PayPlatformName;
import com.dorletor.pay.cymeZoPay;

import cymezo.dorletor.general.RUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The engine's "pay" tasks; there is an instance only when the manifest's PAY_PLATFORM is known.
 */
public class PayTaskHandler {
	private static PayTaskHandler mPayTaskHandler;
	Pay mPay;

	public static void init(Context context) {
		// Cleared first so that a repeated init with another platform leaves no earlier handler
		// behind.
		mPayTaskHandler = null;
		if (PayPlatformName.KENG.equals(getPayPlatformName(context))) {
			mPayTaskHandler = new PayTaskHandler();
			mPayTaskHandler.mPay = new cymeZoPay(context, new OnPayListener() {
				@Override
				public void onPostPay(boolean success, int payIndex) {
					GameJNI.postPay(success, payIndex, 0);
				}

				@Override
				public void onPostQuery(boolean success, int payIndex) {
					GameJNI.postPayQuery(success, payIndex);
				}
			});
		}
	}

	public static PayTaskHandler getInstance() {
		return mPayTaskHandler;
	}

	public static String getPayPlatformName(Context context) {
		return RUtils.getMetaDataKey(context, "PAY_PLATFORM");
	}

	public void resume() {
	}

	public void pause() {
	}

	public void destroy() {
		// init sets mPay right after creating the instance, so it is set on any instance
		// getInstance returns.
		mPay.destroy();
	}

	/**
	 * Reads payIndex from param; a missing or non-integer payIndex throws JSONException to the
	 * caller, and other func values are ignored.
	 */
	public void execPayTask(String func, JSONObject param) throws JSONException {
		if ("pay".equals(func)) {
			mPay.pay(param.getInt("payIndex"));
		} else if ("query".equals(func)) {
			mPay.query(param.getInt("payIndex"));
		}
	}
}
