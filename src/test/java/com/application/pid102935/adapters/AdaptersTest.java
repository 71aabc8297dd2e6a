/*
 * Builds rows from the three list adapters under Robolectric and checks the text, visibility and
 * images they bind, with prices grouped by thousands and followed by the saved currency. Product
 * thumbnails are requested from ShopServer, whose 404 turns the placeholder into no_image.
 * Order-line rows are clicked to check the download intent and the parts that open and close.
 */
package com.application.pid102935.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.application.pid102935.R;
import com.application.pid102935.ShopServer;
import com.application.pid102935.models.OrderDetail;
import com.application.pid102935.models.OrderList;
import com.application.pid102935.models.Product;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {

	private Application app;
	private ShopServer shop;

	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		// The price code appends the shopCurrency setting after each amount, so it must be saved
		// before any row is built, and every expected price below ends with it.
		app.getSharedPreferences("ShopSettings", 0).edit().putString("shopCurrency", "تومان").commit();
		// Starting the server reroutes HTTP to it, so thumbnail loads get its answers.
		shop = new ShopServer();
	}

	@After
	public void tearDown() {
		shop.stop();
	}

	private static View row(ArrayAdapter<?> adapter, int position) {
		// A null convertView makes getView inflate a fresh row, and a ListView of the adapter's
		// context serves as the parent, as in a real list.
		return adapter.getView(position, null, new ListView(adapter.getContext()));
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	private static int image(View row, int id) {
		// The drawable's Robolectric shadow reports the resource id it was created from, so
		// placeholders can be compared by id.
		return shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void productRowsShowPricesStockBadgesAndThumbnail() throws Exception {
		// Mug is in stock with 200 off, featured and not shipped free, while Cap is out of stock,
		// has no discount and ships free.
		ProductAdapter2 adapter = new ProductAdapter2(app, R.layout.item_product2, Arrays.asList(
				new Product("Mug", "mug-photo.jpg", "1000", "200", 5, 1, 0),
				new Product("Cap", "cap", "500", "0", 0, 0, 1)));

		View discounted = row(adapter, 0);
		assertEquals("Mug", text(discounted, R.id.textView1));
		assertEquals("1,000 تومان", text(discounted, R.id.tv_mainPrice));
		// The discounted price is 1000 minus 200, shown as 800 with the currency.
		assertEquals("800 تومان", text(discounted, R.id.tv_offPrice));
		assertEquals(View.VISIBLE, discounted.findViewById(R.id.tv_featured).getVisibility());
		assertEquals(View.GONE, discounted.findViewById(R.id.tv_free_delivery).getVisibility());
		// While the download is pending, the thumbnail shows the loading placeholder.
		assertEquals(R.drawable.photoloading, image(discounted, R.id.imageView1));
		// The server answers 404, so the thumbnail ends as no_image; Picasso batches its results.
		for (int i = 0; i < 100 && image(discounted, R.id.imageView1) != R.drawable.no_image; i++) {
			// Sleeping lets the background request finish, and idling the main looper then
			// delivers the result, for up to 100 rounds.
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
		}
		// The request path is the thumbnail folder followed by the product's photo name.
		assertEquals("/images/products/thumb/mug-photo.jpg", shop.paths.get(0));
		assertEquals(R.drawable.no_image, image(discounted, R.id.imageView1));

		View outOfStock = row(adapter, 1);
		assertEquals("ناموجود", text(outOfStock, R.id.tv_mainPrice));
		assertEquals(View.GONE, outOfStock.findViewById(R.id.tv_offPrice).getVisibility());
		assertEquals(View.VISIBLE, outOfStock.findViewById(R.id.tv_free_delivery).getVisibility());
		assertEquals(R.drawable.no_image, image(outOfStock, R.id.imageView1));
	}

	@Test
	public void orderHistoryRowShowsIdDateGroupedPriceAndStatus() {
		View view = row(new OrderListAdapter(app, R.layout.item_orderlist, Arrays.asList(
				new OrderList(42, "1402/05/01", "1250000", "ارسال شده"))), 0);
		assertEquals("42", text(view, R.id.tv_order_id));
		assertEquals("1402/05/01", text(view, R.id.tv_date));
		// The amount gets thousands separators before the currency is added.
		assertEquals("1,250,000 تومان", text(view, R.id.tv_price));
		assertEquals("ارسال شده", text(view, R.id.tv_status));
	}

	@Test
	public void orderLineRowsShowTotalsDownloadAndOpeningParts() {
		// The adapter is built from a started Activity so that intents started from its rows are
		// recorded by that activity's shadow.
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		OrderDetailsAdapter adapter = new OrderDetailsAdapter(activity, R.layout.item_order_details,
				Arrays.asList(
						new OrderDetail("E-book", "book.jpg", "red", "A5", "forDownload", "3",
								"http://files.example/book.pdf", "paid", "PDF, 2 MB", "100", "20"),
						new OrderDetail("Pen", "pen.jpg", "blue", "", "forDelivery", "1", "",
								"sent", "", "50", "0")));

		View view = row(adapter, 0);
		assertEquals("E-book", text(view, R.id.tv_product_name));
		// Colour and custom detail are joined with a slash, and the second row, whose custom
		// detail is empty, shows only the colour.
		assertEquals("red/A5", text(view, R.id.tv_pro_detail));
		assertEquals(activity.getString(R.string.for_download), text(view, R.id.tv_order_type));
		assertEquals("3", text(view, R.id.tv_pro_number));
		assertEquals("100 تومان", text(view, R.id.tv_unit_price));
		// The total is quantity times unit price, so 3 × 100 = 300.
		assertEquals("300 تومان", text(view, R.id.tv_total_price));
		assertEquals(activity.getString(R.string.total_price2) + " 300 تومان",
				text(view, R.id.tv_total_price2));
		// The discounted total is (100 − 20) × 3 = 240.
		assertEquals("240 تومان", text(view, R.id.tv_total_discount));

		// Clicking the status of a line that has a link opens that link in a view intent.
		view.findViewById(R.id.tv_order_status).performClick();
		Intent browser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals(Uri.parse("http://files.example/book.pdf"), browser.getData());

		View description = view.findViewById(R.id.rl_download_des);
		View longDescription = view.findViewById(R.id.ll_download_des);
		assertEquals(View.VISIBLE, description.getVisibility());
		// The short label puts a fixed prefix before the description, and each click on its row
		// toggles the full text.
		assertEquals("توضیحات فایل: PDF, 2 MB", text(view, R.id.tv_lb_download_des));
		description.performClick();
		assertEquals(View.VISIBLE, longDescription.getVisibility());
		assertEquals("PDF, 2 MB", text(view, R.id.tv_download_des));
		description.performClick();
		assertEquals(View.GONE, longDescription.getVisibility());

		View details = view.findViewById(R.id.rl_more_details);
		// Each click on the total-price box flips the more-details part between shown and hidden.
		view.findViewById(R.id.rl_totalprice_contaier).performClick();
		assertEquals(View.VISIBLE, details.getVisibility());
		view.findViewById(R.id.rl_totalprice_contaier).performClick();
		assertEquals(View.GONE, details.getVisibility());

		View plain = row(adapter, 1);
		assertEquals("blue", text(plain, R.id.tv_pro_detail));
		assertEquals(activity.getString(R.string.for_delivery), text(plain, R.id.tv_order_type));
		assertEquals("sent", text(plain, R.id.tv_order_status));
		assertEquals(View.GONE, plain.findViewById(R.id.rl_download_des).getVisibility());
		plain.findViewById(R.id.tv_order_status).performClick();
		// With an empty link, the status click starts nothing.
		assertNull(shadowOf(activity).getNextStartedActivity());
	}
}
