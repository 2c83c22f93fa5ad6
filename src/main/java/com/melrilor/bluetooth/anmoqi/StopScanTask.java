package com.melrilor.bluetooth.anmoqi;

/**
 * Posted 10 s after a scan starts; stops the scan if it is still running.
 */
final class StopScanTask implements Runnable {
	private DeviceScanActivity activity;

	StopScanTask(DeviceScanActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		if (activity.scanning) {
			activity.setScanning(false);
		}
	}
}
