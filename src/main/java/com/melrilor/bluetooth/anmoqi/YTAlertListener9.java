package com.melrilor.bluetooth.anmoqi;

import android.view.View;

final class YTAlertListener9 implements View.OnClickListener
{
	private YTActivity activity;

	YTAlertListener9(YTActivity activity)
	{
		this.activity = activity;
	}

	public final void onClick(View v)
	{
		YTActivity.showInfoDialog(activity, activity.getText(2131165377).toString(),
				activity.getText(R.string.ytcdw_usage3).toString(),
				2130837562);
	}
}
