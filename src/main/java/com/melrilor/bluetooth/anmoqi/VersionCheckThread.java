/*
 * Finds the newest published version on a background thread and stores it on the owner. It first
 * reads an app list and, if it finds an entry named bleanmoqi, replaces the owner's APK and
 * version-file locations. It then reads the version file and sets hasUpdate when that version's
 * code is greater than the installed one. Message 1 is sent at the end whatever happened.
 */
package com.melrilor.bluetooth.anmoqi;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

final class VersionCheckThread extends Thread {
	@Override
	public final void run() {
		try {
			String text = HttpTextFetcher.fetchText("http://downloads.example/apps/AppUpdate.txt",
					"utf-8");
			JSONArray jsonArray = new JSONArray(text);
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				// An entry missing any of the three keys is skipped, but a non-object element ends
				// the whole search through the outer catch.
				try {
					String app_name = jsonObject.getString("name");
					String app_apk = jsonObject.getString("app");
					String app_version = jsonObject.getString("version");
					if (app_name.equals("bleanmoqi")) {
						this.owner.apkUrl = app_apk;
						this.owner.versionUrl = app_version;
						break;
					}
				} catch (Exception e) {
				}
			}
		} catch (Exception e) {
		}
		Log.i("@@@@@", ">>>>>>>>>>>>>>>>>>>>>>>>>>>getServerVerCode() ");
		try {
			String versionText = HttpTextFetcher.fetchText(this.owner.versionUrl, "utf-8");
			Log.i("@@@@", versionText + "**************************************************");
			JSONArray jsonArray = new JSONArray(versionText);
			if (jsonArray.length() > 0) {
				JSONObject jsonObject = jsonArray.getJSONObject(0);
				try {
					this.owner.latestVersionCode = Integer.parseInt(jsonObject
							.getString("verCode"));
					this.owner.latestVersionName = jsonObject.getString("verName");
					Log.i("newVerCode", this.owner.latestVersionCode
							+ "@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@");
					Log.i("newVerName", this.owner.latestVersionName
							+ "@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@");
					// For example, an installed code of 110 and a server code of 112 set
					// hasUpdate; equal codes leave it false, as checkForUpdate set it.
					if (this.owner.latestVersionCode > this.owner.currentVersionCode) {
						this.owner.hasUpdate = true;
					}
				} catch (Exception e) {
					// A missing key or a non-numeric verCode resets the version to -1 and an empty
					// name.
					this.owner.latestVersionCode = -1;
					this.owner.latestVersionName = "";
				}
			}
		} catch (Exception e1) {
			Log.e("update", e1.getMessage());
		}
		this.owner.handler.sendEmptyMessage(1);
	}

	VersionCheckThread(UpdateManager u) {
		this.owner = u;
	}
	private UpdateManager owner;
}
