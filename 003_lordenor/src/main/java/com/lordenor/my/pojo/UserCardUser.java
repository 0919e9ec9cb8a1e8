/*
 * Bean pairing an id with an account and a money amount. The amount is held as a String, so no
 * parsing happens here.
 */
package com.lordenor.my.pojo;

public class UserCardUser {
	private Integer id;
	private String account;
	private String money;
	public Integer getId() {
		return id;
	}
	public void setId(Integer id) {
		this.id = id;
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
	
}
