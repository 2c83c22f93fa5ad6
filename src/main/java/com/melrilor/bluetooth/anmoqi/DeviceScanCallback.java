/*
 * Forwards each BLE scan result to the scan activity's UI thread by wrapping the device in a
 * ScanResultHandler; the signal strength and scan record are not used.
 */
package com.melrilor.bluetooth.anmoqi;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

final class DeviceScanCallback implements BluetoothAdapter.LeScanCallback {
	DeviceScanActivity activity;

	DeviceScanCallback(DeviceScanActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
		activity.runOnUiThread(new ScanResultHandler(this, device));
	}
}
