package com.melrilor.bluetooth.anmoqi;

/**
 * Implementations receive these calls on the UpdateManager's handler thread.
 */
public  interface UpdateCallback {

	public void onResultUpdate(Boolean hasupdate, CharSequence cs);

	public void onProgressUpdate(int i, int j);

	public void onStatusUpdate(Boolean flag);

}
