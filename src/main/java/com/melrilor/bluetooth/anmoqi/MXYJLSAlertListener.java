/*
 * Click handler that opens MXYJLSActivity's info dialog, using menu_text2 as the title,
 * ytcdw_usage1 as the text, and the sy6 drawable.
 */
package com.melrilor.bluetooth.anmoqi;

import android.view.View;

final class MXYJLSAlertListener implements View.OnClickListener
{
	private MXYJLSActivity activity;

	MXYJLSAlertListener(MXYJLSActivity activity)
	{
		this.activity = activity;
	}

	public final void onClick(View v)
	{
		MXYJLSActivity.showInfoDialog(activity, activity.getText(R.string.menu_text2).toString(),
				activity.getText(R.string.ytcdw_usage1).toString(),
				R.drawable.sy6);
	}
}
