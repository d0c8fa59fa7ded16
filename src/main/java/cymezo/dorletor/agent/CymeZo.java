/*
 * Keeps the game activity for other SDK classes and creates the ad, pay and game handler
 * singletons up front.
 */
package cymezo.dorletor.agent;

import android.app.Activity;

import cymezo.dorletor.agent.activity.ExtensionActivity;
import cymezo.dorletor.agent.taskhandler.AdTaskHandler;
import cymezo.dorletor.agent.taskhandler.GameTaskHandler;
import cymezo.dorletor.agent.taskhandler.OnlineTaskHandler;
import cymezo.dorletor.agent.taskhandler.PayTaskHandler;
import cymezo.dorletor.general.ShareManager;

/**
 * The SDK's entry for the game activity.
 */
public class CymeZo {
	private static Activity mActivity;

	public static void init(Activity activity) {
		mActivity = activity;
		AdTaskHandler.getInstance();
		PayTaskHandler.getInstance();
		GameTaskHandler.getInstance();
		// When a soundState online param is stored and the activity implements ExtensionActivity,
		// the activity is passed the state as an integer, with 0 when it isn't numeric.
		if (ShareManager.getString("soundState") != null && activity instanceof ExtensionActivity) {
			((ExtensionActivity) activity).onSoundChangeRequest(OnlineTaskHandler.getOnlineInteger("soundState"));
		}
	}

	public static Activity getActivity() {
		return mActivity;
	}
}
