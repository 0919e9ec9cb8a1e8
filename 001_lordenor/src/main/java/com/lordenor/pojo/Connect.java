/*
 * Mutable holder for a record with an Integer id and four String fields (type, conclusion, time,
 * name). The time is plain text with no parsing.
 */
package com.lordenor.pojo;

public class Connect {
	private Integer id;
	private String type;
	private String conclusion;
	private String time;
	private String name;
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
	public String getConclusion() {
		return conclusion;
	}
	public void setConclusion(String conclusion) {
		this.conclusion = conclusion;
	}
	public String getTime() {
		return time;
	}
	public void setTime(String time) {
		this.time = time;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	
}
