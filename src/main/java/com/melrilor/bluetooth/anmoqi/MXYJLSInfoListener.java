/*
 * On click, hands the activity with a fixed title, body text and picture resource to the
 * activity's static showInfoDialog; the strings are resolved at that point.
 */
package com.melrilor.bluetooth.anmoqi;

import android.view.View;

final class MXYJLSInfoListener implements View.OnClickListener {

	@Override
	public final void onClick(final View v) {

		MXYJLSActivity.showInfoDialog(this.activity, this.activity.getText(R.string.title_b8).toString(),
				this.activity.getText(R.string.text_d6).toString(),
				R.drawable.pic_37);
	}
	MXYJLSInfoListener(MXYJLSActivity a) {
		this.activity = a;
	}
	private MXYJLSActivity activity;
}
