/*
 * Performs blocking HTTP GET requests and returns the response body as one string, so callers must
 * run it off the main thread. Two overloads exist: one plain, and one that adds a Basic
 * Authorization header. The overloads signal failure differently: the plain one returns "1" and
 * the authorized one returns null.
 */
package com.application.pid102935.helpers;

import android.util.Base64;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpManager {

	/*
	 * Returns the response body of the given URL, or "1" when the request
	 * fails or the server does not answer with 200.
	 */

	// get method
	// ====================================================================================================================================
	public static String getData(String uri) {

		BufferedReader reader = null;
		try {
			URL url = new URL(uri);
			HttpURLConnection con = (HttpURLConnection) url.openConnection();
			if (con.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return "1";
			} else {

				StringBuilder sb = new StringBuilder();
				reader = new BufferedReader(new InputStreamReader(
						con.getInputStream()));
				String line;
				// Every line gets "\n" appended, so the body ends with a newline. Lines "a" and
				// "b" give "a\nb\n".
				while ((line = reader.readLine()) != null) {
					sb.append(line + "\n");
				}

				return sb.toString();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException ex) {
					ex.printStackTrace();
					// A return inside finally replaces any value returned from the try block, so a
					// failed close yields "1" even after a body was read.
					return "1";
				}
			}
		}
		return "1";

	}

	// get method with basic authorization
	// ====================================================================================================================================
	public static String getData(String urlString, String username,
			String password) {

		// The credentials are joined as username:password and encoded with the platform default
		// charset before Base64.
		String combinedUserNamePass = username + ":" + password;
		byte[] byteAr = combinedUserNamePass.getBytes();
		// NO_WRAP keeps the encoded credentials on one line, as a header value must be.
		StringBuilder sb1 = new StringBuilder().append("Basic ").append(
				Base64.encodeToString(byteAr, Base64.NO_WRAP));

		BufferedReader reader = null;
		HttpURLConnection conn = null;
		URL url = null;
		try {
			url = new URL(urlString);
			conn = (HttpURLConnection) url.openConnection();
			conn.addRequestProperty("Authorization", sb1.toString());
			StringBuilder sb = new StringBuilder();
			// getInputStream throws on error status codes, so a non-200 answer lands in the catch
			// block and returns null.
			reader = new BufferedReader(new InputStreamReader(
					conn.getInputStream()));
			String line;
			while ((line = reader.readLine()) != null) {
				sb.append(line + "\n");
			}
			return sb.toString();
		} catch (Exception ex) {
			ex.printStackTrace();
			if (conn != null) {
				try {
					// Reads the status only for the debug log.
					int statusCode = conn.getResponseCode();
					Log.d("HttpManager", "HTTP response code: " + statusCode);
				} catch (IOException ex1) {
					ex1.printStackTrace();
				}
			}
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException ex) {
					ex.printStackTrace();
					return null;
				}
			}
		}
		return null;
	}

}
