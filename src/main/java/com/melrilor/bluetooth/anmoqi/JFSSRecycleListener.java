/*
 * On click, dismisses its dialog, then recycles activity.bitmap and requests a garbage collection
 * unless that bitmap is already recycled; activity.bitmap must be non-null.
 */
package com.melrilor.bluetooth.anmoqi;

import android.app.AlertDialog;
import android.view.View;

final class JFSSRecycleListener implements View.OnClickListener {
	private JFSSActivity activity;
	JFSSRecycleListener(JFSSActivity activity, AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	private final AlertDialog dialog;
	public final void onClick(View v) {
		dialog.dismiss();
		if (!activity.bitmap.isRecycled()) {
			activity.bitmap.recycle();
			System.gc();
		}
	}
}
