/*
 * Finishes the JFSSActivity it was built with when the bound view is clicked, which closes that
 * screen.
 */
package com.melrilor.bluetooth.anmoqi;

import android.view.View;

final class JFSSBackClickListener implements View.OnClickListener {
	private JFSSActivity activity;
	JFSSBackClickListener(JFSSActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		activity.finish();
	}
}
