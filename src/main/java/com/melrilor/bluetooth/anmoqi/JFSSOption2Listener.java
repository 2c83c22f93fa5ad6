/*
 * On click, hands the activity, the mysupply2 and mysupplyd2 texts as plain strings, and the
 * mysupply2 drawable id to JFSSActivity.showInfoDialog.
 */
package com.melrilor.bluetooth.anmoqi;

import android.view.View;

final class JFSSOption2Listener implements View.OnClickListener {
	
	private JFSSActivity activity;
	JFSSOption2Listener(JFSSActivity activitys) {
		activity = activitys;
	}

	public final void onClick(View v) {
		
		JFSSActivity.showInfoDialog(activity, activity.getText(R.string.mysupply2).toString(), 
				activity.getText(R.string.mysupplyd2).toString(), R.drawable.mysupply2);
	}
}
