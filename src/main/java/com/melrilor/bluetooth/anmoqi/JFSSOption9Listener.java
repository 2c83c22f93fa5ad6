/*
 * On click, passes the activity, its mysupply9 and mysupplyd9 texts converted to strings, and the
 * mysupply9 drawable id to JFSSActivity.showInfoDialog.
 */
package com.melrilor.bluetooth.anmoqi;

import android.view.View;

final class JFSSOption9Listener implements View.OnClickListener {
	
	private JFSSActivity activity;
	
	JFSSOption9Listener(JFSSActivity activitys) {
		activity = activitys;
	}

	public final void onClick(View v) {
		
		
		JFSSActivity.showInfoDialog(activity, activity.getText(R.string.mysupply9).toString(), 
				activity.getText(R.string.mysupplyd9).toString(), R.drawable.mysupply9);
	}
}
