/*
 * Mutable holder for one content entry, with fifteen fields behind plain getters and setters that
 * check nothing. Most values, including time, are plain text, while id, mod and order are
 * Integers.
 */
package com.lordenor.pojo;

public class Cms {
	private Integer id;
	private String name;
	private String suroce;
	private String person;
	private String content;
	/**
	 * The time is kept as a String and is never parsed or validated here, so any text, including
	 * an empty string, is accepted.
	 */
	private String time;
	private String keyword;
	private String description;
	private String img;
	private String spare1;
	private String flag;
	private String style;
	/**
	 * The numeric mod and the text modName are two separate fields. Setting one never updates the
	 * other, so a caller that changes mod must also set modName if the two are to agree.
	 */
	private Integer mod;
	private String modName;
	/**
	 * The order is an Integer here, unlike Slide, where order is a String.
	 */
	private Integer order;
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
	public String getSuroce() {
		return suroce;
	}
	public void setSuroce(String suroce) {
		this.suroce = suroce;
	}
	public String getPerson() {
		return person;
	}
	public void setPerson(String person) {
		this.person = person;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public String getTime() {
		return time;
	}
	public void setTime(String time) {
		this.time = time;
	}
	public String getKeyword() {
		return keyword;
	}
	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public String getImg() {
		return img;
	}
	public void setImg(String img) {
		this.img = img;
	}
	public String getSpare1() {
		return spare1;
	}
	public void setSpare1(String spare1) {
		this.spare1 = spare1;
	}
	public String getFlag() {
		return flag;
	}
	public void setFlag(String flag) {
		this.flag = flag;
	}
	public String getStyle() {
		return style;
	}
	public void setStyle(String style) {
		this.style = style;
	}
	public Integer getMod() {
		return mod;
	}
	public void setMod(Integer mod) {
		this.mod = mod;
	}
	public String getModName() {
		return modName;
	}
	public void setModName(String modName) {
		this.modName = modName;
	}
	public Integer getOrder() {
		return order;
	}
	public void setOrder(Integer order) {
		this.order = order;
	}
	
}
