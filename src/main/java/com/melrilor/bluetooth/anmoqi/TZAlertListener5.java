/*
 * Click handler that shows TZActivity's info dialog, with button_text5 as the title, tz_usage5 as
 * the text, and the pstm drawable.
 */
package com.melrilor.bluetooth.anmoqi;

import android.view.View;

final class TZAlertListener5 implements View.OnClickListener
{
	private TZActivity activity;

	TZAlertListener5(TZActivity activity)
	{
		this.activity = activity;
	}

	public final void onClick(View v)
	{
		TZActivity.showInfoDialog(activity, activity.getText(R.string.button_text5).toString(),
				activity.getText(R.string.tz_usage5).toString(),
				R.drawable.pstm);
	}
}
