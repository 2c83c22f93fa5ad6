package stubs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.melrilor.bluetooth.anmoqi.DeviceControlActivity;
import com.melrilor.bluetooth.anmoqi.DeviceScanActivity;
import com.melrilor.bluetooth.anmoqi.R;
import com.melrilor.bluetooth.anmoqi.TZActivity;

import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app from its launcher screen under Robolectric (the host here), with the stand-ins of
 * this folder, and prints what its screens show as a user goes through them:
 * mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		StubServer.start(Paths.get("stubs/www").toAbsolutePath());
		Massager massager = Host.prepare();
		DeviceScanActivity scan = Robolectric.buildActivity(DeviceScanActivity.class).setup().get();
		massager.advertise(Host.adapter());
		Host.idle();
		ListView list = (ListView) scan.findViewById(R.id.device_list);
		System.out.println("== Scan screen");
		show(scan.getWindow().getDecorView());
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			show(list.getAdapter().getView(i, null, list));
		}

		shadowOf(list).performItemClick(0);
		for (int i = 0; i < 100 && !scan.isFinishing(); i++) {
			Thread.sleep(50);
		}
		Intent picked = shadowOf(scan).getNextStartedActivity();
		DeviceControlActivity control = Robolectric.buildActivity(DeviceControlActivity.class, picked).setup().get();
		Host.idle();
		screen("Control screen, connected", control);
		ExpandableListAdapter services = ((ExpandableListView) control.findViewById(R.id.servicesList))
				.getExpandableListAdapter();
		for (int i = 0; i < services.getGroupCount(); i++) {
			System.out.println("  Service " + services.getGroup(i) + " with " + services.getChildrenCount(i)
					+ " characteristics");
		}
		for (int id : new int[] { R.id.powerButton, R.id.timerButton, R.id.lockButton, R.id.checkButton }) {
			control.findViewById(id).performClick();
			Host.idle();
		}
		screen("Control screen after power, mode 6, time up and level up", control);

		for (int i = 0; i < 100 && !(ShadowDialog.getLatestDialog() instanceof AlertDialog); i++) {
			Thread.sleep(50);
			Host.idle();
		}
		if (ShadowDialog.getLatestDialog() != null) {
			System.out.println("== Update check");
			show(ShadowDialog.getLatestDialog().getWindow().getDecorView());
		}

		control.findViewById(R.id.tzButton).performClick();
		Intent opened = shadowOf(control).getNextStartedActivity();
		Activity topics = Robolectric.buildActivity(TZActivity.class, opened).setup().get();
		screen("TZ topics", topics);
		topics.findViewById(R.id.content1).performClick();
		System.out.println("== TZ topic dialog");
		show(ShadowDialog.getLatestDialog().getWindow().getDecorView());
	}

	private static void screen(String title, Activity activity) {
		System.out.println("== " + title);
		show(activity.getWindow().getDecorView());
	}

	/** Prints each text shown, marking controls that are disabled. */
	private static void show(View view) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("  " + view.getClass().getSimpleName() + ": " + ((TextView) view).getText()
					+ (view.isEnabled() ? "" : " (disabled)"));
		}
		if (view instanceof ViewGroup && !(view instanceof ListView)) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				show(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
