package com.melrilor.bluetooth.anmoqi;

import android.content.Intent;

import java.util.TimerTask;

/**
 * Runs 1 s after a device is saved: opens the control screen for it and closes the scan screen.
 */
final class DeviceSavedTask extends TimerTask {
	private DeviceScanActivity activity;

	DeviceSavedTask(DeviceScanActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		Intent intent = new Intent(activity, DeviceControlActivity.class);
		intent.putExtra("com.melrilor.bluetooth.anmoqi.DEVICE_NAME", activity.deviceName);
		intent.putExtra("com.melrilor.bluetooth.anmoqi.DEVICE_ADDRESS", activity.deviceAddress);
		activity.startActivity(intent);
		activity.finish();
	}
}
