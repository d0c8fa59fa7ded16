package cymezo.dorletor.agent.taskhandler.rules;

import java.util.HashMap;

/**
 * Start-up rules that the application registers before GameApplication.init() reads them.
 */
public class RuleHandler {
	private static final HashMap<String, Boolean> mRules = new HashMap<String, Boolean>();

	public static void addRule(String name, boolean value) {
		// Adding a name again replaces its earlier value.
		mRules.put(name, value);
	}

	/**
	 * False when the rule was never added.
	 */
	public static boolean getRule(String name) {
		return Boolean.TRUE.equals(mRules.get(name));
	}
}
