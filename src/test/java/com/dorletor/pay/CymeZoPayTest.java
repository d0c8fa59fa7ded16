/*
 * Tests the cymezo pay path through the agent's pay task, reading each outcome from the latest
 * postPay line in the engine log. OperatorBilling pays only for a started operator and only while
 * its static paying flag is set, so the @After clears the flag to keep one test's setting out of
 * the next.
 */
package com.dorletor.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import com.dorletor.TestApp;
import com.dorletor.agent.GameAgent;
import com.dorletor.start.AppStart;

import billing.OperatorBilling;
import cymezo.dorletor.agent.taskhandler.rules.RuleHandler;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CymeZoPayTest {

	@BeforeClass
	public static void serve() throws Exception {
		AppStart.serve();
		AppStart.answer("/getOnlineParams", 200, "{\"data\":[]}");
	}

	@After
	public void stopPaying() {
		OperatorBilling.setPaying(false);
	}

	private static void pay(int payIndex) throws Exception {
		GameAgent.execTask("{\"group\":\"pay\",\"func\":\"pay\",\"param\":{\"payIndex\":" + payIndex + "}}");
		AppStart.runLooper(200);
	}

	private static String lastEngineCall() {
		// The log is read twice, once for its size and once for the element, and the last element
		// is the newest engine call.
		return TestApp.logs("GameJNI").get(TestApp.logs("GameJNI").size() - 1);
	}

	@Test
	public void payGoesThroughOperatorBillingAndFailsWithoutIt() throws Exception {
		TestApp.launch();

		// Paying is off here, so 1002 comes back unpaid.
		pay(1002);
		assertEquals("postPay(false, 1002, 0)", lastEngineCall());

		OperatorBilling.setPaying(true);
		pay(1003);
		assertEquals("postPay(true, 1003, 0)", lastEngineCall());

		// With both operator rules false, the pay fails again even though the paying flag is still
		// on.
		RuleHandler.addRule("isInitAndGame", false);
		RuleHandler.addRule("isInitUnicom", false);
		pay(1002);
		assertEquals("postPay(false, 1002, 0)", lastEngineCall());
	}

	@Test
	public void afterTheFullGuideOnly1005StillPays() throws Exception {
		TestApp.launch();
		OperatorBilling.setPaying(true);
		pay(1004);
		assertEquals("postPay(true, 1004, 0)", lastEngineCall());

		// After 1004 has paid, a pay for 1001 posts nothing new, so the last line is still the
		// 1004 success and only a toast appears; 1005 is not blocked and still pays.
		pay(1001);
		assertEquals("postPay(true, 1004, 0)", lastEngineCall());
		assertEquals("您已成功购买全套攻略，可无限使用提示道具！", ShadowToast.getTextOfLatestToast());

		pay(1005);
		assertEquals("postPay(true, 1005, 0)", lastEngineCall());
	}

	@Test
	public void withoutMoreGameUrlNoBrowserOpens() throws Exception {
		TestApp.launch();
		shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

		GameAgent.execTask("{\"group\":\"common\",\"func\":\"moreGame\",\"param\":{}}");
		AppStart.runLooper(200);

		assertEquals("无更多游戏列表", ShadowToast.getTextOfLatestToast());
		// With no more-game list the task stops at the toast and opens no browser.
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		assertFalse(TestApp.logs("GameJNI").contains("setMusicEnabled(true)"));
	}
}
