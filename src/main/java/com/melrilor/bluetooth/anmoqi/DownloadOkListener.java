/*
 * Dialog button handler that starts a download again. It replaces the activity's progressDialog
 * with a new horizontal one counted in kilobytes, shows it, then calls updateManager.downloadApk;
 * DownloadProgressHandler then updates and dismisses the dialog.
 */
package com.melrilor.bluetooth.anmoqi;

import android.app.ProgressDialog;
import android.content.DialogInterface;

final class DownloadOkListener implements DialogInterface.OnClickListener
{
	private DownloadProgressHandler owner;

	DownloadOkListener(DownloadProgressHandler owner)
	{
		this.owner = owner;
	}

	public final void onClick(DialogInterface dialog, int which)
	{
		owner.activity.progressDialog = new ProgressDialog(owner.activity);
		owner.activity.progressDialog.setCanceledOnTouchOutside(false);
		owner.activity.progressDialog
				.setMessage(owner.activity.getText(R.string.progress_txt));
		owner.activity.progressDialog.setIndeterminate(false);
		owner.activity.progressDialog
				.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		// The two %d slots show progress and max, which DownloadProgressHandler sets in thousands
		// of bytes.
		owner.activity.progressDialog
				.setProgressNumberFormat("%1d kb/%2d kb");
		owner.activity.progressDialog.setIndeterminate(false);
		owner.activity.progressDialog.setProgress(0);
		// The dialog is shown before the download begins, so progress callbacks find it showing.
		owner.activity.progressDialog.show();
		owner.activity.updateManager.downloadApk();
	}
}
