/*
 * Click handler that dismisses its dialog, then recycles YTActivity's dialogBitmap if it is not
 * already recycled and requests garbage collection.
 */
package com.melrilor.bluetooth.anmoqi;

import android.app.AlertDialog;
import android.view.View;

final class YTRecycleListener implements View.OnClickListener
{
	private final AlertDialog dialog;
	private YTActivity activity;

	YTRecycleListener(YTActivity activity, final AlertDialog dialog)
	{
		this.activity = activity;
		this.dialog = dialog;
	}

	public final void onClick(View v)
	{
		// The dialog is dismissed before the bitmap it may be showing is recycled.
		dialog.dismiss();

		// 释放资源
		if (!activity.dialogBitmap.isRecycled())
		{
			activity.dialogBitmap.recycle();
			System.gc();
		}
	}
}
