package com.umeng.update;

/** Stand-in for Umeng update: told the update server's answer. */
public interface UmengUpdateListener {
	void onUpdateReturned(int status, UpdateResponse response);
}
