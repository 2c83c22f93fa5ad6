/*
 * On click, shows FX option 4's popup: popup_dialog filled with this option's title and message
 * strings and the pic_12 image, decoded into FXActivity.bitmap. The dialog is non-cancelable, so
 * back presses and outside touches leave it open. Its close button, wired to
 * FXDialogDismissListener, dismisses it and recycles that bitmap.
 */
package com.melrilor.bluetooth.anmoqi;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

final class FXOption4Listener implements View.OnClickListener {
	
	private FXActivity activity;
	FXOption4Listener(FXActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View paramView) {
		
		String title = activity.getText(R.string.fxoption4popuptitle).toString();
		String message = activity.getText(R.string.fxoption4popupmsg).toString();

		LayoutInflater inflater = (LayoutInflater) activity
				.getApplicationContext().getSystemService(
						Context.LAYOUT_INFLATER_SERVICE);
		// Inflated without a parent because the view becomes the dialog window's content after
		// show().
		View layout = inflater.inflate(R.layout.popup_dialog, null);
		
		TextView messageView = (TextView)layout.findViewById(R.id.messageView);
		messageView.setText(message);
		
		TextView titleView = (TextView)layout.findViewById(R.id.titleText);
		titleView.setText(title);
		
		ImageView image = (ImageView)layout.findViewById(R.id.popupimage);
		// Replaces the activity's bitmap reference, which the close handler later recycles.
		activity.bitmap = FXActivity.loadBitmap(activity, R.drawable.pic_12);
		image.setImageBitmap(activity.bitmap);
		
		Button button = (Button) layout.findViewById(R.id.closebutton);
		AlertDialog dialog = new AlertDialog.Builder(activity).setCancelable(false)
				.create();
		dialog.show();
		//注意此处要放在show之后 否则会报异常 
		dialog.getWindow().setContentView(layout);
		button.setOnClickListener(new FXDialogDismissListener(activity,dialog));
		

	}
	

	
}
