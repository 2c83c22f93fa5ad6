package com.melrilor.bluetooth.anmoqi;

import android.view.View;

/**
 * Uses the same text resources as YTDetailListener, so editing one changes both.
 */
final class YTInfoListener implements View.OnClickListener {
	@Override
	public final void onClick(final View v) {
		YTActivity.showInfoDialog(this.activity, this.activity.getText(2131165376).toString(),
				this.activity.getText(2131165406).toString(),
				2130837607);
	}

	YTInfoListener(YTActivity a) {
		this.activity = a;
	}
	private YTActivity activity;
}
