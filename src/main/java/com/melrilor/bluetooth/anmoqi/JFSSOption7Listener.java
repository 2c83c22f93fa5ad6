/*
 * On click, hands the activity, the mysupply7 and mysupplyd7 texts as plain strings, and the
 * mysupply7 drawable id to JFSSActivity.showInfoDialog.
 */
package com.melrilor.bluetooth.anmoqi;

import android.view.View;

final class JFSSOption7Listener implements View.OnClickListener {
	
	private JFSSActivity activity;
	JFSSOption7Listener(JFSSActivity activitys) {
		activity = activitys;
	}

	public final void onClick(View v) {
		
		JFSSActivity.showInfoDialog(activity, activity.getText(R.string.mysupply7).toString(), 
				activity.getText(R.string.mysupplyd7).toString(), R.drawable.mysupply7);
	}
}
