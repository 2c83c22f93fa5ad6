/*
 * Screen titled with R.string.alert20, sized from the display width, that binds seventeen buttons
 * to listener objects that each take this activity. The static showInfoDialog shows a
 * non-cancelable dialog whose close button gets a listener built with the activity and the dialog.
 * With a nonzero resId the dialog uses the image layout and keeps the decoded bitmap in
 * dialogBitmap; otherwise it uses the text-only layout. Pressing Back finishes the screen.
 */
package com.melrilor.bluetooth.anmoqi;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;

public class YTActivity extends Activity {
	/**
	 * Points to the bitmap decoded for the latest image dialog; it is replaced on each such dialog
	 * and is null until the first one.
	 */
	Bitmap dialogBitmap;

	static Bitmap loadBitmap(Context ctx, int resId) {
        Options opt = new Options();
    	// RGB_565 uses half the bytes per pixel of ARGB_8888 and drops transparency, which suits
    	// opaque pictures.
    	opt.inPreferredConfig = Config.RGB_565;   
    	opt.inPurgeable = true;
    	opt.inInputShareable = true;
    	//获取资源图片
    	InputStream is = ctx.getResources().openRawResource(resId);
    	// A null result means the resource could not be decoded; a close failure is only printed,
    	// and decoding is not repeated.
    	Bitmap hotBitmap = BitmapFactory.decodeStream(is, null, opt);
    	try {
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
    	return hotBitmap;
    }

	/** Shows a dialog with a title and a text, plus the given image when resId is not 0. */
	static void showInfoDialog(YTActivity activity, String title, String content, int resId) {
		if (resId != 0) {
			LayoutInflater inflater = (LayoutInflater) activity.getApplicationContext()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View view = inflater.inflate(R.layout.info_dialog_image, null);
			((TextView) view.findViewById(R.id.dialogContent)).setText(content);
			((TextView) view.findViewById(R.id.viewTitle)).setText(title);
			ImageView imageView = (ImageView) view.findViewById(R.id.dialogImage);
			activity.dialogBitmap = loadBitmap(activity, resId);
			imageView.setImageBitmap(activity.dialogBitmap);
			Button closeButton = (Button) view.findViewById(R.id.dialogButton);
			// Because the dialog is not cancelable, Back and outside touches leave it open; the
			// close button's listener is what ends it.
			AlertDialog dialog = new AlertDialog.Builder(activity).setCancelable(false).create();
			dialog.show();
			// Setting the content after show() matters: the AlertDialog lays out its own view on
			// first show and would discard a view set before.
			dialog.getWindow().setContentView(view);
			closeButton.setOnClickListener(new YTRecycleListener(activity, dialog));
		} else {
			LayoutInflater inflater = (LayoutInflater) activity.getApplicationContext()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View view = inflater.inflate(R.layout.info_dialog_text, null);
			((TextView) view.findViewById(R.id.dialogContent)).setText(content);
			((TextView) view.findViewById(R.id.viewTitle)).setText(title);
			Button closeButton = (Button) view.findViewById(R.id.dialogButton);
			AlertDialog dialog = new AlertDialog.Builder(activity).setCancelable(false).create();
			dialog.show();
			dialog.getWindow().setContentView(view);
			closeButton.setOnClickListener(new YTDismissListener(activity, dialog));
		}
	}

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.yt);
		WindowManager wm = this.getWindowManager();
		int width = wm.getDefaultDisplay().getWidth();
		// With a width of 480: 480*22/29 = 364, then 364/17 = 21, so the title size is 21*3/2 = 31
		// px, each step truncated.
		int pixel = width * 22 / 29 / 17;
		
		TextView textview = (TextView)findViewById(R.id.viewTitle);	
		textview.setText(R.string.alert20);
		textview.setGravity(Gravity.CENTER);
		textview.setTextSize(TypedValue.COMPLEX_UNIT_PX, pixel*3/2);
		
		Button backButton = (Button) findViewById(R.id.one);
		backButton.setOnClickListener(new YTCloseListener(this));
		
		Button bb = (Button) findViewById(R.id.two);
		// Ids two through nine map in order to YTAlertListener2 through YTAlertListener9;
		// YTAlertListener1 is bound to ytAlertButton at the end.
		bb.setOnClickListener(new YTAlertListener2(this));
		
		Button cb = (Button) findViewById(R.id.three);
		cb.setOnClickListener(new YTAlertListener3(this));
		
		Button db = (Button) findViewById(R.id.four);
		db.setOnClickListener(new YTAlertListener4(this));
		
		Button eb = (Button) findViewById(R.id.five);
		eb.setOnClickListener(new YTAlertListener5(this));
		
		Button fb = (Button) findViewById(R.id.six);
		fb.setOnClickListener(new YTAlertListener6(this));
		
		Button gb = (Button) findViewById(R.id.seven);
		gb.setOnClickListener(new YTAlertListener7(this));
		
		Button hb = (Button) findViewById(R.id.eight);
		hb.setOnClickListener(new YTAlertListener8(this));
		
		Button ib = (Button) findViewById(R.id.nine);
		ib.setOnClickListener(new YTAlertListener9(this));
		
		Button helpButton = (Button) findViewById(R.id.ytHelpButton);
		helpButton.setOnClickListener(new YTHelpListener(this));
		
		Button tipButton = (Button) findViewById(R.id.ytTipButton);
		tipButton.setOnClickListener(new YTTipListener(this));
		
		Button noticeButton = (Button) findViewById(R.id.ytNoticeButton);
		noticeButton.setOnClickListener(new YTNoticeListener(this));
		
		Button warningButton = (Button) findViewById(R.id.ytWarningButton);
		warningButton.setOnClickListener(new YTWarningListener(this));
		
		Button detailButton = (Button) findViewById(R.id.ytDetailButton);
		detailButton.setOnClickListener(new YTDetailListener(this));
		
		Button statusButton = (Button) findViewById(R.id.ytStatusButton);
		statusButton.setOnClickListener(new YTStatusListener(this));
		
		Button messageButton = (Button) findViewById(R.id.ytMessageButton);
		messageButton.setOnClickListener(new YTInfoListener(this));
		
		Button alertButton = (Button) findViewById(R.id.ytAlertButton);
		alertButton.setOnClickListener(new YTAlertListener1(this));
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent evt) {
		// On the key-down of Back the screen finishes, and the event still goes to the default
		// handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && evt.getAction() == KeyEvent.ACTION_DOWN) {
			this.finish();
		}
		return super.onKeyDown(keyCode, evt);
	}
}
