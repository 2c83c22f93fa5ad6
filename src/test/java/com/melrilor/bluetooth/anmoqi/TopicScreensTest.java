/*
 * Opens each topic screen from the control screen's menu and walks its topic buttons in the given
 * order. Each dialog must be titled with the button's label, and its text must start with "Text".
 * It shows a picture unless the topic is listed in noPicture, ignores back, and closes on its
 * close button, recycling the picture. The screen must then finish on both its back button and the
 * back key. checkBackKeyCloses builds a second instance without an intent to test the key.
 */
package com.melrilor.bluetooth.anmoqi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.Host;

@RunWith(RobolectricTestRunner.class)
public class TopicScreensTest {

	/**
	 * Opens the screen from the control screen's menu, then each topic button's dialog: it shows
	 * the topic's title (the button's label), a text and a picture or none, stays open on back,
	 * and its close button closes it and frees the picture. The back button closes the screen.
	 */
	private void checkScreen(int menuButton, Class<? extends Activity> screen, int titleId, int textId,
			int imageId, int closeId, int backId, int[] noPicture, int... topics) {
		// Run before each screen, so BluetoothLeService is bindable when the control screen sets
		// up.
		Host.prepare();
		DeviceControlActivity control = Robolectric.buildActivity(DeviceControlActivity.class).setup().get();
		control.findViewById(menuButton).performClick();
		Intent opened = shadowOf(control).getNextStartedActivity();
		assertEquals(screen.getName(), opened.getComponent().getClassName());
		// Built from the intent the menu click produced, so whatever extras the control screen put
		// in reach the topic screen.
		Activity activity = Robolectric.buildActivity(screen, opened).setup().get();

		for (int topic : topics) {
			activity.findViewById(topic).performClick();
			Dialog dialog = ShadowDialog.getLatestDialog();
			assertTrue(dialog.isShowing());
			assertEquals(((Button) activity.findViewById(topic)).getText(),
					((TextView) dialog.findViewById(titleId)).getText());
			assertTrue(((TextView) dialog.findViewById(textId)).getText().toString().startsWith("Text"));
			ImageView image = (ImageView) dialog.findViewById(imageId);
			Bitmap picture = null;
			// A topic without a picture must have no image view in its dialog at all, not an empty
			// one.
			if (Arrays.stream(noPicture).anyMatch(id -> id == topic)) {
				assertNull(image);
			} else {
				// Kept so that the bitmap can be checked as recycled once the dialog closes.
				picture = ((BitmapDrawable) image.getDrawable()).getBitmap();
				assertFalse(picture.isRecycled());
			}
			// Back is sent straight to the dialog; it must stay showing, so only the close button
			// dismisses it.
			dialog.onBackPressed();
			assertTrue(dialog.isShowing());
			dialog.findViewById(closeId).performClick();
			assertFalse(dialog.isShowing());
			// Holds at once for topics without a picture; for the others, closing must have
			// recycled the bitmap.
			assertTrue(picture == null || picture.isRecycled());
		}
		activity.findViewById(backId).performClick();
		assertTrue(activity.isFinishing());
	}

	private void checkBackKeyCloses(Class<? extends Activity> screen) {
		// Built with no intent, so the screen must start without the extras the menu passes.
		Activity activity = Robolectric.buildActivity(screen).setup().get();
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(activity.isFinishing());
	}

	/**
	 * Passed where every topic in a screen has a picture.
	 */
	private static final int[] NONE = {};

	@Test
	public void tzShowsFifteenTopics() {
		// Fifteen topics, and only the first has no picture.
		checkScreen(R.id.tzButton, TZActivity.class, R.id.viewTitle, R.id.dialogContent, R.id.dialogImage, R.id.dialogButton, R.id.one,
				new int[] { R.id.tzTipButton }, R.id.tzTipButton, R.id.tzAlertButton, R.id.tzNoticeButton,
				R.id.tzWarningButton, R.id.tzDetailButton, R.id.settingsButton, R.id.tzStatusButton,
				R.id.recordButton, R.id.content1, R.id.content2, R.id.content3, R.id.content4, R.id.content5,
				R.id.content6, R.id.tzHelpButton);
		checkBackKeyCloses(TZActivity.class);
	}

	@Test
	public void ytShowsSixteenTopics() {
		// Sixteen topics, and only the first has no picture.
		checkScreen(R.id.ytButton, YTActivity.class, R.id.viewTitle, R.id.dialogContent, R.id.dialogImage, R.id.dialogButton, R.id.one,
				new int[] { R.id.two }, R.id.two, R.id.three, R.id.four, R.id.five, R.id.six, R.id.seven, R.id.eight,
				R.id.nine, R.id.ytHelpButton, R.id.ytTipButton, R.id.ytNoticeButton, R.id.ytWarningButton,
				R.id.ytDetailButton, R.id.ytStatusButton, R.id.ytMessageButton, R.id.ytAlertButton);
		checkBackKeyCloses(YTActivity.class);
	}

	@Test
	public void mxyjlsShowsFiveTopics() {
		// Five topics, and only the first has no picture.
		checkScreen(R.id.mxyjlsButton, MXYJLSActivity.class, R.id.viewTitle, R.id.dialogContent, R.id.dialogImage, R.id.dialogButton,
				R.id.one, new int[] { R.id.tipButton }, R.id.tipButton, R.id.noticeButton, R.id.messageButton,
				R.id.statusButton, R.id.alertButton);
		checkBackKeyCloses(MXYJLSActivity.class);
	}

	@Test
	public void jgjzwyShowsTwoTopics() {
		// Two topics, both with pictures, closed by a separate back button.
		checkScreen(R.id.jgjzwyButton, JGJZWYActivity.class, R.id.viewTitle, R.id.dialogContent, R.id.dialogImage, R.id.dialogButton,
				R.id.backButton, NONE, R.id.btnhelp, R.id.btntip);
		checkBackKeyCloses(JGJZWYActivity.class);
	}

	@Test
	public void jzzhzShowsThreeTopicsOneWithoutPicture() {
		// Three topics, two of them given by raw ids; the first has no picture.
		checkScreen(R.id.jzzhzButton, JZZHZActivity.class, R.id.viewTitle, R.id.dialogContent, R.id.dialogImage, R.id.dialogButton,
				R.id.backButton, new int[] { 2131361814 }, 2131361814, R.id.btnnotice, 2131361816);
		checkBackKeyCloses(JZZHZActivity.class);
	}

	@Test
	public void jfssShowsTenTopics() {
		// Ten topics given by consecutive raw ids, all with pictures.
		checkScreen(R.id.jfssButton, JFSSActivity.class, R.id.viewTitle, R.id.dialogContent, R.id.dialogImage, R.id.dialogButton,
				R.id.backButton, NONE, 2131361802, 2131361803, 2131361804, 2131361805, 2131361806, 2131361807,
				2131361808, 2131361809, 2131361810, 2131361811);
		checkBackKeyCloses(JFSSActivity.class);
	}

	@Test
	public void fxShowsSixTopics() {
		// This screen's dialog uses its own view ids for title, text, image and close button.
		checkScreen(R.id.fxButton, FXActivity.class, R.id.titleText, R.id.messageView, R.id.popupimage, R.id.closebutton,
				R.id.backButton, NONE, R.id.option1, R.id.option2, R.id.option3, R.id.option4, R.id.option5,
				R.id.option6);
		checkBackKeyCloses(FXActivity.class);
	}
}
