/*
 * Bean for one money record tied to an order. It holds who is involved (account, admin, store),
 * the amount as text, the date as separate year, month and day integers, plus source, flag, the
 * order id and a trade number. Accessors only get and set, with no validation or conversion.
 */
package com.lordenor.my.pojo;

public class OrderMoneyRecord {
	private Integer direction;
	private Integer source;
	private String account;
	private String money;
	/**
	 * The date is split over three Integer fields, so a record for one day needs all three set,
	 * and nothing here checks that they form a real date.
	 */
	private Integer year;
	private Integer month;
	private Integer day;
	/**
	 * This field is separate from direction above: each has its own getter and setter, and setting
	 * one never changes the other.
	 */
	private Integer deriction;
	private Integer store;
	private String admin;
	private Integer order;
	private String tradeNo;
	private Integer id;
	private Integer flag;
	public Integer getDirection() {
		return direction;
	}
	public void setDirection(Integer direction) {
		this.direction = direction;
	}
	public Integer getSource() {
		return source;
	}
	public void setSource(Integer source) {
		this.source = source;
	}
	public String getAccount() {
		return account;
	}
	public void setAccount(String account) {
		this.account = account;
	}
	public String getMoney() {
		return money;
	}
	public void setMoney(String money) {
		this.money = money;
	}
	public Integer getYear() {
		return year;
	}
	public void setYear(Integer year) {
		this.year = year;
	}
	public Integer getMonth() {
		return month;
	}
	public void setMonth(Integer month) {
		this.month = month;
	}
	public Integer getDay() {
		return day;
	}
	public void setDay(Integer day) {
		this.day = day;
	}
	public Integer getDeriction() {
		return deriction;
	}
	public void setDeriction(Integer deriction) {
		this.deriction = deriction;
	}
	public Integer getStore() {
		return store;
	}
	public void setStore(Integer store) {
		this.store = store;
	}
	public String getAdmin() {
		return admin;
	}
	public void setAdmin(String admin) {
		this.admin = admin;
	}
	public Integer getOrder() {
		return order;
	}
	public void setOrder(Integer order) {
		this.order = order;
	}
	public String getTradeNo() {
		return tradeNo;
	}
	public void setTradeNo(String tradeNo) {
		this.tradeNo = tradeNo;
	}
	public Integer getId() {
		return id;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public Integer getFlag() {
		return flag;
	}
	public void setFlag(Integer flag) {
		this.flag = flag;
	}
	
}
