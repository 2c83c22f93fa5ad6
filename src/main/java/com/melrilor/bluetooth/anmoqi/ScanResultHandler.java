/*
 * Filters one scanned device by name on the UI thread, records its address once in the activity's
 * device list, and shows the device through the list adapter.
 */
package com.melrilor.bluetooth.anmoqi;

import android.bluetooth.BluetoothDevice;

final class ScanResultHandler implements Runnable {
	private DeviceScanCallback scanCallback;
	private final BluetoothDevice device;

	ScanResultHandler(DeviceScanCallback scanCallback, BluetoothDevice device) {
		this.scanCallback = scanCallback;
		this.device = device;
	}

	@Override
	public final void run() {
		try {
			HttpTextFetcher entry = new HttpTextFetcher();
			// A device whose getName returns null throws here, and the catch drops it. Spaces are
			// stripped so that "BLE SLAVER" also matches.
			String name = device.getName().replaceAll(" ", "");
			// The length check keeps substring from throwing on names shorter than four
			// characters. For example, "BLE#12" passes on its prefix.
			if (name.equals("BLESLAVER") || name.equals("SHX") || ((name.length() >= 4) && name.substring(0, 4).equals("BLE#"))) {
				entry.content = device.getAddress();
				// 保存不重复的设备
				int count = 0;
				for (int i = 0; i < scanCallback.activity.devices.size(); i++) {
					if (entry.content.equals(scanCallback.activity.devices.get(i).content)) {
						count++;
					}
				}
				if (count == 0) {
					scanCallback.activity.devices.add(entry);
				}
				scanCallback.activity.adapter.addDevice(device);
				scanCallback.activity.adapter.notifyDataSetChanged();
			}
		} catch (Exception e) {
		}
	}
}
