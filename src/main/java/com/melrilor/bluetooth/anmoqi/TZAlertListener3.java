/*
 * Click handler that shows TZActivity's info dialog, with button_text3 as the title, tz_usage3 as
 * the text, and the gb15 drawable.
 */
package com.melrilor.bluetooth.anmoqi;

import android.view.View;

final class TZAlertListener3 implements View.OnClickListener
{
	private TZActivity activity;

	TZAlertListener3(TZActivity activity)
	{
		this.activity = activity;
	}

	public final void onClick(View v)
	{
		TZActivity.showInfoDialog(activity, activity.getText(R.string.button_text3).toString(),
				activity.getText(R.string.tz_usage3).toString(),
				R.drawable.gb15);
	}
}
