/*
 * Dismisses the dialog it was given when clicked; the activity argument is accepted but not
 * stored.
 */
package com.melrilor.bluetooth.anmoqi;

import android.app.AlertDialog;
import android.view.View;

final class JZZHZDismissListener implements View.OnClickListener {
	@Override
	public final void onClick(final View v) {
		this.dialog.dismiss();
	}
	JZZHZDismissListener(JZZHZActivity a, AlertDialog d) {
		this.dialog = d;
	}
	private final AlertDialog dialog;
}
