/*
 * On click, passes the activity, a fixed title, body text and picture to YTActivity's static
 * showInfoDialog, resolving the strings then.
 */
package com.melrilor.bluetooth.anmoqi;

import android.view.View;

final class YTHelpListener implements View.OnClickListener {
	@Override
	public final void onClick(final View v) {
		YTActivity.showInfoDialog(this.activity, this.activity.getText(R.string.title_bc).toString(),
				this.activity.getText(R.string.text_da).toString(),
				R.drawable.pic_71);
	}

	YTHelpListener(YTActivity a) {
		this.activity = a;
	}
	private YTActivity activity;
}
