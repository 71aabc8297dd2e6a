/*
 * Builds one row of an order's item list: product name, a cached thumbnail, variant text, delivery
 * type, quantity, status, unit and total prices, plus an optional download link and description.
 * getView inflates a new row for every position and fills it from the OrderDetail at that index.
 * Prices are formatted with Functions.number_format and given the "shopCurrency" suffix from
 * Functions.getSiteInfo(). Click listeners capture the row as itemView and the order. They open
 * the download link in a browser, expand or collapse the download description, and expand or
 * collapse the extra price details.
 */
package com.application.pid102935.adapters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.application.pid102935.R;
import com.application.pid102935.helpers.Functions;
import com.application.pid102935.models.OrderDetail;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.List;

public class OrderDetailsAdapter extends ArrayAdapter<OrderDetail> {

	private List<OrderDetail> orderDetailsList;
	private Context context;

	/**
	 * The list is kept by reference, so getView reads whatever the caller's list holds at call
	 * time.
	 */
	public OrderDetailsAdapter(Context context, int resource,
			List<OrderDetail> objects) {

		super(context, resource, objects);

		this.context = context;
		this.orderDetailsList = objects;

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// A fresh row is inflated each call and convertView is not reused, so every view starts
		// from the layout's defaults.
		convertView = inflater.inflate(R.layout.item_order_details, parent,
				false);
		// Final copy of the row so the click listeners below can look up child views after getView
		// returns.
		final View itemView = convertView;
		
		final OrderDetail order = orderDetailsList.get(position);

		TextView productName = (TextView) convertView
				.findViewById(R.id.tv_product_name);
		productName.setText(order.getName());

		ImageView productImage = (ImageView) convertView
				.findViewById(R.id.iv_pro_img);

		Functions fs = new Functions(context);
		String shopURL = fs.getShopURL();

		// NetworkPolicy.OFFLINE makes Picasso skip the network, so the thumbnail appears only if
		// it is already cached.
		Picasso.with(context)
				.load(shopURL + "/images/products/thumb/" + order.getImage())
				.networkPolicy(NetworkPolicy.OFFLINE).resize(60, 60)
				.into(productImage);

		// Color and custom text are joined with "/" only when both are non-empty, e.g. "red" and
		// "XL" give "red/XL". With one empty, plain concatenation shows just the other.
		if (order.getDetail_color().length() > 0
				&& order.getDetail_custom().length() > 0) {

			TextView productDetail = (TextView) convertView
					.findViewById(R.id.tv_pro_detail);
			productDetail.setText(order.getDetail_color() + "/"
					+ order.getDetail_custom());

		} else {
			TextView productDetail = (TextView) convertView
					.findViewById(R.id.tv_pro_detail);
			productDetail.setText(order.getDetail_color()
					+ order.getDetail_custom());
			
		}

		// Any type other than "forDownload" is shown as for delivery.
		if (order.getType().equals("forDownload")) {
			TextView orderType = (TextView) convertView
					.findViewById(R.id.tv_order_type);
			orderType.setText(R.string.for_download);

		} else {
			TextView orderType = (TextView) convertView
					.findViewById(R.id.tv_order_type);
			orderType.setText(R.string.for_delivery);

		}

		TextView productQuantity = (TextView) convertView
				.findViewById(R.id.tv_pro_number);
		productQuantity.setText(order.getQuantity());

		HashMap<String, String> map = Functions.getSiteInfo();
		TextView status = (TextView) convertView
				.findViewById(R.id.tv_order_status);
		// An empty link means there is nothing to download, so the server status text is shown
		// instead.
		if (order.getLink().equals("")) {
			status.setText(order.getStatus());
		} else {
			status.setText("دانلود کنید");
			status.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					String downloadUrl = order.getLink();
					Intent browserIntent = new Intent(Intent.ACTION_VIEW,
							Uri.parse(downloadUrl));
					context.startActivity(browserIntent);
				}
			});

			if (!order.getDownload_des().equals("")) {
				TextView tvLbDownloadDes = (TextView) convertView
						.findViewById(R.id.tv_lb_download_des);
				// Collapsed state: the label carries the trimmed description inline.
				tvLbDownloadDes.setText("توضیحات فایل: "
						+ order.getDownload_des().trim());
				TextView tvDownloadDes = (TextView) convertView
						.findViewById(R.id.tv_download_des);
				tvDownloadDes.setText(order.getDownload_des());
				convertView.findViewById(R.id.sep_download_des).setVisibility(
						View.VISIBLE);
				convertView.findViewById(R.id.rl_download_des).setVisibility(
						View.VISIBLE);
				convertView.findViewById(R.id.rl_download_des)
						.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {

								LinearLayout ll = (LinearLayout) itemView
										.findViewById(R.id.ll_download_des);
								// Expanding moves the description into the full text view and
								// shortens the label to its prefix. Collapsing puts the trimmed
								// description back on the label.
								if (ll.getVisibility() == View.GONE) {
									TextView tvLbDownloadDes = (TextView) itemView
											.findViewById(R.id.tv_lb_download_des);
									tvLbDownloadDes.setText("توضیحات فایل: ");
									ll.setVisibility(View.VISIBLE);

								} else {
									TextView tvLbDownloadDes = (TextView) itemView
											.findViewById(R.id.tv_lb_download_des);
									tvLbDownloadDes.setText("توضیحات فایل: "
											+ order.getDownload_des().trim());
									ll.setVisibility(View.GONE);
								}

							}
						});
			}

		}

		TextView tvUnitPrice = (TextView) convertView
				.findViewById(R.id.tv_unit_price);
		tvUnitPrice.setText(Functions.number_format( String.valueOf(order
				.getPrice())) + " " + map.get("shopCurrency"));

		double discountedTotalPrice = 0;
		// Quantity must parse as an integer, or NumberFormatException is thrown. Example: price
		// 1500 and quantity 3 give 4500.
		double totalPrice = Double.valueOf((order.getPrice()))
				* Integer.parseInt(order.getQuantity());

		// Only a positive off amount gives a discount. Price 1500, off 500 and quantity 3 give
		// (1500 - 500) * 3 = 3000. Otherwise the discounted total stays 0 and is shown as 0.
		if (Double.valueOf(order.getOff()) > 0) {

			Double discountedPrice = Double.valueOf(order.getPrice())
					- Double.valueOf(order.getOff());
			discountedTotalPrice = discountedPrice * Integer.parseInt(order.getQuantity());
		}

		TextView totalPriceTv = (TextView) convertView
				.findViewById(R.id.tv_total_price);
		totalPriceTv.setText(Functions.number_format( String.valueOf(totalPrice)) + " "
				+ map.get("shopCurrency"));

		TextView totalPriceLb = (TextView) convertView
				.findViewById(R.id.tv_total_price2);
		totalPriceLb.setText(context.getString(R.string.total_price2) + " " + Functions.number_format( String.valueOf(totalPrice))
				+ " " + map.get("shopCurrency"));

		TextView totalDiscountTv = (TextView) convertView
				.findViewById(R.id.tv_total_discount);
		totalDiscountTv.setText(Functions.number_format( String.valueOf(discountedTotalPrice)) + " "
				+ map.get("shopCurrency"));

		RelativeLayout orderContainer = (RelativeLayout) convertView
				.findViewById(R.id.rl_totalprice_contaier);
		// Tapping the price container toggles the extra details section between visible and gone.
		orderContainer.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				LinearLayout moreDetails = (LinearLayout) itemView
						.findViewById(R.id.rl_more_details);

				if (moreDetails.getVisibility() == View.GONE) {
					moreDetails.setVisibility(View.VISIBLE);
				} else {

					moreDetails.setVisibility(View.GONE);
				}

			}
		});

		return convertView;
	}
}
