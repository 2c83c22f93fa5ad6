/*
 * Receives the result of binding the BLE service. It casts the binder to BluetoothLeBinder and
 * stores the service both on the activity and in BluetoothServiceHolder. It then initializes the
 * service and connects it to the activity's deviceAddress.
 */
package com.melrilor.bluetooth.anmoqi;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

final class BluetoothServiceConnection implements ServiceConnection
{
	private DeviceControlActivity activity;

	BluetoothServiceConnection(DeviceControlActivity activity)
	{
		this.activity = activity;
	}

	public final void onServiceConnected(ComponentName componentName,
			IBinder service)
	{
		activity.bleService = ((BluetoothLeBinder) service).getService();
		BluetoothServiceHolder.bleService = activity.bleService;

		if (!activity.bleService.initialize())
		{
			Log.e(DeviceControlActivity.TAG,
					"Unable to initialize Bluetooth");
			activity.finish();
		}

		activity.bleService.connect(activity.deviceAddress);
		Log.i(DeviceControlActivity.TAG, "mBluetoothLeService = "
				+ String.valueOf(activity.bleService));
	}

	public final void onServiceDisconnected(ComponentName componentName)
	{
		// Only the activity's reference is cleared here; BluetoothServiceHolder keeps its own copy
		// of the service.
		activity.bleService = null;
	}
}
