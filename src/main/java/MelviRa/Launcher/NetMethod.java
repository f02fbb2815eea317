/*
 * Network helpers: a connectivity check against the active network, and a blocking HTTP GET that
 * returns the body as UTF-8 text or null. Because Get blocks, it belongs on a background thread,
 * not the Android UI thread.
 */
package MelviRa.Launcher;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class NetMethod
{
	public static boolean isConnectNet()
	{
		ConnectivityManager manager = (ConnectivityManager) AndroidSystem.mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A missing ConnectivityManager or no active network counts as offline.
		NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	public static String Get(String url)
	{
		// Uses 30 seconds for both the connect timeout and the read timeout.
		return Get(url, 30);
	}

	public static String Get(String url, int timeOutSeconds)
	{
		try
		{
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			// Seconds are converted to milliseconds, and the same limit applies separately to
			// connecting and to each read.
			connection.setConnectTimeout(timeOutSeconds * 1000);
			connection.setReadTimeout(timeOutSeconds * 1000);
			// Any status other than 200 returns null without reading the body.
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK)
			{
				return null;
			}
			InputStream stream = connection.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int count;
			while ((count = stream.read(buffer)) > 0)
			{
				body.write(buffer, 0, count);
			}
			stream.close();
			return body.toString("UTF-8");
		}
		catch (Exception e)
		{
			// Bad URLs, timeouts and I/O errors all end here as null, so callers cannot tell them
			// apart from a non-200 reply.
			e.printStackTrace();
			return null;
		}
	}
}
