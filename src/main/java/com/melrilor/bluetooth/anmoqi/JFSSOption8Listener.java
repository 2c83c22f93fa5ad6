/*
 * On click, passes the activity, its mysupply8 and mysupplyd8 texts converted to strings, and the
 * mysupply8 drawable id to JFSSActivity.showInfoDialog.
 */
package com.melrilor.bluetooth.anmoqi;

import android.view.View;

final class JFSSOption8Listener implements View.OnClickListener {
	
	
	private JFSSActivity activity;

	JFSSOption8Listener(JFSSActivity activitys) {
		activity = activitys;
	}

	public final void onClick(View v) {
		
		JFSSActivity.showInfoDialog(activity, activity.getText(R.string.mysupply8).toString(), activity.getText(R.string.mysupplyd8).toString(),
				R.drawable.mysupply8);
	}
}
