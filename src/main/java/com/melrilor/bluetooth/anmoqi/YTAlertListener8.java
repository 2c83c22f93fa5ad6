/*
 * Click handler that shows YTActivity's info dialog, with title_c0 as the title, ytcdw_usage2 as
 * the text, and the pic_67 drawable.
 */
package com.melrilor.bluetooth.anmoqi;

import android.view.View;

final class YTAlertListener8 implements View.OnClickListener
{
	private YTActivity activity;

	YTAlertListener8(YTActivity activity)
	{
		this.activity = activity;
	}

	public final void onClick(View v)
	{
		YTActivity.showInfoDialog(activity, activity.getText(R.string.title_c0).toString(),
				activity.getText(R.string.ytcdw_usage2).toString(),
				R.drawable.pic_67);
	}
}
