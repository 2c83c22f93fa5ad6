/*
 * Turns broadcasts from the Bluetooth service into changes on the DeviceControlActivity it was
 * built with, and keeps no state of its own. Connect and discovery broadcasts pick the notify and
 * write characteristics by UUID prefix, and a disconnect broadcast starts a new connect at once.
 * Data broadcasts are either the reply "55aa" or an eight-character status frame. "55aa" is read
 * against activity.selectedId, so that field must name the control whose command it answers; the
 * case for that control then does the local UI step. A status frame goes to updateDeviceState,
 * which decodes mode, level and time. Both paths share activity fields such as lastValue,
 * modeName, timeText, timeShown, powerReplied, awaitingStart and isOn, so a change to one path has
 * to be checked against the other.
 */
package com.melrilor.bluetooth.anmoqi;

import android.bluetooth.BluetoothGattCharacteristic;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.widget.Button;
import android.widget.Toast;

import java.util.ArrayList;

/**
 * Reads and writes the activity's fields and views directly. Android calls onReceive on the main
 * thread unless a handler was given at registration, and that is what allows these view calls.
 */
final class DeviceEventReceiver extends BroadcastReceiver
{

	/**
	 * The only link to app state; every branch below dereferences it, so it must be set for as
	 * long as the receiver is registered.
	 */
	private DeviceControlActivity activity;


	DeviceEventReceiver(DeviceControlActivity activity)
	{
		this.activity = activity;
	}


