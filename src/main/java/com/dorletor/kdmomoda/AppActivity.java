/*
 * Main game activity that loads the native cocos2dcpp library, initialises the CymeZo SDK and then
 * pushes startup settings into the native game through GameJNI. Sound requests from the extension
 * interface are cached in soundState and applied during onCreate. Rewarded ads grant a hint item
 * through GameJNI.postPay, and activity results reach GameAgent before the parent class.
 */
package com.dorletor.kdmomoda;

import android.content.Intent;
import android.os.Bundle;

import com.dorletor.agent.GameAgent;
import com.dorletor.agent.GameJNI;
import com.dorletor.agent.activity.MainActivity;
import com.dorletor.agent.util.Utils;

import cymezo.dorletor.ad.AdRewarListener;
import cymezo.dorletor.agent.CymeZo;
import cymezo.dorletor.agent.activity.ExtensionActivity;
import cymezo.dorletor.agent.taskhandler.AdTaskHandler;
import cymezo.dorletor.agent.taskhandler.OnlineTaskHandler;
import cymezo.dorletor.general.RUtils;

public class AppActivity extends MainActivity implements ExtensionActivity {

	private static final String TAG = "===KDMoMoDa===";
    public static String NO_NETWORK_TXT;
    public static String channel = null;
    /**
     * -1 means no sound request has arrived yet; 1 turns music on and any other value turns it
     * off.
     */
    private int soundState = -1;
    
    static {
        // Runs once when the class loads, before any onCreate, so the native GameJNI methods are
        // bound by the time they are called.
        System.loadLibrary("cocos2dcpp");
    }
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		System.out.print("Main2初始化");
		// CymeZo is initialised before super.onCreate so the parent activity setup already finds
		// the SDK ready.
		CymeZo.init(this);
		super.onCreate(savedInstanceState);
		if (soundState != -1) {
		    GameJNI.setMusicEnabled(soundState == 1);
        }
		//设置渠道信息
		GameJNI.setChannel(RUtils.getMetaDataKey(this, "KENG_CHANNEL"), Utils.getVersionCode(this));
		//设置触发游戏赢钱广告出现的局数
		GameJNI.GameWinHz(OnlineTaskHandler.getOnlineInteger("gameWinAdScene"));
		//设置是否是审核版本
		if (OnlineTaskHandler.isReview()) {
			GameJNI.isReview(true);
		} else {
			GameJNI.isReview(false);
		}
	
		
		// 读取广告开启状态
		GameJNI.setAdList("AdAllList.com", "null", "BannerAllList.com", "null");
		GameJNI.setAdList("AdAllList.com", "null", "BannerAllList.com", "null");
		
		System.out.print("初始化");

		AdTaskHandler.getInstance().setAdRewardListener(new AdRewarListener() {
			
			@Override
			public void onRewar() {
				// 赠送一个提示道具
				GameJNI.postPay(true, 1001, 0);
				cymezo.dorletor.agent.util.Utils.showLongToast(AppActivity.this, "恭喜，你获得了一个提示道具！");
			}

			@Override
			public void onError() {
				cymezo.dorletor.agent.util.Utils.showLongToast(AppActivity.this, "抱歉，暂无法领取奖励，请稍后再试！");
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		GameAgent.getInstance().activityResult(requestCode, resultCode, data);
		super.onActivityResult(requestCode, resultCode, data);
	}


	@Override
	public void onSoundChangeRequest(Number state) {
	    // The cast requires an Integer, and any other Number type throws ClassCastException. The
	    // value is only read by the check in onCreate.
	    soundState = (Integer) state;
	}

}
