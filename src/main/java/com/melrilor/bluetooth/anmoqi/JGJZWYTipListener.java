package com.melrilor.bluetooth.anmoqi;

import android.view.View;

/**
 * Uses the same text resources as YTHelpListener, so editing one changes both.
 */
final class JGJZWYTipListener implements View.OnClickListener {
	@Override
	public final void onClick(final View v) {
		this.activity.showTipDialog(this.activity.getText(2131165372).toString(),
				this.activity.getText(2131165402).toString(),
				2130837617);
	}
	JGJZWYTipListener(JGJZWYActivity a) {
		this.activity = a;
	}
	private JGJZWYActivity activity;
}
