/*
 * Holds one CombineMarket record together with its related goods and images, using plain getters
 * and setters with no validation or derived values.
 */
package com.lordenor.my.pojo;

import java.util.List;

public class CombineMarket {
	private Integer id;
	private String title;
	private String keywords;
	private String desc;
	/**
	 * price is a string, so arithmetic or ordering needs parsing by the caller.
	 */
	private String price;
	/**
	 * startDate and endDate are raw strings; nothing here checks their format or that start
	 * precedes end.
	 */
	private String startDate;
	private String endDate;
	/**
	 * flag is a nullable Integer whose codes are not defined here.
	 */
	private Integer flag;
	private String img;
	private String longText;
	/**
	 * Both lists stay null until set, and the getters return the held list itself, so changes made
	 * through it alter this object.
	 */
	private List<GoodsPojo> goodsList;
	private List<AuntImg> imgList;
	public Integer getId() {
		return id;
	}
	public void setId(Integer id) {
		this.id = id;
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
	public String getPrice() {
		return price;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public String getStartDate() {
		return startDate;
	}
	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}
	public String getEndDate() {
		return endDate;
	}
	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}
	public Integer getFlag() {
		return flag;
	}
	public void setFlag(Integer flag) {
		this.flag = flag;
	}
	public String getImg() {
		return img;
	}
	public void setImg(String img) {
		this.img = img;
	}
	public String getLongText() {
		return longText;
	}
	public void setLongText(String longText) {
		this.longText = longText;
	}
	public List<GoodsPojo> getGoodsList() {
		return goodsList;
	}
	public void setGoodsList(List<GoodsPojo> goodsList) {
		this.goodsList = goodsList;
	}
	public List<AuntImg> getImgList() {
		return imgList;
	}
	public void setImgList(List<AuntImg> imgList) {
		this.imgList = imgList;
	}
	
}
