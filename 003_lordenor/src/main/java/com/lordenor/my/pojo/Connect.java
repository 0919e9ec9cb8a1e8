/*
 * Holds one Connect record as plain fields with a getter and setter each, with no validation;
 * every field stays null until set.
 */
package com.lordenor.my.pojo;

public class Connect {
	private Integer id;
	private Integer infoid;
	/**
	 * flag and direction are nullable Integer codes not defined here.
	 */
	private Integer flag;
	private Integer direction;
	/**
	 * direction_person is kept beside direction_id as a separate string; setting one never updates
	 * the other.
	 */
	private Integer direction_id;
	private String direction_person;
	/**
	 * date is a raw string, so parsing and ordering are up to the caller.
	 */
	private String date;
	private String content;
	public Integer getId() {
		return id;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public Integer getInfoid() {
		return infoid;
	}
	public void setInfoid(Integer infoid) {
		this.infoid = infoid;
	}
	public Integer getFlag() {
		return flag;
	}
	public void setFlag(Integer flag) {
		this.flag = flag;
	}
	public Integer getDirection() {
		return direction;
	}
	public void setDirection(Integer direction) {
		this.direction = direction;
	}
	public Integer getDirection_id() {
		return direction_id;
	}
	public void setDirection_id(Integer direction_id) {
		this.direction_id = direction_id;
	}
	public String getDirection_person() {
		return direction_person;
	}
	public void setDirection_person(String direction_person) {
		this.direction_person = direction_person;
	}
	public String getDate() {
		return date;
	}
	public void setDate(String date) {
		this.date = date;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	
}
