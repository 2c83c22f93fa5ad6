package com.melrilor.bluetooth.anmoqi;

import android.view.View;

/**
 * Shows a tip dialog built from its own title and message resources.
 */
final class MXYJLSNoticeListener implements View.OnClickListener {
	@Override
	public final void onClick(View v) {
		MXYJLSActivity.showInfoDialog(this.activity, this.activity.getText(2131165369).toString(),
				this.activity.getText(2131165399).toString(),
				2130837570);
	}
	MXYJLSNoticeListener(MXYJLSActivity a) {
		this.activity = a;
	}
	private MXYJLSActivity activity;
}
