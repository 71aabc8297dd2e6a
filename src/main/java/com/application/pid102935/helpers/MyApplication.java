/*
 * Keeps the Application instance in a static field when the process starts. getStatistics can then
 * read the "statistics" string from the private "ShopSettings" preferences, which gives an empty
 * string when it is unset.
 */
package com.application.pid102935.helpers;

import android.app.Application;
import android.content.Context;
import android.util.Log;

public class MyApplication extends Application {
	static Context context; 	
	@Override
	public void onCreate() {
		Log.i("ss :", "onCreate - MyApplication");
		super.onCreate();		
		context = this; 
	}
	
		
	public String getStatistics() {	
		Log.i("ss :", "getStatistics - MyApplication");
		return context.getSharedPreferences("ShopSettings", Context.MODE_PRIVATE).getString("statistics", "");
	}
}
