/*
 * Handles taps on a characteristic row of the activity's expandable service list. It finds the
 * characteristic in activity.services by group and child position, then reads it, enables
 * notifications on it, or both, depending on its property bits. The activity tracks one notifying
 * characteristic at a time in notifyCharacteristic.
 */
package com.melrilor.bluetooth.anmoqi;

import android.bluetooth.BluetoothGattCharacteristic;
import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;

final class ChildClickListener implements ExpandableListView.OnChildClickListener
{
	private DeviceControlActivity activity;

	ChildClickListener(DeviceControlActivity activity)
	{
		this.activity = activity;
	}

	public final boolean onChildClick(ExpandableListView parent, View v,
			int groupPosition, int childPosition, long id)
	{
		// Returning false leaves the click unhandled while no services have been listed yet.
		if (activity.services == null)
		{
			return false;
		}
		else
		{
			BluetoothGattCharacteristic gattCharacteristic = activity.services
					.get(groupPosition).get(childPosition);
			int charaProp = gattCharacteristic.getProperties();
			Log.i("jjf", "characteristic.getProperties():" + charaProp);

			// 首先判断能否读取（可读），若可读，调用bleService.readCharacteristic方法读取
			if ((charaProp & BluetoothGattCharacteristic.PROPERTY_READ) > 0)
			{
				// Before a read, notifications on the previously tracked characteristic are
				// switched off and the reference is cleared.
				if (activity.notifyCharacteristic != null)
				{
					activity.bleService.setCharacteristicNotification(
							activity.notifyCharacteristic, false);
					activity.notifyCharacteristic = null;
				}

				activity.bleService.readCharacteristic(gattCharacteristic);
			}

			// 判断能否通知（可通知），若可通知，调用bleService.setCharacteristicNotification方法。
			if ((charaProp & BluetoothGattCharacteristic.PROPERTY_NOTIFY) > 0)
			{
				// A characteristic that is both readable and notifiable passes both checks. For
				// example, properties 0x12 (READ 0x02 | NOTIFY 0x10) is read first and then
				// tracked with notifications on.
				activity.notifyCharacteristic = gattCharacteristic;
				activity.bleService.setCharacteristicNotification(
						gattCharacteristic, true);
			}

			return true;
		}
	}
}
