/*
 * Disconnect button handler. It drops the BLE connection and clears the service list, calls
 * restoreDevice for every name in nameList, then opens DeviceScanActivity and finishes this
 * activity.
 */
package com.melrilor.bluetooth.anmoqi;

import android.content.Intent;
import android.view.View;

final class DisconnectListener implements View.OnClickListener
{
	private DeviceControlActivity activity;

	DisconnectListener(DeviceControlActivity activity)
	{
		this.activity = activity;
	}

	public final void onClick(View v)
	{
		activity.disconnectDevice();
		activity.clearServices();

		for (int i = 0; i < activity.nameList.size(); i++)
		{
			activity.restoreDevice(activity.nameList.get(i));
		}

		Intent intent = new Intent(activity, DeviceScanActivity.class);
		activity.startActivity(intent);
		activity.finish();
	}
}
