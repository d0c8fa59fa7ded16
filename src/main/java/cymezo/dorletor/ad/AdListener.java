/*
 * Show, dismiss and error callbacks of an ad; errors carry a message.
 */
package cymezo.dorletor.ad;

public interface AdListener {
	void onShow();

	void onDismissed();

	void onError(String meg);
}
