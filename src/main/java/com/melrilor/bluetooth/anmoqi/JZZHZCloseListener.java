/*
 * Finishes the JZZHZActivity passed in when the clicked view is tapped.
 */
package com.melrilor.bluetooth.anmoqi;

import android.view.View;

final class JZZHZCloseListener implements View.OnClickListener {
	@Override
	public final void onClick(final View v) {
		this.act.finish();
	}
	JZZHZCloseListener(JZZHZActivity a) {
		this.act = a;
	}
	private JZZHZActivity act;
}
