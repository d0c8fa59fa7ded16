/*
 * Singleton that prefetches the splash ad, shows third-party splash ads and fetches launch-page
 * data. init runs the "getBeginAd" request once, saving the image to k_start.png and the JSON
 * under "k_start_json". resultOtherAd maps an ad tag to a class name, builds that class through
 * AdInstanceFactory, and turns its callbacks into CommonCallListener results. guideData stores the
 * "getLaunchPage" JSON under "k_guide".
 */
package cymezo.dorletor.agent.taskhandler;

import android.util.Log;

import cymezo.dorletor.ad.AdListener;
import cymezo.dorletor.ad.factory.AdClassMapControler;
import cymezo.dorletor.ad.factory.AdInstanceFactory;
import cymezo.dorletor.general.BitmapDataHandler;
import cymezo.dorletor.general.ShareManager;
import cymezo.dorletor.general.TaskData;
import cymezo.dorletor.general.TaskDataCallBack;
import cymezo.dorletor.listener.CommonCallListener;

public class StartFullAdHandler {
	private Boolean _isGet = false;
	private TaskData  _data;
	
	private static StartFullAdHandler mSingleAdTask;
	public static StartFullAdHandler getInstance(){
		if(mSingleAdTask==null){
			mSingleAdTask=new StartFullAdHandler();
		}
		return mSingleAdTask;
	}
	
	public void init(){
		// _isGet is set before the load finishes, so even a failed prefetch is never retried
		// through init on this instance.
		if(!_isGet){
			resultIpeakAD();
		}
	}
	
	/**
	 * 获取IpeakADSDK开屏接口
	 */
	private  void resultIpeakAD(){		
		_isGet=true;
		_data=new TaskData(null);									
		_data.load("getBeginAd",
				new TaskDataCallBack(){
						@Override
						public void onImageComplete(TaskData task) {
							BitmapDataHandler.saveToPNG(task.getBitmap(),"k_start.png");
							
							// The JSON is stored both here and in onComplete, so it is saved
							// whether or not an image arrived.
							ShareManager.updateKey("k_start_json", task.getJSONString());
							
							Log.i("CymeZo",task.getJSONString());
						}

						@Override
						public void onError(TaskData task,String error) {
							Log.i("CymeZo", "StartFullAd Error:"+error);
							
						}

						@Override
						public void onComplete(TaskData task) {
							ShareManager.updateKey("k_start_json", task.getJSONString());
						}
		});
	}
	
	public void resultOtherAd(String adTag,final CommonCallListener listener){
		String pClass=AdClassMapControler.getStartClassName(adTag);
		if(pClass!=null){
			try {
				// Checks the mapped class is on the classpath; if it is missing,
				// ClassNotFoundException reports failure.
				Class.forName(pClass);
				// A false return from start fails at once. Otherwise onError means failure and
				// onDismissed means success, while onShow reports nothing.
				if(!AdInstanceFactory.newStartFullAdInstance(pClass).start(new AdListener(){
					@Override
					public void onShow() {
						
					}

					@Override
					public void onError(String meg) {
						listener.onFailure();
					}

					@Override
					public void onDismissed() {
						listener.onSuccessful();
					}
					
				})){
					listener.onFailure();
				}
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
				listener.onFailure();
			}
		}else{
			listener.onFailure();
		}
	}
	
	public void guideData(){
		Log.i("CymeZo", "Get guideData");
		TaskData data=new TaskData(null);		
		data.load("getLaunchPage", new TaskDataCallBack(){
			@Override
			public void onImageComplete(TaskData task) {}

			@Override
			public void onError(TaskData task, String error) {
				Log.e("CymeZo","Get guideData Error");
			}

			@Override
			public void onComplete(TaskData task) {
				Log.e("CymeZo","Get guideData onComplete");
				ShareManager.updateKey("k_guide", task.getJSONString());
			}
			
		});
	}
}
