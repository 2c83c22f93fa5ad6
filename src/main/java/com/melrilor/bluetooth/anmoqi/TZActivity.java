/*
 * Screen titled with R.string.alert21, sized from the display width, that binds a back button,
 * eight toolbar buttons, six content buttons and a help button, each to a listener that takes this
 * activity. The static showInfoDialog shows a non-cancelable dialog from an image layout or a text
 * layout and attaches a cancel listener and a close-button listener. An image dialog leaves its
 * decoded bitmap in dialogBitmap, and a text dialog also logs the heap limit. Pressing Back
 * finishes the screen.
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
import android.util.Log;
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

public class TZActivity extends Activity {
	/**
	 * Holds the bitmap of the most recent image dialog; each new image dialog overwrites it, and
	 * it is null before the first one.
	 */
	Bitmap dialogBitmap;

	static Bitmap loadBitmap(Context ctx, int resId) {
        Options opt = new Options();
    	// RGB_565 needs 2 bytes per pixel rather than the 4 of ARGB_8888, so a 1000x1000 image
    	// takes about 2 MB instead of 4 MB.
    	opt.inPreferredConfig = Config.RGB_565;   
    	opt.inPurgeable = true;
    	opt.inInputShareable = true;
    	//获取资源图片
    	InputStream is = ctx.getResources().openRawResource(resId);
    	// decodeStream yields null for data it cannot decode; an error while closing the stream is
    	// printed, and the bitmap is returned anyway.
    	Bitmap hotBitmap = BitmapFactory.decodeStream(is, null, opt);
    	try {
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
    	return hotBitmap;
    }

	/** Shows a dialog with a title and a text, plus the given image when resId is not 0. */
	static void showInfoDialog(TZActivity activity, String title, String content, int resId) {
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
			AlertDialog dialog = new AlertDialog.Builder(activity).setCancelable(false).create();
			// With setCancelable(false), neither the back key nor an outside touch cancels the
			// dialog, so this listener is reached only through an explicit cancel() call.
			dialog.setOnCancelListener(new TZCancelNoopListener(activity));
			dialog.show();
			// show() must come first: AlertDialog builds its own layout on first show, which would
			// overwrite content set before it.
			dialog.getWindow().setContentView(view);
			closeButton.setOnClickListener(new TZDismissRecycleListener(activity, dialog));
		} else {
			LayoutInflater inflater = (LayoutInflater) activity.getApplicationContext()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View view = inflater.inflate(R.layout.info_dialog_text, null);
			((TextView) view.findViewById(R.id.dialogContent)).setText(content);
			((TextView) view.findViewById(R.id.viewTitle)).setText(title);
			Button closeButton = (Button) view.findViewById(R.id.dialogButton);
			AlertDialog dialog = new AlertDialog.Builder(activity).setCancelable(false).create();
			dialog.setOnCancelListener(new TZCancelNoopListener2(activity));
			dialog.show();
			dialog.getWindow().setContentView(view);
			closeButton.setOnClickListener(new TZDismissListener(activity, dialog));
			// maxMemory is in bytes and is divided as a long before the int cast, so a
			// 268435456-byte limit logs as 262144KB.
			Log.d("TAG", "Max memory is " + (int) (Runtime.getRuntime().maxMemory() / 1024L) + "KB");
		}
	}

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tz);
		
		// Any exception thrown during setup is caught and ignored, so the bindings after the
		// failing statement are skipped while the screen still shows.
		try{
			WindowManager wm = this.getWindowManager();
			int width = wm.getDefaultDisplay().getWidth();
			// Each division truncates: a width of 720 gives 720*22/29 = 546, then 546/17 = 32, and
			// the title text size is 32*3/2 = 48 px.
			int pixel = width * 22 / 29 / 17;
			
			TextView textview = (TextView)findViewById(R.id.viewTitle);	
			textview.setText(R.string.alert21);
			textview.setGravity(Gravity.CENTER);
			textview.setTextSize(TypedValue.COMPLEX_UNIT_PX, pixel*3/2);
			
			Button backButton = (Button) findViewById(R.id.one);
			backButton.setOnClickListener(new TZFinishListener(this));
			
			Button button1 = (Button) findViewById(R.id.tzTipButton);
			button1.setOnClickListener(new TZTipClickListener(this));
			
			Button button2 = (Button) findViewById(R.id.tzAlertButton);
			button2.setOnClickListener(new TZAlertClickListener(this));
			
			Button button3 = (Button) findViewById(R.id.tzNoticeButton);
			button3.setOnClickListener(new TZNoticeClickListener(this));
			
			Button button4 = (Button) findViewById(R.id.tzWarningButton);
			button4.setOnClickListener(new TZWarningClickListener(this));
			
			Button button5 = (Button) findViewById(R.id.tzDetailButton);
			button5.setOnClickListener(new TZDetailClickListener(this));
			Button button6 = (Button) findViewById(R.id.settingsButton);
			button6.setOnClickListener(new TZSettingsClickListener(this));
			
			Button button7 = (Button) findViewById(R.id.tzStatusButton);
			button7.setOnClickListener(new TZStatusClickListener(this));
			
			Button button8 = (Button) findViewById(R.id.recordButton);
			button8.setOnClickListener(new TZRecordClickListener(this));
			
			Button bt1 = (Button) findViewById(R.id.content1);
			bt1.setOnClickListener(new TZAlertListener1(this));
			Button bt2 = (Button) findViewById(R.id.content2);
			bt2.setOnClickListener(new TZAlertListener2(this));
			Button bt3 = (Button) findViewById(R.id.content3);
			bt3.setOnClickListener(new TZAlertListener3(this));
			Button bt4 = (Button) findViewById(R.id.content4);
			bt4.setOnClickListener(new TZAlertListener4(this));
			Button bt5 = (Button) findViewById(R.id.content5);
			bt5.setOnClickListener(new TZAlertListener5(this));
			Button bt6 = (Button) findViewById(R.id.content6);
			bt6.setOnClickListener(new TZAlertListener6(this));
			
			Button help = (Button) findViewById(R.id.tzHelpButton);
			help.setOnClickListener(new TZHelpClickListener(this));
		}catch(Exception e){
			
		}
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent evt) {
		// Finishes when Back is pressed down and still passes the event on to the default
		// handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && evt.getAction() == KeyEvent.ACTION_DOWN) {
			this.finish();
		}
		return super.onKeyDown(keyCode, evt);
	}
}
