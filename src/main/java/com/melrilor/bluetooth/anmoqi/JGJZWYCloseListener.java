/*
 * Finishes the JGJZWYActivity it was built with when its view is clicked, closing that screen.
 */
package com.melrilor.bluetooth.anmoqi;

import android.view.View;

final class JGJZWYCloseListener implements View.OnClickListener {
	@Override
	public final void onClick(final View v) {
		this.activity.finish();
	}
	JGJZWYCloseListener(JGJZWYActivity a) {
		this.activity = a;
	}
	private JGJZWYActivity activity;
}
