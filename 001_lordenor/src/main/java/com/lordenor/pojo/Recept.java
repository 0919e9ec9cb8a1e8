/*
 * Mutable holder for one front-end page or column entry, with fourteen fields behind plain getters
 * and setters that check nothing. It mixes Integer fields (id, parent, order, is_self) with String
 * fields.
 */
package com.lordenor.pojo;

public class Recept {
	private Integer id;
	private String name;
	private String title;
	private String keywords;
	private String descript;
	private String jspMod;
	private String modUrl;
	private String data_mod;
	private String data_modcode;
	/**
	 * parent is an Integer that may be null. Nothing here checks that it refers to an existing id
	 * or that it does not form a cycle.
	 */
	private Integer parent;
	private String address;
	private Integer order;
	/**
	 * is_display is a String while is_self is an Integer, so the two flags must be compared
	 * differently: is_display with equals on text, is_self as a number.
	 */
	private String is_display;
	private Integer is_self;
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
	public String getDescript() {
		return descript;
	}
	public void setDescript(String descript) {
		this.descript = descript;
	}
	public String getJspMod() {
		return jspMod;
	}
	public void setJspMod(String jspMod) {
		this.jspMod = jspMod;
	}
	public String getModUrl() {
		return modUrl;
	}
	public void setModUrl(String modUrl) {
		this.modUrl = modUrl;
	}
	public String getData_mod() {
		return data_mod;
	}
	public void setData_mod(String data_mod) {
		this.data_mod = data_mod;
	}
	public String getData_modcode() {
		return data_modcode;
	}
	public void setData_modcode(String data_modcode) {
		this.data_modcode = data_modcode;
	}
	public Integer getParent() {
		return parent;
	}
	public void setParent(Integer parent) {
		this.parent = parent;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public Integer getOrder() {
		return order;
	}
	public void setOrder(Integer order) {
		this.order = order;
	}
	public String getIs_display() {
		return is_display;
	}
	public void setIs_display(String is_display) {
		this.is_display = is_display;
	}
	public Integer getIs_self() {
		return is_self;
	}
	public void setIs_self(Integer is_self) {
		this.is_self = is_self;
	}
	
}
