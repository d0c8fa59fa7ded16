/*
 * Reports whether a rewarded ad earned its reward or failed.
 */
package cymezo.dorletor.ad;

public interface AdRewarListener {
	void onRewar();

	void onError();
}
