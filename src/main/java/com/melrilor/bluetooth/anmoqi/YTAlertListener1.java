/*
 * Click handler that shows YTActivity's info dialog, with menu_text2 as the title, ytcdw_usage1 as
 * the text, and the sy6 drawable.
 */
package com.melrilor.bluetooth.anmoqi;

import android.view.View;

final class YTAlertListener1 implements View.OnClickListener
{
	private YTActivity activity;

	YTAlertListener1(YTActivity activity)
	{
		this.activity = activity;
	}

	public final void onClick(View v)
	{
		YTActivity.showInfoDialog(activity, activity.getText(R.string.menu_text2).toString(),
				activity.getText(R.string.ytcdw_usage1).toString(),
				R.drawable.sy6);
	}
}
