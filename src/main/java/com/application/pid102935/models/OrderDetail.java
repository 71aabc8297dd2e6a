package com.application.pid102935.models;

/**
 * One line of an order, all as text as the server sends it; type is "forDownload" for a file,
 * link is empty when there is nothing to download.
 */
public class OrderDetail {

	/**
	 * off is taken off each unit: price "100", off "20" and quantity "3" make a total of 300, and
	 * 240 after the discount.
	 */
	private String name, image, detail_color, detail_custom, type, quantity, link, status,
			download_des, price, off;

	/**
	 * All arguments are strings in field order, so swapping two of them, such as price and off,
	 * still compiles.
	 */
	public OrderDetail(String name, String image, String detail_color, String detail_custom,
			String type, String quantity, String link, String status, String download_des,
			String price, String off) {
		this.name = name;
		this.image = image;
		this.detail_color = detail_color;
		this.detail_custom = detail_custom;
		this.type = type;
		this.quantity = quantity;
		this.link = link;
		this.status = status;
		this.download_des = download_des;
		this.price = price;
		this.off = off;
	}

	public String getName() {
		return name;
	}

	public String getImage() {
		return image;
	}

	public String getDetail_color() {
		return detail_color;
	}

	public String getDetail_custom() {
		return detail_custom;
	}

	public String getType() {
		return type;
	}

	public String getQuantity() {
		return quantity;
	}

	public String getLink() {
		return link;
	}

	public String getStatus() {
		return status;
	}

	public String getDownload_des() {
		return download_des;
	}

	public String getPrice() {
		return price;
	}

	public String getOff() {
		return off;
	}
}
