/*
 * Dialog button handler that only dismisses the dialog, used for the network warning's confirm
 * button.
 */
package com.Talratra.Yao;

import android.content.DialogInterface;

class DismissListener implements DialogInterface.OnClickListener {

	final MainActivity activity;

	DismissListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
