/*
 * On click, opens the activity's tip dialog with a fixed title, body text and picture, resolved
 * from resources each time.
 */
package com.melrilor.bluetooth.anmoqi;

import android.view.View;

final class JZZHZNoticeListener implements View.OnClickListener {
	@Override
	public final void onClick(final View v) {
		this.activity.showTipDialog(this.activity.getText(R.string.title_c3).toString(),
				this.activity.getText(R.string.text_e1).toString(),
				R.drawable.pic_52);
	}
	JZZHZNoticeListener(JZZHZActivity a) {
		this.activity = a;
	}
	private JZZHZActivity activity;
}
