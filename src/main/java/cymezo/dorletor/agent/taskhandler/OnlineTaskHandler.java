/*
 * Fetches the online params through TaskData on each init and stores each key/value pair in
 * ShareManager. The getters read them back from there, so stored values persist until overwritten.
 */
package cymezo.dorletor.agent.taskhandler;

import android.util.Log;

import cymezo.dorletor.general.ShareManager;
import cymezo.dorletor.general.TaskData;
import cymezo.dorletor.general.TaskDataCallBack;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The online params: fetched from the server and kept in ShareManager.
 */
public class OnlineTaskHandler {

	public static void init() {
		new TaskData(null).load("getOnlineParams", new TaskDataCallBack() {
			@Override
			public void onComplete(TaskData task) {
				try {
					// Expects {"data":[{"key":..., "value":...}, ...]}; a malformed entry stops
					// the loop, and the pairs already stored are kept.
					JSONArray data = new JSONObject(task.getJSONString()).getJSONArray("data");
					for (int i = 0; i < data.length(); i++) {
						JSONObject pObject = data.getJSONObject(i);
						ShareManager.updateKey(pObject.getString("key"), pObject.getString("value"));
					}
				} catch (JSONException e) {
					Log.e("CymeZo", "在线参数格式错误");
				}
			}

			@Override
			public void onImageComplete(TaskData task) {
			}

			@Override
			public void onError(TaskData task, String error) {
				Log.e("CymeZo", "在线参数获取失败：" + error);
			}
		});
	}

	/**
	 * 0 when the param is absent or not a number.
	 */
	public static int getOnlineInteger(String key) {
		try {
			// Integer.parseInt(null) also throws NumberFormatException, so an absent key gives 0
			// as well; for example, "1" gives 1 and "yes" gives 0.
			return Integer.parseInt(ShareManager.getString(key));
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	public static boolean isReview() {
		return getOnlineInteger("isReview") == 1;
	}

	public static boolean isCanDebug() {
		return getOnlineInteger("isCanDebug") == 1;
	}
}
