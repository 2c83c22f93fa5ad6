/*
 * Click handler that starts JFSSActivity from the device control activity without finishing the
 * current screen.
 */
package com.melrilor.bluetooth.anmoqi;

import android.content.Intent;
import android.view.View;

final class OpenJFSSListener implements View.OnClickListener
{
	private DeviceControlActivity activity;

	OpenJFSSListener(DeviceControlActivity activity)
	{
		this.activity = activity;
	}

	public final void onClick(View v)
	{
		Intent intent = new Intent(activity, JFSSActivity.class);
		activity.startActivity(intent);
	}
}
