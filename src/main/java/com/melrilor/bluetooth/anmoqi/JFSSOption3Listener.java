/*
 * On click, hands the activity, the mysupply3 and mysupplyd3 texts as plain strings, and the
 * mysupply3 drawable id to JFSSActivity.showInfoDialog.
 */
package com.melrilor.bluetooth.anmoqi;

import android.view.View;

final class JFSSOption3Listener implements View.OnClickListener {
	
	private JFSSActivity activity;
	JFSSOption3Listener(JFSSActivity activitys) {
		activity = activitys;
	}

	public final void onClick(View v) {
		
		JFSSActivity.showInfoDialog(activity, activity.getText(R.string.mysupply3).toString(), 
				activity.getText(R.string.mysupplyd3).toString(), R.drawable.mysupply3);
	}
}
