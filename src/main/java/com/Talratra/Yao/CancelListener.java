/*
 * Click handler for a dialog button that only dismisses the dialog, whichever button triggered it.
 */
package com.Talratra.Yao;

import android.content.DialogInterface;

class CancelListener implements DialogInterface.OnClickListener {
	final MenuFragment menuFragment;

	CancelListener(MenuFragment menuFragment) {
		this.menuFragment = menuFragment;
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
