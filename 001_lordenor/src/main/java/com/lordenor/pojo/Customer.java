/*
 * Mutable holder for one customer record, with twenty-two fields behind plain getters and setters
 * that check nothing. Apart from the Integer id, the scalar fields are all Strings, including
 * every time field and the user fields. The record also holds references to one Sign and one
 * UserAliply.
 */
package com.lordenor.pojo;

public class Customer {
	private Integer id;
	private String type;
	private String name;
	private String person;
	private String tel;
	private String qq;
	private String product;
	private String flag;
	private String flag2;
	/**
	 * The five time fields (time, time1, time1_end, time2, time3) are stored as plain text and are
	 * not parsed or compared here. Nothing keeps time1_end later than time1.
	 */
	private String time;
	private String time1;
	private String time1_end;
	private String time2;
	private String time3;
	/**
	 * These user fields are Strings here, while Sign keeps its user and user1 as Integers. Moving
	 * values between the two types needs an explicit conversion.
	 */
	private String user;
	private String user1;
	private String user3;
	private String state;
	private String add_admin;
	private String suorce;
	/**
	 * Both nested objects are null until set, and they are held by reference. The getters return
	 * the same instance, so a change made through getSign() or getUserAliply() shows up in this
	 * Customer.
	 */
	private Sign sign;
	private UserAliply userAliply;
	public Integer getId() {
		return id;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getPerson() {
		return person;
	}
	public void setPerson(String person) {
		this.person = person;
	}
	public String getTel() {
		return tel;
	}
	public void setTel(String tel) {
		this.tel = tel;
	}
	public String getQq() {
		return qq;
	}
	public void setQq(String qq) {
		this.qq = qq;
	}
	public String getProduct() {
		return product;
	}
	public void setProduct(String product) {
		this.product = product;
	}
	public String getFlag() {
		return flag;
	}
	public void setFlag(String flag) {
		this.flag = flag;
	}
	public String getFlag2() {
		return flag2;
	}
	public void setFlag2(String flag2) {
		this.flag2 = flag2;
	}
	public String getTime() {
		return time;
	}
	public void setTime(String time) {
		this.time = time;
	}
	public String getTime1() {
		return time1;
	}
	public void setTime1(String time1) {
		this.time1 = time1;
	}
	public String getTime1_end() {
		return time1_end;
	}
	public void setTime1_end(String time1_end) {
		this.time1_end = time1_end;
	}
	public String getTime2() {
		return time2;
	}
	public void setTime2(String time2) {
		this.time2 = time2;
	}
	public String getTime3() {
		return time3;
	}
	public void setTime3(String time3) {
		this.time3 = time3;
	}
	public String getUser() {
		return user;
	}
	public void setUser(String user) {
		this.user = user;
	}
	public String getUser1() {
		return user1;
	}
	public void setUser1(String user1) {
		this.user1 = user1;
	}
	public String getUser3() {
		return user3;
	}
	public void setUser3(String user3) {
		this.user3 = user3;
	}
	public String getState() {
		return state;
	}
	public void setState(String state) {
		this.state = state;
	}
	public String getAdd_admin() {
		return add_admin;
	}
	public void setAdd_admin(String add_admin) {
		this.add_admin = add_admin;
	}
	public String getSuorce() {
		return suorce;
	}
	public void setSuorce(String suorce) {
		this.suorce = suorce;
	}
	public Sign getSign() {
		return sign;
	}
	public void setSign(Sign sign) {
		this.sign = sign;
	}
	public UserAliply getUserAliply() {
		return userAliply;
	}
	public void setUserAliply(UserAliply userAliply) {
		this.userAliply = userAliply;
	}
	
}
