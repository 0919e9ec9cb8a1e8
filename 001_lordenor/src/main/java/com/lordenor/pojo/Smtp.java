/*
 * Mutable holder for mail server settings: an Integer id and String address, from, user and pass
 * fields. pass is stored and returned exactly as given.
 */
package com.lordenor.pojo;

public class Smtp {
	private Integer id;
	private String address;
	private String from;
	private String user;
	private String pass;
	public Integer getId() {
		return id;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public String getFrom() {
		return from;
	}
	public void setFrom(String from) {
		this.from = from;
	}
	public String getUser() {
		return user;
	}
	public void setUser(String user) {
		this.user = user;
	}
	public String getPass() {
		return pass;
	}
	public void setPass(String pass) {
		this.pass = pass;
	}
	
}
