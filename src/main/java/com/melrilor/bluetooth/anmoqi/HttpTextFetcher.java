/*
 * Performs a blocking HTTP GET and returns the response body as text decoded with the caller's
 * charset, adding a line separator after each line. A non-200 status and any other failure reach
 * the caller unchanged through rethrow, which lets checked exceptions pass without a throws
 * clause. The client's connection manager is shut down on every exit path by the finally block.
 */
package com.melrilor.bluetooth.anmoqi;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URI;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class HttpTextFetcher
{
	public String content;

	public static String fetchText(String url, String charset)
	{
		BufferedReader reader;
		reader = null;
		HttpClient client = new DefaultHttpClient();
		try
		{
			StringBuffer strBuffer;
			String line;
			String newLine;

            client.getParams().setParameter("http.useragent", "android");
            HttpParams httpParams = client.getParams();
            // The request allows three seconds to connect and five seconds of socket inactivity
            // before it fails.
            HttpConnectionParams.setConnectionTimeout(httpParams, 3000);
            HttpConnectionParams.setSoTimeout(httpParams, 5000);
            HttpGet request = new HttpGet();


			request.setHeader("Content-Type",
					"text/plain; charset=utf-8");
			request.setURI(new URI(url));

			HttpResponse response = client.execute(request);
			if (response.getStatusLine().getStatusCode() != HttpStatus.SC_OK)
			{
				// The status line becomes the exception message; for example, a 404 reply surfaces
				// as an IOException carrying that status line text.
				throw new IOException(response.getStatusLine().toString());
			}
			reader = new BufferedReader(new InputStreamReader(response.getEntity().getContent(), charset));
			strBuffer = new StringBuffer("");
            newLine = System.getProperty("line.separator");
			while ((line = reader.readLine()) != null)
			{
				// readLine strips line endings, so each line gets the platform separator back; a
				// body that ends without a newline still ends with one.
				strBuffer.append(line + newLine);
			}
			reader.close();
			String result = strBuffer.toString();
			Log.i("page", result);
			System.out.println(result + "page");
			return result;
		} catch (Throwable throwable)
        {
            // The reader is closed here only on the failure path; an error while closing is
            // logged, and the original throwable is still rethrown.
            if (reader != null)
            {
                try
                {
                    reader.close();
                }
                catch(IOException ioe)
                {
                    Log.d("BBB", ioe.toString());
                }
            }

            // rethrow always throws, so this throw is never reached; it only marks the path as
            // ending so no return value is needed.
            throw rethrow(throwable);
        }
		finally
		{
			client.getConnectionManager().shutdown();
		}
	}

	// 不声明受检异常，原样抛出
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
	{
		// Here T is inferred as RuntimeException, and the erased cast performs no check, so any
		// throwable, checked or not, is thrown as it was caught.
		throw (T) thrown;
	}

}
