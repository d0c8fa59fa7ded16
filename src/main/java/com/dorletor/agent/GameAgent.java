/*
 * Bridges native game code to Java. A singleton created by init sets up the common, ad, pay and
 * Umeng handlers and forwards activity lifecycle calls to them. Three static entry points take a
 * JSON request and dispatch on its func field. execTask runs later on the main thread and returns
 * nothing, while execBooleanTask and execStringTask answer at once on the caller's thread. init
 * must run first, because the entry points read the context it stores and the handler instances it
 * creates.
 */
package com.dorletor.agent;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.dorletor.agent.taskhandler.AdTaskHandler;
import com.dorletor.agent.taskhandler.CommonTaskHandler;
import com.dorletor.agent.taskhandler.PayTaskHandler;
import com.dorletor.agent.util.Utils;
import com.dorletor.libumeng.UmengAgent;
import com.dorletor.vector.ActivityLifeCycle;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class GameAgent implements ActivityLifeCycle {
	private static GameAgent mGameAgent;
    private static Context mContext;

    /**
     * Only the first call stores the context and builds the agent; later calls return the existing
     * agent and ignore their arguments.
     */
    public static GameAgent init(final Context context, final Activity gameActivity) {
        if (mGameAgent == null) {
            mContext = context;
            mGameAgent = new GameAgent(context,gameActivity);
        }
        return mGameAgent;
    }

    /**
     * Returns null until init has run.
     */
    public static GameAgent getInstance() {
        return mGameAgent;
    }

    /**
     * After this runs, the class calls the common, ad and Umeng instances directly. Only
     * PayTaskHandler.getInstance() is null-checked.
     */
    private GameAgent(Context context, Activity gameActivity) {
        //通用
        CommonTaskHandler.init(context, gameActivity);
        //广告
        AdTaskHandler.init(context);
        //支付
        PayTaskHandler.init(context);
        //UMeng
        UmengAgent.init(context);
    }

    /**
     * 回到前台
     */
    @Override
    public void resume() {
        // Resume and pause go only to the pay handler, and only when one exists.
        if (PayTaskHandler.getInstance() != null) {
            PayTaskHandler.getInstance().resume();
        }
    }

    /**
     * Activity结果
     */
    @Override
    public void activityResult(int requestCode, int resultCode, Intent data) {
        // Only Umeng receives activity results.
        UmengAgent.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 后台
     */
    @Override
    public void pause() {
        if (PayTaskHandler.getInstance() != null) {
            PayTaskHandler.getInstance().pause();
        }
    }

    /**
     * 销毁
     */
    public void destroy() {
        // The common and ad handlers are destroyed unconditionally, the pay handler only if
        // present. Umeng is not destroyed here.
        CommonTaskHandler.getInstance().destroy();
        AdTaskHandler.getInstance().destroy();
        if (PayTaskHandler.getInstance() != null) {
            PayTaskHandler.getInstance().destroy();
        }
    }

    /**
     * Bound to the main Looper, so execTask's work runs on the UI thread whichever thread native
     * code calls from.
     */
    private static final Handler mHandler = new Handler(Looper.getMainLooper());

	/*
	 * @desc 执行任务给JNI调
	 * @param json
	 */
    public static void execTask(final String json) {
        Log.i("com.dorletor.vector", "-------- execTask --------");
        Log.i("com.dorletor.vector", "json data: " + json);
        // Posted with a 50 ms delay and not awaited. The method returns before the JSON is even
        // parsed, so the caller learns nothing of success or failure.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    // Expected shape: {"group":"ad","func":"...","param":{...}}. A missing group
                    // or func, or a param that is absent or not an object, throws JSONException,
                    // which is printed and the task dropped.
                    JSONObject jsonObject = new JSONObject(json);
                    String group = jsonObject.getString("group");
                    String func = jsonObject.getString("func");
                    JSONObject param = jsonObject.getJSONObject("param");

                    // A group other than common, ad or pay is ignored without any message.
                    if ("common".equals(group)) {
                        CommonTaskHandler.getInstance().execCommonTask(func, param);

                    } else if ("ad".equals(group)) {
						AdTaskHandler.getInstance().execAdTask(func, param);

                    } else if ("pay".equals(group)) {
                        // With no pay handler, the user gets a toast instead of a payment.
                        if (PayTaskHandler.getInstance() != null) {
                            PayTaskHandler.getInstance().execPayTask(func, param);
                        } else {
                            Utils.showToast(mContext, "抱歉，暂时不支持支付");
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, 50);
    }

	/*
	 * @desc 执行bool任务给JNI调
	 * @param json
	 * @ret 返回true/false
	 */
    public static boolean execBooleanTask(String json) {
        Log.i("com.dorletor.vector", "-------- execBooleanTask --------");
        Log.i("com.dorletor.vector", "json data: " + json);
        try {
            // Only func is read. Malformed JSON, a missing func and an unknown func all return
            // false, so false does not tell these apart from a real negative.
            JSONObject jsonObject = new JSONObject(json);
            String func = jsonObject.getString("func");

            if ("isNetworkAvailable".equals(func)) {
                return Utils.isNetworkAvailable(mContext);
            } else if ("isCN".equals(func)) {
            	// Compares only the language code of the default locale, so zh_CN and zh_TW both
            	// give "zh" and return true.
            	String lan = Locale.getDefault().getLanguage();
            	if ("zh".equals(lan)) {
            		System.out.println("中文环境");
            	} else {
            		System.out.println("非中文环境");
            	}
                return "zh".equals(lan);
            } else if ("isRefusedToURL".equals(func)) {
                return Utils.isRefusedToURL(mContext);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

	/*
	 * @desc 执行string任务给JNI调
	 * @param json
	 * @ret 返回string
	 */
    public static String execStringTask(String json) {
        Log.i("com.dorletor.vector", "-------- execStringTask --------");
        Log.i("com.dorletor.vector", "json data: " + json);
        try {
            // As in the boolean variant, malformed JSON, a missing func and an unknown func all
            // end in null.
            JSONObject jsonObject = new JSONObject(json);
            String func = jsonObject.getString("func");

            if ("getDeviceId".equals(func)) {
                return Utils.getDeviceId(mContext);

            } else if ("getSDCardRootPath".equals(func)) {
                return Environment.getExternalStorageDirectory().getPath();
            } else if ("getVersionCode".equals(func)) {
                // The numeric version code is turned into a string to fit this String-returning
                // bridge.
                return String.valueOf(Utils.getVersionCode(mContext));
            } else if ("getVersionName".equals(func)) {
                return Utils.getVersionName(mContext);
            } else if ("getChannel".equals(func)) {
            	return Utils.getChannel(mContext);
            } else if ("getInterstitialKey".equals(func)) {
            	return Utils.getInterstitialKey(mContext);
            } else if ("getBannerKey".equals(func)) {
            	return Utils.getBannerKey(mContext);
            } else if ("getPayType".equals(func)) {
                // Called on the class rather than through getInstance(), so no pay handler
                // instance is needed.
                return PayTaskHandler.getPayPlatformName(mContext);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

}
