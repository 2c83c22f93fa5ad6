/*
 * On click, shows the activity's tip dialog with the same title, text and picture resources that
 * the JGJZWY help button uses.
 */
package com.melrilor.bluetooth.anmoqi;

import android.view.View;

final class JZZHZHelpListener implements View.OnClickListener {
	@Override
	public final void onClick(final View v) {
		this.activity.showTipDialog(this.activity.getText(R.string.title_b2).toString(),
				this.activity.getText(R.string.text_d0).toString(),
				R.drawable.pic_2b);
	}
	JZZHZHelpListener(JZZHZActivity a) {
		this.activity = a;
	}
	private JZZHZActivity activity;
}
