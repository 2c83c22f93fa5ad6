/*
 * Runnable whose run does nothing; the activity argument is ignored.
 */
package com.melrilor.bluetooth.anmoqi;

final class NoopRunnable implements Runnable
{
	NoopRunnable(DeviceControlActivity deviceControlActivity)
	{
	}

	public final void run()
	{

	}
}
