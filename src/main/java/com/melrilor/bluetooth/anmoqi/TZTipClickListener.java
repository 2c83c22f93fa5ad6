package com.melrilor.bluetooth.anmoqi;

import android.view.View;

/**
 * Uses 0 as the third argument, where most sibling listeners pass a resource number.
 */
final class TZTipClickListener implements View.OnClickListener {
	@Override
	public final void onClick(final View v) {
		TZActivity.showInfoDialog(this.activity, this.activity.getText(2131165361).toString(),
				this.activity.getText(2131165391).toString(), 0);
	}
	TZTipClickListener(TZActivity a) {
		this.activity = a;
	}
	private TZActivity activity;
}
