/*
 * Exercises ad showing and ad config loading against answers set through AppStart. CONFIG gives
 * the interstitial scene gdt and the default scene baidu, each with configuration pairs that are
 * expected to land in ShareManager. The shared listener records each success or failure in
 * results, and @After reruns serve so answers a test changed are set back for the next.
 * initAlliance swaps the config answer, reloads through AdvertisingAllianceHandler and runs the
 * looper so the reply is handled before checks.
 */
package cymezo.dorletor.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.BitmapFactory;

import com.dorletor.TestApp;
import com.dorletor.agent.GameAgent;
import com.dorletor.start.AppStart;

import cymezo.dorletor.agent.activity.GameApplication;
import cymezo.dorletor.agent.taskhandler.AdTaskHandler;
import cymezo.dorletor.agent.taskhandler.AdvertisingAllianceHandler;
import cymezo.dorletor.agent.taskhandler.StartFullAdHandler;
import cymezo.dorletor.general.ShareManager;
import cymezo.dorletor.listener.CommonCallListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AdTest {
	/**
	 * The second configuration entry has a value but no key; only the keyed pairs are checked
	 * later.
	 */
	private static final String CONFIG = "{\"data\":["
			+ "{\"sceneKey\":\"interstitial\",\"platformAdRatios\":[{\"adPlatformKey\":\"gdt\",\"ratio\":5,"
			+ "\"configuration\":[{\"key\":\"init_xianguo\",\"value\":\"true\"},{\"value\":\"x\"}]}]},"
			+ "{\"sceneKey\":\"default\",\"platformAdRatios\":[{\"adPlatformKey\":\"baidu\",\"ratio\":5,"
			+ "\"configuration\":[{\"key\":\"speed\",\"value\":\"2\"}]}]}]}";

	private final List<String> results = new ArrayList<String>();

	private final CommonCallListener listener = TestApp.recorder(results);

	@BeforeClass
	public static void serve() throws Exception {
		AppStart.serve();
		AppStart.answer("/getPlatformAdConfig", 200, CONFIG);
	}

	@After
	public void restoreAnswers() throws Exception {
		serve();
	}

	private void initAlliance(int status, String answer) throws Exception {
		AppStart.answer("/getPlatformAdConfig", status, answer);
		AdvertisingAllianceHandler.init(listener);
		AppStart.runLooper(500);
	}

	private static String shownPlatform() {
		List<String> shown = TestApp.logs("AdPlatform");
		// Each shown ad logs a show line and then a close line, so the show line is second from
		// the end; stripping the suffix leaves the platform name.
		return shown.get(shown.size() - 2).replace(" shows an ad", "");
	}

	@Test
	public void interstitialTakesTheSceneThenTheFullCollection() throws Exception {
		TestApp.launch();

		GameAgent.execTask("{\"group\":\"ad\",\"func\":\"showInterstitial\",\"param\":{}}");
		AppStart.runLooper(200);
		// The interstitial scene in CONFIG lists only gdt, so gdt is the one shown.
		assertEquals("gdt", shownPlatform());
		assertTrue(TestApp.logs("CymeZo").contains("show Ad"));
		assertTrue(TestApp.logs("CymeZo").contains("dismissed Ad"));

		// After a reload with an empty data list, the interstitial no longer has its own scene and
		// may pick any of the four platforms.
		initAlliance(200, "{\"data\":[]}");
		AdTaskHandler.getInstance().showInterstitial();
		assertTrue("ggj chance gdt baidu".contains(shownPlatform()));
	}

	@Test
	public void withoutPlatformsAdsReportErrors() throws Exception {
		TestApp.launch();
		initAlliance(200, "{\"data\":[]}");
		// Two empty collections leave no platform to pick, so showing reports through onError.
		AdTaskHandler.getInstance().initAD(new ADCollection(), new ADCollection(), new AdListener() {
			@Override
			public void onShow() {
			}

			@Override
			public void onDismissed() {
			}

			@Override
			public void onError(String meg) {
				results.add("error");
			}
		});

		AdTaskHandler.getInstance().showInterstitial();
		GameAgent.execTask("{\"group\":\"ad\",\"func\":\"showVideo\",\"param\":{}}");
		AppStart.runLooper(200);

		// The success comes from initAlliance and the error from the interstitial; the video fails
		// to the toast, and no platform logs anything.
		assertEquals("[successful, error]", results.toString());
		assertEquals("抱歉，暂无法领取奖励，请稍后再试！", ShadowToast.getTextOfLatestToast());
		assertTrue(TestApp.logs("AdPlatform").isEmpty());
	}

	@Test
	public void allianceFillsScenesAndStoresConfiguration() throws Exception {
		// No activity is launched; 500 ms of looper time lets work queued at application start
		// finish.
		AppStart.runLooper(500);

		assertEquals("interstitial", AdvertisingAllianceHandler.getSceneAdCollection("interstitial").getSceneKey());
		// CONFIG has no video scene, so video falls back to the default collection.
		assertEquals("default", AdvertisingAllianceHandler.getSceneAdCollection("video").getSceneKey());
		assertEquals("true", ShareManager.getString("init_xianguo"));
		assertEquals("2", ShareManager.getString("speed"));

		// After a load that names only video with no ratios, the interstitial gets a collection
		// with no scene key and no platform.
		initAlliance(200, "{\"data\":[{\"sceneKey\":\"video\",\"platformAdRatios\":[]}]}");
		ADCollection none = AdvertisingAllianceHandler.getSceneAdCollection("interstitial");
		assertNull(none.getSceneKey());
		assertNull(none.getRandomPlatform());
	}

	@Test
	public void allianceReportsEveryBadAnswerAsFailure() throws Exception {
		// A 500 status, a scene without platformAdRatios and an object without data each report
		// failure once, giving three failures in order.
		initAlliance(500, "server error");
		initAlliance(200, "{\"data\":[{\"sceneKey\":\"video\"}]}");
		initAlliance(200, "{}");

		assertEquals("[failure, failure, failure]", results.toString());
	}

	@Test
	public void startAdIsFetchedOnceAndGuideDataKeepsItsLastValue() throws Exception {
		// Clearing the static instance makes init fetch the start ad again; the stored image must
		// decode to a 32-pixel-wide bitmap.
		TestApp.setStatic(StartFullAdHandler.class, "mSingleAdTask", null);
		StartFullAdHandler.getInstance().init();
		AppStart.runLooper(1000);
		String startJson = ShareManager.getString("k_start_json");
		File image = new File(GameApplication.getContext().getFilesDir(), "k_start.png");

		assertTrue(startJson.contains("begin_ad.png"));
		assertEquals(32, BitmapFactory.decodeFile(image.getPath()).getWidth());

		// With empty begin-ad data and a 404 for the launch page, the stored start JSON must keep
		// its earlier value, and the guide must still hold guide_1.
		AppStart.answer("/getBeginAd", 200, "{\"data\":{}}");
		AppStart.answer("/getLaunchPage", 404, "gone");
		StartFullAdHandler.getInstance().init();
		StartFullAdHandler.getInstance().guideData();
		AppStart.runLooper(500);
		assertEquals(startJson, ShareManager.getString("k_start_json"));
		assertTrue(ShareManager.getString("k_guide").contains("guide_1"));
	}

	@Test
	public void otherStartAdSucceedsWhenDismissedAndFailsForUnknownTag() {
		// A gdt start ad succeeds once dismissed; the unknown tag inmobi fails.
		StartFullAdHandler.getInstance().resultOtherAd("gdt", listener);
		StartFullAdHandler.getInstance().resultOtherAd("inmobi", listener);

		assertEquals("[successful, failure]", results.toString());
	}
}
