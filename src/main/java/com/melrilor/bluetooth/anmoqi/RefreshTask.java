package com.melrilor.bluetooth.anmoqi;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Refreshes the device list on the UI thread. Once the activity is finishing it cancels its own
 * Timer.
 */
final class RefreshTask extends TimerTask {
	private DeviceScanActivity activity;
	private Timer timer;

	RefreshTask(DeviceScanActivity activity, Timer timer) {
		this.activity = activity;
		this.timer = timer;
	}

	@Override
	public final void run() {
		if (activity.isFinishing()) {
			timer.cancel();
			return;
		}
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				activity.adapter.notifyDataSetChanged();
			}
		});
	}
}
