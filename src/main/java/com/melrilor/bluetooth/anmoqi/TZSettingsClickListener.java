package com.melrilor.bluetooth.anmoqi;

import android.view.View;

/**
 * Shows a tip dialog built from its own title and message resources.
 */
final class TZSettingsClickListener implements View.OnClickListener {
	@Override
	public final void onClick(final View v) {
		TZActivity.showInfoDialog(this.activity, this.activity.getText(2131165365).toString(),
				this.activity.getText(2131165395).toString(),
				2130837563);
	}
	TZSettingsClickListener(TZActivity a) {
		this.activity = a;
	}
	private TZActivity activity;
}
