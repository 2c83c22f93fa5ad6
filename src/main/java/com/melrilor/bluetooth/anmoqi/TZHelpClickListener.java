package com.melrilor.bluetooth.anmoqi;

import android.view.View;

/**
 * Shows a tip dialog; the title and message are read from string resources.
 */
final class TZHelpClickListener implements View.OnClickListener {
	@Override
	public final void onClick(final View v) {
		TZActivity.showInfoDialog(this.activity, this.activity.getText(2131165374).toString(),
				this.activity.getText(2131165404).toString(),
				2130837549);
	}
	TZHelpClickListener(TZActivity a) {
		this.activity = a;
	}
	private TZActivity activity;
}
