package com.melrilor.bluetooth.anmoqi;

import android.view.View;

/**
 * Shows a tip dialog built from its own title and message resources.
 */
final class TZStatusClickListener implements View.OnClickListener {
	@Override
	public final void onClick(final View v) {
		TZActivity.showInfoDialog(this.activity, this.activity.getText(2131165366).toString(),
				this.activity.getText(2131165396).toString(),
				2130837536);
	}
	TZStatusClickListener(TZActivity a) {
		this.activity = a;
	}
	private TZActivity activity;
}
