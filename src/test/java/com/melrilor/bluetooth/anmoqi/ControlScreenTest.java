/*
 * Robolectric tests for the control screen, run against a Massager device from the stubs package.
 * setUp prepares it through Host, starts DeviceControlActivity with its name and address, runs
 * pending work with Host.idle and keeps the first GATT opened for the Massager's device. Each test
 * presses views or injects device state, lets the main looper run, then checks the bytes last
 * written to that GATT, the Massager's fields, and the panel's text, colours and backgrounds.
 */
package com.melrilor.bluetooth.anmoqi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothGatt;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import stubs.Host;
import stubs.Massager;

@RunWith(RobolectricTestRunner.class)
public class ControlScreenTest {
	/**
	 * Per the assertions below, WHITE marks the selected mode's label and GREY the labels of the
	 * other modes.
	 */
	private static final int WHITE = Color.parseColor("#FFFFFF");
	private static final int GREY = Color.parseColor("#8b8b8b");
	// The six mode buttons by view id, for modes 00 to 05, and the label each one whitens.
	private static final int[] MODE_IDS = { R.id.refreshButton, R.id.soundButton, R.id.fanButton,
			R.id.lightButton, R.id.musicButton, R.id.timerButton };
	private static final int[] LABEL_IDS = { R.id.labelOne, R.id.labelTwo, R.id.labelThree,
			R.id.labelFour, R.id.labelFive, R.id.labelSix };

	private Massager massager;
	private DeviceControlActivity activity;
	private BluetoothGatt gatt;

