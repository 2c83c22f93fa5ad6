package com.melrilor.bluetooth.anmoqi;

import android.view.View;

/**
 * Shows a tip dialog built from its own title and message resources.
 */
final class JZZHZNoticeListener implements View.OnClickListener {
	@Override
	public final void onClick(final View v) {
		this.activity.showTipDialog(this.activity.getText(2131165379).toString(),
				this.activity.getText(2131165409).toString(),
				2130837586);
	}
	JZZHZNoticeListener(JZZHZActivity a) {
		this.activity = a;
	}
	private JZZHZActivity activity;
}
