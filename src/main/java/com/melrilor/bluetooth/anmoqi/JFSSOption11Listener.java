/*
 * On click, passes the activity, its mysupply11 and mysupplyd11 texts converted to strings, and
 * the mysupply11 drawable id to JFSSActivity.showInfoDialog.
 */
package com.melrilor.bluetooth.anmoqi;

import android.view.View;

final class JFSSOption11Listener implements View.OnClickListener {

	private JFSSActivity activity;

	JFSSOption11Listener(JFSSActivity activitys) {
		activity = activitys;
	}

	public final void onClick(View v) {

		JFSSActivity.showInfoDialog(activity, activity.getText(R.string.mysupply11).toString(), activity.getText(R.string.mysupplyd11).toString(),
				R.drawable.mysupply11);
	}
}
