/*
 * On click, passes the activity, a fixed title, body text and picture to TZActivity's static
 * showInfoDialog, resolving the strings from resources then.
 */
package com.melrilor.bluetooth.anmoqi;

import android.view.View;

final class TZHelpClickListener implements View.OnClickListener {
	@Override
	public final void onClick(final View v) {
		TZActivity.showInfoDialog(this.activity, this.activity.getText(R.string.title_be).toString(),
				this.activity.getText(R.string.text_dc).toString(),
				R.drawable.pic_2d);
	}
	TZHelpClickListener(TZActivity a) {
		this.activity = a;
	}
	private TZActivity activity;
}
