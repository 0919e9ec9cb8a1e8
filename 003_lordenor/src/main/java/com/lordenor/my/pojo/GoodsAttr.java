/*
 * Holds one GoodsAttr row linking an attr_id and a goods_id to a value, price and name, with plain
 * getters and setters.
 */
package com.lordenor.my.pojo;

public class GoodsAttr {
	private Integer id;
	private Integer attr_id;
	private Integer goods_id;
	private String value;
	/**
	 * price is a string, so adding it to a goods price means parsing it first; name is a stored
	 * copy not tied to attr_id.
	 */
	private String price;
	private String name;
	public Integer getId() {
		return id;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public Integer getAttr_id() {
		return attr_id;
	}
	public void setAttr_id(Integer attr_id) {
		this.attr_id = attr_id;
	}
	public Integer getGoods_id() {
		return goods_id;
	}
	public void setGoods_id(Integer goods_id) {
		this.goods_id = goods_id;
	}
	public String getValue() {
		return value;
	}
	public void setValue(String value) {
		this.value = value;
	}
	public String getPrice() {
		return price;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	
}
