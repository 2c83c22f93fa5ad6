/*
 * Toggles the sound setting. It stores the inverse of soundEnabled under isSound in the private
 * sound preferences, sets the button background to off or on, then flips the in-memory flag.
 */
package com.melrilor.bluetooth.anmoqi;

import android.content.Context;
import android.view.View;
import android.widget.Button;

final class SoundToggleListener implements View.OnClickListener
{
	private final Button button;
	private DeviceControlActivity activity;

	SoundToggleListener(DeviceControlActivity activity,
			final Button button)
	{
		this.activity = activity;
		this.button = button;
	}

	public final void onClick(View v)
	{
		if (activity.soundEnabled)
		{
			activity.getSharedPreferences(
					"sound", Context.MODE_PRIVATE).edit().putBoolean("isSound",
					!activity.soundEnabled).commit();
			button.setBackground(activity.getDrawable(activity,
					R.drawable.off));
		} else
		{
			activity.getSharedPreferences(
					"sound", Context.MODE_PRIVATE).edit().putBoolean("isSound",
					!activity.soundEnabled).commit();
			button.setBackground(activity.getDrawable(activity,
					R.drawable.on));
		}

		// The flag is flipped last because both branches write !soundEnabled and must read the old
		// value.
		activity.soundEnabled = !activity.soundEnabled;
	}
}
