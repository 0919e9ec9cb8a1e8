/*
 * Mutable holder for a signing record. client, user and user1 are Integers, while content, price
 * and the two times are Strings.
 */
package com.lordenor.pojo;

public class Sign {
	private Integer client;
	private Integer user;
	private String content;
	/**
	 * price is stored as text, so it is never parsed as a number here and no amount or format is
	 * checked.
	 */
	private String price;
	private String time;
	private Integer user1;
	private String time1;
	public Integer getClient() {
		return client;
	}
	public void setClient(Integer client) {
		this.client = client;
	}
	public Integer getUser() {
		return user;
	}
	public void setUser(Integer user) {
		this.user = user;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public String getPrice() {
		return price;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public String getTime() {
		return time;
	}
	public void setTime(String time) {
		this.time = time;
	}
	public Integer getUser1() {
		return user1;
	}
	public void setUser1(Integer user1) {
		this.user1 = user1;
	}
	public String getTime1() {
		return time1;
	}
	public void setTime1(String time1) {
		this.time1 = time1;
	}
	
}
