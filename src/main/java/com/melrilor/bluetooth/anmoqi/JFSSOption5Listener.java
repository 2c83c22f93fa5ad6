/*
 * On click, hands the activity, the mysupply5 and mysupplyd5 texts as plain strings, and the
 * mysupply5 drawable id to JFSSActivity.showInfoDialog.
 */
package com.melrilor.bluetooth.anmoqi;

import android.view.View;

final class JFSSOption5Listener implements View.OnClickListener {
	
	private JFSSActivity activity;
	JFSSOption5Listener(JFSSActivity activitys) {
		activity = activitys;
	}

	public final void onClick(View v) {
		
		JFSSActivity.showInfoDialog(activity, activity.getText(R.string.mysupply5).toString(), 
				activity.getText(R.string.mysupplyd5).toString(), R.drawable.mysupply5);
	}
}
