/*
 * Runs a GET in the background and hands the resulting string to an OnTaskCompleted listener on
 * the UI thread. It checks for an active network first, then probes the shop server with a
 * 3-second connect timeout before fetching the requested URL. The result is "2" when offline or
 * when the probe throws, and "1" when the probe answers non-200. Otherwise it is
 * HttpManager.getData's result, which may itself be "1". The context is static, so the latest
 * constructed task's context is used by all instances.
 */
package com.application.pid102935.helpers;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class MyAsyncTask extends AsyncTask<String, String, String> {

	private OnTaskCompleted listener;
	private static Context context;
	private static String baseUrl ;

	public MyAsyncTask(OnTaskCompleted listener,Context cont) {
		this.listener = listener;
		context = cont;
	}

	@Override
	protected void onPreExecute() {
	}

	@Override
	protected String doInBackground(String... str) {

		ConnectivityManager connMgr = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();

		if (networkInfo != null && networkInfo.isConnected()) {

			URL ul;
			try {
				ul = new URL("http://shop.example/mobile/m_requests.php");
				HttpURLConnection con = (HttpURLConnection) ul.openConnection();
				con.setConnectTimeout(3000);
				con.connect();
				int status = con.getResponseCode();
				con.disconnect();

				if (status != HttpURLConnection.HTTP_OK) {
					return "1";
				} else {
					// str[0] is the URL to fetch. At least one argument must be passed to execute.
					return HttpManager.getData(str[0]);
				}
			} catch (MalformedURLException e) {
				e.printStackTrace();
				return "2";
			} catch (IOException e) {
				e.printStackTrace();
				return "2";
			}

		} else {
			return "2";
		}

	}

	@Override
	protected void onPostExecute(String result) {

		// Runs on the UI thread, so the listener may update views directly.
		listener.onTaskCompleted(result);

	}
}
