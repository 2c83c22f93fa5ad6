package com.melrilor.bluetooth.anmoqi;

import android.view.View;

/**
 * Uses the same text resources as TZAlertClickListener and JZZHZHelpListener, so editing one
 * changes all.
 */
final class JGJZWYHelpListener implements View.OnClickListener {
	@Override
	public final void onClick(final View v) {
		this.activity.showTipDialog(this.activity.getText(2131165362).toString(),
				this.activity.getText(2131165392).toString(),
				2130837547);
	}
	JGJZWYHelpListener(JGJZWYActivity a) {
		this.activity = a;
	}
	private JGJZWYActivity activity;
}
