/*
 * Mutable holder for a content type: an Integer id and four text fields (name, title, keywords,
 * description), each behind a plain getter and setter with no checks.
 */
package com.lordenor.pojo;

public class CmsType {
	private Integer id;
	private String name;
	private String title;
	private String keywords;
	private String description;
	public Integer getId() {
		return id;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getKeywords() {
		return keywords;
	}
	public void setKeywords(String keywords) {
		this.keywords = keywords;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	
}
