/*
 * On click, hands the activity, the mysupply4 and mysupplyd4 texts as plain strings, and the
 * mysupply4 drawable id to JFSSActivity.showInfoDialog.
 */
package com.melrilor.bluetooth.anmoqi;

import android.view.View;

final class JFSSOption4Listener implements View.OnClickListener {
	
	private JFSSActivity activity;
	JFSSOption4Listener(JFSSActivity activitys) {
		activity = activitys;
	}

	public final void onClick(View v) {
		
		JFSSActivity.showInfoDialog(activity, activity.getText(R.string.mysupply4).toString(), 
				activity.getText(R.string.mysupplyd4).toString(), R.drawable.mysupply4);
	}
}
