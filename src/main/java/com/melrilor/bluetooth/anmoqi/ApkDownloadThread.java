/*
 * Downloads the APK from the owner's apkUrl on a background thread and saves it under a fixed file
 * name in the owner's downloadDir. Byte counts go into the owner's downloadedBytes and totalBytes
 * fields, and progress is reported through the owner's handler: message 2 after every read, 4 at
 * end of stream, and 3 with the exception text on a bad URL or an I/O error.
 */
package com.melrilor.bluetooth.anmoqi;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

final class ApkDownloadThread extends Thread {
	@Override
	public final void run() {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(
					this.owner.apkUrl).openConnection();
			this.owner.totalBytes = conn.getContentLength();
			InputStream is = conn.getInputStream();
			File apkFile = new File(this.owner.downloadDir, "BLEanmoqi.apk");
			// Any earlier download with the same name is deleted first, so the new file starts
			// empty.
			if (apkFile.exists()) {
				apkFile.delete();
			}
			FileOutputStream fos = new FileOutputStream(apkFile);
			BufferedInputStream bis = new BufferedInputStream(is);
			BufferedOutputStream bos = new BufferedOutputStream(fos);
			byte buf[] = new byte[1024];
			conn.connect();
			int count = 0;
			do {
				int numread = bis.read(buf);
				// A read of -1 at end of stream adds nothing. For example, a 2500-byte file read
				// in full 1024-byte chunks reports 1024, 2048, 2500 and then 2500 again before the
				// end message.
				count += Math.max(numread, 0);
				this.owner.downloadedBytes = count;
				this.owner.handler.sendMessage(this.owner.handler
						.obtainMessage(2));
				if (numread <= 0) {
					this.owner.handler.sendEmptyMessage(4);
					break;
				}
				bos.write(buf, 0, numread);
			} while (!this.owner.cancelled);
			bos.flush();
			bos.close();
			fos.close();
			bis.close();
			is.close();
		} catch (MalformedURLException e) {
			e.printStackTrace();
			this.owner.handler.sendMessage(this.owner.handler.obtainMessage(3,
					e.getMessage()));
		} catch (IOException e) {
			e.printStackTrace();
			this.owner.handler.sendMessage(this.owner.handler.obtainMessage(3,
					e.getMessage()));
		}
	}

	ApkDownloadThread(UpdateManager u) {
		this.owner = u;
	}
	private UpdateManager owner;
}
