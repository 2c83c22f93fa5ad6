/*
 * Receives the update flow's results: the version-check outcome, download progress in bytes, and
 * whether the download finished or failed.
 */
package com.melrilor.bluetooth.anmoqi;

public  interface UpdateCallback {

	public void onResultUpdate(Boolean hasUpdate, CharSequence versionName);

	public void onProgressUpdate(int downloadedBytes, int totalBytes);

	public void onStatusUpdate(Boolean downloaded);

}
