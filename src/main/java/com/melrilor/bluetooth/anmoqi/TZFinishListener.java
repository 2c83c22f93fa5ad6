/*
 * Click handler that finishes the TZActivity it holds, closing that screen.
 */
package com.melrilor.bluetooth.anmoqi;

import android.view.View;

final class TZFinishListener implements View.OnClickListener
{
	private TZActivity activity;

	TZFinishListener(TZActivity activity)
	{
		this.activity = activity;
	}

	public final void onClick(View v)
	{
		activity.finish();
	}
}
