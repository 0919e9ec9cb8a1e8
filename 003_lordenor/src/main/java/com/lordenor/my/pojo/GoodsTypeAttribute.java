/*
 * Mutable bean for one goods-type attribute: an id, the cat value it carries, a name, input_type
 * and type codes, a values text, the indexs, order and linked integers, and a group text. Every
 * accessor only reads or writes its field, so nulls and any numbers pass through unchanged.
 */
package com.lordenor.my.pojo;

public class GoodsTypeAttribute {
	private Integer id;
	private Integer cat;
	private String name;
	private Integer input_type;
	private Integer type;
	/**
	 * All of the attribute's values sit together in this one String rather than in a list, so any
	 * splitting into separate values happens outside this class.
	 */
	private String values;
	private Integer indexs;
	private Integer order;
	private Integer linked;
	private String group;
	public Integer getId() {
		return id;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public Integer getCat() {
		return cat;
	}
	public void setCat(Integer cat) {
		this.cat = cat;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public Integer getInput_type() {
		return input_type;
	}
	public void setInput_type(Integer input_type) {
		this.input_type = input_type;
	}
	public Integer getType() {
		return type;
	}
	public void setType(Integer type) {
		this.type = type;
	}
	public String getValues() {
		return values;
	}
	public void setValues(String values) {
		this.values = values;
	}
	public Integer getIndexs() {
		return indexs;
	}
	public void setIndexs(Integer indexs) {
		this.indexs = indexs;
	}
	public Integer getOrder() {
		return order;
	}
	public void setOrder(Integer order) {
		this.order = order;
	}
	public Integer getLinked() {
		return linked;
	}
	public void setLinked(Integer linked) {
		this.linked = linked;
	}
	public String getGroup() {
		return group;
	}
	public void setGroup(String group) {
		this.group = group;
	}
	
}
