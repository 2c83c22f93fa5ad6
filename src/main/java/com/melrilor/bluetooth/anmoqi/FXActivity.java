/*
 * Shows a title sized to the display width, a back button and six option buttons, each bound to
 * its own FXOption listener. Those listeners decode an image through loadBitmap into the shared
 * bitmap field, and FXDialogDismissListener recycles it when its dialog closes.
 */
package com.melrilor.bluetooth.anmoqi;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;

public class FXActivity extends Activity {

	
	/**
	 * A single reference: each option click replaces it with the newly decoded image.
	 */
	Bitmap bitmap;

	// 以RGB_565格式解码资源图片，减少内存占用
	static Bitmap loadBitmap(Context context, int imageId) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inPreferredConfig = Bitmap.Config.RGB_565;// 表示16位位图
														// 565代表对应三原色占的位数
		options.inPurgeable = true;
		options.inInputShareable = true;
		// decodeStream returns null for data it cannot decode, and a failure to close the stream
		// is only logged.
		InputStream stream = context.getResources().openRawResource(imageId);
		Bitmap bitmap = BitmapFactory.decodeStream(stream, null, options);
		try {
			stream.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return bitmap;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.fxactivity);
		
		WindowManager winmgr = this.getWindowManager();

		int displayWidth = winmgr.getDefaultDisplay().getWidth();
		
		int baseLen = 22;
		int standardLen = 29;
		final int MAX_X = 17;
		// 标题字号按屏幕宽度计算
		int adjustedLen = displayWidth * baseLen / standardLen / MAX_X;
		TextView titleText = (TextView)this.findViewById(R.id.titleText);
		titleText.setText(R.string.fxtitle);
		titleText.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL);
		titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 3*adjustedLen/2);
		
		Button backButton = (Button) this.findViewById(R.id.backButton);
		backButton.setOnClickListener(new FXBackClickListener(this));
		Button option1Button = (Button) this.findViewById(R.id.option1);
		option1Button.setOnClickListener(new FXOption1Listener(this));
		Button option2Button = (Button) this.findViewById(R.id.option2);
		option2Button.setOnClickListener(new FXOption2Listener(this));
		Button option3Button = (Button) this.findViewById(R.id.option3);
		option3Button.setOnClickListener(new FXOption3Listener(this));
		Button option4Button = (Button) this.findViewById(R.id.option4);
		option4Button.setOnClickListener(new FXOption4Listener(this));
		Button option5Button = (Button) this.findViewById(R.id.option5);
		option5Button.setOnClickListener(new FXOption5Listener(this));
		Button option6Button = (Button) this.findViewById(R.id.option6);
		option6Button.setOnClickListener(new FXOption6Listener(this));
	}
	
	/**
	 * After finishing, the key still goes to the base class, whose result is returned.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {  
	    /* 当点下回退键的时候，直接退出 */
	    if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {  
	    	this.finish();
	    }  
	    return super.onKeyDown(keyCode, event);  
	}  



}
