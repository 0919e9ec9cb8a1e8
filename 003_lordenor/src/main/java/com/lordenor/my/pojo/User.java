/*
 * Extends the base com.lordenor.pojo.User with a Double money value, an Integer integel value and
 * a card string, adding only plain accessors.
 */
package com.lordenor.my.pojo;

public class User extends com.lordenor.pojo.User {
	private Double money;
	private Integer integel;
	private String card;
	public Double getMoney() {
		return money;
	}
	public void setMoney(Double money) {
		this.money = money;
	}
	public Integer getIntegel() {
		return integel;
	}
	public void setIntegel(Integer integel) {
		this.integel = integel;
	}
	public String getCard() {
		return card;
	}
	public void setCard(String card) {
		this.card = card;
	}
}
