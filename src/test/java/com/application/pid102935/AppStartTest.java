/*
 * Checks under Robolectric that the app starts as MyApplication and that getStatistics reads the
 * "statistics" key of the ShopSettings preferences, giving an empty string until that key is
 * saved.
 */
package com.application.pid102935;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.application.pid102935.helpers.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

	@Test
	public void appStartsAndReadsShopStatistics() {
		assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
		MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
		assertEquals("", app.getStatistics());

		// commit writes synchronously, so the very next getStatistics call already sees the saved
		// value.
		app.getSharedPreferences("ShopSettings", 0).edit().putString("statistics", "12 orders").commit();
		assertEquals("12 orders", app.getStatistics());
	}
}
