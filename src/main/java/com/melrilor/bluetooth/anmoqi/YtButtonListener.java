package com.melrilor.bluetooth.anmoqi;

import android.content.Intent;
import android.view.View;

/**
 * Opens YTActivity from the device control screen; the activity is held only to build and start
 * the intent.
 */
final class YtButtonListener implements View.OnClickListener {
	private DeviceControlActivity activity;

	YtButtonListener(DeviceControlActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent(activity, YTActivity.class);
		activity.startActivity(intent);
	}
}
