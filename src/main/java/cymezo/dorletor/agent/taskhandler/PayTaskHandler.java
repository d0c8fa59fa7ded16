package cymezo.dorletor.agent.taskhandler;

import billing.OperatorBilling;
import cymezo.dorletor.agent.taskhandler.rules.RuleHandler;
import cymezo.dorletor.pay.OnPayListener;

/**
 * Pays through the operator billing that GameApplication.init() started by rule.
 */
public class PayTaskHandler {
	private static PayTaskHandler mPayTaskHandler;
	private OnPayListener mOnPayListener;

	public static PayTaskHandler getInstance() {
		if (mPayTaskHandler == null) {
			mPayTaskHandler = new PayTaskHandler();
		}
		return mPayTaskHandler;
	}

	public void initPay(OnPayListener listener) {
		mOnPayListener = listener;
	}

	/**
	 * Fails when no operator's billing was started.
	 */
	public void pay(int payIndex) {
		// AndGame wins when both rules are set.
		String operator = RuleHandler.getRule("isInitAndGame") ? "AndGame"
				: RuleHandler.getRule("isInitUnicom") ? "Unicom" : null;
		// Without an operator the billing is never called and the listener gets false; initPay
		// must run first.
		mOnPayListener.onPostPay(operator != null && OperatorBilling.pay(operator, payIndex), payIndex);
	}

	public void destroy() {
		// The operator billing holds nothing open.
	}
}
