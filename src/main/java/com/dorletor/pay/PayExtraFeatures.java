package com.dorletor.pay;

/**
 * What a pay platform may offer beside paying.
 */
public interface PayExtraFeatures {
	/**
	 * CommonTaskHandler uses these only when the active Pay implements this interface.
	 */
	void openMoreGame();

	void exit();
}
