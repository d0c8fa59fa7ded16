/*
 * Checks what the application does at start-up without any activity: stored online params, the
 * HuaXian extension, the speed SDK and operator billing. It then checks the engine calls made when
 * the game activity opens, and that a missing app key stops requests. Most tests first run the
 * looper so the start-up network work has finished.
 */
package cymezo.dorletor.agent.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bralafen.extend.LibHuaXian.HuaXian;
import com.dorletor.Application;
import com.dorletor.TestApp;
import com.dorletor.start.AppStart;

import cymezo.dorletor.agent.taskhandler.AdvertisingAllianceHandler;
import cymezo.dorletor.agent.taskhandler.rules.RuleHandler;
import cymezo.dorletor.general.API;
import cymezo.dorletor.general.ShareManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GameApplicationTest {

	@BeforeClass
	public static void serve() throws Exception {
		AppStart.serve();
	}

	@Test
	public void startUpStartsBillingByRuleStoresOnlineParamsAndCreatesExtensions() throws Exception {
		AppStart.runLooper(1000);

		assertEquals("3", ShareManager.getString("gameWinAdScene"));
		assertEquals("true", ShareManager.getString("init_xianguo"));
		assertTrue(GameApplication.getExtensions().get(0) instanceof HuaXian);
		assertTrue(TestApp.logs("SpeedSDKManager").contains("SpeedSDK enabled"));
		// Two operators start by default; with isInitUnicom false, calling init again starts only
		// AndGame, so the log grows to three lines.
		assertEquals(2, TestApp.logs("OperatorBilling").size());

		RuleHandler.addRule("isInitUnicom", false);
		((Application) RuntimeEnvironment.getApplication()).init();
		assertEquals("AndGame billing started", TestApp.logs("OperatorBilling").get(2));
		assertEquals(3, TestApp.logs("OperatorBilling").size());
	}

	@Test
	public void huaXianEnablesSpeedSdkOnlyWithTagNoReviewAndInitFlag() throws Exception {
		AppStart.runLooper(1000);
		// Each pair breaks one of three conditions; all three are set to their enabling values
		// first and then one is broken, so the SDK log must not grow. "yes" shows init_xianguo
		// must read exactly "true".
		String[][] missing = {{"isAllowXianGuo", "false"}, {"isReview", "1"}, {"init_xianguo", "yes"}};
		for (String[] pair : missing) {
			ShareManager.updateKey("isAllowXianGuo", "true");
			ShareManager.updateKey("isReview", "0");
			ShareManager.updateKey("init_xianguo", "true");
			ShareManager.updateKey(pair[0], pair[1]);
			int enabled = TestApp.logs("SpeedSDKManager").size();

			new HuaXian(RuntimeEnvironment.getApplication());
			AppStart.runLooper(600);

			// The failing key is the assertion message, so a failure names the condition that let
			// the SDK through.
			assertEquals(pair[0], enabled, TestApp.logs("SpeedSDKManager").size());
		}
		assertFalse(new HuaXian(RuntimeEnvironment.getApplication()).exit());
	}

	@Test
	public void gameActivityGetsChannelWinSceneReviewAndSound() throws Exception {
		TestApp.launch();

		List<String> calls = TestApp.logs("GameJNI");
		// The engine must get its calls in this order on launch: music, channel with code,
		// game-win scene 3 and review off.
		assertEquals("setMusicEnabled(true)", calls.get(0));
		assertEquals("setChannel(uc, 1)", calls.get(1));
		assertEquals("GameWinHz(3)", calls.get(2));
		assertEquals("isReview(false)", calls.get(3));
	}

	@Test
	public void missingManifestEntryFailsWithoutRequest() {
		TestApp.removeMetaData("KENG_APPKEY");
		final List<String> results = new ArrayList<String>();

		// Without KENG_APPKEY the URL builder answers "error", and alliance init reports failure
		// without any server answer.
		assertEquals("error", API.getClientURL(null, "getOnlineParams"));
		AdvertisingAllianceHandler.init(TestApp.recorder(results));

		assertEquals("[failure]", results.toString());
	}
}
