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
		Intent localIntent = new Intent(this.activity, MainActivity.class);
		this.activity.startActivity(localIntent);
		this.activity.finish();
	}
}
