/*
 * Shows the splash layout, then sends SplashHandler, built on this activity, an empty message 0
 * after 2000 ms.
 */
package com.Talratra.Yao;

import android.app.Activity;
import android.os.Bundle;

public class SplashActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);
		new SplashHandler(this).sendEmptyMessageDelayed(0, 2000);
	}
}
