/*
 * On click, calls MXYJLSActivity's static showInfoDialog with the activity and another fixed
 * title, body text and picture, resolving the strings from resources.
 */
package com.melrilor.bluetooth.anmoqi;

import android.view.View;

final class MXYJLSStatusListener implements View.OnClickListener {

	@Override
	public final void onClick(final View v) {

		MXYJLSActivity.showInfoDialog(this.activity, this.activity.getText(R.string.title_ba).toString(),
				this.activity.getText(R.string.text_d8).toString(),
				R.drawable.pic_10);
	}
	MXYJLSStatusListener(MXYJLSActivity a) {
		this.activity = a;
	}
	private MXYJLSActivity activity;
}
