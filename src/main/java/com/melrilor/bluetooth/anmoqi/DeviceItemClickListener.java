/*
 * Turns a tap on a device list row into a connection request, passing that device's name and
 * address to the scan activity.
 */
package com.melrilor.bluetooth.anmoqi;

import android.bluetooth.BluetoothDevice;
import android.view.View;
import android.widget.AdapterView;

final class DeviceItemClickListener implements AdapterView.OnItemClickListener {
	private DeviceScanActivity activity;

	DeviceItemClickListener(DeviceScanActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> listView, View view, int deviceIndex, long id) {
		BluetoothDevice device = activity.adapter.getDevice(deviceIndex);
		// When the adapter gives no device for the tapped position, the tap ends without
		// connecting.
		if (device == null) {
			return;
		}
		activity.connectDevice(device.getName(), device.getAddress());
	}
}
