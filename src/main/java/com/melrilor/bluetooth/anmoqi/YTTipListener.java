/*
 * On click, calls YTActivity's static showInfoDialog with the activity and a fixed title, body
 * text and picture resource, resolved then.
 */
package com.melrilor.bluetooth.anmoqi;

import android.view.View;

final class YTTipListener implements View.OnClickListener {
	@Override
	public final void onClick(final View v) {
		YTActivity.showInfoDialog(this.activity, this.activity.getText(R.string.title_bf).toString(),
				this.activity.getText(R.string.text_dd).toString(),
				R.drawable.pic_66);
	}
	YTTipListener(YTActivity a) {
		this.activity = a;
	}
	private YTActivity activity;
}
