/*
 * Click handler that dismisses the AlertDialog it was given; the YTActivity argument is not
 * stored.
 */
package com.melrilor.bluetooth.anmoqi;

import android.app.AlertDialog;
import android.view.View;

final class YTDismissListener implements View.OnClickListener
{
	private final AlertDialog dialog;

	YTDismissListener(YTActivity ytActivity, final AlertDialog dialog)
	{
		this.dialog = dialog;
	}

	public final void onClick(View v)
	{
		dialog.dismiss();
	}
}