	@Override
	public final void onReceive(Context context, Intent intent)
	{
		// A null or unknown action matches no branch, so the broadcast is dropped without effect.
		String action = intent.getAction();
		if ("com.melrilor.bluetooth.anmoqi.ACTION_GATT_CONNECTED".equals(action))
		{
			activity.isConnected = true;
			// getServices() is called once for the holder and again for showServices, so both
			// receive the service's current list.
			BluetoothServiceHolder.setServices(activity.bleService.getServices());
			activity.showServices(activity.bleService.getServices());
			// Walks activity.services as a list of characteristic lists. UUID.toString() is always
			// 36 characters, so substring(0, 8) cannot go out of range. Every characteristic whose
			// string starts with "00001002" gets notifications enabled, and when several match,
			// the last one found stays in notifyCharacteristic.
			for (int i = 0; i < activity.services.size(); i++)
			{
				for (int j = 0; j < activity.services.get(i).size(); j++)
				{
					if (activity.services.get(i).get(j).getUuid().toString().substring(0, 8).equals("00001002"))
					{
						activity.notifyCharacteristic = activity.services.get(i).get(j);
						activity.bleService.setCharacteristicNotification(activity.notifyCharacteristic, true);
					}
				}
			}
			// A second pass for the "00001001" prefix. The last match wins, and with no match
			// writeCharacteristic keeps whatever it held before this broadcast.
			for (int i = 0; i < activity.services.size(); i++)
			{
				for (int j = 0; j < activity.services.get(i).size(); j++)
				{
					if (activity.services.get(i).get(j).getUuid().toString().substring(0, 8).equals("00001001"))
					{
						activity.writeCharacteristic = activity.services.get(i).get(j);
					}
				}
			}
			// The state label, menu and toast change only after both characteristic fields are
			// set.
			activity.updateConnectionState(R.string.connected);
			activity.invalidateOptionsMenu();
			DeviceControlActivity.showToast(activity.getApplicationContext(), activity.getText(R.string.connected).toString(), Toast.LENGTH_LONG);
		}
		else if ("com.melrilor.bluetooth.anmoqi.ACTION_GATT_DISCONNECTED".equals(action))
		{
			// There is no delay or retry limit, so each disconnect broadcast starts one more
			// connectDevice call.
			activity.isConnected = false;
			activity.connectDevice();
		}
		else if ("com.melrilor.bluetooth.anmoqi.ACTION_GATT_SERVICES_DISCOVERED".equals(action))
		{
			// The same two scans as on connect, but without touching isConnected, the menu or the
			// toast, so a later discovery only refreshes the characteristic fields.
			BluetoothServiceHolder.setServices(activity.bleService.getServices());
			activity.showServices(activity.bleService.getServices());
			for (int i = 0; i < activity.services.size(); i++)
			{
				for (int j = 0; j < activity.services.get(i).size(); j++)
				{
					if (activity.services.get(i).get(j).getUuid().toString().substring(0, 8).equals("00001002"))
					{
						activity.notifyCharacteristic = activity.services.get(i).get(j);
						activity.bleService.setCharacteristicNotification(activity.notifyCharacteristic, true);
					}
				}
			}
			for (int i = 0; i < activity.services.size(); i++)
			{
				for (int j = 0; j < activity.services.get(i).size(); j++)
				{
					if (activity.services.get(i).get(j).getUuid().toString().substring(0, 8).equals("00001001"))
					{
						activity.writeCharacteristic = activity.services.get(i).get(j);
					}
				}
			}
		}
		else if ("com.melrilor.bluetooth.anmoqi.ACTION_DATA_AVAILABLE".equals(action))
		{
			// A missing extra leaves lastValue unchanged and the broadcast is ignored.
			String value = intent.getStringExtra("com.melrilor.bluetooth.anmoqi.EXTRA_DATA");
			if (value != null)
			{
				// Any non-null value replaces lastValue before it is tested. A string that is
				// neither "55aa" nor eight characters long, such as "0102", is stored but triggers
				// nothing.
				activity.lastValue = value;
				// "55aa" acknowledges the last command sent for the selected control
				if (activity.lastValue.equals("55aa"))
				{
					int timeValue, levelValue;
					// The reply carries no control id, so the meaning comes entirely from
					// selectedId. An id that matches no case does nothing at all.
					switch (activity.selectedId)
					{
						case R.id.powerButton:
							// Here checkTimeOut runs before clearTimeOut, which is the reverse of
							// the order used in every other case.
							activity.checkTimeOut(2015);
							// Both flags are set before sendMsg or turnOff. The next status frame
							// then skips the one-time copy of the time in the mode branches, and a
							// later off frame resets the time display.
							activity.powerReplied = true; activity.timeShown = true;
							activity.clearTimeOut(false);
							// isOn picks the action: off plays soundIdR and calls sendMsg, on
							// plays soundIdS and calls turnOff. When reached, the else-if test is
							// always true.
							if (!activity.isOn)
							{
								if (activity.soundEnabled) { activity.soundPool.play(activity.soundIdR , 1, 1, 0, 0, 1); }
								activity.sendMsg();
							}
							else if (activity.isOn)
							{
								if (activity.soundEnabled) { activity.soundPool.play(activity.soundIdS , 1, 1, 0, 0, 1); }
								activity.turnOff();
							}
							break;
						// Each mode reply disables one button and highlights one label, paired the
						// same way as in updateDeviceState: refreshButton gives
						// mode1Button/labelOne (mode "00"), soundButton gives mode2Button/labelTwo
						// ("01"), fanButton gives mode3Button/labelThree ("02"), lightButton gives
						// mode4Button/labelFour ("03"), musicButton gives mode5Button/labelFive
						// ("04"), and timerButton gives mode6Button/labelSix ("05"). Keep both
						// places in step.
						case R.id.refreshButton:
							// Every case below first calls clearTimeOut(false), then
							// checkTimeOut(2015), then plays its own sound if soundEnabled is set,
							// and only then changes views.
							activity.clearTimeOut(false);
							activity.checkTimeOut(2015);
							if (activity.soundEnabled) { activity.soundPool.play(activity.soundIdT , 1, 1, 0, 0, 1); }
							// Only the acknowledged mode's button is disabled; the other five are
							// re-enabled, whatever their state was before.
							activity.mode1Button.setEnabled(false); activity.mode2Button.setEnabled(true); 
							activity.mode3Button.setEnabled(true); activity.mode4Button.setEnabled(true);
							activity.mode5Button.setEnabled(true); activity.mode6Button.setEnabled(true);
							try
							{
								activity.labelOne.setTextColor(Color.parseColor("#FFFFFF")); activity.labelTwo.setTextColor(Color.parseColor("#8b8b8b"));
								activity.labelThree.setTextColor(Color.parseColor("#8b8b8b")); activity.labelFour.setTextColor(Color.parseColor("#8b8b8b"));
								activity.labelFive.setTextColor(Color.parseColor("#8b8b8b")); activity.labelSix.setTextColor(Color.parseColor("#8b8b8b"));
							}
							catch (Exception ex) { }
							// timeView is reset to timeText only when the mode changes, so
							// repeated replies for the same mode keep any time the user has
							// stepped to. These modeName strings must match the ones
							// updateDeviceState sets for the same mode, or every reply would reset
							// the time again.
							if (!activity.modeName.equals("chuiji"))
							{
								// For example, after an off reset modeName is "", so the first
								// "chuiji" reply copies timeText ("05" after that reset) into
								// timeView.
								activity.timeView.setText(activity.timeText);
								activity.modeName = "chuiji";
							}
							break;
						// Same shape as the case above, for mode2Button, labelTwo and "tuina".
						case R.id.soundButton:
							activity.clearTimeOut(false);
							activity.checkTimeOut(2015);
							if (activity.soundEnabled) { activity.soundPool.play(activity.soundIdU , 1, 1, 0, 0, 1); }
							activity.mode1Button.setEnabled(true); activity.mode2Button.setEnabled(false); 
							activity.mode3Button.setEnabled(true); activity.mode4Button.setEnabled(true);
							activity.mode5Button.setEnabled(true); activity.mode6Button.setEnabled(true);
							try
							{
								activity.labelTwo.setTextColor(Color.parseColor("#FFFFFF")); activity.labelOne.setTextColor(Color.parseColor("#8b8b8b"));
								activity.labelThree.setTextColor(Color.parseColor("#8b8b8b")); activity.labelFour.setTextColor(Color.parseColor("#8b8b8b"));
								activity.labelFive.setTextColor(Color.parseColor("#8b8b8b")); activity.labelSix.setTextColor(Color.parseColor("#8b8b8b"));
							}
							catch (Exception ex) { }
							if (!activity.modeName.equals("tuina"))
							{
								activity.timeView.setText(activity.timeText);
								activity.modeName = "tuina";
							}
							break;
						// Same shape, for mode3Button, labelThree and "anmo".
						case R.id.fanButton:
							activity.clearTimeOut(false);
							activity.checkTimeOut(2015);
							if (activity.soundEnabled) { activity.soundPool.play(activity.soundIdX , 1, 1, 0, 0, 1); }
							activity.mode1Button.setEnabled(true); activity.mode2Button.setEnabled(true); 
							activity.mode3Button.setEnabled(false); activity.mode4Button.setEnabled(true);
							activity.mode5Button.setEnabled(true); activity.mode6Button.setEnabled(true);
							try
							{
								activity.labelThree.setTextColor(Color.parseColor("#FFFFFF")); activity.labelOne.setTextColor(Color.parseColor("#8b8b8b"));
								activity.labelTwo.setTextColor(Color.parseColor("#8b8b8b")); activity.labelFour.setTextColor(Color.parseColor("#8b8b8b"));
								activity.labelFive.setTextColor(Color.parseColor("#8b8b8b")); activity.labelSix.setTextColor(Color.parseColor("#8b8b8b"));
							}
							catch (Exception ex) { }
							if (!activity.modeName.equals("anmo"))
							{
								activity.timeView.setText(activity.timeText);
								activity.modeName = "anmo";
							}
							break;
						// Same shape, for mode4Button, labelFour and "zhenjiu".
						case R.id.lightButton:
							activity.clearTimeOut(false);
							activity.checkTimeOut(2015);
							if (activity.soundEnabled) { activity.soundPool.play(activity.soundIdV , 1, 1, 0, 0, 1); }
							activity.mode1Button.setEnabled(true); activity.mode2Button.setEnabled(true); 
							activity.mode3Button.setEnabled(true); activity.mode4Button.setEnabled(false);
							activity.mode5Button.setEnabled(true); activity.mode6Button.setEnabled(true);
							try
							{
								activity.labelFour.setTextColor(Color.parseColor("#FFFFFF")); activity.labelOne.setTextColor(Color.parseColor("#8b8b8b"));
								activity.labelTwo.setTextColor(Color.parseColor("#8b8b8b")); activity.labelThree.setTextColor(Color.parseColor("#8b8b8b"));
								activity.labelFive.setTextColor(Color.parseColor("#8b8b8b")); activity.labelSix.setTextColor(Color.parseColor("#8b8b8b"));
							}
							catch (Exception ex) { }
							if (!activity.modeName.equals("zhenjiu"))
							{
								activity.timeView.setText(activity.timeText);
								activity.modeName = "zhenjiu";
							}
							break;
						// Same shape, for mode5Button, labelFive and "huoguan".
						case R.id.musicButton:
							activity.clearTimeOut(false);
							activity.checkTimeOut(2015);
							if (activity.soundEnabled) { activity.soundPool.play(activity.soundIdW , 1, 1, 0, 0, 1); }
							activity.mode1Button.setEnabled(true); activity.mode2Button.setEnabled(true); 
							activity.mode3Button.setEnabled(true); activity.mode4Button.setEnabled(true);
							activity.mode5Button.setEnabled(false); activity.mode6Button.setEnabled(true);
							try
							{
								activity.labelFive.setTextColor(Color.parseColor("#FFFFFF")); activity.labelOne.setTextColor(Color.parseColor("#8b8b8b"));
								activity.labelTwo.setTextColor(Color.parseColor("#8b8b8b")); activity.labelThree.setTextColor(Color.parseColor("#8b8b8b"));
								activity.labelFour.setTextColor(Color.parseColor("#8b8b8b")); activity.labelSix.setTextColor(Color.parseColor("#8b8b8b"));
							}
							catch (Exception ex) { }
							if (!activity.modeName.equals("huoguan"))
							{
								activity.timeView.setText(activity.timeText);
								activity.modeName = "huoguan";
							}
							break;
						// Same shape, for mode6Button, labelSix and "guasha".
						case R.id.timerButton:
							activity.clearTimeOut(false);
							activity.checkTimeOut(2015);
							if (activity.soundEnabled) { activity.soundPool.play(activity.soundIdY , 1, 1, 0, 0, 1); }
							activity.mode1Button.setEnabled(true); activity.mode2Button.setEnabled(true); 
							activity.mode3Button.setEnabled(true); activity.mode4Button.setEnabled(true);
							activity.mode5Button.setEnabled(true); activity.mode6Button.setEnabled(false);
							try
							{
								activity.labelSix.setTextColor(Color.parseColor("#FFFFFF")); activity.labelOne.setTextColor(Color.parseColor("#8b8b8b"));
								activity.labelTwo.setTextColor(Color.parseColor("#8b8b8b")); activity.labelThree.setTextColor(Color.parseColor("#8b8b8b"));
								activity.labelFour.setTextColor(Color.parseColor("#8b8b8b")); activity.labelFive.setTextColor(Color.parseColor("#8b8b8b"));
							}
							catch (Exception ex) { }
							if (!activity.modeName.equals("guasha"))
							{
								activity.timeView.setText(activity.timeText);
								activity.modeName = "guasha";
							}
							break;
						case R.id.lockButton:
							activity.clearTimeOut(false);
							activity.checkTimeOut(2015);
							if (activity.soundEnabled) { activity.soundPool.play(activity.soundIdZ , 1, 1, 0, 0, 1); }
							// Moves up to the next multiple of five and wraps 30 to 5: 3 -> 5, 7
							// -> 10, 10 -> 15, 25 -> 30, 30 -> 5. A value above 30 matches no
							// branch and is written back unchanged. Text that is not a decimal
							// integer, including an empty view, makes Integer.valueOf throw
							// NumberFormatException.
							timeValue = Integer.valueOf(activity.timeView.getText().toString());
							if (timeValue < 5) { timeValue = 5; }
							else if (timeValue >= 5 && timeValue < 10) { timeValue = 10; }
							else if (timeValue >= 10 && timeValue < 15) { timeValue = 15; }
							else if (timeValue >= 15 && timeValue < 20) { timeValue = 20; }
							else if (timeValue >= 20 && timeValue < 25) { timeValue = 25; }
							else if (timeValue >= 25 && timeValue < 30) { timeValue = 30; }
							else if (timeValue == 30) { timeValue = 5; }
							// Values below 10 get a leading zero to stay two digits wide, like
							// timeText: 5 -> "05".
							if (timeValue >= 10)
							{
								activity.timeView.setText(String.valueOf(timeValue));
							}
							else { activity.timeView.setText("0" + timeValue); }
							break;
						case R.id.backButton:
							activity.clearTimeOut(false);
							activity.checkTimeOut(2015);
							if (activity.soundEnabled) { activity.soundPool.play(activity.soundIdA , 1, 1, 0, 0, 1); }
							// Moves down to the previous multiple of five and wraps low values to
							// 30: 28 -> 25, 12 -> 10, 10 -> 5, 5 -> 30, 0 -> 30. A value above 30
							// is left unchanged. The same padding as the case above then writes it
							// back.
							timeValue = Integer.valueOf(activity.timeView.getText().toString());
							if (timeValue > 25 && timeValue <= 30) { timeValue = 25; }
							else if (timeValue > 20 && timeValue <= 25) { timeValue = 20; }
							else if (timeValue > 15 && timeValue <= 20) { timeValue = 15; }
							else if (timeValue > 10 && timeValue <= 15) { timeValue = 10; }
							else if (timeValue > 5 && timeValue <= 10) { timeValue = 5; }
							else if (timeValue <= 5) { timeValue = 30; }
							if (timeValue >= 10)
							{
								activity.timeView.setText(String.valueOf(timeValue));
							}
							else { activity.timeView.setText("0" + timeValue); }
							break;
						case R.id.checkButton:
							activity.clearTimeOut(false);
							activity.checkTimeOut(2015);
							if (activity.soundEnabled) { activity.soundPool.play(activity.soundIdB , 1, 1, 0, 0, 1); }
							// Raises the level by one up to 11, so 11 stays 11. Only the view
							// changes here; the level byte of the next status frame overwrites it.
							levelValue = Integer.valueOf(activity.levelView.getText().toString());
							if (levelValue < 11)
							{
								levelValue++;
								activity.levelView.setText(String.valueOf(levelValue));
							}
							break;
						case R.id.uncheckButton:
							activity.clearTimeOut(false);
							activity.checkTimeOut(2015);
							if (activity.soundEnabled) { activity.soundPool.play(activity.soundIdC , 1, 1, 0, 0, 1); }
							levelValue = Integer.valueOf(activity.levelView.getText().toString());
							// Lowers the level by one down to 0, so 0 stays 0. The same parse
							// rules as above apply to levelView's text.
							if (levelValue > 0)
							{
								levelValue--;
								activity.levelView.setText(String.valueOf(levelValue));
							}
							break;
					}
					
				}
				else if (activity.lastValue.length() == 8)
				{
					// Only an eight-character value is treated as a status frame. Its content is
					// not validated here, so malformed hex fails inside updateDeviceState.
					updateDeviceState();
				}
			}
		}
	}

