/*
 * On click, hands the activity, the mysupply6 and mysupplyd6 texts as plain strings, and the
 * mysupply6 drawable id to JFSSActivity.showInfoDialog.
 */
package com.melrilor.bluetooth.anmoqi;

import android.view.View;

final class JFSSOption6Listener implements View.OnClickListener {
	
	private JFSSActivity activity;
	JFSSOption6Listener(JFSSActivity activitys) {
		activity = activitys;
	}

	public final void onClick(View v) {
		
		JFSSActivity.showInfoDialog(activity, activity.getText(R.string.mysupply6).toString(), 
				activity.getText(R.string.mysupplyd6).toString(), R.drawable.mysupply6);
	}
}
