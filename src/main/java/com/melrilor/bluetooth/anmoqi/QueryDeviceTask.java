/*
 * Timer task that looks up the activity's deviceName in the sieranmoqi table and calls
 * restoreDevice when at least one row matches. The cursor is closed after each run.
 */
package com.melrilor.bluetooth.anmoqi;

import android.database.Cursor;

import java.util.TimerTask;

final class QueryDeviceTask extends TimerTask
{
	private DeviceControlActivity activity;

	QueryDeviceTask(DeviceControlActivity activity)
	{
		this.activity = activity;
	}

	public final void run()
	{
		String sql = "select * from sieranmoqi where name=?";
		Cursor cursor = activity.database.rawQuery(sql,
				new String[] { String.valueOf(activity.deviceName) });

		if (cursor.getCount() != 0)
		{
			activity.restoreDevice(activity.deviceName);
		}
		cursor.close();
	}
}
