/*
 * Back button handler that finishes the FXActivity passed to its constructor.
 */
package com.melrilor.bluetooth.anmoqi;

import android.view.View;

final class FXBackClickListener implements View.OnClickListener {

	private FXActivity activity;
	FXBackClickListener(FXActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View paramView) {
		
		activity.finish();
		
	}
	
}
