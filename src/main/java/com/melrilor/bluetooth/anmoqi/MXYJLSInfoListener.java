package com.melrilor.bluetooth.anmoqi;

import android.view.View;

/**
 * Shows a tip dialog built from its own title and message resources.
 */
final class MXYJLSInfoListener implements View.OnClickListener {

	@Override
	public final void onClick(final View v) {

		MXYJLSActivity.showInfoDialog(this.activity, this.activity.getText(2131165368).toString(),
				this.activity.getText(2131165398).toString(),
				2130837559);
	}
	MXYJLSInfoListener(MXYJLSActivity a) {
		this.activity = a;
	}
	private MXYJLSActivity activity;
}
