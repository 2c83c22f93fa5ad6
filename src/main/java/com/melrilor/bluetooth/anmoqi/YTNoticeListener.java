/*
 * On click, opens YTActivity's static info dialog with a fixed title, body text and picture,
 * resolved from resources when clicked.
 */
package com.melrilor.bluetooth.anmoqi;

import android.view.View;

final class YTNoticeListener implements View.OnClickListener {
	@Override
	public final void onClick(final View v) {
		YTActivity.showInfoDialog(this.activity, this.activity.getText(R.string.title_c2).toString(),
				this.activity.getText(R.string.text_e0).toString(),
				R.drawable.pic_43);
	}
	YTNoticeListener(YTActivity a) {
		this.activity = a;
	}
	private YTActivity activity;
}
