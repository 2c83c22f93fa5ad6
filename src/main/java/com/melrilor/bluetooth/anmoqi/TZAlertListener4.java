/*
 * Click handler that shows TZActivity's info dialog, with button_text4 as the title, tz_usage4 as
 * the text, and the bym drawable.
 */
package com.melrilor.bluetooth.anmoqi;

import android.view.View;

final class TZAlertListener4 implements View.OnClickListener
{
	private TZActivity activity;

	TZAlertListener4(TZActivity activity)
	{
		this.activity = activity;
	}

	public final void onClick(View v)
	{
		TZActivity.showInfoDialog(activity, activity.getText(R.string.button_text4).toString(),
				activity.getText(R.string.tz_usage4).toString(),
				R.drawable.bym);
	}
}
