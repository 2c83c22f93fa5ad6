/*
 * Turns update-manager callbacks into UI for the activity. It offers a download when a newer
 * version is reported, mirrors download progress into progressDialog, and installs the package on
 * success or offers a retry on failure. The two dialog listeners reach the activity through this
 * object's activity field.
 */
package com.melrilor.bluetooth.anmoqi;

import android.app.AlertDialog;

final class DownloadProgressHandler implements UpdateCallback
{
	final DeviceControlActivity activity;

	DownloadProgressHandler(DeviceControlActivity activity)
	{
		this.activity = activity;
	}

	public final void onProgressUpdate(int downloadedBytes, int totalBytes)
	{
		// Progress is dropped unless the dialog exists and is visible, so callbacks after
		// dismissal have no effect.
		if (activity.progressDialog != null
				&& activity.progressDialog.isShowing())
		{
			// Integer division by 1000 turns bytes into the dialog's kb units; for example,
			// 2,345,678 of 5,000,000 bytes shows as 2345 of 5000.
			activity.progressDialog.setProgress(downloadedBytes / 1000);
			activity.progressDialog.setMax(totalBytes / 1000);
		}
	}

	public final void onStatusUpdate(Boolean downloaded)
	{
		if (activity.progressDialog != null
				&& activity.progressDialog.isShowing())
		{
			activity.progressDialog.dismiss();
		}

		if (downloaded)
		{
			activity.updateManager.installApk();
		}
		else
		{
			// On failure the positive button restarts the download through DownloadOkListener, and
			// the negative button only closes the dialog.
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

	public final void onResultUpdate(Boolean hasUpdate, CharSequence versionName)
	{
		// Nothing is shown when hasUpdate is false; otherwise the version name is placed between
		// two localized message parts.
		if (hasUpdate)
		{
			new AlertDialog.Builder(activity)
					.setCancelable(false)
					.setTitle(R.string.result_title)
					.setMessage(
							activity.getText(R.string.result_message1)
									.toString()
									+ versionName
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
