package cymezo.dorletor.agent.taskhandler;

import android.content.Intent;
import android.net.Uri;

import cymezo.dorletor.agent.CymeZo;
import cymezo.dorletor.agent.activity.GameApplication;
import cymezo.dorletor.extension.ExitExtension;
import cymezo.dorletor.extension.SdkExtension;
import cymezo.dorletor.general.ShareManager;

/**
 * More games and exit for the game activity.
 */
public class GameTaskHandler {
	private static GameTaskHandler mGameTaskHandler;

	public static GameTaskHandler getInstance() {
		if (mGameTaskHandler == null) {
			mGameTaskHandler = new GameTaskHandler();
		}
		return mGameTaskHandler;
	}

	/**
	 * Opens the online "moreGameUrl" in the browser; false when there is none.
	 */
	public boolean moreGame() {
		String url = ShareManager.getString("moreGameUrl");
		// An empty stored URL counts as none.
		if (url == null || url.length() == 0) {
			return false;
		}
		CymeZo.getActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		return true;
	}

	/**
	 * Asks each exit extension; when none answers true, the game activity finishes.
	 */
	public void exit() {
		boolean handled = false;
		for (SdkExtension extension : GameApplication.getExtensions()) {
			// Every extension is asked even after one returns true; a null answer counts as false.
			if (extension instanceof ExitExtension && Boolean.TRUE.equals(((ExitExtension) extension).exit())) {
				handled = true;
			}
		}
		if (!handled) {
			// CymeZo.init must have set the activity.
			CymeZo.getActivity().finish();
		}
	}
}
