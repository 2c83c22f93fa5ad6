package com.melrilor.bluetooth.anmoqi;

import android.content.Intent;
import android.view.View;

/**
 * Opens FXActivity from the device control screen; the activity is held only to build and start
 * the intent.
 */
final class FxButtonListener implements View.OnClickListener {
	private DeviceControlActivity activity;

	FxButtonListener(DeviceControlActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent(activity, FXActivity.class);
		activity.startActivity(intent);
	}
}
