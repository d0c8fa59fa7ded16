/*
 * Base for a pay platform: the constructor stores the context and listener, then calls onInit
 * before any subclass field initializer has run.
 */
package com.dorletor.pay;

import android.content.Context;

/**
 * A pay platform as the agent runs it.
 */
public abstract class Pay {
	protected Context mContext;
	protected OnPayListener mOnPayListener;

	public Pay(Context context, OnPayListener onPayListener) {
		mContext = context;
		mOnPayListener = onPayListener;
		onInit();
	}

	protected abstract void onInit();

	public abstract int getPayChannel();

	public abstract void pay(int payIndex);

	public abstract void query(int payIndex);

	public abstract void destroy();
}
