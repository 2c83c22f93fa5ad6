package com.melrilor.bluetooth.anmoqi;

import android.bluetooth.BluetoothDevice;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Rows of the scan screen: the devices the scan found and the ones saved in sieranmoqi, each
 * listed once.
 */
final class DeviceListAdapter extends BaseAdapter {
	private DeviceScanActivity activity;
	private ArrayList<BluetoothDevice> devices = new ArrayList<BluetoothDevice>();
	private LayoutInflater inflater;

	DeviceListAdapter(DeviceScanActivity activity) {
		this.activity = activity;
		this.inflater = activity.getLayoutInflater();
		addSavedDevices();
	}

	/** BluetoothDevice equality is by address, so a device already listed is not added again. */
	void addDevice(BluetoothDevice device) {
		if (!devices.contains(device)) {
			devices.add(device);
		}
	}

	BluetoothDevice getDevice(int position) {
		return position < devices.size() ? devices.get(position) : null;
	}

	void clearDevices() {
		devices.clear();
	}

	/** Reads the table again and lists a device for each saved address the list lacks. */
	void loadDevicesFromDb() {
		activity.names.clear();
		activity.addresses.clear();
		activity.loadDevicesFromDb();
		addSavedDevices();
	}

	private void addSavedDevices() {
		for (String address : activity.addresses) {
			addDevice(activity.bluetoothAdapter.getRemoteDevice(address));
		}
	}

	@Override
	public int getCount() {
		return devices.size();
	}

	@Override
	public Object getItem(int position) {
		return devices.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		DeviceViewHolder holder;
		if (view == null) {
			view = inflater.inflate(R.layout.listitem_device, parent, false);
			holder = new DeviceViewHolder();
			holder.addressView = (TextView) view.findViewById(R.id.device_address);
			holder.nameView = (TextView) view.findViewById(R.id.device_name);
			view.setTag(holder);
		} else {
			holder = (DeviceViewHolder) view.getTag();
		}
		BluetoothDevice device = devices.get(position);
		String name = device.getName();
		// A saved device that has not been seen by this scan shows the name it was saved under.
		if (name == null || name.length() == 0) {
			name = activity.names.get(activity.addresses.indexOf(device.getAddress()));
		}
		holder.nameView.setText(name);
		holder.addressView.setText(device.getAddress());
		return view;
	}
}
