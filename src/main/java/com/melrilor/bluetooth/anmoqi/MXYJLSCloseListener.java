/*
 * Finishes the MXYJLSActivity it holds when its view is clicked, leaving that screen.
 */
package com.melrilor.bluetooth.anmoqi;

import android.view.View;

final class MXYJLSCloseListener implements View.OnClickListener {
	@Override
	public final void onClick(final View v) {
		this.activity.finish();
	}
	MXYJLSCloseListener(MXYJLSActivity a) {
		this.activity = a;
	}
	private MXYJLSActivity activity;
}
