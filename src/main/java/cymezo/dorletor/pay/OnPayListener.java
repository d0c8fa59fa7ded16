/*
 * Results of a pay or query request for the given pay index.
 */
package cymezo.dorletor.pay;

public interface OnPayListener {
	void onPostPay(boolean success, int payIndex);

	void onPostQuery(boolean success, int payIndex);
}
