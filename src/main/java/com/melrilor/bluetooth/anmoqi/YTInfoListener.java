/*
 * On click, shows YTActivity's static info dialog with the same title, text and picture as
 * YTDetailListener, read from resources each time.
 */
package com.melrilor.bluetooth.anmoqi;

import android.view.View;

final class YTInfoListener implements View.OnClickListener {
	@Override
	public final void onClick(final View v) {
		YTActivity.showInfoDialog(this.activity, this.activity.getText(R.string.title_c0).toString(),
				this.activity.getText(R.string.text_de).toString(),
				R.drawable.pic_67);
	}

	YTInfoListener(YTActivity a) {
		this.activity = a;
	}
	private YTActivity activity;
}
