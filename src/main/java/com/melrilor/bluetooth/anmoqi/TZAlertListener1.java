/*
 * Click handler that shows TZActivity's info dialog, with button_text1 as the title, tz_usage1 as
 * the text, and the ky3 drawable.
 */
package com.melrilor.bluetooth.anmoqi;

import android.view.View;

final class TZAlertListener1 implements View.OnClickListener
{
	private TZActivity activity;

	TZAlertListener1(TZActivity activity)
	{
		this.activity = activity;
	}

	public final void onClick(View v)
	{
		TZActivity.showInfoDialog(activity, activity.getText(R.string.button_text1).toString(),
				activity.getText(R.string.tz_usage1).toString(),
				R.drawable.ky3);
	}
}
