/*
 * Success or failure callback of an asynchronous call with no result.
 */
package cymezo.dorletor.listener;

public interface CommonCallListener {
	void onSuccessful();

	void onFailure();
}
