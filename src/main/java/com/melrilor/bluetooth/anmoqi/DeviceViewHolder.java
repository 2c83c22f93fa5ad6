/*
 * Holds the address and name TextViews of one device row.
 */
package com.melrilor.bluetooth.anmoqi;

import android.widget.TextView;

final class DeviceViewHolder {
	TextView addressView;
	TextView nameView;
}
