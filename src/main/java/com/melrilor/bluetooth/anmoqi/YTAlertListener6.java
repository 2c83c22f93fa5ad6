/*
 * Click handler that shows YTActivity's info dialog, with title_c2 as the title, ytcdw_usage4 as
 * the text, and the pic_43 drawable.
 */
package com.melrilor.bluetooth.anmoqi;

import android.view.View;

final class YTAlertListener6 implements View.OnClickListener
{
	private YTActivity activity;

	YTAlertListener6(YTActivity activity)
	{
		this.activity = activity;
	}

	public final void onClick(View v)
	{
		YTActivity.showInfoDialog(activity, activity.getText(R.string.title_c2).toString(),
				activity.getText(R.string.ytcdw_usage4).toString(),
				R.drawable.pic_43);
	}
}
