/*
 * Relays GATT events from the Bluetooth stack to the owning BluetoothLeService. It records the
 * connection state on the service and turns connects, disconnects, successful service discovery,
 * successful reads and notifications into broadcasts named by action strings. On connect it also
 * starts service discovery, and the result of that discovery arrives later in
 * onServicesDiscovered.
 */
package com.melrilor.bluetooth.anmoqi;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothProfile;
import android.util.Log;

final class BleGattCallback extends BluetoothGattCallback {
	// Implements callback methods for GATT events that the app cares about. For
	// example,connection change and services discovered.
	@Override
	public final void onConnectionStateChange(final BluetoothGatt gatt,
			final int status, final int newState) {
		String intentAction;
		// Only the connected and disconnected states are handled; any other new state changes
		// nothing.
		if (newState == BluetoothProfile.STATE_CONNECTED) {
			intentAction = "com.melrilor.bluetooth.anmoqi.ACTION_GATT_CONNECTED";
			service.connectionState = BluetoothProfile.STATE_CONNECTED;
			service.broadcastUpdate(intentAction);
			Log.i(BluetoothLeService.TAG, "Connected to GATT server.");
			// Discovery runs on the gatt object stored on the service, not on the callback
			// argument, and its boolean result is only logged.
			Log.i(BluetoothLeService.TAG, "Attempting to start service discovery:"+ service.bluetoothGatt.discoverServices());

		} else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
			intentAction = "com.melrilor.bluetooth.anmoqi.ACTION_GATT_DISCONNECTED";
			service.connectionState = BluetoothProfile.STATE_DISCONNECTED;
			Log.i(BluetoothLeService.TAG, "Disconnected from GATT server.");
			service.broadcastUpdate(intentAction);
		}
	}

	@Override
	public final void onServicesDiscovered(final BluetoothGatt gatt,
			final int status) {
		// A failed discovery is only logged and no broadcast is sent, so anything waiting for the
		// services-discovered action gets no reply.
		if (status == BluetoothGatt.GATT_SUCCESS) {
			service.broadcastUpdate("com.melrilor.bluetooth.anmoqi.ACTION_GATT_SERVICES_DISCOVERED");
		} else {
			Log.w(BluetoothLeService.TAG, "onServicesDiscovered received: "+ status);
		}
	}

	@Override
	public final void onCharacteristicRead(final BluetoothGatt gatt,
			final BluetoothGattCharacteristic characteristic, final int status) {
		if (status == BluetoothGatt.GATT_SUCCESS) {
			service.broadcastUpdate("com.melrilor.bluetooth.anmoqi.ACTION_DATA_AVAILABLE",characteristic);
		}
	}

	@Override
	// Characteristic notification
	public final void onCharacteristicChanged(final BluetoothGatt gatt,
			final BluetoothGattCharacteristic characteristic) {

		// Notifications use the same action as successful reads, so receivers cannot tell the two
		// apart by action.
		service.broadcastUpdate("com.melrilor.bluetooth.anmoqi.ACTION_DATA_AVAILABLE",characteristic);
	}
	BleGattCallback(BluetoothLeService service) {
		this.service = service;
	}
	private BluetoothLeService service;
}
