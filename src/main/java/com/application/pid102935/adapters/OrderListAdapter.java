/*
 * Builds one row of the order history list from an OrderList: id, date, price with the shop
 * currency suffix, and status. Each call inflates a new item_orderlist row instead of reusing
 * convertView. It reads the currency from Functions.getSiteInfo() and formats the price with
 * Functions.number_format.
 */
package com.application.pid102935.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.application.pid102935.R;
import com.application.pid102935.helpers.Functions;
import com.application.pid102935.models.OrderList;

import java.util.HashMap;
import java.util.List;

public class OrderListAdapter extends ArrayAdapter<OrderList> {

	private List<OrderList> orderList;
	private Context context;

	public OrderListAdapter(Context context, int resource,
			List<OrderList> objects) {

		super(context, resource, objects);

		// The list is held by reference and is indexed directly by position in getView.
		this.context = context;
		this.orderList = objects;

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		convertView = inflater.inflate(R.layout.item_orderlist, parent, false);

		OrderList order = orderList.get(position);

		TextView orderIdTv = (TextView) convertView
				.findViewById(R.id.tv_order_id);
		// The id goes through String.valueOf so that setText gets text rather than a resource id.
		orderIdTv.setText(String.valueOf(order.getId()));

		TextView dateTv = (TextView) convertView.findViewById(R.id.tv_date);
		dateTv.setText(order.getDate());

		HashMap<String, String> map = Functions.getSiteInfo();

		TextView priceTv = (TextView) convertView.findViewById(R.id.tv_price);
		priceTv.setText(Functions.number_format(String.valueOf(order.getPrice())) + " "
				+ map.get("shopCurrency"));

		TextView statusTv = (TextView) convertView
				.findViewById(R.id.tv_status);
		statusTv.setText(order.getStatus());

		return convertView;
	}
}
