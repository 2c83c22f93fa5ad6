/*
 * Finishes the YTActivity it holds when its view is clicked, closing that screen.
 */
package com.melrilor.bluetooth.anmoqi;

import android.view.View;

final class YTCloseListener implements View.OnClickListener {
	@Override
	public final void onClick(final View v) {
		this.activity.finish();
	}
	YTCloseListener(YTActivity a) {
		this.activity = a;
	}
	
	private YTActivity activity;
}
