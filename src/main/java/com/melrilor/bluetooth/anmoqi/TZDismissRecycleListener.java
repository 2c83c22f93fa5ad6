/*
 * Dismisses the given dialog on click, then recycles the activity's dialogBitmap to release its
 * memory.
 */
package com.melrilor.bluetooth.anmoqi;

import android.app.AlertDialog;
import android.view.View;

final class TZDismissRecycleListener implements View.OnClickListener {
	@Override
	public final void onClick(final View v) {
		this.dialog.dismiss();
		// Checking isRecycled first means a repeated click skips a second recycle and
		// garbage-collection request.
		if (!this.activity.dialogBitmap.isRecycled()) {
			this.activity.dialogBitmap.recycle();
			System.gc();
		}
	}

	TZDismissRecycleListener(TZActivity a, AlertDialog d) {
		this.activity = a;
		this.dialog = d;
	}

	private final AlertDialog dialog;
	private TZActivity activity;
}
