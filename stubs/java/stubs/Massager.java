package stubs;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothGatt;

/**
 * Stand-in for the massager (a device is not rebuilt): it plays the device through Robolectric's
 * Bluetooth shadows. A scan finds it as BLESLAVER; a connection to it gets a service with the
 * notify (0x1002) and write (0x1001) characteristics. Each command frame written to it (three bytes
 * and their checksum, the low byte of their sum) is answered with 55aa, then its status frame
 * (mode, level, minutes, checksum) or, while off, 4f4646db. A frame with a wrong checksum gets no
 * answer. A read gives the status too.
 */
public final class Massager extends BluetoothGattCallback
		implements ShadowBluetoothDevice.BluetoothGattConnectionInterceptor {
	public static final String NAME = "BLESLAVER";
	static final byte[] OFF = { 0x4f, 0x46, 0x46, (byte) 0xdb };

	public final BluetoothDevice device;
	public final BluetoothGattService service;
	public final BluetoothGattCharacteristic notify;
	private final BluetoothGattCharacteristic write;
	private BluetoothGattCallback app;
	private BluetoothGatt gatt;
	public boolean on;
	public int mode;
	public int level;
	public int minutes = 5;

	public Massager(BluetoothAdapter adapter, String address) {
		device = adapter.getRemoteDevice(address);
		shadowOf(device).setName(NAME);
		shadowOf(device).setGattConnectionInterceptor(this);
		service = new BluetoothGattService(uuid("1000"), BluetoothGattService.SERVICE_TYPE_PRIMARY);
		notify = new BluetoothGattCharacteristic(uuid("1002"), BluetoothGattCharacteristic.PROPERTY_READ
				| BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
		notify.addDescriptor(new BluetoothGattDescriptor(uuid("2902"),
				BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
		write = new BluetoothGattCharacteristic(uuid("1001"), BluetoothGattCharacteristic.PROPERTY_WRITE,
				BluetoothGattCharacteristic.PERMISSION_WRITE);
		service.addCharacteristic(notify);
		service.addCharacteristic(write);
		notify.setValue(OFF);
	}

	private static UUID uuid(String shortUuid) {
		return UUID.fromString("0000" + shortUuid + "-0000-1000-8000-00805f9b34fb");
	}

	/** Shows itself to every scan that is running. */
	public void advertise(BluetoothAdapter adapter) {
		for (BluetoothAdapter.LeScanCallback callback : shadowOf(adapter).getLeScanCallbacks()) {
			callback.onLeScan(device, -50, new byte[0]);
		}
	}

	/** Takes the app's new link: serves it, and reports it connected once connectGatt has returned. */
	@Override
	public void onNewGattConnection(BluetoothGatt newGatt) {
		final ShadowBluetoothGatt shadow = shadowOf(newGatt);
		gatt = newGatt;
		app = shadow.getGattCallback();
		shadow.setGattCallback(this);
		shadow.addDiscoverableService(service);
		shadow.allowCharacteristicNotification(notify);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				shadow.notifyConnection(device.getAddress());
			}
		});
	}

	/** Drops the link from the device's side. */
	public void dropLink() {
		shadowOf(gatt).notifyDisconnection(device.getAddress());
	}

	/** The status frame: mode, level, minutes and their checksum. */
	public byte[] status() {
		return new byte[] { (byte) mode, (byte) level, (byte) minutes, (byte) (mode + level + minutes) };
	}

	@Override
	public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
		byte[] frame = characteristic.getValue();
		if (frame == null || frame.length != 4 || (byte) (frame[0] + frame[1] + frame[2]) != frame[3]) {
			return;
		}
		int argument = frame[1];
		switch (frame[0]) {
		case 0x4f: // power: 4e on, 46 off
			on = argument == 0x4e;
			if (on) {
				mode = 0;
				level = 0;
				minutes = 5;
			}
			break;
		case 0x4d: // mode 00 to 05
			if (on && argument >= 0 && argument <= 5) {
				mode = argument;
			}
			break;
		case 0x54: // time: 01 up, 02 down, in 5-minute steps between 5 and 30 with wrap-around
			if (on && argument == 1) {
				minutes = minutes >= 30 ? 5 : (minutes / 5 + 1) * 5;
			} else if (on && argument == 2) {
				minutes = minutes <= 5 ? 30 : (minutes - 1) / 5 * 5;
			}
			break;
		case 0x4c: // level: 01 up, 02 down, between 0 and 11
			if (on && argument == 1) {
				level = Math.min(11, level + 1);
			} else if (on && argument == 2) {
				level = Math.max(0, level - 1);
			}
			break;
		default:
			return;
		}
		send(new byte[] { 0x55, (byte) 0xaa });
		send(on ? status() : OFF);
	}

	/** Notifies the app; the last value sent stays readable. */
	private void send(byte[] value) {
		notify.setValue(value);
		app.onCharacteristicChanged(gatt, notify);
	}

	@Override
	public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
		app.onConnectionStateChange(g, status, newState);
	}

	@Override
	public void onServicesDiscovered(BluetoothGatt g, int status) {
		app.onServicesDiscovered(g, status);
	}

	@Override
	public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
		app.onCharacteristicRead(g, characteristic, status);
	}
}
