/*
 * Sets the rules isInitAndGame and isInitUnicom to true at app creation, before the inherited
 * init() runs, so both are in place when it starts.
 */
package com.dorletor;

import cymezo.dorletor.agent.activity.GameApplication;
import cymezo.dorletor.agent.taskhandler.rules.RuleHandler;

public class Application extends GameApplication {


	@Override
	public void onCreate() {
		RuleHandler.addRule("isInitAndGame",true);
		RuleHandler.addRule("isInitUnicom",true);
		init();
	}

}
