/*
 * Stand-in for the Umeng share SDK's WeChat callback activity, which can't be had here: a plain
 * activity.
 */
package com.umeng.socialize.view;

import android.app.Activity;

public class WXCallbackActivity extends Activity {
}
