/*
 * Close button handler for an FX option popup. It dismisses the dialog, then recycles the
 * activity's current bitmap and requests garbage collection, skipping both when the bitmap is
 * already recycled.
 */
package com.melrilor.bluetooth.anmoqi;

import android.app.AlertDialog;
import android.view.View;

final class FXDialogDismissListener implements View.OnClickListener {

	private final AlertDialog dialog;
	private FXActivity activity; 
	FXDialogDismissListener(FXActivity activity, AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View paramView) {
		dialog.dismiss();
		//关闭并释放  
		if (!activity.bitmap.isRecycled()) {  
		    activity.bitmap.recycle();  
		    System.gc(); // 回收  
		}  
	}
	
}
