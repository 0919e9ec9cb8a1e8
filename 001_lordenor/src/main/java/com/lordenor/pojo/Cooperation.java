/*
 * Read-only record of name, url and img keyed by an Integer id; the constructor sets all four
 * values, and there are no setters.
 */
package com.lordenor.pojo;

public class Cooperation {
	private Integer id;
	private String name;
	private String url;
	private String img;
	public Cooperation(Integer id, String name, String url, String img) {
		this.id = id;
		this.name = name;
		this.url = url;
		this.img = img;
	}
	public Integer getId() {
		return id;
	}
	public String getName() {
		return name;
	}
	public String getUrl() {
		return url;
	}
	public String getImg() {
		return img;
	}
	
}
