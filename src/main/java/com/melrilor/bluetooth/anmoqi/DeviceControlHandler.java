/*
 * Handler built from the activity that ignores that argument and discards every message it
 * receives.
 */
package com.melrilor.bluetooth.anmoqi;

import android.os.Handler;
import android.os.Message;

final class DeviceControlHandler extends Handler
{
	DeviceControlHandler(DeviceControlActivity activity)
	{
	}

	public final void handleMessage(Message message)
	{
	}
}
