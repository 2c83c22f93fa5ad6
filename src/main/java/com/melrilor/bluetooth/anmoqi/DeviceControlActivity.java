/*
 * Drives the control screen for one device. onCreate wires the views, loads the button sounds,
 * binds BluetoothLeService through BluetoothServiceConnection and schedules a device query.
 * onResume and onPause register and drop DeviceEventReceiver for the four GATT actions. A press in
 * onClick builds a frame, appends its checksum, writes it through the service and arms
 * timeOutCheck, which reads the notify characteristic 2015 ms later unless clearTimeOut or
 * stopTimer disarms it first. State such as isOn, awaitingStart and the two characteristics is
 * package-private and shared with the listener, receiver and handler classes.
 */
package com.melrilor.bluetooth.anmoqi;

import android.app.Activity;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.SimpleExpandableListAdapter;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Timer;

/**
 * Controls the massager picked on the scan screen. Each command is one 4-byte frame written to
 * writeCharacteristic: three bytes and a checksum byte, the low byte of their sum. The device's
 * replies come back through DeviceEventReceiver, which drives the panel.
 */
public class DeviceControlActivity extends Activity implements View.OnClickListener {
	static final String TAG = "DeviceControlActivity";

	/**
	 * Null until BluetoothServiceConnection sets it, and reset to null in onDestroy.
	 */
	BluetoothLeService bleService;
	String deviceName;
	String deviceAddress;
	SQLiteDatabase database;
	SlidingLayout slidingLayout;
	// One list of characteristics per service, in the order showServices listed them.
	List<List<BluetoothGattCharacteristic>> services = new ArrayList<List<BluetoothGattCharacteristic>>();
	/**
	 * Both characteristics are set outside this file; onClick sends nothing while
	 * writeCharacteristic is null, and timeOutCheck reads nothing while notifyCharacteristic is
	 * null.
	 */
	BluetoothGattCharacteristic notifyCharacteristic;
	BluetoothGattCharacteristic writeCharacteristic;
	boolean isConnected;
	boolean isOn;
	String lastValue;
	/**
	 * View id of the last command button whose frame was written; it is set only after the
	 * writeCharacteristic null check passes.
	 */
	int selectedId;
	// awaitingStart: waiting for the device to start after a power-on command. powerReplied and
	// timeShown: see DeviceEventReceiver.
	boolean awaitingStart;
	boolean powerReplied;
	boolean timeShown;
	String modeName = "";
	String timeText = "05";
	TextView timeView;
	TextView levelView;
	boolean soundEnabled;
	SoundPool soundPool;
	/**
	 * Sample ids returned by SoundPool.load; they are valid only until soundPool.release in
	 * onDestroy.
	 */
	int soundIdR, soundIdS, soundIdT, soundIdU, soundIdV, soundIdW, soundIdX, soundIdY, soundIdZ,
			soundIdA, soundIdB, soundIdC;
	Button mode1Button, mode2Button, mode3Button, mode4Button, mode5Button, mode6Button;
	Button timeUpButton, timeDownButton, levelUpButton, levelDownButton;
	TextView labelOne, labelTwo, labelThree, labelFour, labelFive, labelSix;
	List<String> nameList = new ArrayList<String>();
	ProgressDialog progressDialog;
	UpdateManager updateManager;

