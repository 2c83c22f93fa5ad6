/*
 * Forwards numbered messages from the update threads to the callback on the handler's own thread:
 * 1 gives the check result, 2 progress, 3 failure, 4 a finished download, and 5 does nothing.
 */
package com.melrilor.bluetooth.anmoqi;

import android.os.Handler;
import android.os.Message;

final class UpdateHandler extends Handler {
	@Override
	public final void handleMessage(final Message msg) {
		switch (msg.what) {
		case 1:
			this.owner.callback.onResultUpdate(this.owner.hasUpdate, this.owner.latestVersionName);
			break;
		case 2:
			// The byte counts are read from the manager when the message is handled, not when it
			// is sent, so a report can show a later count.
			this.owner.callback.onProgressUpdate(this.owner.downloadedBytes,this.owner.totalBytes);
			break;
		case 3:
			msg.obj.toString();
			this.owner.callback.onStatusUpdate(false);
			break;
		case 4:
			this.owner.callback.onStatusUpdate(true);
			break;
		case 5:
			break;
		}
	}

	UpdateHandler(UpdateManager u) {
		this.owner = u;
	}
	private UpdateManager owner;
}
