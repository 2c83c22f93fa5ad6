/*
 * Shows a title sized to the display width, a back button, and tip, notice and help buttons wired
 * to JZZHZ listeners. showTipDialog builds a non-cancelable dialog whose layout depends on resId.
 * A nonzero id uses info_dialog_image, decodes the image into the bitmap field and closes through
 * JZZHZDismissRecycleListener; 0 uses info_dialog_text and JZZHZDismissListener. The back key
 * finishes the activity.
 */
package com.melrilor.bluetooth.anmoqi;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;

public class JZZHZActivity extends Activity {
	
	/**
	 * Only a nonzero resId in showTipDialog sets this; a text-only dialog leaves the previous
	 * reference as it was.
	 */
	Bitmap bitmap;

	// 以RGB_565格式解码资源图片，减少内存占用
	static Bitmap loadBitmap(Context context, int imageId) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inPreferredConfig = Bitmap.Config.RGB_565;// 表示16位位图
														// 565代表对应三原色占的位数
		options.inPurgeable = true;
		options.inInputShareable = true;
		// decodeStream returns null for undecodable data, and a close failure is only logged.
		InputStream stream = context.getResources().openRawResource(imageId);
		Bitmap bitmap = BitmapFactory.decodeStream(stream, null, options);
		
		try {
			stream.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return bitmap;
	}
	

	
	/** Shows a dialog with a title and a text, plus the given image when resId is not 0. */
	void showTipDialog(String title, String content, int resId) {
		// Both layouts must have dialogContent, viewTitle and dialogButton, since those ids are
		// looked up either way; only the image layout needs dialogImage.
		View view = getLayoutInflater().inflate(
				resId != 0 ? R.layout.info_dialog_image : R.layout.info_dialog_text, null);
		((TextView) view.findViewById(R.id.dialogContent)).setText(content);
		((TextView) view.findViewById(R.id.viewTitle)).setText(title);
		AlertDialog dialog = new AlertDialog.Builder(this).setCancelable(false).create();
		// Default closer for the text-only case. It is swapped below when an image is loaded, so
		// the recycling listener is used only when this call set bitmap.
		View.OnClickListener closeListener = new JZZHZDismissListener(this, dialog);
		if (resId != 0) {
			bitmap = loadBitmap(this, resId);
			((ImageView) view.findViewById(R.id.dialogImage)).setImageBitmap(bitmap);
			closeListener = new JZZHZDismissRecycleListener(this, dialog);
		}
		dialog.show();
		// Set after show(), which installs the alert's own layout.
		dialog.getWindow().setContentView(view);
		view.findViewById(R.id.dialogButton).setOnClickListener(closeListener);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.jzzhzactivity);
		
		WindowManager winmgr = this.getWindowManager();

		int displayWidth = winmgr.getDefaultDisplay().getWidth();
		
		int baseLen = 22;
		int standardLen = 29;
		final int MAX_X = 17;
		// 标题字号按屏幕宽度计算
		int adjustedLen = displayWidth * baseLen / standardLen / MAX_X;
		TextView titleText = (TextView)this.findViewById(R.id.titleText);
		titleText.setText(R.string.jzzhztitle);
		titleText.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL);
		titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 3*adjustedLen/2);
		
		Button backButton = (Button) this.findViewById(R.id.backButton);
		backButton.setOnClickListener(new JZZHZCloseListener(this));
		
		Button btnTip = (Button) this.findViewById(R.id.jzzhzTipButton);
		btnTip.setOnClickListener(new JZZHZTipListener(this));
		Button btnNotice = (Button) this.findViewById(R.id.btnnotice);
		btnNotice.setOnClickListener(new JZZHZNoticeListener(this));
		Button btnHelp = (Button) this.findViewById(R.id.jzzhzHelpButton);
		btnHelp.setOnClickListener(new JZZHZHelpListener(this));
		
		
	}
	
	/**
	 * The key still reaches the base class after finishing.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {  
	    /* 当点下回退键的时候，直接退出 */
	    if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {  
	    	this.finish();
	    }  
	    return super.onKeyDown(keyCode, event);  
	}  



}
