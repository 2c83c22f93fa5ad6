/*
 * Drives the device scan screen under Robolectric, with Bluetooth LE on and a Massager from Host
 * in range. It checks how the screen closes when LE, the adapter or the user's consent is missing.
 * It also checks how scan hits are listed beside devices saved in the local table, when scanning
 * stops, and how picking a row stores it and opens the control screen. setUp prepares the host and
 * opens the database before each test. start brings the screen up and runs due main-thread work,
 * and found, rowName and savedRows feed and read the screen directly.
 */
package com.melrilor.bluetooth.anmoqi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.KeyEvent;
import android.widget.ListView;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubs.Host;
import stubs.Massager;

@RunWith(RobolectricTestRunner.class)
public class ScanScreenTest {
	/**
	 * Address of a row inserted into the saved-device table; it differs from Host.ADDRESS, the
	 * massager's, so saved and scanned rows can be told apart.
	 */
	private static final String SAVED = "00:11:22:33:44:55";
	private Massager massager;
	private BluetoothAdapter adapter;
	private SQLiteDatabase db;

	@Before
	public void setUp() {
		massager = Host.prepare();
		adapter = Host.adapter();
		// Rows written through this handle are read by the screen, which the saved-row tests
		// depend on.
		db = new DatabaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
	}

	private ActivityController<DeviceScanActivity> start() {
		ActivityController<DeviceScanActivity> controller = Robolectric.buildActivity(DeviceScanActivity.class).setup();
		Host.idle();
		return controller;
	}

	/**
	 * Reports a device with this address and name as a scan hit at RSSI -60.
	 * getSingleLeScanCallback expects exactly one running scan, so this only works while the
	 * screen is scanning.
	 */
	private void found(String address, String name) {
		BluetoothDevice device = adapter.getRemoteDevice(address);
		shadowOf(device).setName(name);
		shadowOf(adapter).getSingleLeScanCallback().onLeScan(device, -60, new byte[0]);
	}