	private TextView connectionState;
	private TextView dataView;
	private ExpandableListView servicesView;
	private Handler handler;
	private DeviceEventReceiver receiver;
	private BluetoothServiceConnection serviceConnection;
	// Reads the status again, so the panel comes back in step with the device.
	private final Runnable timeOutCheck = new Runnable() {
		@Override
		public void run() {
			// Both null checks mean a run after onDestroy has cleared bleService reads nothing.
			if (bleService != null && notifyCharacteristic != null) {
				bleService.readCharacteristic(notifyCharacteristic);
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.device_control);
		deviceName = getIntent().getStringExtra("com.melrilor.bluetooth.anmoqi.DEVICE_NAME");
		deviceAddress = getIntent().getStringExtra("com.melrilor.bluetooth.anmoqi.DEVICE_ADDRESS");
		// The name list starts with this screen's device name, which is null if the extra was
		// missing.
		nameList.add(deviceName);
		database = new DatabaseHelper(this).getWritableDatabase();
		handler = new DeviceControlHandler(this);

		slidingLayout = (SlidingLayout) findViewById(R.id.slidingLayout);
		// The sliding layout receives the content's touches, which is how a drag on the content
		// moves the side menu.
		findViewById(R.id.content).setOnTouchListener(slidingLayout);
		findViewById(R.id.menuButton).setOnClickListener(new MenuToggleListener(this));
		findViewById(R.id.tzButton).setOnClickListener(new TzButtonListener(this));
		findViewById(R.id.ytButton).setOnClickListener(new YtButtonListener(this));
		findViewById(R.id.mxyjlsButton).setOnClickListener(new MxyjlsButtonListener(this));
		findViewById(R.id.jgjzwyButton).setOnClickListener(new JgjzwyButtonListener(this));
		findViewById(R.id.jfssButton).setOnClickListener(new OpenJFSSListener(this));
		findViewById(R.id.jzzhzButton).setOnClickListener(new OpenJZZHZListener(this));
		findViewById(R.id.fxButton).setOnClickListener(new FxButtonListener(this));
		findViewById(R.id.disconnectButton).setOnClickListener(new DisconnectListener(this));
		findViewById(R.id.shopButton).setOnClickListener(this);

		connectionState = (TextView) findViewById(R.id.connectionState);
		dataView = (TextView) findViewById(R.id.dataValue);
		servicesView = (ExpandableListView) findViewById(R.id.servicesList);
		servicesView.setOnChildClickListener(new ChildClickListener(this));
		timeView = (TextView) findViewById(R.id.timeView);
		levelView = (TextView) findViewById(R.id.levelView);
		// Mode buttons 1 to 6 take the view ids that DeviceEventReceiver's comment lists.
		mode1Button = (Button) findViewById(R.id.refreshButton);
		mode2Button = (Button) findViewById(R.id.soundButton);
		mode3Button = (Button) findViewById(R.id.fanButton);
		mode4Button = (Button) findViewById(R.id.lightButton);
		mode5Button = (Button) findViewById(R.id.musicButton);
		mode6Button = (Button) findViewById(R.id.timerButton);
		timeUpButton = (Button) findViewById(R.id.lockButton);
		timeDownButton = (Button) findViewById(R.id.backButton);
		levelUpButton = (Button) findViewById(R.id.checkButton);
		levelDownButton = (Button) findViewById(R.id.uncheckButton);
		labelOne = (TextView) findViewById(R.id.labelOne);
		labelTwo = (TextView) findViewById(R.id.labelTwo);
		labelThree = (TextView) findViewById(R.id.labelThree);
		labelFour = (TextView) findViewById(R.id.labelFour);
		labelFive = (TextView) findViewById(R.id.labelFive);
		labelSix = (TextView) findViewById(R.id.labelSix);
		// The power button, the six modes and the four step buttons all share onClick, which tells
		// them apart by view id.
		for (View view : new View[] { findViewById(R.id.powerButton), mode1Button, mode2Button,
				mode3Button, mode4Button, mode5Button, mode6Button, timeUpButton, timeDownButton,
				levelUpButton, levelDownButton }) {
			view.setOnClickListener(this);
		}

		// Sound defaults to on when the preference has never been saved.
		soundEnabled = getSharedPreferences("sound", MODE_PRIVATE).getBoolean("isSound", true);
		Button soundToggle = (Button) findViewById(R.id.soundToggle);
		soundToggle.setBackground(getDrawable(this, soundEnabled ? R.drawable.on : R.drawable.off));
		soundToggle.setOnClickListener(new SoundToggleListener(this, soundToggle));
		// Up to four streams play at once; SoundPool loads samples asynchronously, so each id may
		// not be playable at once.
		soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
		soundIdR = soundPool.load(this, R.raw.sound_r, 1);
		soundIdS = soundPool.load(this, R.raw.sound_s, 1);
		soundIdT = soundPool.load(this, R.raw.sound_t, 1);
		soundIdU = soundPool.load(this, R.raw.sound_u, 1);
		soundIdV = soundPool.load(this, R.raw.sound_v, 1);
		soundIdW = soundPool.load(this, R.raw.sound_w, 1);
		soundIdX = soundPool.load(this, R.raw.sound_x, 1);
		soundIdY = soundPool.load(this, R.raw.sound_y, 1);
		soundIdZ = soundPool.load(this, R.raw.sound_z, 1);
		soundIdA = soundPool.load(this, R.raw.sound_a, 1);
		soundIdB = soundPool.load(this, R.raw.sound_b, 1);
		soundIdC = soundPool.load(this, R.raw.sound_c, 1);

		receiver = new DeviceEventReceiver(this);
		serviceConnection = new BluetoothServiceConnection(this);
		// Binding creates the service if needed; bleService is filled in later by the connection's
		// callback, not by this call.
		bindService(new Intent(this, BluetoothLeService.class), serviceConnection, BIND_AUTO_CREATE);

		updateManager = new UpdateManager(this, new DownloadProgressHandler(this),
				Environment.getExternalStorageDirectory().getAbsolutePath());
		updateManager.checkForUpdate();
		// The query task runs on the Timer's own thread, one second after onCreate.
		new Timer().schedule(new QueryDeviceTask(this), 1000);
	}

	@Override
	protected void onResume() {
		super.onResume();
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.melrilor.bluetooth.anmoqi.ACTION_GATT_CONNECTED");
		filter.addAction("com.melrilor.bluetooth.anmoqi.ACTION_GATT_DISCONNECTED");
		filter.addAction("com.melrilor.bluetooth.anmoqi.ACTION_GATT_SERVICES_DISCOVERED");
		filter.addAction("com.melrilor.bluetooth.anmoqi.ACTION_DATA_AVAILABLE");
		// Registered only while resumed, so device events broadcast while paused do not reach this
		// screen.
		registerReceiver(receiver, filter);
	}

	@Override
	protected void onPause() {
		super.onPause();
		unregisterReceiver(receiver);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pending status reads are removed before the service is unbound and bleService is
		// cleared.
		handler.removeCallbacks(timeOutCheck);
		unbindService(serviceConnection);
		bleService = null;
		soundPool.release();
	}

	/** Power, the six modes and the four time and level steps each write their command frame. */
	@Override
	public void onClick(View view) {
		String frame;
		switch (view.getId()) {
		case R.id.shopButton:
			new ShopUrlThread(this).start();
			return;
		case R.id.powerButton:
			frame = isOn ? "4f4646" : "4f4e00";
			break;
		case R.id.refreshButton:
			frame = "4d0000";
			break;
		case R.id.soundButton:
			frame = "4d0100";
			break;
		case R.id.fanButton:
			frame = "4d0200";
			break;
		case R.id.lightButton:
			frame = "4d0300";
			break;
		case R.id.musicButton:
			frame = "4d0400";
			break;
		case R.id.timerButton:
			frame = "4d0500";
			break;
		case R.id.lockButton:
			frame = "540100";
			break;
		case R.id.backButton:
			frame = "540200";
			break;
		case R.id.checkButton:
			frame = "4c0100";
			break;
		// Any id not matched above falls here, so the level-down frame is the fallback.
		default: // R.id.uncheckButton
			frame = "4c0200";
			break;
		}
		// Without the write characteristic the press is dropped entirely: awaitingStart and
		// selectedId stay as they were and no check is armed.
		if (writeCharacteristic == null) {
			return;
		}
		// Only a power-on press, made while isOn is false, starts the wait for the device to
		// report that it has started.
		if (view.getId() == R.id.powerButton && !isOn) {
			awaitingStart = true;
		}
		selectedId = view.getId();
		// The checksum is the sum of the three unsigned bytes, kept to its low byte: for 4f4e00,
		// 0x4f + 0x4e + 0x00 = 157 = 0x9d, sent as 4f4e009d; for 4f4646, 79 + 70 + 70 = 219 =
		// 0xdb.
		int sum = 0;
		for (byte b : BluetoothServiceHolder.hexToBytes(frame)) {
			// The & 0xff keeps bytes above 0x7f from being added as negative numbers.
			sum += b & 0xff;
		}
		writeCharacteristic.setValue(BluetoothServiceHolder.hexToBytes(frame
				+ String.format("%02x", sum & 0xff)));
		bleService.writeCharacteristic(writeCharacteristic);
		// Each press replaces any pending status read with one 2015 ms from now.
		checkTimeOut(2015);
	}

	/** Lists each service and its characteristics by name, or by UUID when the name is unknown. */
	void showServices(List<BluetoothGattService> gattServices) {
		// A fresh list replaces the old one, so its positions match the adapter built below.
		services = new ArrayList<List<BluetoothGattCharacteristic>>();
		List<Map<String, String>> groups = new ArrayList<Map<String, String>>();
		List<List<Map<String, String>>> children = new ArrayList<List<Map<String, String>>>();
		for (BluetoothGattService service : gattServices) {
			String uuid = service.getUuid().toString();
			groups.add(Collections.singletonMap("NAME", BluetoothServiceHolder.getUuidName(uuid, uuid)));
			List<Map<String, String>> names = new ArrayList<Map<String, String>>();
			for (BluetoothGattCharacteristic characteristic : service.getCharacteristics()) {
				uuid = characteristic.getUuid().toString();
				names.add(Collections.singletonMap("NAME", BluetoothServiceHolder.getUuidName(uuid, uuid)));
			}
			// Characteristics are copied in service order, so a group and child position from the
			// list view indexes straight into services.
			services.add(new ArrayList<BluetoothGattCharacteristic>(service.getCharacteristics()));
			children.add(names);
		}
		String[] from = { "NAME" };
		int[] to = { android.R.id.text1 };
		// Groups and children use the same one-line row layout and the single NAME key.
		servicesView.setAdapter(new SimpleExpandableListAdapter(this, groups,
				android.R.layout.simple_expandable_list_item_1, from, to, children,
				android.R.layout.simple_expandable_list_item_1, from, to));
	}

	void clearServices() {
		// The cast picks the ExpandableListAdapter overload of setAdapter; a bare null would match
		// more than one overload.
		servicesView.setAdapter((SimpleExpandableListAdapter) null);
		services.clear();
	}

	void updateConnectionState(int resId) {
		connectionState.setText(resId);
	}

	/** Shows the raw value last received. */
	void updateUi(String value) {
		dataView.setText(value);
	}

	static void showToast(Context context, String text, int duration) {
		Toast.makeText(context, text, duration).show();
	}

	void connectDevice() {
		if (bleService != null) {
			bleService.connect(deviceAddress);
		}
	}

	void disconnectDevice() {
		if (bleService != null) {
			bleService.disconnect();
		}
	}

	/** Stores the saved row of that name again with this screen's address. */
	void restoreDevice(String name) {
		// Rewrites the address of every row with that name; when no row matches nothing is
		// inserted.
		database.execSQL("update sieranmoqi set address=? where name=?",
				new Object[] { deviceAddress, name });
	}

	/** Re-arms the one-shot status check, ms from now. */
	void checkTimeOut(int ms) {
		// Removing first keeps at most one check pending.
		handler.removeCallbacks(timeOutCheck);
		handler.postDelayed(timeOutCheck, ms);
	}

	/** Disarms the status check, and reads the status at once when reread is true. */
	void clearTimeOut(boolean reread) {
		handler.removeCallbacks(timeOutCheck);
		if (reread) {
			// The read runs straight away on the caller's thread, not through the handler.
			timeOutCheck.run();
		}
	}

	/** Disarms the status check and ends the wait for the device to start. */
	void stopTimer() {
		handler.removeCallbacks(timeOutCheck);
		awaitingStart = false;
	}

	/** The device has started. */
	void sendMsg() {
		// Any pending status check is left armed here.
		awaitingStart = false;
		setRunning(true);
	}

	void turnOff() {
		setRunning(false);
	}

	void setRunning(boolean running) {
		// Only the flag changes; no view is touched by this method.
		isOn = running;
	}

	Drawable getDrawable(Context context, int resId) {
		return context.getResources().getDrawable(resId);
	}

	/**
	 * ShopUrlThread calls this on its own thread, once or more; "null" means the address could not
	 * be had.
	 */
	void onShopUrlResult(final String result) {
		// Posted to the UI thread because it shows a toast or starts an activity.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if ("null".equals(result)) {
					showToast(DeviceControlActivity.this, getString(R.string.shop_fail), Toast.LENGTH_SHORT);
				} else {
					// Surrounding whitespace, such as a trailing newline, is trimmed before the
					// address is parsed.
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(result.trim())));
				}
			}
		});
	}
}
