package cymezo.dorletor.general;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import cymezo.dorletor.agent.activity.GameApplication;

/**
 * The server's URLs, from the manifest's KENG_SERVER, KENG_APPKEY and KENG_CHANNEL.
 */
public class API {

	/**
	 * "error" when one of the manifest's entries is missing.
	 */
	public static String getClientURL(AsyncHttpClient client, String api) {
		// Null until GameApplication.init has run.
		Context context = GameApplication.getContext();
		String server = RUtils.getMetaDataKey(context, "KENG_SERVER");
		String appKey = RUtils.getMetaDataKey(context, "KENG_APPKEY");
		String channel = RUtils.getMetaDataKey(context, "KENG_CHANNEL");
		if (server == null || appKey == null || channel == null) {
			return "error";
		}
		RequestParams params = new RequestParams();
		params.put("appKey", appKey);
		params.put("channel", channel);
		// No separator is added: a KENG_SERVER ending in "/" plus "getOnlineParams" gives path
		// /getOnlineParams, with appKey and channel as query.
		return AsyncHttpClient.getUrlWithQueryString(true, server + api, params);
	}
}
