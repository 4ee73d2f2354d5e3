/*
 * Positive button of the clear-cache dialog: it has the home fragment, found by tag through
 * MainActivity, delete the web caches, then shows a success toast.
 */
package com.Talratra.Yao;

import android.content.DialogInterface;
import android.widget.Toast;

class ClearCacheListener implements DialogInterface.OnClickListener {
	final MenuFragment menuFragment;

	ClearCacheListener(MenuFragment menuFragment) {
		this.menuFragment = menuFragment;
	}

	public void onClick(DialogInterface dialog, int which) {
		this.menuFragment.mainActivity.getHomeFragment().clearWebCache();
		Toast.makeText(this.menuFragment.activity, "删除缓存成功",
				Toast.LENGTH_SHORT).show();
	}
}
