/*
 * Click handler that shows YTActivity's info dialog, with title_b1 as the title and st_usage as
 * the text, passing 0 where a drawable resource goes.
 */
package com.melrilor.bluetooth.anmoqi;

import android.view.View;

final class YTAlertListener2 implements View.OnClickListener
{
	private YTActivity activity;

	YTAlertListener2(YTActivity activity)
	{
		this.activity = activity;
	}

	public final void onClick(View v)
	{
		YTActivity.showInfoDialog(activity, activity.getText(R.string.title_b1).toString(),
				activity.getText(R.string.st_usage).toString(), 0);
	}
}
