/*
 * On each click, calls the adapter's loadDevicesFromDb and refreshes the list, and it starts
 * scanning only when the activity is not already scanning.
 */
package com.melrilor.bluetooth.anmoqi;

import android.view.View;

final class ScanToggleListener implements View.OnClickListener {
	private DeviceScanActivity activity;

	ScanToggleListener(DeviceScanActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		if (activity.scanning) {
			activity.adapter.loadDevicesFromDb();
			activity.adapter.notifyDataSetChanged();

		} else {
			activity.adapter.loadDevicesFromDb();
			activity.adapter.notifyDataSetChanged();
			activity.setScanning(true);
		}
	}
}
