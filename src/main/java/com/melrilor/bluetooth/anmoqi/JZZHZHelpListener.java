package com.melrilor.bluetooth.anmoqi;

import android.view.View;

/**
 * Uses the same text resources as TZAlertClickListener and JGJZWYHelpListener.
 */
final class JZZHZHelpListener implements View.OnClickListener {
	@Override
	public final void onClick(final View v) {
		this.activity.showTipDialog(this.activity.getText(2131165362).toString(),
				this.activity.getText(2131165392).toString(),
				2130837547);
	}
	JZZHZHelpListener(JZZHZActivity a) {
		this.activity = a;
	}
	private JZZHZActivity activity;
}
