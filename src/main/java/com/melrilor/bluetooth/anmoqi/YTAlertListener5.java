/*
 * Click handler that shows YTActivity's info dialog, with title_c1 as the title, ytcdw_usage3 as
 * the text, and the pic_3a drawable.
 */
package com.melrilor.bluetooth.anmoqi;

import android.view.View;

final class YTAlertListener5 implements View.OnClickListener
{
	private YTActivity activity;

	YTAlertListener5(YTActivity activity)
	{
		this.activity = activity;
	}

	public final void onClick(View v)
	{
		YTActivity.showInfoDialog(activity, activity.getText(R.string.title_c1).toString(),
				activity.getText(R.string.ytcdw_usage3).toString(),
				R.drawable.pic_3a);
	}
}
