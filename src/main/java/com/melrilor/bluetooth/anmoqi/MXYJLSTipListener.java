package com.melrilor.bluetooth.anmoqi;

import android.view.View;

/**
 * Uses the same text resources as TZTipClickListener and JZZHZTipListener.
 */
final class MXYJLSTipListener implements View.OnClickListener {
	@Override
	public final void onClick(final View v) {
		MXYJLSActivity.showInfoDialog(this.activity, this.activity.getText(2131165361).toString(),
				this.activity.getText(2131165391).toString(), 0);
	}
	MXYJLSTipListener(MXYJLSActivity a) {
		this.activity = a;
	}
	private MXYJLSActivity activity;
}
