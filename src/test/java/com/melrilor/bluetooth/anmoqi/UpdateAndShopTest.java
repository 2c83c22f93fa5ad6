/*
 * Opens the control screen for the massager while StubServer serves stubs/www over HTTP. It checks
 * the update offer, the download with its progress bar and retry, the case with no newer version,
 * and the shop button. That work finishes on worker threads and is reported to the main thread, so
 * await alternates main-looper runs with real sleeps until its condition holds. setUp starts the
 * server and prepares the host before each test, and start opens the screen with the device name
 * and address extras.
 */
package com.melrilor.bluetooth.anmoqi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;

import java.io.File;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import stubs.Host;
import stubs.Massager;
import stubs.StubServer;

@RunWith(RobolectricTestRunner.class)
public class UpdateAndShopTest {
	private DeviceControlActivity activity;

	@Before
	public void setUp() throws Exception {
		// The path is resolved against the working directory; StubServer.start returns at once
		// when a server is already up, so all tests share one.
		StubServer.start(Paths.get("stubs/www").toAbsolutePath());
		Host.prepare();
	}

	private void start() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeviceControlActivity.class)
				.putExtra("com.melrilor.bluetooth.anmoqi.DEVICE_NAME", Massager.NAME)
				.putExtra("com.melrilor.bluetooth.anmoqi.DEVICE_ADDRESS", Host.ADDRESS);
		activity = Robolectric.buildActivity(DeviceControlActivity.class, intent).setup().get();
	}

	/** Runs the main thread while the workers go on, until the condition holds (5 s at most). */
	private static void await(BooleanSupplier condition) {
		long end = SystemClock.uptimeMillis() + 5000;
		while (!condition.getAsBoolean() && SystemClock.uptimeMillis() < end) {
			// Delivers what the workers posted to the main thread since the last pass.
			Host.idle();
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		// One more run after the loop, so a result posted at the very end still counts before the
		// assertion.
		Host.idle();
		assertTrue(condition.getAsBoolean());
	}

	private AlertDialog offer() {
		// Waits for the latest dialog to be an AlertDialog, which the update check shows once its
		// worker has an answer.
		await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	@Test
	public void aNewerVersionIsOfferedAndItsDownloadEndsAtTheRefusingInstallStep() {
		start();
		AlertDialog offer = offer();
		// The message is result_message1, then the version name the server reports, then
		// result_message2.
		assertEquals(activity.getString(R.string.result_message1) + "1.11.5" + activity.getString(R.string.result_message2),
				shadowOf(offer).getMessage().toString());
		// Accepting starts the download; it is over once the progress dialog is gone.
		offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Host.idle();
		await(() -> !activity.progressDialog.isShowing());

		File apk = new File(activity.updateManager.downloadDir, "BLEanmoqi.apk");
		// 4096 bytes arrived and the bar ends at 4 of 4, which fits progress counted in 1024-byte
		// steps: 4096 / 1024 = 4. The install step then logs under the update tag and starts no
		// activity.
		assertEquals(4096, apk.length());
		assertEquals(4, activity.progressDialog.getMax());
		assertEquals(4, activity.progressDialog.getProgress());
		assertTrue(ShadowLog.getLogsForTag("update").get(0).msg.contains("does not match"));
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void aFailedDownloadOffersARetry() {
		start();
		AlertDialog offer = offer();
		// Points the download at a path the server lacks, so it answers 404 and the download must
		// end in the download_fail_title dialog.
		activity.updateManager.apkUrl = "http://downloads.example/app/bleanmoqi/missing.apk";
		offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Host.idle();
		// The progress dialog is also an AlertDialog, so this waits until a different dialog is
		// latest and the progress dialog is closed.
		await(() -> ShadowDialog.getLatestDialog() != activity.progressDialog && !activity.progressDialog.isShowing());
		AlertDialog retry = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals(activity.getString(R.string.download_fail_title), shadowOf(retry).getTitle().toString());

		// Restores the served path before retrying; the second download must then deliver the full
		// 4096 bytes.
		activity.updateManager.apkUrl = "http://downloads.example/app/bleanmoqi/BLEanmoqi.apk";
		retry.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Host.idle();
		await(() -> !activity.progressDialog.isShowing());
		assertEquals(4096, new File(activity.updateManager.downloadDir, "BLEanmoqi.apk").length());
	}

	@Test
	public void theSameVersionOffersNothing() {
		// Sets the installed versionCode equal to the latest one the check reads, so hasUpdate
		// must stay false and no offer may show.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionCode = 111005;
		start();
		await(() -> activity.updateManager.latestVersionCode == 111005);
		// Gives a late offer time to be posted before checking that none is showing.
		SystemClock.sleep(200);
		Host.idle();
		Dialog shown = ShadowDialog.getLatestDialog();
		assertFalse(shown instanceof AlertDialog && shown.isShowing());
		assertFalse(activity.updateManager.hasUpdate);
	}

	@Test
	public void theShopButtonOpensTheFetchedAddressOrSaysItCannot() {
		start();
		activity.findViewById(R.id.shopButton).performClick();
		// The shop address arrives from a worker, then must be opened with ACTION_VIEW.
		await(() -> shadowOf(activity).peekNextStartedActivity() != null);
		Intent browser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals("http://www.vendor.example/shop/bleanmoqi", browser.getDataString());

		// The handler is called directly with the literal text "null", which must count as no
		// address: it toasts shop_fail and opens nothing.
		activity.onShopUrlResult("null");
		Host.idle();
		assertEquals(activity.getString(R.string.shop_fail), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(activity).getNextStartedActivity());
	}
}
