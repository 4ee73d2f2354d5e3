package com.umeng.analytics;

import android.util.Log;

/**
 * Stand-in for the Umeng analytics settings: the stand-in sends nothing, so
 * there is nothing to encrypt; it logs the call.
 */
public final class AnalyticsConfig {
	public static void enableEncrypt(boolean encrypt) {
		Log.i(MobclickAgent.TAG, "enableEncrypt " + encrypt);
	}
}
