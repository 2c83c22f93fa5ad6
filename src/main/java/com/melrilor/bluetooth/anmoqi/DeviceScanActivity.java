/*
 * Lists Bluetooth LE devices for the user to pick. onResume asks for Bluetooth to be enabled when
 * it is off. On the first resume with it on, onResume loads saved names and addresses from the
 * database, binds a DeviceListAdapter, starts a scan and runs a RefreshTask every 100 ms.
 * setScanning either stops the scan or starts one after posting a StopScanTask 10 seconds ahead,
 * and onPause stops it and clears the list. connectDevice stops the scan and passes the pick to
 * saveDevice. Most methods catch and ignore their exceptions.
 */
package com.melrilor.bluetooth.anmoqi;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class DeviceScanActivity extends Activity {
	BluetoothAdapter bluetoothAdapter;
	private Handler handler;
	DeviceListAdapter adapter;
	SQLiteDatabase database = null;
	private boolean firstResume = true;
	List<String> names;
	List<String> addresses;
	boolean scanning;
	private ListView deviceListView;
	private Button scanButton;
	String deviceName;
	String deviceAddress;
	List<HttpTextFetcher> devices = new ArrayList<HttpTextFetcher>();
	private long lastBackPressTime = 0;

	/**
	 * Reads all rows of sieranmoqi and appends name and address in the same order, so index i of
	 * names matches index i of addresses. It needs the lists created in onResume, and any failure,
	 * such as a null database, is swallowed.
	 */
	void loadDevicesFromDb() {

		try {
			Cursor rs = database.rawQuery("SELECT * FROM sieranmoqi", null);
			if (rs != null) {
				while (rs.moveToNext()) {
					this.names.add(rs.getString(rs.getColumnIndex("name")));
					this.addresses.add(rs
							.getString(rs.getColumnIndex("address")));
				}
				rs.close();
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Static, and works through the given activity's database. Afterwards the name and address are
	 * kept on the activity, and a new Timer runs DeviceSavedTask after 1000 ms on its own thread.
	 */
	static void saveDevice(DeviceScanActivity activity, String name, String address) {
		try {
			// 只保存数据库中尚未记录的地址
			Cursor existing = activity.database.rawQuery(
					"select * from sieranmoqi where address=?",
					new String[] { String.valueOf(address) });
			if (existing.getCount() == 0) {
				activity.database.execSQL(
						"insert into sieranmoqi(name,address) values (?,?)",
						new Object[] { String.valueOf(name), String.valueOf(address) });
			}
			existing.close();
			activity.deviceName = name;
			activity.deviceAddress = address;
			DeviceSavedTask task = new DeviceSavedTask(activity);
			new Timer().schedule(task, 1000);
		} catch (Exception e) {
		}
	}

	/** Stops the scan and saves the picked device; saveDevice then opens the control screen. */
	void connectDevice(String name, String address) {
		setScanning(false);
		saveDevice(this, name, address);
	}

	/**
	 * The same instance is passed to startLeScan and stopLeScan, which stops only the scan started
	 * with that callback.
	 */
	BluetoothAdapter.LeScanCallback scanCallback = new DeviceScanCallback(this);

	/**
	 * Enabling schedules a StopScanTask 10000 ms ahead before starting the scan, and disabling
	 * stops the scan at once. Both paths rebuild the options menu.
	 */
	final void setScanning(boolean enable) {
		try {
			if (enable) {

				// A stop posted for an earlier scan would end this one early.
				handler.removeCallbacksAndMessages(null);
				handler.postDelayed(new StopScanTask(this), 10000);
				scanning = true;
				bluetoothAdapter.startLeScan(this.scanCallback);
			} else {
				scanning = false;
				bluetoothAdapter.stopLeScan(this.scanCallback);
			}
			invalidateOptionsMenu();
		} catch (Exception e) {
		}
	}

	/**
	 * Code 1 is the enable request sent from onResume. If the user declines it, the screen closes
	 * instead of passing the result on.
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		if ((requestCode == 1) && (resultCode == Activity.RESULT_CANCELED))
			try {
				finish();
				return;
			} catch (Exception e) {
			}

		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * finish() does not end this method, so without BLE support the adapter lookup still runs.
	 * With no adapter, the scan button gets no listener.
	 */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			setContentView(R.layout.device_scan);
			this.handler = new Handler();
			deviceListView = (ListView) findViewById(R.id.device_list);
			if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
				Toast.makeText(this, R.string.no_ble, Toast.LENGTH_SHORT).show();
				finish();
			}

			this.bluetoothAdapter = ((BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE))
					.getAdapter();
			if (this.bluetoothAdapter == null) {
				Toast.makeText(this, R.string.no_adapter, Toast.LENGTH_SHORT).show();
				finish();
			} else {
				this.scanButton = ((Button) findViewById(R.id.scanButton));
				this.scanButton.setOnClickListener(new ScanToggleListener(this));
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Back needs two presses within 2000 ms to exit. Example: a first press finds far more than
	 * 2000 ms since 0, so it shows the tip and stores the time T. A press at T+1500 is not over
	 * 2000, so the activity finishes and the process is killed, while one at T+2500 shows the tip
	 * again. A back key-down always returns true.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean bool = true;
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& (event.getAction() == KeyEvent.ACTION_DOWN))
			if (System.currentTimeMillis() - lastBackPressTime > 2000) {
				Toast.makeText(getApplicationContext(),
						getText(R.string.exit_tips).toString(),
						Toast.LENGTH_SHORT).show();
				lastBackPressTime = System.currentTimeMillis();
			} else {
				finish();
				android.os.Process.killProcess(android.os.Process.myPid());
			}
		else
			bool = super.onKeyDown(keyCode, event);

		return bool;
	}

	/**
	 * Runs only when Bluetooth is on; it stops the scan and empties the list.
	 */
	protected void onPause() {
		super.onPause();
		try {
			if (this.bluetoothAdapter.isEnabled()) {
				setScanning(false);
				adapter.clearDevices();
				adapter.notifyDataSetChanged();
			}
		} catch (Exception e) {
		}
	}

	protected void onResume() {
		super.onResume();
		try {
			if (!bluetoothAdapter.isEnabled()) {
				// Nothing else runs on this pass; the answer arrives in onActivityResult.
				startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), 1);
			} else {
				// Setup runs once per instance, so later resumes neither reload saved devices nor
				// restart scanning.
				if (!firstResume) {
					return;
				}
				firstResume = false;
				names = new ArrayList<String>();
				addresses = new ArrayList<String>();
				// If opening fails, database stays null and loadDevicesFromDb swallows the
				// resulting error.
				try {
					this.database = new DatabaseHelper(this)
							.getReadableDatabase();

				} catch (Exception e) {
				}

				loadDevicesFromDb();
				adapter = new DeviceListAdapter(this);
				this.deviceListView.setAdapter(this.adapter);
				this.deviceListView
						.setOnItemClickListener(new DeviceItemClickListener(
								this));

				setScanning(true);
				try {
					Timer timer = new Timer();
					RefreshTask task = new RefreshTask(this, timer);

					// First run after 10 ms, then every 100 ms; the task is also given the timer.
					timer.schedule(task, 10, 100);
				} catch (Exception e) {
				}
			}
		} catch (Exception e) {
		}
	}
}
