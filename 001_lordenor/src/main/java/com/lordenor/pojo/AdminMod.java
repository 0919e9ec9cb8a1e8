/*
 * Read-only record of a menu module: the constructor fixes all nine values, and the class has
 * getters but no setters, so an instance never changes after it is built.
 */
package com.lordenor.pojo;

public class AdminMod {
	private Integer id;
	private String title;
	private String css;
	private Integer parent;
	private String url;
	private Integer is_not_cms;
	private Integer style;
	private String code;
	private Integer order;
	/**
	 * Each argument is stored exactly as passed, in declaration order, and none is checked, so
	 * null is accepted for every field.
	 */
	public AdminMod(Integer id, String title, String css, Integer parent, String url, Integer is_not_cms, Integer style, String code, Integer order) {
		this.id = id;
		this.title = title;
		this.css = css;
		this.parent = parent;
		this.url = url;
		this.is_not_cms = is_not_cms;
		this.style = style;
		this.code = code;
		this.order = order;
	}
	public Integer getId() {
		return id;
	}
	public String getTitle() {
		return title;
	}
	public String getCss() {
		return css;
	}
	public Integer getParent() {
		return parent;
	}
	public String getUrl() {
		return url;
	}
	public Integer getIs_not_cms() {
		return is_not_cms;
	}
	public Integer getStyle() {
		return style;
	}
	public String getCode() {
		return code;
	}
	public Integer getOrder() {
		return order;
	}
	
}
