package com.melrilor.bluetooth.anmoqi;

import android.view.View;

/**
 * Uses the same text resources as YTWarningListener, so editing one changes both.
 */
final class YTStatusListener implements View.OnClickListener {
	@Override
	public final void onClick(final View v) {
		YTActivity.showInfoDialog(this.activity, this.activity.getText(2131165377).toString(),
				this.activity.getText(2131165407).toString(),
				2130837562);
	}
	YTStatusListener(YTActivity a) {
		this.activity = a;
	}
	private YTActivity activity;
}
