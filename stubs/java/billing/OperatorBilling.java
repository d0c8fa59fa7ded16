/*
 * Stand-in for the operators' billing SDKs (AndGame, Unicom), which can't be had here. An operator
 * pays only once started, and then answers unpaid unless a test's own call to setPaying makes it
 * pay.
 */
package billing;

import android.content.Context;
import android.util.Log;

import java.util.HashSet;

public class OperatorBilling {
	private static final HashSet<String> mStarted = new HashSet<String>();
	private static boolean mPaying;

	public static void init(Context context, String operator) {
		Log.i("OperatorBilling", operator + " billing started");
		mStarted.add(operator);
	}

	public static boolean pay(String operator, int payIndex) {
		boolean paid = mStarted.contains(operator) && mPaying;
		Log.i("OperatorBilling", operator + " pay " + payIndex + (paid ? ": paid" : ": unpaid"));
		return paid;
	}

	/** For tests only. */
	public static void setPaying(boolean paying) {
		mPaying = paying;
	}
}
