/*
 * Builds one product card: name, prices, thumbnail, and optional featured and free-shipping
 * badges. Each call inflates a new item_product2 row, so a badge shows only when its flag equals 1
 * and otherwise keeps the layout's default visibility. Filling the two price views is handed to
 * Functions.setPriceStockType. The image path is built from Functions.getShopURL().
 */
package com.application.pid102935.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.application.pid102935.R;
import com.application.pid102935.helpers.Functions;
import com.application.pid102935.models.Product;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ProductAdapter2 extends ArrayAdapter<Product> {

	private List<Product> productList;
	private Context context;

	public ProductAdapter2(Context context, int resource,
            List<Product> objects) {

		super(context, resource, objects);

		this.context = context;
		this.productList = objects;

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		convertView = inflater.inflate(R.layout.item_product2, parent, false);

		final Product product = productList.get(position);
		
		TextView productName = (TextView) convertView
				.findViewById(R.id.textView1);
		productName.setText(product.getName());

		TextView mainPrice = (TextView) convertView.findViewById(R.id.tv_mainPrice);
		TextView offPrice = (TextView) convertView.findViewById(R.id.tv_offPrice);
		Functions fs = new Functions(context);
		// Given the product and both price views, Functions sets their contents.
		fs.setPriceStockType(productList.get(position), offPrice, mainPrice);

		String shopURL = fs.getShopURL();

		ImageView productImage = (ImageView) convertView
				.findViewById(R.id.imageView1);

		// Photo names of four characters or fewer are skipped, which leaves the layout's default
		// image. Longer names load a thumbnail with a loading placeholder and a fallback image on
		// error.
		if (!(product.getPhoto().length() <= 4)) {

			Picasso.with(context)
					.load(shopURL + "/images/products/thumb/"
							+ product.getPhoto()).placeholder(R.drawable.photoloading)
					.error(R.drawable.no_image).into(productImage);
		}

		// Flags are compared to exactly 1. Any other value leaves the badge as the layout defines
		// it.
		if (product.getFeatured() == 1) {
			TextView featured = (TextView) convertView.findViewById(R.id.tv_featured);
			featured.setVisibility(View.VISIBLE);
		}
		
		
		if (product.getShipping_free() == 1) {
			TextView free_delivery = (TextView) convertView.findViewById(R.id.tv_free_delivery);
			free_delivery.setVisibility(View.VISIBLE);
		}
		
		return convertView;
	}

}
