/*
 * Binder that returns the BluetoothLeService given at construction, so a client bound in the same
 * process can call that service directly.
 */
package com.melrilor.bluetooth.anmoqi;

import android.os.Binder;

public final class BluetoothLeBinder extends Binder
{
	private BluetoothLeService service;

	public BluetoothLeBinder(BluetoothLeService service)
	{
		this.service = service;
	}

	public final BluetoothLeService getService()
	{
		return this.service;
	}
}
