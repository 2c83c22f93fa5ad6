/*
 * On click, shows TZActivity's static info dialog with a fixed title, body text and picture, with
 * the strings looked up from resources each time.
 */
package com.melrilor.bluetooth.anmoqi;

import android.view.View;

final class TZSettingsClickListener implements View.OnClickListener {
	@Override
	public final void onClick(final View v) {
		TZActivity.showInfoDialog(this.activity, this.activity.getText(R.string.title_b5).toString(),
				this.activity.getText(R.string.text_d3).toString(),
				R.drawable.pic_3b);
	}
	TZSettingsClickListener(TZActivity a) {
		this.activity = a;
	}
	private TZActivity activity;
}
