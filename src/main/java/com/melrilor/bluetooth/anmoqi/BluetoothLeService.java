/*
 * Owns one GATT connection for a bound client. initialize must succeed before connect, which
 * either reconnects the existing BluetoothGatt for the same address or opens a new one with a
 * BleGattCallback. The read, write and notification helpers do nothing while no link is held, so
 * callers may use them before connecting or after close. Unbinding closes the link, so a client
 * that binds again has to connect again.
 */
package com.melrilor.bluetooth.anmoqi;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import java.util.List;
import java.util.UUID;

/**
 * Holds the GATT link to one device. BleGattCallback reports its events, and broadcastUpdate turns
 * them into the broadcasts DeviceEventReceiver handles.
 */
public class BluetoothLeService extends Service {
	static final String TAG = "BluetoothLeService";

	BluetoothGatt bluetoothGatt;
	/**
	 * This class only ever sets it to STATE_CONNECTING; it is package-private, as is
	 * bluetoothGatt.
	 */
	int connectionState = BluetoothProfile.STATE_DISCONNECTED;
	private BluetoothAdapter bluetoothAdapter;
	/**
	 * Address of the last link opened; connect compares against it to choose between reconnecting
	 * and opening a new link.
	 */
	private String deviceAddress;
	private final IBinder binder = new BluetoothLeBinder(this);

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	@Override
	public boolean onUnbind(Intent intent) {
		// Closing here releases the GATT client and leaves bluetoothGatt null, so a later connect
		// opens a fresh link even for the same address.
		close();
		return super.onUnbind(intent);
	}

	/**
	 * Returns false when the system gives no BluetoothManager or no adapter; connect then refuses
	 * every address.
	 */
	public boolean initialize() {
		BluetoothManager manager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
		if (manager != null) {
			bluetoothAdapter = manager.getAdapter();
		}
		return bluetoothAdapter != null;
	}

	/** Connects again over the link it has for the same address, else opens a new one. */
	public boolean connect(String address) {
		if (bluetoothAdapter == null || address == null) {
			Log.w(TAG, "BluetoothAdapter not initialized or unspecified address.");
			return false;
		}
		// Same address and a link still held: the existing link is reused and
		// BluetoothGatt.connect's own result is returned.
		if (address.equals(deviceAddress) && bluetoothGatt != null) {
			connectionState = BluetoothProfile.STATE_CONNECTING;
			return bluetoothGatt.connect();
		}
		// autoConnect is false; the outcome arrives later through the callback, so the true
		// returned below only means the request was made.
		bluetoothGatt = bluetoothAdapter.getRemoteDevice(address).connectGatt(this, false,
				new BleGattCallback(this));
		deviceAddress = address;
		connectionState = BluetoothProfile.STATE_CONNECTING;
		return true;
	}

	public void disconnect() {
		if (bluetoothGatt != null) {
			bluetoothGatt.disconnect();
		}
	}

	public void close() {
		if (bluetoothGatt != null) {
			bluetoothGatt.close();
			bluetoothGatt = null;
		}
	}

	public List<BluetoothGattService> getServices() {
		// Null before any connection or after close.
		return bluetoothGatt == null ? null : bluetoothGatt.getServices();
	}

	public void readCharacteristic(BluetoothGattCharacteristic characteristic) {
		if (bluetoothGatt != null) {
			bluetoothGatt.readCharacteristic(characteristic);
		}
	}

	public void writeCharacteristic(BluetoothGattCharacteristic characteristic) {
		if (bluetoothGatt != null) {
			bluetoothGatt.writeCharacteristic(characteristic);
		}
	}

	/** Also writes the client configuration descriptor, so the device starts or stops sending. */
	public void setCharacteristicNotification(BluetoothGattCharacteristic characteristic,
			boolean enabled) {
		if (bluetoothGatt == null) {
			return;
		}
		bluetoothGatt.setCharacteristicNotification(characteristic, enabled);
		// A characteristic without this descriptor still gets notification turned on locally, but
		// nothing is written to the device.
		BluetoothGattDescriptor descriptor = characteristic.getDescriptor(UUID
				.fromString(BluetoothServiceHolder.clientConfigUuid));
		if (descriptor != null) {
			descriptor.setValue(enabled ? BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
					: BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
			bluetoothGatt.writeDescriptor(descriptor);
		}
	}

	void broadcastUpdate(String action) {
		sendBroadcast(new Intent(action));
	}

	/** The value goes in EXTRA_DATA as lower-case hex without separators, such as "55aa". */
	void broadcastUpdate(String action, BluetoothGattCharacteristic characteristic) {
		Intent intent = new Intent(action);
		byte[] data = characteristic.getValue();
		// A missing or empty value sends the action with no EXTRA_DATA at all.
		if (data != null && data.length > 0) {
			StringBuilder hex = new StringBuilder(data.length * 2);
			for (byte b : data) {
				// Masking with 0xff first makes a negative byte 0..255, so byte -86 prints as "aa"
				// rather than a sign-extended value.
				hex.append(String.format("%02x", b & 0xff));
			}
			intent.putExtra("com.melrilor.bluetooth.anmoqi.EXTRA_DATA", hex.toString());
		}
		sendBroadcast(intent);
	}
}
