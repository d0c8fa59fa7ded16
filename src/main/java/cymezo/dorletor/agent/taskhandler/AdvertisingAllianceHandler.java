/*
 * Loads per-scene ad platform weights over HTTP into a static list of ADCollection objects and
 * hands them out by scene key. init resets the list, requests "getPlatformAdConfig", builds one
 * collection per entry of "data", and writes each platform's configuration key/value pairs into
 * ShareManager. Only after that does it call listener.onSuccessful. getSceneAdCollection reads the
 * shared list. Before init runs the list is null, and while the request is pending it is empty, so
 * lookups then return a fresh empty ADCollection.
 */
package cymezo.dorletor.agent.taskhandler;

import android.util.Log;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;

import java.util.ArrayList;

import cymezo.dorletor.ad.ADCollection;
import cymezo.dorletor.general.API;
import cymezo.dorletor.general.ShareManager;
import cymezo.dorletor.listener.CommonCallListener;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdvertisingAllianceHandler {
	private static ArrayList<ADCollection> _ads;
	
	public static void init(final CommonCallListener listener){		
		// Clearing the list first means a repeated init drops earlier results, even if the new
		// request fails.
		_ads=new ArrayList<ADCollection>();
		
		AsyncHttpClient client=new AsyncHttpClient();
		String URL=API.getClientURL(client,"getPlatformAdConfig");
		
		if(OnlineTaskHandler.isCanDebug())  Log.i("CymeZo", "初始化KengSDK广告联盟");
		
		// "error" is what API.getClientURL returns when the manifest settings are incomplete, so
		// no request is sent and the listener fails at once.
		if(URL.equals("error")){
			Log.e("CymeZo", "AndroidManfest配置信息不完整");
			listener.onFailure();
		}else{	
			client.get(URL, new JsonHttpResponseHandler(){
				@Override
				public void onFailure(int statusCode, Header[] headers,
						String responseString, Throwable throwable) {
					Log.e("CymeZo","广告联盟初始化失败");
					listener.onFailure();
				}

				@Override
				public void onSuccess(int statusCode, Header[] headers,
						JSONObject response) {
					if(statusCode==200){
						if(OnlineTaskHandler.isCanDebug()) Log.i("CymeZo","广告联盟初始化成功");
						if(OnlineTaskHandler.isCanDebug()) Log.i("CymeZo","广告联盟："+response.toString());
															
						try {
							JSONArray pArray=response.getJSONArray("data");
							for(int y=0;y<pArray.length();y++){
								String sceneKey=pArray.getJSONObject(y).getString("sceneKey");
								JSONArray platformAdRatios=pArray.getJSONObject(y).getJSONArray("platformAdRatios");
								
								ADCollection pCollection=new ADCollection(sceneKey);
				
								for(int i=0;i<platformAdRatios.length();i++){
									JSONObject pObject=platformAdRatios.getJSONObject(i);
									String pname=pObject.getString("adPlatformKey");
									int pratio=pObject.getInt("ratio");
									if(OnlineTaskHandler.isCanDebug())  Log.i("CymeZo",sceneKey+"广告权重："+pname+":"+pratio);
									pCollection.pushADConfig(pname, pratio);
									
									// Each platform entry writes its configuration pairs straight
									// to ShareManager; a key repeated by a later entry overwrites
									// the earlier value.
									updateADKeyValue(pObject.getJSONArray("configuration"));
								}
								
								_ads.add(pCollection);
							}
							// Success is reported only after every scene has parsed. A
							// JSONException partway through reports failure but keeps the scenes
							// already added to _ads.
							listener.onSuccessful();
						} catch (JSONException e) {
							Log.e("CymeZo","开屏广告始化失败，原因：格式错误");
							listener.onFailure();
						}
					}else{
						Log.e("CymeZo","广告联盟初始化失败，原因：格式错误");
						listener.onFailure();
					}
				}
				
			});
		}
	}
	
	public static ADCollection getSceneAdCollection(String sceneKey){
		if(sceneKey==null || _ads==null){
			return new ADCollection();
		}
		ADCollection returnAd=null;
		// An exact match breaks out at once, while "default" is only remembered as a fallback. For
		// example, with [default, home], "home" returns home and "pay" returns default.
		for(int i=0;i<_ads.size();i++){
			if(sceneKey.equals(_ads.get(i).getSceneKey())){
				returnAd= _ads.get(i);
				break;
			}else if("default".equals(_ads.get(i).getSceneKey())){
				returnAd=_ads.get(i);
			}
			Log.i("CymeZo", "Cheak:"+_ads.get(i).getSceneKey());
		}
		
		if(returnAd==null){
			Log.i("CymeZo", sceneKey+"不存在默认值，则自动创建新的ADCollection");
			returnAd=new ADCollection();
		}
		
		return returnAd;
	}
	
	/**
	 * Each entry is parsed on its own, so one malformed key/value pair is skipped without stopping
	 * the rest.
	 */
	private static void updateADKeyValue(JSONArray parray){
		for(int i=0;i<parray.length();i++){
			try {
				JSONObject pObject = parray.getJSONObject(i);
				ShareManager.updateKey(pObject.getString("key"), pObject.getString("value"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
