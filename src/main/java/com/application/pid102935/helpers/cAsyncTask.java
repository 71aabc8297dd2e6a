/*
 * Runs HttpManager.getData on the first argument in the background and passes the string to the
 * listener on the UI thread. It only checks that a network is active, with no server probe. It
 * returns "2" when offline and otherwise returns getData's result, which is "1" on a failed
 * request. The context is static and set by the latest constructor.
 */
package com.application.pid102935.helpers;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;

public class cAsyncTask extends AsyncTask<String, String, String> {

	private OnTaskCompleted listener;
	private static Context context;
	private static String baseUrl ;

	public cAsyncTask(OnTaskCompleted listener,Context cont) {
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
				return HttpManager.getData(str[0]);
		} else {
			return "2";
		}

	}

	@Override
	protected void onPostExecute(String result) {

		listener.onTaskCompleted(result);

	}
}
