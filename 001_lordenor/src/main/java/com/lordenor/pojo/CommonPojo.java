/*
 * Minimal mutable pair of a String name and an Integer id, both null until set.
 */
package com.lordenor.pojo;

public class CommonPojo {
	private String name;
	private Integer id;
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public Integer getId() {
		return id;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	
}
