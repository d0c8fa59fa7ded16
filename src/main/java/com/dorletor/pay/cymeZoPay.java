/*
 * Adapts the CymeZo PayTaskHandler to this app's Pay base class. onInit registers a listener that
 * forwards query and pay results to mOnPayListener, while pay, destroy, openMoreGame and exit
 * delegate to the CymeZo handlers.
 */
package com.dorletor.pay;

import android.content.Context;
import android.util.Log;

import cymezo.dorletor.agent.taskhandler.GameTaskHandler;
import cymezo.dorletor.agent.taskhandler.PayTaskHandler;
import cymezo.dorletor.agent.util.Utils;

/**
 * Bridges the CymeZo pay handler to this app's Pay interface and remembers a full-guide purchase
 * for this instance.
 */
public class cymeZoPay extends Pay implements PayExtraFeatures {
	
	/**
	 * Kept only in memory, so a new instance starts at false again. It is set only from the pay
	 * callback.
	 */
	private Boolean _isPayAll = false;

	public cymeZoPay(Context context, OnPayListener onPayListener) {
		super(context, onPayListener);
	}

	@Override
	protected void onInit() {
		Log.i("Bir", "KengSDK支付初始化");
		if(PayTaskHandler.getInstance()!=null){
			Log.i("Bir", "KengSDK单例为空");
		}
		
		cymezo.dorletor.pay.OnPayListener pPayEvent = new cymezo.dorletor.pay.OnPayListener() {
			@Override
			public void onPostQuery(boolean success, int payIndex) {
				mOnPayListener.onPostQuery(success, payIndex);
			}

			// 支付回调
			@Override
			public void onPostPay(boolean success, int payIndex) {
				mOnPayListener.onPostPay(success, payIndex);
				// Only a successful pay of item 1004 sets the flag; a failure or any other index
				// leaves it unchanged.
				if(success && payIndex==1004){//支付成功，并且是全套攻略
					_isPayAll = true;
				}
			}
		};
		PayTaskHandler.getInstance().initPay(pPayEvent);
	}

	@Override
	public int getPayChannel() {
		// Always reports channel 0.
		return 0;
	}

	@Override
	public void pay(int payIndex) {
		// 已购买全套攻略时，除1005外不再发起支付
		if(_isPayAll && payIndex!=1005){
			Utils.showLongToast(mContext, "您已成功购买全套攻略，可无限使用提示道具！");
		}else{
			PayTaskHandler.getInstance().pay(payIndex);//支付接口
		}
	}

	@Override
	public void query(int payIndex) {
	}

	@Override
	public void destroy() {
		PayTaskHandler.getInstance().destroy();
	}
	
	// 显示更多游戏接口
	@Override
	public void openMoreGame(){
	    // A false result from moreGame is the only case that shows the toast.
	    if (!GameTaskHandler.getInstance().moreGame()) {
			Utils.showToast(mContext, "无更多游戏列表");
	    }
	}

	@Override
	public void exit() {
		GameTaskHandler.getInstance().exit();
	}

}
