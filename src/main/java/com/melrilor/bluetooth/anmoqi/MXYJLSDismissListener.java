/*
 * Click handler that dismisses the AlertDialog it was given; the activity argument is not stored.
 */
package com.melrilor.bluetooth.anmoqi;

import android.app.AlertDialog;
import android.view.View;

final class MXYJLSDismissListener implements View.OnClickListener
{
	private final AlertDialog dialog;

	MXYJLSDismissListener(MXYJLSActivity mxyjlsActivity,
			final AlertDialog dialog)
	{
		this.dialog = dialog;
	}

	public final void onClick(View v)
	{
		dialog.dismiss();
	}
}
