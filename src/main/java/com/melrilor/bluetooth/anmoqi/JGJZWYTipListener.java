/*
 * On click, opens the activity's tip dialog with another fixed title, body text and picture, all
 * resolved from resources when clicked.
 */
package com.melrilor.bluetooth.anmoqi;

import android.view.View;

final class JGJZWYTipListener implements View.OnClickListener {
	@Override
	public final void onClick(final View v) {
		this.activity.showTipDialog(this.activity.getText(R.string.title_bc).toString(),
				this.activity.getText(R.string.text_da).toString(),
				R.drawable.pic_71);
	}
	JGJZWYTipListener(JGJZWYActivity a) {
		this.activity = a;
	}
	private JGJZWYActivity activity;
}
