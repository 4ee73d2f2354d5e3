/*
 * Handles any message, regardless of its contents, by starting MainActivity and finishing the
 * splash activity.
 */
package com.Talratra.Yao;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

class SplashHandler extends Handler {
	final SplashActivity activity;

	SplashHandler(SplashActivity activity) {
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		this.activity.startActivity(new Intent(this.activity, MainActivity.class));
		this.activity.finish();
	}
}
