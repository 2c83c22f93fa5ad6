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
 * Turns broadcasts from the BLE service into field and view changes on DeviceControlActivity. It
 * writes the activity's views directly, so onReceive has to run on the main thread, which is the
 * default for a receiver registered through a Context without a Handler.
 */
final class DeviceEventReceiver extends BroadcastReceiver
{

	private DeviceControlActivity activity;


	DeviceEventReceiver(DeviceControlActivity activity)
	{
		this.activity = activity;
	}


	/**
	 * Actions are matched with equals on the literal, so a null action or any action not listed
	 * here falls through and does nothing.
	 */
	@Override
	public final void onReceive(Context context, Intent intent)
	{
		String action = intent.getAction();
		if ("com.melrilor.bluetooth.anmoqi.ACTION_GATT_CONNECTED".equals(action))
		{
			activity.isConnected = true;
			// The holder and the screen are refreshed before the characteristic search. The loops
			// below read activity.services, not the list passed here.
			BluetoothServiceHolder.setServices(activity.bleService.getServices());
			activity.showServices(activity.bleService.getServices());
			// The notify characteristic is found and subscribed before the write characteristic is
			// looked up. If several characteristics match, each one gets setNotify and the last
			// one found stays in notifyCharacteristic.
			for (int i = 0; i < activity.services.size(); i++)
			{
				for (int j = 0; j < activity.services.get(i).size(); j++)
				{
					// Compares the first eight hex digits of the UUID string. For a 16-bit UUID in
					// the Bluetooth base form "0000xxxx-0000-1000-8000-00805f9b34fb" these digits
					// hold the short value, so "00001002" matches 0x1002. If nothing matches, the
					// field keeps whatever it held before.
					if (activity.services.get(i).get(j).getUuid().toString().substring(0, 8).equals("00001002"))
					{
						activity.notifyCharacteristic = activity.services.get(i).get(j);
						activity.bleService.setCharacteristicNotification(activity.notifyCharacteristic, true);
					}
				}
			}
			// This is the same scan for the write characteristic, and the last match wins. No
			// notification is enabled for it.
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
			// The connection text, menu and toast are only updated on connect. The
			// services-discovered branch repeats the scan without them.
			activity.updateConnectionState(R.string.connected);
			activity.invalidateOptionsMenu();
			DeviceControlActivity.showToast(activity.getApplicationContext(), activity.getText(R.string.connected).toString(), Toast.LENGTH_LONG);
		}
		else if ("com.melrilor.bluetooth.anmoqi.ACTION_GATT_DISCONNECTED".equals(action))
		{
			// isConnected is cleared before connectDevice runs, and every disconnect starts a new
			// connection attempt straight away.
			activity.isConnected = false;
			activity.connectDevice();
		}
		else if ("com.melrilor.bluetooth.anmoqi.ACTION_GATT_SERVICES_DISCOVERED".equals(action))
		{
			// This repeats the connect-time scan but leaves connection state alone, so a later
			// discovery rebinds notify and write to the characteristic objects just reported.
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
			String value = intent.getStringExtra("com.melrilor.bluetooth.anmoqi.EXTRA_DATA");
			// A missing extra is ignored, and lastValue keeps its previous content.
			if (value != null)
			{
				// The value is stored on the activity first because updateDeviceState reads
				// activity.lastValue, not this local.
				activity.lastValue = value;
				// "55aa" acknowledges the last command sent for the selected control
				if (activity.lastValue.equals("55aa"))
				{
					int speedValue, levelValue;
					// selectedId decides which reply handling runs. An id that matches no case
					// only leaves lastValue updated.
					switch (activity.selectedId)
					{
						case R.id.powerButton:
							activity.checkTimeOut(2015);
							// Both flags are set before sendMsg or turnOff. The next status frame
							// then skips the one-time speed copy in the mode branches, and a later
							// off frame resets the speed display.
							activity.flagB = true; activity.flagC = true;
							activity.clearTimeOut(false);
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
						// lightButton/labelOne (mode "00"), soundButton gives soundButton/labelTwo
						// ("01"), fanButton gives musicButton/labelThree ("02"), lightButton gives
						// fanButton/labelFour ("03"), musicButton gives timerButton/labelFive
						// ("04"), and timerButton gives lockButton/labelSix ("05"). Keep both
						// places in step.
						case R.id.refreshButton:
							activity.clearTimeOut(false);
							activity.checkTimeOut(2015);
							if (activity.soundEnabled) { activity.soundPool.play(activity.soundIdT , 1, 1, 0, 0, 1); }
							activity.lightButton.setEnabled(false); activity.soundButton.setEnabled(true); 
							activity.musicButton.setEnabled(true); activity.fanButton.setEnabled(true);
							activity.timerButton.setEnabled(true); activity.lockButton.setEnabled(true);
							// Any exception while colouring is swallowed. Labels set before the
							// failure keep their new colour, the rest keep their old one, and the
							// handler carries on.
							try
							{
								activity.labelOne.setTextColor(Color.parseColor("#FFFFFF")); activity.labelTwo.setTextColor(Color.parseColor("#8b8b8b"));
								activity.labelThree.setTextColor(Color.parseColor("#8b8b8b")); activity.labelFour.setTextColor(Color.parseColor("#8b8b8b"));
								activity.labelFive.setTextColor(Color.parseColor("#8b8b8b")); activity.labelSix.setTextColor(Color.parseColor("#8b8b8b"));
							}
							catch (Exception ex) { }
							// speedView is reset to modeCode only when the mode changes, so
							// repeated replies for the same mode keep any speed the user has
							// stepped to. These statusText strings must match the ones
							// updateDeviceState sets for the same mode, or every reply would reset
							// the speed again.
							if (!activity.statusText.equals("chuiji"))
							{
								activity.speedView.setText(activity.modeCode);
								activity.statusText = "chuiji";
							}
							break;
						case R.id.soundButton:
							activity.clearTimeOut(false);
							activity.checkTimeOut(2015);
							if (activity.soundEnabled) { activity.soundPool.play(activity.soundIdU , 1, 1, 0, 0, 1); }
							activity.lightButton.setEnabled(true); activity.soundButton.setEnabled(false); 
							activity.musicButton.setEnabled(true); activity.fanButton.setEnabled(true);
							activity.timerButton.setEnabled(true); activity.lockButton.setEnabled(true);
							try
							{
								activity.labelTwo.setTextColor(Color.parseColor("#FFFFFF")); activity.labelOne.setTextColor(Color.parseColor("#8b8b8b"));
								activity.labelThree.setTextColor(Color.parseColor("#8b8b8b")); activity.labelFour.setTextColor(Color.parseColor("#8b8b8b"));
								activity.labelFive.setTextColor(Color.parseColor("#8b8b8b")); activity.labelSix.setTextColor(Color.parseColor("#8b8b8b"));
							}
							catch (Exception ex) { }
							if (!activity.statusText.equals("tuina"))
							{
								activity.speedView.setText(activity.modeCode);
								activity.statusText = "tuina";
							}
							break;
						case R.id.fanButton:
							activity.clearTimeOut(false);
							activity.checkTimeOut(2015);
							if (activity.soundEnabled) { activity.soundPool.play(activity.soundIdX , 1, 1, 0, 0, 1); }
							activity.lightButton.setEnabled(true); activity.soundButton.setEnabled(true); 
							activity.musicButton.setEnabled(false); activity.fanButton.setEnabled(true);
							activity.timerButton.setEnabled(true); activity.lockButton.setEnabled(true);
							try
							{
								activity.labelThree.setTextColor(Color.parseColor("#FFFFFF")); activity.labelOne.setTextColor(Color.parseColor("#8b8b8b"));
								activity.labelTwo.setTextColor(Color.parseColor("#8b8b8b")); activity.labelFour.setTextColor(Color.parseColor("#8b8b8b"));
								activity.labelFive.setTextColor(Color.parseColor("#8b8b8b")); activity.labelSix.setTextColor(Color.parseColor("#8b8b8b"));
							}
							catch (Exception ex) { }
							if (!activity.statusText.equals("anmo"))
							{
								activity.speedView.setText(activity.modeCode);
								activity.statusText = "anmo";
							}
							break;
						case R.id.lightButton:
							activity.clearTimeOut(false);
							activity.checkTimeOut(2015);
							if (activity.soundEnabled) { activity.soundPool.play(activity.soundIdV , 1, 1, 0, 0, 1); }
							activity.lightButton.setEnabled(true); activity.soundButton.setEnabled(true); 
							activity.musicButton.setEnabled(true); activity.fanButton.setEnabled(false);
							activity.timerButton.setEnabled(true); activity.lockButton.setEnabled(true);
							try
							{
								activity.labelFour.setTextColor(Color.parseColor("#FFFFFF")); activity.labelOne.setTextColor(Color.parseColor("#8b8b8b"));
								activity.labelTwo.setTextColor(Color.parseColor("#8b8b8b")); activity.labelThree.setTextColor(Color.parseColor("#8b8b8b"));
								activity.labelFive.setTextColor(Color.parseColor("#8b8b8b")); activity.labelSix.setTextColor(Color.parseColor("#8b8b8b"));
							}
							catch (Exception ex) { }
							if (!activity.statusText.equals("zhenjiu"))
							{
								activity.speedView.setText(activity.modeCode);
								activity.statusText = "zhenjiu";
							}
							break;
						case R.id.musicButton:
							activity.clearTimeOut(false);
							activity.checkTimeOut(2015);
							if (activity.soundEnabled) { activity.soundPool.play(activity.soundIdW , 1, 1, 0, 0, 1); }
							activity.lightButton.setEnabled(true); activity.soundButton.setEnabled(true); 
							activity.musicButton.setEnabled(true); activity.fanButton.setEnabled(true);
							activity.timerButton.setEnabled(false); activity.lockButton.setEnabled(true);
							try
							{
								activity.labelFive.setTextColor(Color.parseColor("#FFFFFF")); activity.labelOne.setTextColor(Color.parseColor("#8b8b8b"));
								activity.labelTwo.setTextColor(Color.parseColor("#8b8b8b")); activity.labelThree.setTextColor(Color.parseColor("#8b8b8b"));
								activity.labelFour.setTextColor(Color.parseColor("#8b8b8b")); activity.labelSix.setTextColor(Color.parseColor("#8b8b8b"));
							}
							catch (Exception ex) { }
							if (!activity.statusText.equals("huoguan"))
							{
								activity.speedView.setText(activity.modeCode);
								activity.statusText = "huoguan";
							}
							break;
						case R.id.timerButton:
							activity.clearTimeOut(false);
							activity.checkTimeOut(2015);
							if (activity.soundEnabled) { activity.soundPool.play(activity.soundIdY , 1, 1, 0, 0, 1); }
							activity.lightButton.setEnabled(true); activity.soundButton.setEnabled(true); 
							activity.musicButton.setEnabled(true); activity.fanButton.setEnabled(true);
							activity.timerButton.setEnabled(true); activity.lockButton.setEnabled(false);
							try
							{
								activity.labelSix.setTextColor(Color.parseColor("#FFFFFF")); activity.labelOne.setTextColor(Color.parseColor("#8b8b8b"));
								activity.labelTwo.setTextColor(Color.parseColor("#8b8b8b")); activity.labelThree.setTextColor(Color.parseColor("#8b8b8b"));
								activity.labelFour.setTextColor(Color.parseColor("#8b8b8b")); activity.labelFive.setTextColor(Color.parseColor("#8b8b8b"));
							}
							catch (Exception ex) { }
							if (!activity.statusText.equals("guasha"))
							{
								activity.speedView.setText(activity.modeCode);
								activity.statusText = "guasha";
							}
							break;
						case R.id.lockButton:
							activity.clearTimeOut(false);
							activity.checkTimeOut(2015);
							if (activity.soundEnabled) { activity.soundPool.play(activity.soundIdZ , 1, 1, 0, 0, 1); }
							// Integer.valueOf accepts the zero-padded text, so "05" gives 5. Text
							// that is not numeric throws NumberFormatException out of onReceive.
							speedValue = Integer.valueOf(activity.speedView.getText().toString());
							// Steps up to the next multiple of 5 and wraps 30 round to 5: 0 -> 5,
							// 12 -> 15, 25 -> 30, 30 -> 5. A value above 30 matches no branch and
							// is written back unchanged.
							if (speedValue < 5) { speedValue = 5; }
							else if (speedValue >= 5 && speedValue < 10) { speedValue = 10; }
							else if (speedValue >= 10 && speedValue < 15) { speedValue = 15; }
							else if (speedValue >= 15 && speedValue < 20) { speedValue = 20; }
							else if (speedValue >= 20 && speedValue < 25) { speedValue = 25; }
							else if (speedValue >= 25 && speedValue < 30) { speedValue = 30; }
							else if (speedValue == 30) { speedValue = 5; }
							// Values below 10 get a leading zero to stay two digits wide, like
							// modeCode: 5 -> "05".
							if (speedValue >= 10)
							{
								activity.speedView.setText(String.valueOf(speedValue));
							}
							else { activity.speedView.setText(String.valueOf("0" + speedValue)); }
							break;
						case R.id.backButton:
							activity.clearTimeOut(false);
							activity.checkTimeOut(2015);
							if (activity.soundEnabled) { activity.soundPool.play(activity.soundIdA , 1, 1, 0, 0, 1); }
							speedValue = Integer.valueOf(activity.speedView.getText().toString());
							// Steps down to the previous multiple of 5 and wraps 5 or less round
							// to 30: 30 -> 25, 12 -> 10, 5 -> 30, 0 -> 30. A value above 30 is
							// written back unchanged.
							if (speedValue > 25 && speedValue <= 30) { speedValue = 25; }
							else if (speedValue > 20 && speedValue <= 25) { speedValue = 20; }
							else if (speedValue > 15 && speedValue <= 20) { speedValue = 15; }
							else if (speedValue > 10 && speedValue <= 15) { speedValue = 10; }
							else if (speedValue > 5 && speedValue <= 10) { speedValue = 5; }
							else if (speedValue <= 5) { speedValue = 30; }
							if (speedValue >= 10)
							{
								activity.speedView.setText(String.valueOf(speedValue));
							}
							else { activity.speedView.setText(String.valueOf("0" + speedValue)); }
							break;
						case R.id.checkButton:
							activity.clearTimeOut(false);
							activity.checkTimeOut(2015);
							if (activity.soundEnabled) { activity.soundPool.play(activity.soundIdB , 1, 1, 0, 0, 1); }
							levelValue = Integer.valueOf(activity.levelView.getText().toString());
							// The level stops at 11, the highest code updateDeviceState maps
							// ("0b"). At 11 the text is not rewritten.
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
							// The level stops at 0. At 0 nothing is written.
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
					// Any other reply is dropped unless it is exactly eight characters long.
					// updateDeviceState relies on that length for its substring reads.
					updateDeviceState();
				}
			}
		}
	}

	/**
	 * Applies an eight-character hex status frame. Characters 0-1 give the mode ("00" to "05"),
	 * 2-3 the level ("00" to "0b"), and 4-5 the speed in hex. The off code "4f4646db" is handled
	 * on its own.
	 */
	private void updateDeviceState()
	{
		String modeCode; 						
		if (!activity.lastValue.equals("4f4646db") && activity.lastValue.length() == 8)
		{
			// The speed byte is parsed as hex and padded to two decimal digits: "1e" -> 30 ->
			// "30", "05" -> 5 -> "05". Characters that are not hex throw NumberFormatException.
			// The result is stored in modeCode before the mode branches below copy it into
			// speedView.
			int value = Integer.parseInt(activity.lastValue.substring(4, 6), 16);
			String.valueOf(value);
			if (value < 10) { modeCode = "0" + String.valueOf(value); }
			else { modeCode = String.valueOf(value); }
			activity.modeCode = modeCode;
			activity.speedView.setText(activity.modeCode);
		}							
		// With flagA set, the off code stops the timer, which ends the wait for the device to
		// start, and clears the timeout. The panel reset below then shows the device off.
		if (activity.lastValue.equals("4f4646db") && activity.flagA)
		{
			activity.stopTimer();
			activity.clearTimeOut(false);
		}
		// With flagA set, a non-off frame with level "00" clears both flags. If isOn is false, it
		// also plays the power-on sound and calls sendMsg. Clearing flagC lets the mode branch
		// below redo its one-time speed copy for this same frame.
		if (!activity.lastValue.equals("4f4646db") && activity.flagA)
		{
			if (activity.lastValue.substring(2, 4).equals("00"))
			{
				activity.flagB = false; activity.flagC = false;
				activity.clearTimeOut(false);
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
			// The off code without flagA resets the whole panel: nothing selected, mode and step
			// buttons disabled, all six labels white.
			if (!activity.flagA)
			{
				activity.updateUi(activity.lastValue);
				activity.musicButton.setSelected(false); activity.lightButton.setSelected(false);
				activity.fanButton.setSelected(false); activity.timerButton.setSelected(false);
				activity.lockButton.setSelected(false); activity.soundButton.setSelected(false);
				activity.modeButton1.setEnabled(false); activity.modeButton2.setEnabled(false);
				activity.modeButton3.setEnabled(false); activity.modeButton4.setEnabled(false);
				activity.lightButton.setEnabled(false); activity.soundButton.setEnabled(false); 
				activity.musicButton.setEnabled(false); activity.fanButton.setEnabled(false);
				activity.timerButton.setEnabled(false); activity.lockButton.setEnabled(false);
				try
				{
					activity.labelOne.setTextColor(Color.parseColor("#FFFFFF")); activity.labelTwo.setTextColor(Color.parseColor("#FFFFFF"));
					activity.labelThree.setTextColor(Color.parseColor("#FFFFFF")); activity.labelFour.setTextColor(Color.parseColor("#FFFFFF"));
					activity.labelFive.setTextColor(Color.parseColor("#FFFFFF")); activity.labelSix.setTextColor(Color.parseColor("#FFFFFF"));
				}
				catch (Exception ex) { }								
				// The speed display is reset only after a power reply has set flagB. speedView
				// shows "00", while modeCode goes back to "05" for the next mode change to
				// display.
				if (activity.flagB)
				{
					activity.flagB = false; activity.flagC = false;
					activity.modeCode = "05";
					activity.speedView.setText("00");
				}
				activity.setRunning(false);
				((Button) activity.findViewById(R.id.powerButton)).setBackground(activity.getDrawable(activity.getApplicationContext(), R.drawable.state_off));
				activity.statusText = "";
			}
		}
		else
		{
			((Button) activity.findViewById(R.id.powerButton)).setBackground(activity.getDrawable(activity.getApplicationContext(), R.drawable.state_on));
			// Every non-off frame ends up here, whether or not flagA is set. Everything is
			// selected and enabled and every label greyed first, then the mode branch below
			// disables one button and whitens one label. This order must stay.
			activity.statusText = "";
			activity.musicButton.setSelected(true); activity.lightButton.setSelected(true);
			activity.fanButton.setSelected(true); activity.timerButton.setSelected(true);
			activity.lockButton.setSelected(true); activity.soundButton.setSelected(true);
			activity.modeButton1.setEnabled(true); activity.modeButton2.setEnabled(true);
			activity.modeButton3.setEnabled(true); activity.modeButton4.setEnabled(true);
			activity.lightButton.setEnabled(true); activity.soundButton.setEnabled(true); 
			activity.musicButton.setEnabled(true); activity.fanButton.setEnabled(true);
			activity.timerButton.setEnabled(true); activity.lockButton.setEnabled(true);
			try
			{
				activity.labelOne.setTextColor(Color.parseColor("#8b8b8b")); activity.labelTwo.setTextColor(Color.parseColor("#8b8b8b"));
				activity.labelThree.setTextColor(Color.parseColor("#8b8b8b")); activity.labelFour.setTextColor(Color.parseColor("#8b8b8b"));
				activity.labelFive.setTextColor(Color.parseColor("#8b8b8b")); activity.labelSix.setTextColor(Color.parseColor("#8b8b8b"));
			}
			catch (Exception ex) { }
										
			if (activity.lastValue.substring(0, 2).equals("00"))
			{
				activity.statusText = "chuiji";
				// flagC makes the speed copy and button selection run once. They run again only
				// after a level "00" frame under flagA, or the off reset after a power reply,
				// clears flagC.
				if (!activity.flagC)
				{
					activity.flagC = true;
					activity.lightButton.setSelected(true);
					activity.speedView.setText(activity.modeCode);
				}
				activity.lightButton.setEnabled(false); activity.soundButton.setEnabled(true); 
				activity.musicButton.setEnabled(true); activity.fanButton.setEnabled(true);
				activity.timerButton.setEnabled(true); activity.lockButton.setEnabled(true);
				try
				{
					activity.labelOne.setTextColor(Color.parseColor("#FFFFFF"));
				}
				catch (Exception ex) { }
				// Level codes "00" to "0b" show as 0 to 11, and any other code leaves levelView as
				// it was. A mode code above "05" matches no branch, leaving every control enabled,
				// no label highlighted and statusText empty.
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
				activity.statusText = "tuina";
				if (!activity.flagC)
				{
					activity.flagC = true;
					activity.soundButton.setSelected(true);
					activity.speedView.setText(activity.modeCode);
				}
				activity.lightButton.setEnabled(true); activity.soundButton.setEnabled(false); 
				activity.musicButton.setEnabled(true); activity.fanButton.setEnabled(true);
				activity.timerButton.setEnabled(true); activity.lockButton.setEnabled(true);
				try
				{
					activity.labelTwo.setTextColor(Color.parseColor("#FFFFFF"));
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
			else if (activity.lastValue.substring(0, 2).equals("02"))
			{
				activity.statusText = "anmo";
				if (!activity.flagC)
				{
					activity.flagC = true;
					activity.musicButton.setSelected(true);
					activity.speedView.setText(activity.modeCode);
				}
				activity.lightButton.setEnabled(true); activity.soundButton.setEnabled(true); 
				activity.musicButton.setEnabled(false); activity.fanButton.setEnabled(true);
				activity.timerButton.setEnabled(true); activity.lockButton.setEnabled(true);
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
				activity.statusText = "zhenjiu";
				if (!activity.flagC)
				{
					activity.flagC = true;
					activity.fanButton.setSelected(true);
					activity.speedView.setText(activity.modeCode);
				}
				activity.lightButton.setEnabled(true); activity.soundButton.setEnabled(true); 
				activity.musicButton.setEnabled(true); activity.fanButton.setEnabled(false);
				activity.timerButton.setEnabled(true); activity.lockButton.setEnabled(true);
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
				activity.statusText = "huoguan";
				if (!activity.flagC)
				{
					activity.flagC = true;
					activity.timerButton.setSelected(true);
					activity.speedView.setText(activity.modeCode);
				}
				activity.lightButton.setEnabled(true); activity.soundButton.setEnabled(true); 
				activity.musicButton.setEnabled(true); activity.fanButton.setEnabled(true);
				activity.timerButton.setEnabled(false); activity.lockButton.setEnabled(true);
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
				activity.statusText = "guasha";
				if (!activity.flagC)
				{
					activity.flagC = true;
					activity.lockButton.setSelected(true);
					activity.speedView.setText(activity.modeCode);
				}
				activity.lightButton.setEnabled(true); activity.soundButton.setEnabled(true); 
				activity.musicButton.setEnabled(true); activity.fanButton.setEnabled(true);
				activity.timerButton.setEnabled(true); activity.lockButton.setEnabled(false);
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
