/*
 * Click handler that shows TZActivity's info dialog, with button_text6 as the title, tz_usage6 as
 * the text, and the qym drawable.
 */
package com.melrilor.bluetooth.anmoqi;

import android.view.View;

final class TZAlertListener6 implements View.OnClickListener
{
	private TZActivity activity;

	TZAlertListener6(TZActivity activity)
	{
		this.activity = activity;
	}

	public final void onClick(View v)
	{
		TZActivity.showInfoDialog(activity, activity.getText(R.string.button_text6).toString(),
				activity.getText(R.string.tz_usage6).toString(),
				R.drawable.qym);
	}
}
