/*
 * On click, shows TZActivity's static info dialog with a fixed title and body text, passing 0
 * where other listeners pass a picture.
 */
package com.melrilor.bluetooth.anmoqi;

import android.view.View;

final class TZTipClickListener implements View.OnClickListener {
	@Override
	public final void onClick(final View v) {
		TZActivity.showInfoDialog(this.activity, this.activity.getText(R.string.title_b1).toString(),
				this.activity.getText(R.string.text_cf).toString(), 0);
	}
	TZTipClickListener(TZActivity a) {
		this.activity = a;
	}
	private TZActivity activity;
}
