/*
 * Mutable holder for one slide: an Integer id plus title, url, order and img as Strings.
 */
package com.lordenor.pojo;

public class Slide {
	private Integer id;
	private String title;
	private String url;
	/**
	 * order is a String here, so it compares as text, not as a number: "10" sorts before "9".
	 */
	private String order;
	private String img;
	public Integer getId() {
		return id;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public String getOrder() {
		return order;
	}
	public void setOrder(String order) {
		this.order = order;
	}
	public String getImg() {
		return img;
	}
	public void setImg(String img) {
		this.img = img;
	}
	
}
