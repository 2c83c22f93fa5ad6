/*
 * Keeps Bluetooth state for the whole process in static fields, along with a table that maps UUID
 * strings to display labels and a parser from hex strings to bytes. The table is filled once, when
 * the class loads. getUuidName reads that table, setServices replaces the stored service list, and
 * hexToBytes works on its own.
 */
package com.melrilor.bluetooth.anmoqi;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import java.util.HashMap;
import java.util.List;

public final class BluetoothServiceHolder {
	
	public static BluetoothLeService bleService;

	/** The services last reported by the connected device. */
	static List<BluetoothGattService> services;
	
	/**
	 * Keys are compared as exact, case-sensitive strings, so a key such as heartRateUuid matches
	 * only input with the same letter case.
	 */
	private static HashMap<String, String> uuidNames = new HashMap<String, String>();

	public static String heartRateUuid = "0000C004-0000-1000-8000-00805f9b34fb";
	public static String clientConfigUuid = "00002902-0000-1000-8000-00805f9b34fb";

	static{

		uuidNames.put("0000fff0-0000-1000-8000-00805f9b34fb", "Heart Rate Service");
		uuidNames.put("0000180a-0000-1000-8000-00805f9b34fb", "Device Information Service");
		
		
		uuidNames.put(heartRateUuid, "Heart Rate Measurement");
		uuidNames.put("00002a29-0000-1000-8000-00805f9b34fb", "Manufacturer Name String");
		
	}
	
	
	static void setServices(List<BluetoothGattService> list) {
		services = list;
	}

	/**
	 * Returns the label stored for uuid, or defaultName when there is none; a null uuid also
	 * yields defaultName, because HashMap accepts a null key.
	 */
	public static String getUuidName(String uuid, String defaultName) {
	    String name = uuidNames.get(uuid);
	    if (name != null) defaultName = name;
	    return defaultName;
	  }
	
	
	/**
	 * Returns at once on null, and ends the whole scan at the first service whose UUID string does
	 * not start with 00001000.
	 */
	public static void logCharacteristics(List<BluetoothGattService> svcs) {
		  if (svcs == null) return; 
		  for (BluetoothGattService svc : svcs) {
			  if(svc.getUuid().toString().startsWith("00001000")){
				  List<BluetoothGattCharacteristic> list = svc.getCharacteristics();
				  for (BluetoothGattCharacteristic ch : list) {
					  if(ch.getUuid().toString().startsWith("00001001")){
						  	
					  }else if(ch.getUuid().toString().startsWith("00001002")){

						  ch.getProperties();
						  
					  }
				  } 
			  }else{
				  	return;
			  }
		  } 
	}

	
	 public static final byte[] hexToBytes(String instr)
	  {
	    // An odd length gets a 0 inserted before the last digit, so "abc" becomes "ab0c" and
	    // yields 0xab (-85 as a Java byte) and 0x0c; a non-hex pair throws NumberFormatException.
	    if (instr.length() % 2 != 0) instr = instr.substring(0, instr.length() - 1) + "0" + instr.substring(instr.length() - 1, instr.length());
	    int len = instr.length() / 2;
	    byte[] bytes = new byte[len];
	    for (int i = 0; i < len; ++i) {
	      bytes[i] = (byte)Integer.parseInt(instr.substring(i << 1, (i << 1) + 2), 16);
	    }
	    return bytes;
	  }

	
	
}
