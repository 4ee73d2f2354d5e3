/*
 * Reacts to connectivity broadcasts for MainActivity. It toasts whether the new connection is wifi
 * or mobile, and for any other state it asks the activity to show its network alert.
 */
package com.Talratra.Yao;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.widget.Toast;

class NetworkReceiver extends BroadcastReceiver {
	final MainActivity activity;

	NetworkReceiver(MainActivity activity) {
		this.activity = activity;
	}

	public void onReceive(Context context, Intent intent) {
		// Broadcasts arriving while the activity is finishing are ignored so no toast or dialog is
		// shown on a closing screen.
		if (this.activity.isFinishing()) {
			return;
		}
		if (context == null)
			return;
		String action = intent.getAction();
		if (action.equals("android.net.conn.CONNECTIVITY_CHANGE")) {
			NetworkInfo networkInfo = intent.getParcelableExtra("networkInfo");
			if (networkInfo != null) {
				// Any state other than CONNECTED, including CONNECTING, reaches showNetworkAlert,
				// which still shows nothing if another network is up.
				String state = networkInfo.getState().toString();
				if (state.equals("CONNECTED")) {
					if (networkInfo.getTypeName().equals("WIFI"))
						Toast.makeText(this.activity, "当前网络情况为wifi", Toast.LENGTH_SHORT)
								.show();
					else
						Toast.makeText(this.activity, "当前为移动网络环境，已切换至省流量模式",
								Toast.LENGTH_SHORT).show();
				} else {
					this.activity.showNetworkAlert();
				}
			}
		}
	}
}
