/*
 * Mutable holder for a named piece of content: an Integer id with name, title and content strings,
 * all unchecked.
 */
package com.lordenor.pojo;

public class Info {
	private Integer id;
	private String name;
	private String title;
	private String content;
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
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	
}
