/*
 * On click, passes the activity, its mysupply10 and mysupplyd10 texts converted to strings, and
 * the mysupply10 drawable id to JFSSActivity.showInfoDialog.
 */
package com.melrilor.bluetooth.anmoqi;

import android.view.View;

final class JFSSOption10Listener implements View.OnClickListener {

	private JFSSActivity activity;

	JFSSOption10Listener(JFSSActivity activitys) {
		activity = activitys;
	}

	public final void onClick(View v) {

		JFSSActivity.showInfoDialog(activity, activity.getText(R.string.mysupply10).toString(), activity.getText(R.string.mysupplyd10).toString(),
				R.drawable.mysupply10);
	}
}
