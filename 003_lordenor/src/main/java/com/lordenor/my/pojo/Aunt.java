/*
 * Holds one Aunt record as plain fields with a getter and setter each; nothing is validated or
 * derived, and every field stays null until set.
 */
package com.lordenor.my.pojo;

public class Aunt {
	private Integer id;
	private String name;
	private String tel;
	private String no;
	/**
	 * flag and type are nullable Integer codes whose values are not defined here, so unboxing one
	 * that was never set throws NullPointerException.
	 */
	private Integer flag;
	private String head;
	private Integer type;
	/**
	 * birthday, con_stardate and con_enddate are raw strings, so format checks and date
	 * comparisons fall to the caller.
	 */
	private String birthday;
	private Integer decretion;
	/**
	 * decretion_name sits beside decretion_id as a separate copy; setting one never updates the
	 * other, so whoever fills the object keeps them in step.
	 */
	private Integer decretion_id;
	private String decretion_name;
	private String con_enddate;
	private String con_stardate;
	private String desc;
	/**
	 * score is an Integer with no range enforced here.
	 */
	private Integer score;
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
	public String getTel() {
		return tel;
	}
	public void setTel(String tel) {
		this.tel = tel;
	}
	public String getNo() {
		return no;
	}
	public void setNo(String no) {
		this.no = no;
	}
	public Integer getFlag() {
		return flag;
	}
	public void setFlag(Integer flag) {
		this.flag = flag;
	}
	public String getHead() {
		return head;
	}
	public void setHead(String head) {
		this.head = head;
	}
	public Integer getType() {
		return type;
	}
	public void setType(Integer type) {
		this.type = type;
	}
	public String getBirthday() {
		return birthday;
	}
	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}
	public Integer getDecretion() {
		return decretion;
	}
	public void setDecretion(Integer decretion) {
		this.decretion = decretion;
	}
	public Integer getDecretion_id() {
		return decretion_id;
	}
	public void setDecretion_id(Integer decretion_id) {
		this.decretion_id = decretion_id;
	}
	public String getDecretion_name() {
		return decretion_name;
	}
	public void setDecretion_name(String decretion_name) {
		this.decretion_name = decretion_name;
	}
	public String getCon_enddate() {
		return con_enddate;
	}
	public void setCon_enddate(String con_enddate) {
		this.con_enddate = con_enddate;
	}
	public String getCon_stardate() {
		return con_stardate;
	}
	public void setCon_stardate(String con_stardate) {
		this.con_stardate = con_stardate;
	}
	public String getDesc() {
		return desc;
	}
	public void setDesc(String desc) {
		this.desc = desc;
	}
	public Integer getScore() {
		return score;
	}
	public void setScore(Integer score) {
		this.score = score;
	}
	
}
