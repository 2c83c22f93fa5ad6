/*
 * Background thread that works in two stages. It fetches a JSON array of name and url entries and
 * picks the url of the entry named bleanmoqi. It then downloads that address and decodes the bytes
 * as GBK text for activity.onShopUrlResult. Failures send the string "null" to the same callback.
 */
package com.melrilor.bluetooth.anmoqi;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.apache.http.util.ByteArrayBuffer;
import org.json.JSONArray;
import org.json.JSONObject;

final class ShopUrlThread extends Thread
{
	private DeviceControlActivity activity;

	ShopUrlThread(DeviceControlActivity activity)
	{
		this.activity = activity;
	}

	public final void run()
	{
		String result = "null";
		String urlString = null;

		try
		{
			urlString = HttpTextFetcher.fetchText(
					"http://www.vendor.example/shop/ShopUrl.txt", "utf-8");
			JSONArray urlArray = new JSONArray(urlString);
			boolean found = false;

			for (int i = 0; i < urlArray.length(); i++)
			{
				JSONObject urlObject = urlArray.getJSONObject(i);

				try
				{
					String nameString = urlObject.getString("name");
					// The url is read before the name check, so without a match urlString holds
					// the last url read, which is why it is reset below.
					urlString = urlObject.getString("url");

					if (nameString.equals("bleanmoqi"))
					{
						found = true;
						break;
					}
				}
				catch (Exception e)
				{
					// An entry missing name or url reports "null" and the loop continues, so
					// onShopUrlResult can be called several times in one run.
					activity.onShopUrlResult(result);
				}
			}

			// 没有匹配的条目时不使用任何地址
			if (!found)
			{
				urlString = null;
			}
		}
		catch (Exception e)
		{
			// A failed fetch or text that is not a JSON array ends the thread after a single
			// "null" report.
			activity.onShopUrlResult(result);
			return;
		}

		try
		{
			// Without a match urlString is null, so new URL throws and the catch below reports
			// "null".
			URL url = new URL(urlString);
			HttpURLConnection urlConnect = (HttpURLConnection) url
					.openConnection();
			urlConnect.setConnectTimeout(5000);

			InputStream inputStream = urlConnect.getInputStream();
			BufferedInputStream bufferedStream = new BufferedInputStream(
					inputStream);

			// The buffer starts at 100 bytes and grows as bytes are appended one at a time.
			ByteArrayBuffer byteBuffer = new ByteArrayBuffer(100);
			int byteRead = bufferedStream.read();

			do
			{
				if (byteRead == -1)
				{
					// At end of stream the collected bytes are decoded and delivered once, then
					// the loop stops.
					result = new String(byteBuffer.toByteArray(), "GBK");
					activity.onShopUrlResult(result);

					break;
				}
				else
				{
					byteBuffer.append((byte) byteRead);
				}

				byteRead = bufferedStream.read();
			}
			while (true);
			bufferedStream.close();
			urlConnect.disconnect();
		}
		catch (Exception e)
		{
			activity.onShopUrlResult("null");
		}
	}
}
