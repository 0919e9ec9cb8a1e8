/*
 * Mutable holder with an Integer id and String name and plu, all null until set.
 */
package com.lordenor.pojo;

public class UserType {
	private Integer id;
	private String name;
	private String plu;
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
	public String getPlu() {
		return plu;
	}
	public void setPlu(String plu) {
		this.plu = plu;
	}
	
}
