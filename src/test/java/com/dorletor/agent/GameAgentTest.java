/*
 * Drives the game agent's JSON task entry points against a freshly launched game activity and
 * checks their effects through engine and SDK logs, toasts, started intents and files on external
 * storage. Each test launches through TestApp, which clears the agent's static instance first, so
 * no test reuses another's agent. execTask builds a group/func/param message and then runs the
 * looper, because effects of a posted task only show once queued work has run. The boolean and
 * string variants answer on the spot, so those tests call them directly with no looper step.
 */
package com.dorletor.agent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;

import com.bralafen.extend.LibHuaXian.HuaXian;
import com.dorletor.TestApp;
import com.dorletor.kdmomoda.AppActivity;
import com.dorletor.start.AppStart;

import cymezo.dorletor.agent.activity.GameApplication;

import java.io.File;
import java.util.Locale;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GameAgentTest {

	/**
	 * Runs once for the whole class, before any test launches the app.
	 */
	@BeforeClass
	public static void serve() throws Exception {
		AppStart.serve();
	}

	private static void execTask(String group, String func, String param) throws Exception {
		// The param text is spliced in unquoted, so callers pass raw JSON such as "{}" or
		// "{\"payIndex\":1002}"; passing "{}" to pay yields a message with no payIndex at all.
		GameAgent.execTask("{\"group\":\"" + group + "\",\"func\":\"" + func + "\",\"param\":" + param + "}");
		// 200 ms of looper time lets posted task work finish and log before the test reads the
		// logs.
		AppStart.runLooper(200);
	}

	@Test
	public void splashCopiesShareImagesThenOpensTheGame() throws Exception {
		Activity game = TestApp.launch();

		assertTrue(game instanceof AppActivity);
		for (String image : new String[] {"weixin_icon.png", "share_weixin_cn.png", "share_weixin_en.png"}) {
			// length() is 0 for a missing file as well as an empty one, so this one check covers
			// both the copy having run and the file having content.
			assertTrue(image, new File(Environment.getExternalStorageDirectory(), image).length() > 0);
		}
	}

	@Test
	public void gameActivityHandsActivityResultsToUmeng() throws Exception {
		Activity game = TestApp.launch();
		Intent request = new Intent("share");
		game.startActivityForResult(request, 7);

		// Request code 7, RESULT_OK (which is -1) and no data intent must reach the share API
		// unchanged, giving the log line "onActivityResult(7, -1, null)".
		shadowOf(game).receiveResult(request, Activity.RESULT_OK, null);

		assertTrue(TestApp.logs("UMShareAPI").contains("onActivityResult(7, -1, null)"));
	}

	@Test
	public void commonTasksOpenMoreGamesAndExitThroughThePayPlatform() throws Exception {
		Activity game = TestApp.launch();
		// Drops intents started during launch, so the next started activity read below is the one
		// opened by moreGame.
		shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

		execTask("common", "moreGame", "{}");
		Intent browser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals("http://127.0.0.1:18089/moreGame", browser.getDataString());

		// Confirms HuaXian is the first extension before exiting, so the finishing check runs with
		// that extension in place.
		assertTrue(GameApplication.getExtensions().get(0) instanceof HuaXian);
		execTask("common", "exitGame", "{}");
		assertTrue(game.isFinishing());
	}

	@Test
	public void adTasksShowTheInterstitialAndRewardTheVideo() throws Exception {
		TestApp.launch();

		execTask("ad", "showInterstitial", "{}");
		// Exactly one "shows an ad" line: a count of two would mean the interstitial was shown
		// twice for one task.
		assertEquals(1, TestApp.logs("AdPlatform").stream().filter(m -> m.endsWith("shows an ad")).count());
		assertTrue(TestApp.logs("CymeZo").contains("dismissed Ad"));

		execTask("ad", "showVideo", "{}");
		// The video reward reaches the engine as a successful pay for index 1001, and the player
		// sees the reward toast.
		assertTrue(TestApp.logs("GameJNI").contains("postPay(true, 1001, 0)"));
		assertEquals("恭喜，你获得了一个提示道具！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void payTasksReachThePayPlatform() throws Exception {
		TestApp.launch();

		execTask("pay", "pay", "{\"payIndex\":1002}");
		execTask("pay", "query", "{\"payIndex\":1002}");

		// OperatorBilling answers unpaid while its static paying flag is false, and nothing in
		// this class sets it, so the pay for 1002 reaches the engine as a failure.
		assertTrue(TestApp.logs("GameJNI").contains("postPay(false, 1002, 0)"));
	}

	@Test
	public void withoutPayPlatformPayTasksOnlyShowAToast() throws Exception {
		// Meta-data is removed before launch, so the game starts without a pay platform;
		// getPayType then answers null instead of "cymezo".
		TestApp.removeMetaData("PAY_PLATFORM");
		TestApp.launch();

		execTask("pay", "pay", "{\"payIndex\":1002}");

		assertEquals("抱歉，暂时不支持支付", ShadowToast.getTextOfLatestToast());
		assertFalse(TestApp.logs("GameJNI").stream().anyMatch(m -> m.startsWith("postPay")));
		assertNull(GameAgent.execStringTask("{\"func\":\"getPayType\"}"));
	}

	@Test
	public void booleanAndStringTasksAnswerFromTheDevice() throws Exception {
		TestApp.launch();
		// Set after launch but before isCN is asked, so the check sees the China locale; both ad
		// keys carry the channel name uc as their suffix.
		Locale.setDefault(Locale.CHINA);

		assertTrue(GameAgent.execBooleanTask("{\"func\":\"isNetworkAvailable\"}"));
		assertTrue(GameAgent.execBooleanTask("{\"func\":\"isCN\"}"));
		assertFalse(GameAgent.execBooleanTask("{\"func\":\"isRefusedToURL\"}"));
		assertEquals(Environment.getExternalStorageDirectory().getPath(),
				GameAgent.execStringTask("{\"func\":\"getSDCardRootPath\"}"));
		assertEquals("1", GameAgent.execStringTask("{\"func\":\"getVersionCode\"}"));
		assertEquals("1.0.0", GameAgent.execStringTask("{\"func\":\"getVersionName\"}"));
		assertEquals("uc", GameAgent.execStringTask("{\"func\":\"getChannel\"}"));
		assertEquals("interstitial_uc", GameAgent.execStringTask("{\"func\":\"getInterstitialKey\"}"));
		assertEquals("banner_uc", GameAgent.execStringTask("{\"func\":\"getBannerKey\"}"));
		assertEquals("cymezo", GameAgent.execStringTask("{\"func\":\"getPayType\"}"));
	}

	@Test
	public void unknownFuncsAndBadJsonAnswerNothing() throws Exception {
		TestApp.launch();

		// Unknown funcs answer false or null, as do text that is not JSON and a message whose func
		// sits under another key.
		assertFalse(GameAgent.execBooleanTask("{\"func\":\"isTablet\"}"));
		assertNull(GameAgent.execStringTask("{\"func\":\"getImei\"}"));
		assertFalse(GameAgent.execBooleanTask("not json"));
		assertNull(GameAgent.execStringTask("{\"name\":\"getChannel\"}"));
		// A pay with no payIndex must not reach the engine at all.
		execTask("pay", "pay", "{}");
		assertFalse(TestApp.logs("GameJNI").stream().anyMatch(m -> m.startsWith("postPay")));
	}
}
