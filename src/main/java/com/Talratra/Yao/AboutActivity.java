/*
 * Shows the about layout and hands clicks on its back button to an AboutBackListener built on this
 * activity.
 */
package com.Talratra.Yao;

import android.app.Activity;
import android.os.Bundle;

public class AboutActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about);
		findViewById(R.id.btn_back).setOnClickListener(new AboutBackListener(this));
	}
}
