/*
 * Receives update-check results and stores the reported version in AppConfig.latestVersion, where
 * MenuFragment compares it with the installed version.
 */
package com.Talratra.Yao;

import com.Talratra.Yao.util.AppConfig;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

class UpdateListener implements UmengUpdateListener {
	final MainActivity activity;

	UpdateListener(MainActivity activity) {
		this.activity = activity;
	}

	public void onUpdateReturned(int status,
			UpdateResponse response) {
		// The status argument is ignored; the version is stored whatever the check returned.
		AppConfig.latestVersion = response.version;
	}
}