	private String rowName(ListView list, int position) {
		// Builds the row view afresh from the adapter instead of reading a laid-out child, so it
		// works without a layout pass.
		return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.device_name)).getText().toString();
	}

	private int savedRows(String address) {
		// Counts stored rows for one address, so a device picked twice can be shown to be stored
		// only once.
		Cursor cursor = db.rawQuery("select * from sieranmoqi where address=?", new String[] { address });
		int count = cursor.getCount();
		cursor.close();
		return count;
	}

	@Test
	public void withoutBleItToastsAndCloses() {
		// Only the LE feature is switched off; the screen must toast no_ble and finish during
		// setup.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, false);
		DeviceScanActivity activity = start().get();
		assertEquals(activity.getString(R.string.no_ble), ShadowToast.getTextOfLatestToast());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void withoutAdapterItToastsAndCloses() {
		// Makes Robolectric report no Bluetooth support, so the screen finds no adapter even
		// though Host.prepare enabled LE.
		ShadowBluetoothAdapter.setIsBluetoothSupported(false);
		DeviceScanActivity activity = start().get();
		assertEquals(activity.getString(R.string.no_adapter), ShadowToast.getTextOfLatestToast());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void bluetoothOffAsksToEnableAndRefusalCloses() {
		shadowOf(adapter).setEnabled(false);
		DeviceScanActivity activity = start().get();
		// The screen must ask with startActivityForResult for ACTION_REQUEST_ENABLE and stay open;
		// a RESULT_CANCELED answer then has to finish it.
		Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, request.getAction());
		assertFalse(activity.isFinishing());
		shadowOf(activity).receiveResult(request, Activity.RESULT_CANCELED, null);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void scanListsAcceptedNamesOnceBesideSavedDevicesAndStopsAfterTenSeconds() {
		// Stored before start, so the list opens with this row alone at position 0, ahead of any
		// scan hit.
		db.execSQL("insert into sieranmoqi(name,address) values (?,?)", new Object[] { "SHX", SAVED });
		DeviceScanActivity activity = start().get();
		ListView list = (ListView) activity.findViewById(R.id.device_list);
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("SHX", rowName(list, 0));

		// The massager advertises twice and four named hits follow. Only the massager and "BLE #7"
		// are accepted, and the repeat adds nothing, so the list has 1 saved + 2 found = 3 rows,
		// and devices holds the 2 found.
		massager.advertise(adapter);
		massager.advertise(adapter);
		found("00:11:22:33:44:66", "BLE #7");
		found("00:11:22:33:44:77", "Phone");
		found("00:11:22:33:44:88", "SHX2");
		found("00:11:22:33:44:99", "BLE");
		// Runs what the scan callbacks posted to the main thread before the rows are counted.
		Host.idle();
		assertEquals(3, list.getAdapter().getCount());
		assertEquals(Massager.NAME, rowName(list, 1));
		assertEquals("BLE #7", rowName(list, 2));
		assertEquals(2, activity.devices.size());

		// Ten seconds on the main looper runs the scan timeout; afterwards the callback must also
		// be unregistered, not just the flag cleared.
		ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
		assertFalse(activity.scanning);
		assertTrue(shadowOf(adapter).getLeScanCallbacks().isEmpty());
	}

	@Test
	public void scanButtonReloadsSavedDevicesAndRestartsAStoppedScan() {
		ActivityController<DeviceScanActivity> controller = start();
		DeviceScanActivity activity = controller.get();
		ListView list = (ListView) activity.findViewById(R.id.device_list);
		// Lets the first scan time out, so the click below has to restart a stopped scan.
		ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
		assertFalse(activity.scanning);

		// Inserted after start, so the row appears only if the click reloads the saved list.
		db.execSQL("insert into sieranmoqi(name,address) values (?,?)", new Object[] { "SHX", SAVED });
		activity.findViewById(2131361817).performClick();
		assertTrue(activity.scanning);
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("SHX", rowName(list, 0));
		// A second click while scanning must not add the saved row again.
		activity.findViewById(2131361817).performClick();
		assertEquals(1, list.getAdapter().getCount());

		// Pausing must stop the scan and empty the list.
		controller.pause();
		assertFalse(activity.scanning);
		assertEquals(0, list.getAdapter().getCount());
	}

	@Test
	public void pickingADeviceSavesItOnceAndOpensTheControlScreenASecondLater() throws Exception {
		DeviceScanActivity activity = start().get();
		massager.advertise(adapter);
		Host.idle();
		ListView list = (ListView) activity.findViewById(R.id.device_list);
		// Two quick clicks on the massager row: the first stops the scan and stores the device,
		// the second must not store it again, and nothing is started yet.
		shadowOf(list).performItemClick(0);
		shadowOf(list).performItemClick(0);
		assertFalse(activity.scanning);
		assertEquals(1, savedRows(Host.ADDRESS));
		assertEquals(null, shadowOf(activity).getNextStartedActivity());

		// The test only sleeps here, without running the main looper, so the delayed start
		// completes on another thread. Polling stops at 100 × 50 ms = 5 s.
		for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
			Thread.sleep(50);
		}
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(DeviceControlActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(Massager.NAME, intent.getStringExtra("com.melrilor.bluetooth.anmoqi.DEVICE_NAME"));
		assertEquals(Host.ADDRESS, intent.getStringExtra("com.melrilor.bluetooth.anmoqi.DEVICE_ADDRESS"));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void backTwiceWithinTwoSecondsExitsAndOnceShowsTheTip() {
		DeviceScanActivity activity = start().get();
		// The same event is sent twice in quick succession: the first shows exit_tips and keeps
		// the screen, the second finishes it.
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertEquals(activity.getString(R.string.exit_tips), ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertTrue(activity.isFinishing());
	}
}
