/*
 * Holds one Employee record as plain fields with a getter and setter each, with no validation.
 */
package com.lordenor.my.pojo;

public class Employee {
	private Integer id;
	private String name;
	/**
	 * store_id and store_name are set independently, so a caller that moves an employee to another
	 * store must update both to keep them matching.
	 */
	private Integer store_id;
	private String pass;
	/**
	 * flag and state are nullable Integer codes not defined here; unboxing an unset one throws
	 * NullPointerException.
	 */
	private Integer flag;
	/**
	 * tel, email, no and shenfen are unchecked strings.
	 */
	private String tel;
	private String email;
	private String no;
	private String shenfen;
	private Integer state;
	private String store_name;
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
	public Integer getStore_id() {
		return store_id;
	}
	public void setStore_id(Integer store_id) {
		this.store_id = store_id;
	}
	public String getPass() {
		return pass;
	}
	public void setPass(String pass) {
		this.pass = pass;
	}
	public Integer getFlag() {
		return flag;
	}
	public void setFlag(Integer flag) {
		this.flag = flag;
	}
	public String getTel() {
		return tel;
	}
	public void setTel(String tel) {
		this.tel = tel;
	}
	public String getEmail() {
		return email;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public String getNo() {
		return no;
	}
	public void setNo(String no) {
		this.no = no;
	}
	public String getShenfen() {
		return shenfen;
	}
	public void setShenfen(String shenfen) {
		this.shenfen = shenfen;
	}
	public Integer getState() {
		return state;
	}
	public void setState(Integer state) {
		this.state = state;
	}
	public String getStore_name() {
		return store_name;
	}
	public void setStore_name(String store_name) {
		this.store_name = store_name;
	}
	
}
