package com.application.pid102935.helpers;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.application.pid102935.R;
import com.application.pid102935.models.Product;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Shop-wide helpers for the rows: the shop URL, its saved settings, price formatting and the
 * price/stock display of a product.
 */
public class Functions {

	private Context context;

	public Functions(Context context) {
		this.context = context;
	}

	public String getShopURL() {
		return context.getString(R.string.shop_url);
	}

	// The shop settings saved in the "ShopSettings" preferences, read through the context that
	// MyApplication keeps from the app's start.
	public static HashMap<String, String> getSiteInfo() {
		// Built fresh on every call, so a value saved to the preferences shows up at the next
		// call.
		HashMap<String, String> map = new HashMap<String, String>();
		for (Map.Entry<String, ?> entry : MyApplication.context
				.getSharedPreferences("ShopSettings", Context.MODE_PRIVATE).getAll().entrySet()) {
			map.put(entry.getKey(), String.valueOf(entry.getValue()));
		}
		return map;
	}

	// "1250000" gives "1,250,000"; text that is not a number comes back unchanged.
	public static String number_format(String number) {
		try {
			// Locale.ENGLISH keeps the comma separator and Latin digits on any device locale; the
			// pattern keeps no decimals, so "1250.6" gives "1,251".
			return new DecimalFormat("#,###", DecimalFormatSymbols.getInstance(Locale.ENGLISH))
					.format(Double.parseDouble(number));
		} catch (NumberFormatException e) {
			return number;
		}
	}

	// Out of stock hides offPrice; a discount shows the price less off in offPrice.
	public void setPriceStockType(Product product, TextView offPrice, TextView mainPrice) {
		String currency = " " + getSiteInfo().get("shopCurrency");
		if (product.getStock() == 0) {
			mainPrice.setText("ناموجود");
			offPrice.setVisibility(View.GONE);
			return;
		}
		mainPrice.setText(number_format(product.getPrice()) + currency);
		// Price "1000" with off "200" shows "1,000" in mainPrice and "800" in offPrice, each
		// followed by the currency.
		double off = Double.valueOf(product.getOff());
		if (off > 0) {
			offPrice.setText(number_format(String.valueOf(Double.valueOf(product.getPrice()) - off))
					+ currency);
		} else {
			offPrice.setVisibility(View.GONE);
		}
	}
}