	@Before
	public void setUp() {
		massager = Host.prepare();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeviceControlActivity.class)
				.putExtra("com.melrilor.bluetooth.anmoqi.DEVICE_NAME", Massager.NAME)
				.putExtra("com.melrilor.bluetooth.anmoqi.DEVICE_ADDRESS", Host.ADDRESS);
		activity = Robolectric.buildActivity(DeviceControlActivity.class, intent).setup().get();
		Host.idle();
		// Only the first GATT is kept; the reconnect after a dropped link reuses this same object,
		// as the first test checks.
		gatt = shadowOf(massager.device).getBluetoothGatts().get(0);
	}

	private void click(int id) {
		activity.findViewById(id).performClick();
		// Idling after every click lets any write and reply the press provokes be handled before
		// the next assertion.
		Host.idle();
	}

	private String text(int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private int backgroundOf(int id) {
		// Backgrounds are compared by the drawable resource they were created from, not by pixels.
		return shadowOf(activity.findViewById(id).getBackground()).getCreatedFromResId();
	}

	@Test
	public void connectsFindsBothCharacteristicsAndReconnectsAfterADrop() {
		assertTrue(activity.isConnected);
		assertEquals(activity.getString(R.string.connected), text(R.id.connectionState));
		assertEquals(activity.getString(R.string.connected), ShadowToast.getTextOfLatestToast());
		assertEquals(massager.notify, activity.notifyCharacteristic);
		// Only the first eight hex digits of the write characteristic's UUID are checked.
		assertEquals("00001001", activity.writeCharacteristic.getUuid().toString().substring(0, 8));
		assertEquals(massager.service.getCharacteristics(), BluetoothServiceHolder.services.get(0).getCharacteristics());

		// The GATT reads disconnected right after the drop, and connected again only once idling
		// lets the screen reconnect it.
		massager.dropLink();
		assertFalse(shadowOf(gatt).isConnected());
		Host.idle();
		assertTrue(shadowOf(gatt).isConnected());
		assertTrue(activity.isConnected);
	}

	@Test
	public void powerTurnsTheMassagerOnAndOffAndItsFramesDriveThePanel() {
		// Mode buttons start disabled before power-on.
		assertFalse(activity.findViewById(R.id.refreshButton).isEnabled());
		click(R.id.powerButton);
		// 0x4f + 0x4e + 0x00 = 0x9d, the checksum byte onClick appends.
		assertArrayEquals(new byte[] { 0x4f, 0x4e, 0x00, (byte) 0x9d }, shadowOf(gatt).getLatestWrittenBytes());
		assertTrue(massager.on);
		assertTrue(activity.isOn);
		// awaitingStart is already false again because the device's start was handled during
		// idling.
		assertFalse(activity.awaitingStart);
		assertEquals(R.drawable.state_on, backgroundOf(R.id.powerButton));
		// After power-on mode 00 is selected: its button is disabled and its label white, while
		// the other modes and the step buttons are enabled.
		assertFalse(activity.findViewById(R.id.refreshButton).isEnabled());
		assertTrue(activity.findViewById(R.id.timerButton).isEnabled());
		assertTrue(activity.findViewById(R.id.lockButton).isEnabled());
		assertEquals(WHITE, ((TextView) activity.findViewById(R.id.labelOne)).getCurrentTextColor());
		assertEquals(GREY, ((TextView) activity.findViewById(R.id.labelTwo)).getCurrentTextColor());
		assertEquals("05", text(R.id.timeView));
		assertEquals("0", text(R.id.levelView));

		click(R.id.powerButton);
		// 0x4f + 0x46 + 0x46 = 219 = 0xdb.
		assertArrayEquals(new byte[] { 0x4f, 0x46, 0x46, (byte) 0xdb }, shadowOf(gatt).getLatestWrittenBytes());
		assertFalse(massager.on);
		assertFalse(activity.isOn);
		assertEquals(R.drawable.state_off, backgroundOf(R.id.powerButton));
		// The data view shows the raw frame last received, four bytes as lower-case hex.
		assertEquals("4f4646db", text(R.id.dataValue));
		// While off, the time view shows 00 but timeText keeps the last chosen 05.
		assertEquals("00", text(R.id.timeView));
		assertEquals("05", activity.timeText);
		// Off: every mode button is disabled and every label is white.
		for (int i = 0; i < MODE_IDS.length; i++) {
			assertFalse(activity.findViewById(MODE_IDS[i]).isEnabled());
			assertEquals(WHITE, ((TextView) activity.findViewById(LABEL_IDS[i])).getCurrentTextColor());
		}
		assertFalse(activity.findViewById(R.id.checkButton).isEnabled());
	}

	@Test
	public void eachModeButtonSelectsItsModeAndIsDisabledWithItsLabelWhite() {
		click(R.id.powerButton);
		for (int mode = 0; mode < MODE_IDS.length; mode++) {
			click(MODE_IDS[mode]);
			assertEquals(mode, massager.mode);
			for (int other = 0; other < MODE_IDS.length; other++) {
				assertEquals(other != mode, activity.findViewById(MODE_IDS[other]).isEnabled());
				assertEquals(other == mode ? WHITE : GREY,
						((TextView) activity.findViewById(LABEL_IDS[other])).getCurrentTextColor());
			}
		}
		// The last frame is mode 05: 0x4d + 0x05 + 0x00 = 0x52.
		assertArrayEquals(new byte[] { 0x4d, 0x05, 0x00, 0x52 }, shadowOf(gatt).getLatestWrittenBytes());
	}

	@Test
	public void timeStepsByFiveMinutesWithWrapAndLevelStepsFromZeroToEleven() {
		click(R.id.powerButton);
		// Time steps up by five from 05 to 30, then wraps back to 05; stepping down from 05 wraps
		// to 30.
		for (String expected : new String[] { "10", "15", "20", "25", "30", "05" }) {
			click(R.id.lockButton);
			assertEquals(expected, text(R.id.timeView));
		}
		click(R.id.backButton);
		assertEquals("30", text(R.id.timeView));
		click(R.id.backButton);
		assertEquals("25", text(R.id.timeView));
		assertEquals(25, massager.minutes);

		// Twelve level-up presses from 0 stop at 11, so the level is capped there.
		for (int i = 0; i < 12; i++) {
			click(R.id.checkButton);
		}
		assertEquals("11", text(R.id.levelView));
		assertEquals(11, massager.level);
		click(R.id.uncheckButton);
		assertEquals("10", text(R.id.levelView));
		for (int i = 0; i < 11; i++) {
			click(R.id.uncheckButton);
		}
		assertEquals("0", text(R.id.levelView));
		// The last frame is level down: 0x4c + 0x02 + 0x00 = 0x4e.
		assertArrayEquals(new byte[] { 0x4c, 0x02, 0x00, 0x4e }, shadowOf(gatt).getLatestWrittenBytes());
	}

	@Test
	public void panelFollowsTheDeviceTwoSecondsAfterACommand() {
		click(R.id.powerButton);
		click(R.id.checkButton);
		assertEquals("1", text(R.id.levelView));
		// The device changes on its own: mode 05, level 0b, 1e minutes.
		massager.mode = 5;
		massager.level = 11;
		massager.minutes = 30;
		// Only the notify value changes; the panel does not follow until the status check reads
		// it.
		massager.notify.setValue(massager.status());
		// 2015 ms matches the delay onClick passes to checkTimeOut, so the queued read runs and
		// its reply redraws the panel.
		ShadowLooper.idleMainLooper(2015, TimeUnit.MILLISECONDS);
		assertEquals("11", text(R.id.levelView));
		assertEquals("30", text(R.id.timeView));
		assertFalse(activity.findViewById(R.id.timerButton).isEnabled());
		assertEquals(WHITE, ((TextView) activity.findViewById(R.id.labelSix)).getCurrentTextColor());
	}

	@Test
	public void offFrameWhileWaitingForTheStartEndsTheWaitAndShowsOff() {
		click(R.id.powerButton);
		click(R.id.checkButton);
		// The wait is forced on so the test can check how the off frame ends it.
		activity.awaitingStart = true;
		// The broadcast mimics the service's data action, carrying the off frame as hex in
		// EXTRA_DATA.
		activity.sendBroadcast(new Intent("com.melrilor.bluetooth.anmoqi.ACTION_DATA_AVAILABLE")
				.putExtra("com.melrilor.bluetooth.anmoqi.EXTRA_DATA", "4f4646db"));
		Host.idle();
		assertFalse(activity.awaitingStart);
		assertEquals(R.drawable.state_off, backgroundOf(R.id.powerButton));
		assertFalse(activity.findViewById(R.id.timerButton).isEnabled());
		// The re-read armed by the level command is disarmed: the device's status does not return.
		ShadowLooper.idleMainLooper(2015, TimeUnit.MILLISECONDS);
		assertEquals(R.drawable.state_off, backgroundOf(R.id.powerButton));
	}

	@Test
	public void buttonSoundsPlayWhileSoundIsOnAndTheToggleSavesIt() {
		assertTrue(activity.soundEnabled);
		assertEquals(R.drawable.on, backgroundOf(R.id.soundToggle));
		click(R.id.powerButton);
		// With sound on, the power press plays sound_r.
		assertTrue(shadowOf(activity.soundPool).wasResourcePlayed(R.raw.sound_r));

		click(R.id.soundToggle);
		assertFalse(activity.soundEnabled);
		// The toggle writes the new setting to the same preference that onCreate reads.
		assertFalse(activity.getSharedPreferences("sound", 0).getBoolean("isSound", true));
		assertEquals(R.drawable.off, backgroundOf(R.id.soundToggle));
		click(R.id.powerButton);
		// With sound off, the next power press does not play sound_s.
		assertFalse(shadowOf(activity.soundPool).wasResourcePlayed(R.raw.sound_s));
		click(R.id.soundToggle);
		assertTrue(activity.getSharedPreferences("sound", 0).getBoolean("isSound", false));
	}

	@Test
	public void menuButtonAndADragSlideTheSideMenu() {
		// Any AsyncTask the slide uses runs inline on the calling thread, so the menu reaches its
		// end position before the assertions.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		SlidingLayout layout = activity.slidingLayout;
		click(R.id.menuButton);
		assertTrue(layout.isMenuOpen());
		// An open menu has left margin 0; a closed one has closedMargin.
		assertEquals(0, layout.menuParams.leftMargin);
		click(R.id.menuButton);
		assertFalse(layout.isMenuOpen());
		assertEquals(layout.closedMargin, layout.menuParams.leftMargin);

		// A drag across the screen, from a point on the content where no control takes the touch.
		int[] from = new int[2];
		activity.findViewById(R.id.connectionState).getLocationInWindow(from);
		View window = activity.getWindow().getDecorView();
		long now = SystemClock.uptimeMillis();
		// The drag runs from x 1 to x 300, one pixel below the top of the connection state text.
		window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, from[1] + 1, 0));
		window.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_MOVE, 300, from[1] + 1, 0));
		window.dispatchTouchEvent(MotionEvent.obtain(now, now + 200, MotionEvent.ACTION_UP, 300, from[1] + 1, 0));
		Host.idle();
		assertTrue(layout.isMenuOpen());
		assertEquals(0, layout.menuParams.leftMargin);
	}

	@Test
	public void disconnectDropsTheLinkKeepsSavedRowsAndReturnsToTheScanScreen() {
		SQLiteDatabase db = activity.database;
		// The saved row starts with a different address; disconnecting rewrites it to this
		// screen's address.
		db.execSQL("insert into sieranmoqi(name,address) values (?,?)", new Object[] { Massager.NAME, "00:11:22:33:44:55" });
		activity.findViewById(R.id.disconnectButton).performClick();
		assertFalse(shadowOf(gatt).isConnected());
		// Disconnecting clears the service list and detaches the list adapter.
		assertTrue(activity.services.isEmpty());
		assertNull(((ExpandableListView) activity.findViewById(R.id.servicesList)).getExpandableListAdapter());
		Cursor cursor = db.rawQuery("select address from sieranmoqi where name=?", new String[] { Massager.NAME });
		cursor.moveToFirst();
		assertEquals(Host.ADDRESS, cursor.getString(0));
		cursor.close();
		// Disconnecting opens the scan screen and finishes this one.
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(DeviceScanActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void servicesAreListedByNameAndATapReadsOrSubscribes() {
		ExpandableListView list = (ExpandableListView) activity.findViewById(R.id.servicesList);
		// The Massager exposes one service with two characteristics.
		assertEquals(1, list.getExpandableListAdapter().getGroupCount());
		assertEquals(2, list.getExpandableListAdapter().getChildrenCount(0));
		// The group shows the raw UUID because getUuidName was given the UUID as its fallback.
		assertEquals("{NAME=" + massager.service.getUuid() + "}", list.getExpandableListAdapter().getGroup(0).toString());

		click(R.id.powerButton);
		massager.level = 4;
		massager.notify.setValue(massager.status());
		list.expandGroup(0);
		// Flat position 1 is the first child of the expanded group; the tap leads to the status
		// being read, so level 4 appears.
		list.performItemClick(null, 1, 0);
		Host.idle();
		assertEquals("4", text(R.id.levelView));
		assertEquals(massager.notify, activity.notifyCharacteristic);
	}
}
