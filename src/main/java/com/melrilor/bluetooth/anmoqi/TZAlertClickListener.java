package com.melrilor.bluetooth.anmoqi;

import android.view.View;

/**
 * Uses the same text resources as TZDetailClickListener, so editing one changes both.
 */
final class TZAlertClickListener implements View.OnClickListener {
	@Override
	public final void onClick(final View v) {
		TZActivity.showInfoDialog(this.activity, this.activity.getText(2131165362).toString(),
				this.activity.getText(2131165392).toString(),
				2130837547);
	}
	TZAlertClickListener(TZActivity a) {
		this.activity = a;
	}
	private TZActivity activity;
}
