/*
 * On click, shows YTActivity's static info dialog with a fixed title, body text and picture, the
 * same values YTWarningListener uses.
 */
package com.melrilor.bluetooth.anmoqi;

import android.view.View;

final class YTStatusListener implements View.OnClickListener {
	@Override
	public final void onClick(final View v) {
		YTActivity.showInfoDialog(this.activity, this.activity.getText(R.string.title_c1).toString(),
				this.activity.getText(R.string.text_df).toString(),
				R.drawable.pic_3a);
	}
	YTStatusListener(YTActivity a) {
		this.activity = a;
	}
	private YTActivity activity;
}
