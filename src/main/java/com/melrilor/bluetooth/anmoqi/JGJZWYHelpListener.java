/*
 * On click, shows the activity's tip dialog with a fixed title, body text and picture, each looked
 * up from the app's resources at that moment.
 */
package com.melrilor.bluetooth.anmoqi;

import android.view.View;

final class JGJZWYHelpListener implements View.OnClickListener {
	@Override
	public final void onClick(final View v) {
		this.activity.showTipDialog(this.activity.getText(R.string.title_b2).toString(),
				this.activity.getText(R.string.text_d0).toString(),
				R.drawable.pic_2b);
	}
	JGJZWYHelpListener(JGJZWYActivity a) {
		this.activity = a;
	}
	private JGJZWYActivity activity;
}
