package com.melrilor.bluetooth.anmoqi;

import android.view.View;

final class BluetoothToggleListener implements View.OnClickListener
{
	private DeviceControlActivity activity;

	BluetoothToggleListener(DeviceControlActivity activity)
	{
		this.activity = activity;
	}

	public final void onClick(View v)
	{
		if (activity.slidingLayout.isOpen())
		{
			activity.slidingLayout.close();
		}
		else
		{
			activity.slidingLayout.open();
		}
	}
}
