package com.melrilor.bluetooth.anmoqi;

import android.app.AlertDialog;

final class DownloadProgressHandler implements UpdateCallback
{
	final DeviceControlActivity activity;

	DownloadProgressHandler(DeviceControlActivity activity)
	{
		this.activity = activity;
	}

	public final void onProgressUpdate(int arg1, int arg2)
	{
		if (activity.progressDialog != null
				&& activity.progressDialog.isShowing())
		{
			activity.progressDialog.setProgress(arg1 / 1000);
			activity.progressDialog.setMax(arg2 / 1000);
		}
	}

	public final void onStatusUpdate(Boolean is)
	{
		if (activity.progressDialog != null
				&& activity.progressDialog.isShowing())
		{
			activity.progressDialog.dismiss();
		}

		if (is)
		{
			activity.scanner.installApk();
		}
		else
		{
			new AlertDialog.Builder(activity)
					.setCancelable(false)
					.setTitle(R.string.download_fail_title)
					.setMessage(R.string.download_fail_message)
					.setPositiveButton(R.string.download_positive,
							new DownloadOkListener(this))
					.setNegativeButton(R.string.download_negative,
							null).show();
		}
	}

	public final void onResultUpdate(Boolean is, CharSequence sequence)
	{
		if (is)
		{
			new AlertDialog.Builder(activity)
					.setCancelable(false)
					.setTitle(R.string.result_title)
					.setMessage(
							activity.getText(R.string.result_message1)
									.toString()
									+ sequence
									+ activity.getText(
											R.string.result_message2)
											.toString())
					.setPositiveButton(activity.getText(R.string.result_positive),
							new DownloadRetryListener(this))
					.setNegativeButton(activity.getText(R.string.result_negative),
							null).show();
		}
	}
}
