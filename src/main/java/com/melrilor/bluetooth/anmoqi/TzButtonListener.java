/*
 * Opens TZActivity from the control activity with an explicit intent when the attached view is
 * clicked; the clicked view is not read.
 */
package com.melrilor.bluetooth.anmoqi;

import android.content.Intent;
import android.view.View;

final class TzButtonListener implements View.OnClickListener {
	private DeviceControlActivity activity;

	TzButtonListener(DeviceControlActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent(activity, TZActivity.class);
		activity.startActivity(intent);
	}
}
