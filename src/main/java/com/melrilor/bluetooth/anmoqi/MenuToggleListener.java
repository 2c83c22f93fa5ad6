/*
 * Toggles the control screen's side menu on each click: closes the SlidingLayout menu when it is
 * open, otherwise opens it.
 */
package com.melrilor.bluetooth.anmoqi;

import android.view.View;

final class MenuToggleListener implements View.OnClickListener
{
	private DeviceControlActivity activity;

	MenuToggleListener(DeviceControlActivity activity)
	{
		this.activity = activity;
	}

	public final void onClick(View v)
	{
		if (activity.slidingLayout.isMenuOpen())
		{
			activity.slidingLayout.closeMenu();
		}
		else
		{
			activity.slidingLayout.openMenu();
		}
	}
}
