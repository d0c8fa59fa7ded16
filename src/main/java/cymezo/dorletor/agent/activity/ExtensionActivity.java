package cymezo.dorletor.agent.activity;

/**
 * A game activity that hears the SDK's online requests.
 */
public interface ExtensionActivity {
	/**
	 * CymeZo.init passes the stored soundState as an int, 0 when not numeric.
	 */
	void onSoundChangeRequest(Number state);
}
