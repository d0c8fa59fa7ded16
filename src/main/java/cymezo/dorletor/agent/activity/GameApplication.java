/*
 * Starts the SDK in a fixed order. ShareManager comes first, since online params are written into
 * it. Then operator billing starts for each rule that is set, followed by the online params fetch,
 * the ad alliance and the start ad. Manifest extensions are created only once the ad alliance
 * reports back, on success or failure alike.
 */
package cymezo.dorletor.agent.activity;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import java.util.ArrayList;

import billing.OperatorBilling;
import cymezo.dorletor.agent.taskhandler.AdvertisingAllianceHandler;
import cymezo.dorletor.agent.taskhandler.OnlineTaskHandler;
import cymezo.dorletor.agent.taskhandler.StartFullAdHandler;
import cymezo.dorletor.agent.taskhandler.rules.RuleHandler;
import cymezo.dorletor.extension.SdkExtension;
import cymezo.dorletor.general.RUtils;
import cymezo.dorletor.general.ShareManager;
import cymezo.dorletor.listener.CommonCallListener;

/**
 * Starts the SDK: settings, operator billing, online params, the ad alliance, the start ad and the
 * manifest's extensions.
 */
public class GameApplication extends Application {
	private static Context mContext;
	private static ArrayList<SdkExtension> mExtensions = new ArrayList<SdkExtension>();

	/**
	 * The framework does not call this method, so the app must call it; getContext returns null
	 * until then.
	 */
	public void init() {
		mContext = getApplicationContext();
		ShareManager.init(mContext);
		if (RuleHandler.getRule("isInitAndGame")) {
			OperatorBilling.init(mContext, "AndGame");
		}
		if (RuleHandler.getRule("isInitUnicom")) {
			OperatorBilling.init(mContext, "Unicom");
		}
		OnlineTaskHandler.init();
		AdvertisingAllianceHandler.init(new CommonCallListener() {
			@Override
			public void onSuccessful() {
				createExtensions();
			}

			@Override
			public void onFailure() {
				createExtensions();
			}
		});
		StartFullAdHandler.getInstance().init();
		StartFullAdHandler.getInstance().guideData();
	}

	public static Context getContext() {
		return mContext;
	}

	/**
	 * Empty until the ad alliance answers, and replaced rather than changed in place by
	 * createExtensions, so a list held earlier can be out of date.
	 */
	public static ArrayList<SdkExtension> getExtensions() {
		return mExtensions;
	}

	/**
	 * Creates each class that the manifest's KENG_EXTENSIONS names, comma-separated.
	 */
	private void createExtensions() {
		// Filled as a local list and assigned at the end; a name that fails to load or construct
		// is logged and skipped, and the rest are still created.
		ArrayList<SdkExtension> extensions = new ArrayList<SdkExtension>();
		String names = RUtils.getMetaDataKey(mContext, "KENG_EXTENSIONS");
		if (names != null) {
			for (String name : names.split(",")) {
				try {
					extensions.add((SdkExtension) Class.forName(name.trim())
							.getConstructor(Context.class).newInstance(mContext));
				} catch (Exception e) {
					Log.e("CymeZo", "扩展创建失败：" + name, e);
				}
			}
		}
		mExtensions = extensions;
	}
}
