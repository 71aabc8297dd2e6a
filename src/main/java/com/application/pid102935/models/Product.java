package com.application.pid102935.models;

/**
 * A product of the shop list; featured and shipping_free are 1 or 0, off is the amount taken off
 * the price.
 */
public class Product {

	private String name, photo, price, off;
	/**
	 * A stock of 0 shows the product as out of stock and skips the discount; price and off stay
	 * text until shown.
	 */
	private int stock, featured, shipping_free;

	public Product(String name, String photo, String price, String off, int stock,
			int featured, int shipping_free) {
		this.name = name;
		this.photo = photo;
		this.price = price;
		this.off = off;
		this.stock = stock;
		this.featured = featured;
		this.shipping_free = shipping_free;
	}

	public String getName() {
		return name;
	}

	public String getPhoto() {
		return photo;
	}

	public String getPrice() {
		return price;
	}

	public String getOff() {
		return off;
	}

	public int getStock() {
		return stock;
	}

	public int getFeatured() {
		return featured;
	}

	public int getShipping_free() {
		return shipping_free;
	}
}
