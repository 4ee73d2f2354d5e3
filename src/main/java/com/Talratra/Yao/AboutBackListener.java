/*
 * Logs a "do_about_back" analytics event through MobclickAgent when the about screen's back
 * control is clicked, then finishes that activity.
 */
package com.Talratra.Yao;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

class AboutBackListener implements View.OnClickListener {
	final AboutActivity activity;

	AboutBackListener(AboutActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		MobclickAgent.onEvent(this.activity, "do_about_back");
		this.activity.finish();
	}
}
