/*
 * Click handler that starts JZZHZActivity from the device control activity without finishing the
 * current screen.
 */
package com.melrilor.bluetooth.anmoqi;

import android.content.Intent;
import android.view.View;

final class OpenJZZHZListener implements View.OnClickListener
{
	private DeviceControlActivity activity;

	OpenJZZHZListener(DeviceControlActivity activity)
	{
		this.activity = activity;
	}

	public final void onClick(View v)
	{
		Intent intent = new Intent(activity, JZZHZActivity.class);
		activity.startActivity(intent);
	}
}
