package com.melrilor.bluetooth.anmoqi;

import android.view.View;

/**
 * Shows a tip dialog built from its own title and message resources.
 */
final class YTTipListener implements View.OnClickListener {
	@Override
	public final void onClick(final View v) {
		YTActivity.showInfoDialog(this.activity, this.activity.getText(2131165375).toString(),
				this.activity.getText(2131165405).toString(),
				2130837606);
	}
	YTTipListener(YTActivity a) {
		this.activity = a;
	}
	private YTActivity activity;
}
