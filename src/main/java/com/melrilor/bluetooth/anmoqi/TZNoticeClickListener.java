package com.melrilor.bluetooth.anmoqi;

import android.view.View;

/**
 * Shows a tip dialog built from its own title and message resources.
 */
final class TZNoticeClickListener implements View.OnClickListener {
	@Override
	public final void onClick(final View v) {
		TZActivity.showInfoDialog(this.activity, this.activity.getText(2131165364).toString(),
				this.activity.getText(2131165394).toString(),
				2130837523);
	}
	TZNoticeClickListener(TZActivity a) {
		this.activity = a;
	}
	private TZActivity activity;
}
