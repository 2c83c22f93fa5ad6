/*
 * On click, shows TZActivity's static info dialog with a fixed title, body text and picture, the
 * same three values TZDetailClickListener uses.
 */
package com.melrilor.bluetooth.anmoqi;

import android.view.View;

final class TZAlertClickListener implements View.OnClickListener {
	@Override
	public final void onClick(final View v) {
		TZActivity.showInfoDialog(this.activity, this.activity.getText(R.string.title_b2).toString(),
				this.activity.getText(R.string.text_d0).toString(),
				R.drawable.pic_2b);
	}
	TZAlertClickListener(TZActivity a) {
		this.activity = a;
	}
	private TZActivity activity;
}
