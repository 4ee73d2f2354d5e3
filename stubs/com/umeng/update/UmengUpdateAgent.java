package com.umeng.update;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for Umeng update, whose server can't be had here: the newest
 * version is the one named by the system property umeng.update.version, and
 * with no such setting no answer comes.
 */
public final class UmengUpdateAgent {
	private static UmengUpdateListener listener;

	public static void setUpdateListener(UmengUpdateListener updateListener) {
		listener = updateListener;
	}

	public static void update(Context context) {
		final String version = System.getProperty("umeng.update.version");
		if (version == null) {
			return;
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (listener != null) {
					UpdateResponse response = new UpdateResponse();
					response.version = version;
					// Status is always 0, whatever the version; the library sends 1 when nothing
					// is newer.
					listener.onUpdateReturned(0, response);
				}
			}
		});
	}
}
