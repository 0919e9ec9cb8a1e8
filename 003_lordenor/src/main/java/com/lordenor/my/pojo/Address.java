/*
 * Holds one address record: an Integer id plus name, address and tel as unvalidated strings, each
 * read and written through a plain getter and setter.
 */
package com.lordenor.my.pojo;

public class Address {
	private Integer id;
	private String name;
	private String address;
	private String tel;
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
	
}
