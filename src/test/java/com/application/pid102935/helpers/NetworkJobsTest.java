/*
 * Exercises the network helpers against ShopServer: HttpManager's plain and authenticated GETs,
 * the two AsyncTask wrappers and NetCheck. The probe path's status is switched through
 * probeStatus. The results checked are the body on success, "1" when the shop fails and "2" when
 * no network is active.
 */
package com.application.pid102935.helpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Looper;

import com.application.pid102935.ShopServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Base64;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class NetworkJobsTest {

	private static final String SHOP = "http://shop.example";

	private Application app;
	private ShopServer shop;
	/**
	 * It is volatile because the server thread reads it while the test thread changes it.
	 */
	private volatile int probeStatus = 200;
	/**
	 * The tasks' callbacks set this once run has idled the main looper.
	 */
	private String result;

	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		shop = new ShopServer();
		shop.handle("/mobile/m_requests.php", exchange -> ShopServer.reply(exchange, probeStatus, "ok"));
		shop.answer("/mobile/products.php", 200, "first\nsecond");
	}

	@After
	public void tearDown() {
		shop.stop();
	}

	private void run(AsyncTask<String, String, ?> task, String... urls) throws Exception {
		// get waits up to 10 s for the background work, but the callback is posted to the main
		// looper, so the looper must be idled afterwards.
		task.execute(urls).get(10, TimeUnit.SECONDS);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void noNetwork() {
		// A null active network is what the tasks treat as offline.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(null);
	}

	@Test
	public void plainGetKeepsLineBreaksAndGivesOneOnFailure() {
		// Each line read gets a newline appended, so a body without a trailing newline still ends
		// with one, and the 404 path gives "1".
		assertEquals("first\nsecond\n", HttpManager.getData(SHOP + "/mobile/products.php"));
		assertEquals("1", HttpManager.getData(SHOP + "/mobile/missing.php"));
	}

	@Test
	public void getWithBasicAuthorizationSendsTheCredentials() {
		String expected = "Basic " + Base64.getEncoder().encodeToString("ali:secret".getBytes());
		shop.handle("/mobile/account.php", exchange -> ShopServer.reply(exchange,
				expected.equals(exchange.getRequestHeaders().getFirst("Authorization")) ? 200 : 401,
				"account"));
		assertEquals("account\n", HttpManager.getData(SHOP + "/mobile/account.php", "ali", "secret"));
		// Wrong credentials get a 401, which this overload turns into null rather than "1".
		assertNull(HttpManager.getData(SHOP + "/mobile/account.php", "ali", "wrong"));
	}

	@Test
	public void checkedRequestProbesTheShopFirst() throws Exception {
		run(new MyAsyncTask(r -> result = r, app), SHOP + "/mobile/products.php");
		assertEquals("first\nsecond\n", result);

		// A failing probe makes the checked task give "1".
		probeStatus = 500;
		run(new MyAsyncTask(r -> result = r, app), SHOP + "/mobile/products.php");
		assertEquals("1", result);

		noNetwork();
		int requests = shop.paths.size();
		run(new MyAsyncTask(r -> result = r, app), SHOP + "/mobile/products.php");
		assertEquals("2", result);
		// Offline, the task answers "2" without sending any request, so the recorded path count
		// stays the same.
		assertEquals(requests, shop.paths.size());
	}

	@Test
	public void plainRequestGivesBodyOrNoNetwork() throws Exception {
		run(new cAsyncTask(r -> result = r, app), SHOP + "/mobile/products.php");
		assertEquals("first\nsecond\n", result);

		noNetwork();
		run(new cAsyncTask(r -> result = r, app), SHOP + "/mobile/products.php");
		assertEquals("2", result);
	}

	@Test
	public void internetCheckToastsWhetherTheShopAnswers() throws Exception {
		// NetCheck reports by toast instead of a callback, so the latest toast text is compared.
		run(new NetCheck(app));
		assertEquals("اتصال اینترنت برقرار است",
				ShadowToast.getTextOfLatestToast());

		noNetwork();
		run(new NetCheck(app));
		assertEquals("اتصال اینترنت برقرار نیست",
				ShadowToast.getTextOfLatestToast());
	}
}
