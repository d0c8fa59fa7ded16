/*
 * Callbacks an ad platform raises when its ad is shown and dismissed.
 */
package com.dorletor.ad;

public interface AdListener {
	void onShow();

	void onDismissed();
}
