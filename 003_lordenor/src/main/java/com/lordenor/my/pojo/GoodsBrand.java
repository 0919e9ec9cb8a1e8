/*
 * Holds one GoodsBrand record as plain fields with a getter and setter each, none validated.
 */
package com.lordenor.my.pojo;

public class GoodsBrand {
	private Integer id;
	private String name;
	private String logo;
	private String desc;
	/**
	 * logo and url are raw strings, not checked.
	 */
	private String url;
	/**
	 * order and is_show are nullable Integers; any sorting or visibility test on them happens in
	 * the caller, which must handle null.
	 */
	private Integer order;
	private Integer is_show;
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
	public String getLogo() {
		return logo;
	}
	public void setLogo(String logo) {
		this.logo = logo;
	}
	public String getDesc() {
		return desc;
	}
	public void setDesc(String desc) {
		this.desc = desc;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public Integer getOrder() {
		return order;
	}
	public void setOrder(Integer order) {
		this.order = order;
	}
	public Integer getIs_show() {
		return is_show;
	}
	public void setIs_show(Integer is_show) {
		this.is_show = is_show;
	}
	
}
