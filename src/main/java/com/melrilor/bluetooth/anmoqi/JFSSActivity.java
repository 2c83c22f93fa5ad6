/*
 * Shows a title sized to the display width, a back button and ten option buttons, each wired to
 * its own JFSSOption listener. showInfoDialog is a static popup helper. It fills info_dialog_image
 * with a title, text and an image decoded by loadBitmap into the bitmap field, shows a
 * non-cancelable dialog and gives its close button a JFSSRecycleListener. The back key finishes
 * the activity.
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

public class JFSSActivity extends Activity {
	
	/**
	 * Set by showInfoDialog and reached through the activity by the dialog's close listener; each
	 * new dialog replaces the reference.
	 */
	Bitmap bitmap;

	// 以RGB_565格式解码资源图片，减少内存占用
	static Bitmap loadBitmap(Context context, int imageId) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inPreferredConfig = Bitmap.Config.RGB_565;// 表示16位位图
														// 565代表对应三原色占的位数
		options.inPurgeable = true;
		options.inInputShareable = true;
		// Closed after decoding. decodeStream returns null for undecodable data, and a close
		// failure is only logged.
		InputStream stream = context.getResources().openRawResource(imageId);
		Bitmap bitmap = BitmapFactory.decodeStream(stream, null, options);
		
		try {
			stream.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return bitmap;
	}
	

	
	/** Shows a dialog with a title, a text and the given image; its close button frees the image. */
	static void showInfoDialog(JFSSActivity activity, String title, String content, int resId) {
		// No parent is given, since the view becomes the dialog window's content once shown.
		View view = activity.getLayoutInflater().inflate(R.layout.info_dialog_image, null);
		((TextView) view.findViewById(R.id.dialogContent)).setText(content);
		((TextView) view.findViewById(R.id.viewTitle)).setText(title);
		activity.bitmap = loadBitmap(activity, resId);
		((ImageView) view.findViewById(R.id.dialogImage)).setImageBitmap(activity.bitmap);
		// Non-cancelable, so back presses and outside touches leave it open until the close button
		// is used.
		AlertDialog dialog = new AlertDialog.Builder(activity).setCancelable(false).create();
		dialog.show();
		// Set after show(), which installs the alert's own layout.
		dialog.getWindow().setContentView(view);
		view.findViewById(R.id.dialogButton).setOnClickListener(new JFSSRecycleListener(activity, dialog));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.jfssactivity);
		
		WindowManager winmgr = this.getWindowManager();

		int displayWidth = winmgr.getDefaultDisplay().getWidth();
		
		int baseLen = 22;
		int standardLen = 29;
		final int MAX_X = 17;
		// 标题字号按屏幕宽度计算
		int adjustedLen = displayWidth * baseLen / standardLen / MAX_X;
		TextView titleText = (TextView)this.findViewById(R.id.titleText);
		titleText.setText(R.string.jfsstitle);
		titleText.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL);
		titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 3*adjustedLen/2);
		
		Button backButton = (Button) this.findViewById(R.id.backButton);
		backButton.setOnClickListener(new JFSSBackClickListener(this));
		
		// Only options 2 to 11 are bound here.
		Button option2Button = (Button) this.findViewById(R.id.jfssOption2);
		option2Button.setOnClickListener(new JFSSOption2Listener(this));
		Button option3Button = (Button) this.findViewById(R.id.jfssOption3);
		option3Button.setOnClickListener(new JFSSOption3Listener(this));
		Button option4Button = (Button) this.findViewById(R.id.jfssOption4);
		option4Button.setOnClickListener(new JFSSOption4Listener(this));
		Button option5Button = (Button) this.findViewById(R.id.jfssOption5);
		option5Button.setOnClickListener(new JFSSOption5Listener(this));
		Button option6Button = (Button) this.findViewById(R.id.jfssOption6);
		option6Button.setOnClickListener(new JFSSOption6Listener(this));
		Button option7Button = (Button) this.findViewById(R.id.jfssOption7);
		option7Button.setOnClickListener(new JFSSOption7Listener(this));
		Button option8Button = (Button) this.findViewById(R.id.jfssOption8);
		option8Button.setOnClickListener(new JFSSOption8Listener(this));
		Button option9Button = (Button) this.findViewById(R.id.jfssOption9);
		option9Button.setOnClickListener(new JFSSOption9Listener(this));
		Button option10Button = (Button) this.findViewById(R.id.jfssOption10);
		option10Button.setOnClickListener(new JFSSOption10Listener(this));
		Button option11Button = (Button) this.findViewById(R.id.jfssOption11);
		option11Button.setOnClickListener(new JFSSOption11Listener(this));
	}
	
	/**
	 * Finishing does not consume the key; it still goes to the base class.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {  
	    /* 当点下回退键的时候，直接退出 */
	    if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {  
	    	this.finish();
	    }  
	    return super.onKeyDown(keyCode, event);  
	}  



}
