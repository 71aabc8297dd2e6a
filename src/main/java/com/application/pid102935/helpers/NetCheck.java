/*
 * Checks connectivity in the background and reports the outcome with a toast and a debug log. The
 * result is true only when an active network exists and the shop server answers 200 within a
 * 3-second connect timeout. No network, a non-200 status or any IOException gives false. The
 * context is held in a static field, so the most recently constructed instance sets it for every
 * instance.
 */
package com.application.pid102935.helpers;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * Async Task to check whether internet connection is working.
 **/

public class NetCheck extends AsyncTask<String, String, Boolean> {

	private ProgressDialog nDialog;
	private static Context context;
	
	public NetCheck(Context cont) {
		context = cont; 
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected Boolean doInBackground(String... args) {

		/**
		 * Gets current device state and checks for working internet connection
		 * by requesting the shop server.
		 **/
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		if (netInfo != null && netInfo.isConnected()) {
			
			URL ul;
			try {
				ul = new URL("http://shop.example/mobile/m_requests.php");
				HttpURLConnection con = (HttpURLConnection) ul.openConnection();
				con.setConnectTimeout(3000);
				con.connect();
				int status = con.getResponseCode();
				// Connecting only opens the socket. getResponseCode then sends the request and
				// reads the status.
				con.disconnect();

				if(status == HttpURLConnection.HTTP_OK){
					return true;
				}
			} catch (MalformedURLException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} 
			
		}
		return false;

	}

	@Override
	protected void onPostExecute(Boolean connected) {

		// The Boolean is unboxed here, and doInBackground always returns a non-null value.
		if (connected == true) {
			Toast.makeText(context, "اتصال اینترنت برقرار است" , Toast.LENGTH_SHORT).show();
			Log.d("aaaaaaaaa", "<span class=\"highlight\">اتصال</span> اینترنت برقرار است");
		} else {
			Toast.makeText(context, "اتصال اینترنت برقرار نیست" , Toast.LENGTH_SHORT).show();
			Log.d("aaaaaaaaa", "<span class=\"highlight\">اتصال</span> اینترنت برقرار نیست");

		}

	}
}
