/*
 * Holds one GoodsCategory record as plain fields with a getter and setter each; nothing is
 * validated or derived.
 */
package com.lordenor.my.pojo;

public class GoodsCategory {
	private Integer id;
	private String name;
	private String title;
	private String keywords;
	private String desc;
	private String measure_unit;
	/**
	 * show_in_nav and is_show are nullable Integer switches; tests on them belong to the caller,
	 * which must handle null.
	 */
	private Integer show_in_nav;
	/**
	 * grade, filter_attr and template_file are unparsed strings.
	 */
	private String grade;
	/**
	 * order is a nullable Integer, so sorting by it needs a null rule in the comparator.
	 */
	private Integer order;
	private Integer is_show;
	private String filter_attr;
	private String template_file;
	/**
	 * parent is an Integer rather than a GoodsCategory reference, so any hierarchy is built by id
	 * lookups outside this class; nothing here checks the value.
	 */
	private Integer parent;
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
	public String getDesc() {
		return desc;
	}
	public void setDesc(String desc) {
		this.desc = desc;
	}
	public String getMeasure_unit() {
		return measure_unit;
	}
	public void setMeasure_unit(String measure_unit) {
		this.measure_unit = measure_unit;
	}
	public Integer getShow_in_nav() {
		return show_in_nav;
	}
	public void setShow_in_nav(Integer show_in_nav) {
		this.show_in_nav = show_in_nav;
	}
	public String getGrade() {
		return grade;
	}
	public void setGrade(String grade) {
		this.grade = grade;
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
	public String getFilter_attr() {
		return filter_attr;
	}
	public void setFilter_attr(String filter_attr) {
		this.filter_attr = filter_attr;
	}
	public String getTemplate_file() {
		return template_file;
	}
	public void setTemplate_file(String template_file) {
		this.template_file = template_file;
	}
	public Integer getParent() {
		return parent;
	}
	public void setParent(Integer parent) {
		this.parent = parent;
	}
	
}
