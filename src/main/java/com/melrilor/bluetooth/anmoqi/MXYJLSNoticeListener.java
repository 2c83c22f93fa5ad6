/*
 * On click, passes the activity, a fixed title, body text and picture resource to MXYJLSActivity's
 * static showInfoDialog, with the strings resolved then.
 */
package com.melrilor.bluetooth.anmoqi;

import android.view.View;

final class MXYJLSNoticeListener implements View.OnClickListener {
	@Override
	public final void onClick(View v) {
		MXYJLSActivity.showInfoDialog(this.activity, this.activity.getText(R.string.title_b9).toString(),
				this.activity.getText(R.string.text_d7).toString(),
				R.drawable.pic_42);
	}
	MXYJLSNoticeListener(MXYJLSActivity a) {
		this.activity = a;
	}
	private MXYJLSActivity activity;
}
