/*
 * On click, opens the tip dialog with a fixed title and body text, passing 0 where other listeners
 * pass a picture resource.
 */
package com.melrilor.bluetooth.anmoqi;

import android.view.View;

final class JZZHZTipListener implements View.OnClickListener {
	@Override
	public final void onClick(final View v) {
		this.activity.showTipDialog(this.activity.getText(R.string.title_b1).toString(),
				this.activity.getText(R.string.text_cf).toString(), 0);
	}
	JZZHZTipListener(JZZHZActivity a) {
		this.activity = a;
	}
	private JZZHZActivity activity;
}
