/*
 * Base for an ad platform: each constructor stores the context and the listener, which may be
 * null, then calls onInit before any subclass field initializer has run.
 */
package com.dorletor.ad;

import android.content.Context;

/**
 * An ad platform as the agent runs it.
 */
public abstract class Ad {
	protected Context mContext;
	protected AdListener mAdListener;

	public Ad(Context context) {
		this(context, null);
	}

	public Ad(Context context, AdListener adListener) {
		mContext = context;
		mAdListener = adListener;
		onInit();
	}

	protected abstract void onInit();

	public abstract boolean show();

	public abstract void destroy();
}
