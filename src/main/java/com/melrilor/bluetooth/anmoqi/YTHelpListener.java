package com.melrilor.bluetooth.anmoqi;

import android.view.View;

/**
 * Uses the same text resources as JGJZWYTipListener.
 */
final class YTHelpListener implements View.OnClickListener {
	@Override
	public final void onClick(final View v) {
		YTActivity.showInfoDialog(this.activity, this.activity.getText(2131165372).toString(),
				this.activity.getText(2131165402).toString(),
				2130837617);
	}

	YTHelpListener(YTActivity a) {
		this.activity = a;
	}
	private YTActivity activity;
}
