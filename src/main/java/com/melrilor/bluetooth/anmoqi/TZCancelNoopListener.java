/*
 * Dialog cancel listener that does nothing, so a cancel runs no extra code; the activity argument
 * is ignored.
 */
package com.melrilor.bluetooth.anmoqi;

import android.content.DialogInterface;

final class TZCancelNoopListener implements DialogInterface.OnCancelListener {
	TZCancelNoopListener(TZActivity tzactivity) {
	}
	@Override
	public final void onCancel(final DialogInterface dialoginterface) {
	}

}
