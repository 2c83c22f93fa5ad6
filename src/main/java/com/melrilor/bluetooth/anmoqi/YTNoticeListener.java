package com.melrilor.bluetooth.anmoqi;

import android.view.View;

/**
 * Shows a tip dialog built from its own title and message resources.
 */
final class YTNoticeListener implements View.OnClickListener {
	@Override
	public final void onClick(final View v) {
		YTActivity.showInfoDialog(this.activity, this.activity.getText(2131165378).toString(),
				this.activity.getText(2131165408).toString(),
				2130837571);
	}
	YTNoticeListener(YTActivity a) {
		this.activity = a;
	}
	private YTActivity activity;
}
