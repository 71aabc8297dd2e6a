/*
 * Holds one order of the history as a fixed record of a numeric id plus date, total price and
 * status, all kept as text except the id.
 */
package com.application.pid102935.models;

/**
 * One order of the order history.
 */
public class OrderList {

	private int id;
	private String date, price, status;

	public OrderList(int id, String date, String price, String status) {
		this.id = id;
		this.date = date;
		this.price = price;
		this.status = status;
	}

	public int getId() {
		return id;
	}

	public String getDate() {
		return date;
	}

	public String getPrice() {
		return price;
	}

	public String getStatus() {
		return status;
	}
}
