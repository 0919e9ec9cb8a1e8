/*
 * Bean for a store: id, name, address, tel and flag, plus userNum and moneyNum figures. It only
 * holds values; nothing here computes userNum or moneyNum from other data.
 */
package com.lordenor.my.pojo;

public class Store {
	private Integer id;
	private String name;
	private String address;
	private String tel;
	private Integer flag;
	private Integer userNum;
	/**
	 * This amount is a Double, while the other beans here hold money as a String.
	 */
	private Double moneyNum;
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
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public String getTel() {
		return tel;
	}
	public void setTel(String tel) {
		this.tel = tel;
	}
	public Integer getFlag() {
		return flag;
	}
	public void setFlag(Integer flag) {
		this.flag = flag;
	}
	public Integer getUserNum() {
		return userNum;
	}
	public void setUserNum(Integer userNum) {
		this.userNum = userNum;
	}
	public Double getMoneyNum() {
		return moneyNum;
	}
	public void setMoneyNum(Double moneyNum) {
		this.moneyNum = moneyNum;
	}
	
}
