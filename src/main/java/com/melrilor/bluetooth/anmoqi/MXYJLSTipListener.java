/*
 * On click, calls MXYJLSActivity's static showInfoDialog with a fixed title and body text, passing
 * 0 where the other listeners give a picture.
 */
package com.melrilor.bluetooth.anmoqi;

import android.view.View;

final class MXYJLSTipListener implements View.OnClickListener {
	@Override
	public final void onClick(final View v) {
		MXYJLSActivity.showInfoDialog(this.activity, this.activity.getText(R.string.title_b1).toString(),
				this.activity.getText(R.string.text_cf).toString(), 0);
	}
	MXYJLSTipListener(MXYJLSActivity a) {
		this.activity = a;
	}
	private MXYJLSActivity activity;
}
