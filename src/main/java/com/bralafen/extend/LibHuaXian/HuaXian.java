/*
 * Starts the SpeedSDKManager SDK about half a second after this extension initialises, but only
 * when three stored conditions all hold. As an exit extension it simply answers false from exit().
 */
package com.bralafen.extend.LibHuaXian;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.superspeed.master.SpeedSDKManager;

import cymezo.dorletor.extension.ExitExtension;
import cymezo.dorletor.extension.SdkExtension;
import cymezo.dorletor.general.RUtils;
import cymezo.dorletor.general.ShareManager;

public class HuaXian extends SdkExtension implements ExitExtension {
    public HuaXian(Context context) {
        super(context);
    }

    @Override
    protected void onInit() {
        // All three must hold: the running tag isAllowXianGuo is set, RUtils reports no review
        // mode, and the stored init_xianguo string is exactly "true". With the literal first, a
        // null stored value just fails the check.
        if (ShareManager
                .getRuningTag("isAllowXianGuo") &&
                !RUtils.getIsReview()
                && "true".equals(ShareManager.getString("init_xianguo"))) {
            // new Handler() binds to the calling thread's Looper, so onInit must run on a thread
            // that has one.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Log.i("CymeZo", "初始化仙果扩展");
                    SpeedSDKManager.getInstance(_context).enableSDK();
                }
            }, 500);
        }
    }
    @Override
    public Boolean exit() {
        return false;
    }
}
