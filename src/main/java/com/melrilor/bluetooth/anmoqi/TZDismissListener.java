/*
 * Dismisses the dialog it was given on click; the constructor ignores its activity argument.
 */
package com.melrilor.bluetooth.anmoqi;

import android.app.AlertDialog;
import android.view.View;

final class TZDismissListener implements View.OnClickListener {
	@Override
	public final void onClick(final View v) {
		this.dialog.dismiss();
	}
	TZDismissListener(TZActivity a, AlertDialog d) {
		this.dialog = d;
	}
	private final AlertDialog dialog;
}