	/**
	 * Applies an eight-character hex status frame. Characters 0-1 give the mode ("00" to "05"),
	 * 2-3 the level ("00" to "0b"), and 4-5 the time in minutes, in hex. The off code "4f4646db" is handled
	 * on its own.
	 */
	private void updateDeviceState()
	{
		// This local only holds the padded time until it is copied to activity.timeText.
		String timeText; 						
		// The off code carries no time, so it is excluded from parsing. The length test repeats
		// the caller's check and keeps substring(4, 6) in range if this method is reached another
		// way.
		if (!activity.lastValue.equals("4f4646db") && activity.lastValue.length() == 8)
		{
			// The time byte is parsed as hex and padded to two decimal digits: "1e" -> 30 ->
			// "30", "05" -> 5 -> "05". Characters that are not hex throw NumberFormatException.
			// The result is stored in timeText before the mode branches below copy it into
			// timeView.
			int value = Integer.parseInt(activity.lastValue.substring(4, 6), 16);
			if (value < 10) { timeText = "0" + String.valueOf(value); }
			else { timeText = String.valueOf(value); }
			activity.timeText = timeText;
			// timeView is written on every non-off frame here, so the later one-time copy inside a
			// mode branch writes the same text again.
			activity.timeView.setText(activity.timeText);
		}							
		// With awaitingStart set, the off code stops the timer, which ends the wait for the device
		// to start, and clears the timeout. The panel reset below then shows the device off.
		if (activity.lastValue.equals("4f4646db") && activity.awaitingStart)
		{
			// Of all off frames, only these take this block. They still reach the reset further
			// down, but that reset runs only if awaitingStart has become false by then.
			activity.stopTimer();
			activity.clearTimeOut(false);
		}
		// With awaitingStart set, a non-off frame with level "00" clears both flags. If isOn is
		// false, it also plays the power-on sound and calls sendMsg. Clearing timeShown lets the mode
		// branch below redo its one-time copy of the time for this same frame.
		if (!activity.lastValue.equals("4f4646db") && activity.awaitingStart)
		{
			// Characters 2-3 are the level. Only level "00" ends the wait, and any other level
			// leaves awaitingStart handling to later frames.
			if (activity.lastValue.substring(2, 4).equals("00"))
			{
				// Clearing timeShown lets the mode branch further down in this same frame redo its
				// one-time copy of timeText and selection.
				activity.powerReplied = false; activity.timeShown = false;
				activity.clearTimeOut(false);
				// sendMsg is skipped when isOn is already true, so a repeated level "00" frame
				// does not send again.
				if (!activity.isOn)
				{
					if (activity.soundEnabled) { activity.soundPool.play(activity.soundIdR , 1, 1, 0, 0, 1); }
					activity.sendMsg();
				}
			}
		}						
		// "4f4646db" reports the device as switched off
		if (activity.lastValue.equals("4f4646db"))
		{
			// The off code without awaitingStart resets the whole panel: nothing selected, mode and
			// step buttons disabled, all six labels white.
			if (!activity.awaitingStart)
			{
				// The panel reset runs only when awaitingStart is false at this point, after the
				// earlier awaitingStart block has already handled this frame. updateUi receives
				// the off code before the direct view changes below.
				activity.updateUi(activity.lastValue);
				activity.mode3Button.setSelected(false); activity.mode1Button.setSelected(false);
				activity.mode4Button.setSelected(false); activity.mode5Button.setSelected(false);
				activity.mode6Button.setSelected(false); activity.mode2Button.setSelected(false);
				// The time and level step buttons are disabled along with the six mode buttons, so
				// no step can be pressed while the device reports off.
				activity.timeUpButton.setEnabled(false); activity.timeDownButton.setEnabled(false);
				activity.levelUpButton.setEnabled(false); activity.levelDownButton.setEnabled(false);
				activity.mode1Button.setEnabled(false); activity.mode2Button.setEnabled(false); 
				activity.mode3Button.setEnabled(false); activity.mode4Button.setEnabled(false);
				activity.mode5Button.setEnabled(false); activity.mode6Button.setEnabled(false);
				try
				{
					activity.labelOne.setTextColor(Color.parseColor("#FFFFFF")); activity.labelTwo.setTextColor(Color.parseColor("#FFFFFF"));
					activity.labelThree.setTextColor(Color.parseColor("#FFFFFF")); activity.labelFour.setTextColor(Color.parseColor("#FFFFFF"));
					activity.labelFive.setTextColor(Color.parseColor("#FFFFFF")); activity.labelSix.setTextColor(Color.parseColor("#FFFFFF"));
				}
				catch (Exception ex) { }								
				// The time display is reset only after a power reply has set powerReplied. timeView
				// shows "00", while timeText goes back to "05" for the next mode change to
				// display.
				if (activity.powerReplied)
				{
					// Clearing timeShown here means the first non-off frame after this reset will
					// copy timeText ("05" unless a newer frame replaced it) into timeView.
					activity.powerReplied = false; activity.timeShown = false;
					activity.timeText = "05";
					activity.timeView.setText("00");
				}
				// setRunning(false) and the state_off background are applied on each off frame
				// that reaches this block, whether or not powerReplied was set.
				activity.setRunning(false);
				((Button) activity.findViewById(R.id.powerButton)).setBackground(activity.getDrawable(activity.getApplicationContext(), R.drawable.state_off));
				// An empty modeName matches no mode, so the next mode reply from onReceive always
				// copies timeText into timeView.
				activity.modeName = "";
			}
		}
		else
		{
			((Button) activity.findViewById(R.id.powerButton)).setBackground(activity.getDrawable(activity.getApplicationContext(), R.drawable.state_on));
			// Every non-off frame ends up here, whether or not awaitingStart is set. Everything is
			// selected and enabled and every label greyed first, then the mode branch below
			// disables one button and whitens one label. This order must stay.
			activity.modeName = "";
			// Every non-off frame first puts all six mode buttons into the selected state and
			// enables every control, so state left by an earlier frame never carries over. The
			// one-time setSelected(true) calls in the branches below repeat this.
			activity.mode3Button.setSelected(true); activity.mode1Button.setSelected(true);
			activity.mode4Button.setSelected(true); activity.mode5Button.setSelected(true);
			activity.mode6Button.setSelected(true); activity.mode2Button.setSelected(true);
			activity.timeUpButton.setEnabled(true); activity.timeDownButton.setEnabled(true);
			activity.levelUpButton.setEnabled(true); activity.levelDownButton.setEnabled(true);
			activity.mode1Button.setEnabled(true); activity.mode2Button.setEnabled(true); 
			activity.mode3Button.setEnabled(true); activity.mode4Button.setEnabled(true);
			activity.mode5Button.setEnabled(true); activity.mode6Button.setEnabled(true);
			try
			{
				activity.labelOne.setTextColor(Color.parseColor("#8b8b8b")); activity.labelTwo.setTextColor(Color.parseColor("#8b8b8b"));
				activity.labelThree.setTextColor(Color.parseColor("#8b8b8b")); activity.labelFour.setTextColor(Color.parseColor("#8b8b8b"));
				activity.labelFive.setTextColor(Color.parseColor("#8b8b8b")); activity.labelSix.setTextColor(Color.parseColor("#8b8b8b"));
			}
			catch (Exception ex) { }
										
			// Characters 0-1 pick the mode. For example, "01031e00" gives mode "01" ("tuina"),
			// level "03" -> "3" and time "1e" -> "30"; characters 6-7 are not read anywhere.
			if (activity.lastValue.substring(0, 2).equals("00"))
			{
				activity.modeName = "chuiji";
				// timeShown makes the time copy and button selection run once. They run again only
				// after a level "00" frame under awaitingStart, or the off reset after a power reply,
				// clears timeShown.
				if (!activity.timeShown)
				{
					// timeShown is set before the copy, so later frames for any mode skip it until
					// something clears the flag again.
					activity.timeShown = true;
					activity.mode1Button.setSelected(true);
					activity.timeView.setText(activity.timeText);
				}
				// Which button is disabled here must match the button that onReceive disables for
				// the reply to the control of the same mode.
				activity.mode1Button.setEnabled(false); activity.mode2Button.setEnabled(true); 
				activity.mode3Button.setEnabled(true); activity.mode4Button.setEnabled(true);
				activity.mode5Button.setEnabled(true); activity.mode6Button.setEnabled(true);
				try
				{
					activity.labelOne.setTextColor(Color.parseColor("#FFFFFF"));
				}
				catch (Exception ex) { }
				// Level codes "00" to "0b" show as 0 to 11, and any other code leaves levelView as
				// it was. A mode code above "05" matches no branch, leaving every control enabled,
				// no label highlighted and modeName empty.
				if (activity.lastValue.substring(2, 4).equals("00")) { activity.levelView.setText("0"); }
				else if (activity.lastValue.substring(2, 4).equals("01")) { activity.levelView.setText("1"); }
				else if (activity.lastValue.substring(2, 4).equals("02")) { activity.levelView.setText("2"); }
				else if (activity.lastValue.substring(2, 4).equals("03")) { activity.levelView.setText("3"); }
				else if (activity.lastValue.substring(2, 4).equals("04")) { activity.levelView.setText("4"); }
				else if (activity.lastValue.substring(2, 4).equals("05")) { activity.levelView.setText("5"); }
				else if (activity.lastValue.substring(2, 4).equals("06")) { activity.levelView.setText("6"); }
				else if (activity.lastValue.substring(2, 4).equals("07")) { activity.levelView.setText("7"); }
				else if (activity.lastValue.substring(2, 4).equals("08")) { activity.levelView.setText("8"); }
				else if (activity.lastValue.substring(2, 4).equals("09")) { activity.levelView.setText("9"); }
				else if (activity.lastValue.substring(2, 4).equals("0a")) { activity.levelView.setText("10"); }
				else if (activity.lastValue.substring(2, 4).equals("0b")) { activity.levelView.setText("11"); }
			}
			else if (activity.lastValue.substring(0, 2).equals("01"))
			{
				// Mode "01": the same steps as "00", for mode2Button and labelTwo.
				activity.modeName = "tuina";
				if (!activity.timeShown)
				{
					activity.timeShown = true;
					activity.mode2Button.setSelected(true);
					activity.timeView.setText(activity.timeText);
				}
				activity.mode1Button.setEnabled(true); activity.mode2Button.setEnabled(false); 
				activity.mode3Button.setEnabled(true); activity.mode4Button.setEnabled(true);
				activity.mode5Button.setEnabled(true); activity.mode6Button.setEnabled(true);
				try
				{
					activity.labelTwo.setTextColor(Color.parseColor("#FFFFFF"));
				}
				catch (Exception ex) { }
				// The level codes are compared as exact lowercase strings. "0A" or "0c" matches no
				// branch and leaves levelView showing its previous value, even though
				// Integer.parseInt would accept "0A".
				if (activity.lastValue.substring(2, 4).equals("00")) { activity.levelView.setText("0"); }
				else if (activity.lastValue.substring(2, 4).equals("01")) { activity.levelView.setText("1"); }
				else if (activity.lastValue.substring(2, 4).equals("02")) { activity.levelView.setText("2"); }
				else if (activity.lastValue.substring(2, 4).equals("03")) { activity.levelView.setText("3"); }
				else if (activity.lastValue.substring(2, 4).equals("04")) { activity.levelView.setText("4"); }
				else if (activity.lastValue.substring(2, 4).equals("05")) { activity.levelView.setText("5"); }
				else if (activity.lastValue.substring(2, 4).equals("06")) { activity.levelView.setText("6"); }
				else if (activity.lastValue.substring(2, 4).equals("07")) { activity.levelView.setText("7"); }
				else if (activity.lastValue.substring(2, 4).equals("08")) { activity.levelView.setText("8"); }
				else if (activity.lastValue.substring(2, 4).equals("09")) { activity.levelView.setText("9"); }
				else if (activity.lastValue.substring(2, 4).equals("0a")) { activity.levelView.setText("10"); }
				else if (activity.lastValue.substring(2, 4).equals("0b")) { activity.levelView.setText("11"); }
			}
			else if (activity.lastValue.substring(0, 2).equals("02"))
			{
				// Mode "02": the same steps, for mode3Button and labelThree.
				activity.modeName = "anmo";
				if (!activity.timeShown)
				{
					activity.timeShown = true;
					activity.mode3Button.setSelected(true);
					activity.timeView.setText(activity.timeText);
				}
				activity.mode1Button.setEnabled(true); activity.mode2Button.setEnabled(true); 
				activity.mode3Button.setEnabled(false); activity.mode4Button.setEnabled(true);
				activity.mode5Button.setEnabled(true); activity.mode6Button.setEnabled(true);
				try
				{
					activity.labelThree.setTextColor(Color.parseColor("#FFFFFF"));
				}
				catch (Exception ex) { }
				if (activity.lastValue.substring(2, 4).equals("00")) { activity.levelView.setText("0"); }
				else if (activity.lastValue.substring(2, 4).equals("01")) { activity.levelView.setText("1"); }
				else if (activity.lastValue.substring(2, 4).equals("02")) { activity.levelView.setText("2"); }
				else if (activity.lastValue.substring(2, 4).equals("03")) { activity.levelView.setText("3"); }
				else if (activity.lastValue.substring(2, 4).equals("04")) { activity.levelView.setText("4"); }
				else if (activity.lastValue.substring(2, 4).equals("05")) { activity.levelView.setText("5"); }
				else if (activity.lastValue.substring(2, 4).equals("06")) { activity.levelView.setText("6"); }
				else if (activity.lastValue.substring(2, 4).equals("07")) { activity.levelView.setText("7"); }
				else if (activity.lastValue.substring(2, 4).equals("08")) { activity.levelView.setText("8"); }
				else if (activity.lastValue.substring(2, 4).equals("09")) { activity.levelView.setText("9"); }
				else if (activity.lastValue.substring(2, 4).equals("0a")) { activity.levelView.setText("10"); }
				else if (activity.lastValue.substring(2, 4).equals("0b")) { activity.levelView.setText("11"); }
			}
			else if (activity.lastValue.substring(0, 2).equals("03"))
			{
				// Mode "03": the same steps, for mode4Button and labelFour.
				activity.modeName = "zhenjiu";
				if (!activity.timeShown)
				{
					activity.timeShown = true;
					activity.mode4Button.setSelected(true);
					activity.timeView.setText(activity.timeText);
				}
				activity.mode1Button.setEnabled(true); activity.mode2Button.setEnabled(true); 
				activity.mode3Button.setEnabled(true); activity.mode4Button.setEnabled(false);
				activity.mode5Button.setEnabled(true); activity.mode6Button.setEnabled(true);
				try
				{
					activity.labelFour.setTextColor(Color.parseColor("#FFFFFF"));
				}
				catch (Exception ex) { }
				if (activity.lastValue.substring(2, 4).equals("00")) { activity.levelView.setText("0"); }
				else if (activity.lastValue.substring(2, 4).equals("01")) { activity.levelView.setText("1"); }
				else if (activity.lastValue.substring(2, 4).equals("02")) { activity.levelView.setText("2"); }
				else if (activity.lastValue.substring(2, 4).equals("03")) { activity.levelView.setText("3"); }
				else if (activity.lastValue.substring(2, 4).equals("04")) { activity.levelView.setText("4"); }
				else if (activity.lastValue.substring(2, 4).equals("05")) { activity.levelView.setText("5"); }
				else if (activity.lastValue.substring(2, 4).equals("06")) { activity.levelView.setText("6"); }
				else if (activity.lastValue.substring(2, 4).equals("07")) { activity.levelView.setText("7"); }
				else if (activity.lastValue.substring(2, 4).equals("08")) { activity.levelView.setText("8"); }
				else if (activity.lastValue.substring(2, 4).equals("09")) { activity.levelView.setText("9"); }
				else if (activity.lastValue.substring(2, 4).equals("0a")) { activity.levelView.setText("10"); }
				else if (activity.lastValue.substring(2, 4).equals("0b")) { activity.levelView.setText("11"); }
			}
			else if (activity.lastValue.substring(0, 2).equals("04"))
			{
				// Mode "04": the same steps, for mode5Button and labelFive.
				activity.modeName = "huoguan";
				if (!activity.timeShown)
				{
					activity.timeShown = true;
					activity.mode5Button.setSelected(true);
					activity.timeView.setText(activity.timeText);
				}
				activity.mode1Button.setEnabled(true); activity.mode2Button.setEnabled(true); 
				activity.mode3Button.setEnabled(true); activity.mode4Button.setEnabled(true);
				activity.mode5Button.setEnabled(false); activity.mode6Button.setEnabled(true);
				try
				{
					activity.labelFive.setTextColor(Color.parseColor("#FFFFFF"));
				}
				catch (Exception ex) { }
				if (activity.lastValue.substring(2, 4).equals("00")) { activity.levelView.setText("0"); }
				else if (activity.lastValue.substring(2, 4).equals("01")) { activity.levelView.setText("1"); }
				else if (activity.lastValue.substring(2, 4).equals("02")) { activity.levelView.setText("2"); }
				else if (activity.lastValue.substring(2, 4).equals("03")) { activity.levelView.setText("3"); }
				else if (activity.lastValue.substring(2, 4).equals("04")) { activity.levelView.setText("4"); }
				else if (activity.lastValue.substring(2, 4).equals("05")) { activity.levelView.setText("5"); }
				else if (activity.lastValue.substring(2, 4).equals("06")) { activity.levelView.setText("6"); }
				else if (activity.lastValue.substring(2, 4).equals("07")) { activity.levelView.setText("7"); }
				else if (activity.lastValue.substring(2, 4).equals("08")) { activity.levelView.setText("8"); }
				else if (activity.lastValue.substring(2, 4).equals("09")) { activity.levelView.setText("9"); }
				else if (activity.lastValue.substring(2, 4).equals("0a")) { activity.levelView.setText("10"); }
				else if (activity.lastValue.substring(2, 4).equals("0b")) { activity.levelView.setText("11"); }
			}
			else if (activity.lastValue.substring(0, 2).equals("05"))
			{
				// Mode "05" is the last mode handled. A higher code leaves modeName as "", so the
				// next mode reply in onReceive will also reset timeView.
				activity.modeName = "guasha";
				if (!activity.timeShown)
				{
					activity.timeShown = true;
					activity.mode6Button.setSelected(true);
					activity.timeView.setText(activity.timeText);
				}
				activity.mode1Button.setEnabled(true); activity.mode2Button.setEnabled(true); 
				activity.mode3Button.setEnabled(true); activity.mode4Button.setEnabled(true);
				activity.mode5Button.setEnabled(true); activity.mode6Button.setEnabled(false);
				try
				{
					activity.labelSix.setTextColor(Color.parseColor("#FFFFFF"));
				}
				catch (Exception ex) { }
				if (activity.lastValue.substring(2, 4).equals("00")) { activity.levelView.setText("0"); }
				else if (activity.lastValue.substring(2, 4).equals("01")) { activity.levelView.setText("1"); }
				else if (activity.lastValue.substring(2, 4).equals("02")) { activity.levelView.setText("2"); }
				else if (activity.lastValue.substring(2, 4).equals("03")) { activity.levelView.setText("3"); }
				else if (activity.lastValue.substring(2, 4).equals("04")) { activity.levelView.setText("4"); }
				else if (activity.lastValue.substring(2, 4).equals("05")) { activity.levelView.setText("5"); }
				else if (activity.lastValue.substring(2, 4).equals("06")) { activity.levelView.setText("6"); }
				else if (activity.lastValue.substring(2, 4).equals("07")) { activity.levelView.setText("7"); }
				else if (activity.lastValue.substring(2, 4).equals("08")) { activity.levelView.setText("8"); }
				else if (activity.lastValue.substring(2, 4).equals("09")) { activity.levelView.setText("9"); }
				else if (activity.lastValue.substring(2, 4).equals("0a")) { activity.levelView.setText("10"); }
				else if (activity.lastValue.substring(2, 4).equals("0b")) { activity.levelView.setText("11"); }
			}
		}
	}
}
