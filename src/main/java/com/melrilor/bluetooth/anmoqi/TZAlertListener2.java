/*
 * Click handler that shows TZActivity's info dialog, with button_text2 as the title, tz_usage2 as
 * the text, and the qsm drawable.
 */
package com.melrilor.bluetooth.anmoqi;

import android.view.View;

final class TZAlertListener2 implements View.OnClickListener
{
	private TZActivity activity;

	TZAlertListener2(TZActivity activity)
	{
		this.activity = activity;
	}

	public final void onClick(View v)
	{
		TZActivity.showInfoDialog(activity, activity.getText(R.string.button_text2).toString(),
				activity.getText(R.string.tz_usage2).toString(),
				R.drawable.qsm);
	}
}
