/*
 * Coordinates an in-app update. checkForUpdate starts a thread that stores the server's version in
 * this object's fields, downloadApk starts a thread that saves the APK under downloadDir, and
 * installApk opens the saved file with the package installer after its package name and signatures
 * match the installed app. The threads share state with UpdateHandler only through these
 * package-private fields and report through numbered messages, which the handler forwards to the
 * callback.
 */
package com.melrilor.bluetooth.anmoqi;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;

import java.io.File;
import java.util.Arrays;

public final class UpdateManager {

	private Context context;
	String latestVersionName;
	int currentVersionCode;
	public String apkUrl = "http://downloads.example/app/bleanmoqi/BLEanmoqi.apk";
	public String versionUrl = "http://downloads.example/app/bleanmoqi/BLEanmoqi_version.txt";
	/**
	 * The constructor always overwrites this default with its downloadDir argument.
	 */
	String downloadDir = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)
			? Environment.getExternalStorageDirectory().getAbsolutePath() : null;
	int downloadedBytes;
	int totalBytes;
	Boolean hasUpdate;
	Handler handler;
	Boolean cancelled;
	int latestVersionCode;
	UpdateCallback callback;

	public UpdateManager(Context context, UpdateCallback callback, String downloadDir) {
		// A handler made with the no-argument constructor binds to the calling thread's looper, so
		// this constructor must run on a thread that has one; the callbacks then arrive on that
		// thread.
		handler = new UpdateHandler(this);
		// This fixed code stays only if the package lookup below fails.
		currentVersionCode = 111000;
		this.context = context;
		this.callback = callback;
		cancelled = false;
		this.downloadDir = downloadDir;
		try {
			PackageInfo packageinfo = this.context.getPackageManager().getPackageInfo(this.context.getPackageName(), 0);
			currentVersionCode = packageinfo.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			Log.e("update", e.getMessage());
		}
	}
	public final void checkForUpdate() {
		// Reset here because the check thread only ever sets it to true, so a true left over from
		// an earlier check is not reported again.
		this.hasUpdate = false;
		new VersionCheckThread(this).start();
	}
	public final void installApk() {
		File apkFile = new File(this.downloadDir, "BLEanmoqi.apk");
		if (!isSignedLikeInstalledApp(apkFile)) {
			Log.e("update", "Downloaded package does not match the installed app's package name and signature.");
			return;
		}
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
		this.context.startActivity(intent);
	}

	private boolean isSignedLikeInstalledApp(File apkFile) {
		PackageManager pm = this.context.getPackageManager();
		PackageInfo archive = pm.getPackageArchiveInfo(apkFile.getAbsolutePath(), PackageManager.GET_SIGNATURES);
		// The archive is rejected if it cannot be parsed, carries no signatures, or names a
		// different package.
		if (archive == null || archive.signatures == null || archive.signatures.length == 0
				|| !this.context.getPackageName().equals(archive.packageName)) {
			return false;
		}
		try {
			PackageInfo installed = pm.getPackageInfo(this.context.getPackageName(), PackageManager.GET_SIGNATURES);
			// Arrays.equals requires the same signatures in the same order.
			return installed.signatures != null && Arrays.equals(installed.signatures, archive.signatures);
		} catch (PackageManager.NameNotFoundException e) {
			Log.e("update", e.getMessage());
			return false;
		}
	}
	public final void downloadApk() {
		new ApkDownloadThread(this).start();
	}
}
