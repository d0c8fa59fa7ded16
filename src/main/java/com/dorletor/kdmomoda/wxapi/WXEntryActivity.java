/*
 * Empty subclass placing the Umeng WeChat callback activity in this app's wxapi package.
 */
package com.dorletor.kdmomoda.wxapi;

import com.umeng.socialize.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {

}
