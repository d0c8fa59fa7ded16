/*
 * Static helpers that show a short or long toast with the given text.
 */
package cymezo.dorletor.agent.util;

import android.content.Context;
import android.widget.Toast;

public class Utils {

	public static void showToast(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}

	public static void showLongToast(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_LONG).show();
	}
}
