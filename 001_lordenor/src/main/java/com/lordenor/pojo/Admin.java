/*
 * Mutable holder for one admin account: an Integer id and role plus text fields, each with its own
 * getter and setter. The setters run no checks, so each field stays null until it is set.
 */
package com.lordenor.pojo;

public class Admin {
	private Integer id;
	private String username;
	private Integer role;
	private String adminName;
	private String adminSex;
	private String roleName;
	private String qq;
	/**
	 * AdminLogin takes a null id here to mean no admin matched, and only then tries the employee
	 * lookup.
	 */
	public Integer getId() {
		return id;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public String getUsername() {
		return username;
	}
	public void setUsername(String username) {
		this.username = username;
	}
	public Integer getRole() {
		return role;
	}
	public void setRole(Integer role) {
		this.role = role;
	}
	public String getAdminName() {
		return adminName;
	}
	public void setAdminName(String adminName) {
		this.adminName = adminName;
	}
	public String getAdminSex() {
		return adminSex;
	}
	public void setAdminSex(String adminSex) {
		this.adminSex = adminSex;
	}
	public String getRoleName() {
		return roleName;
	}
	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}
	public String getQq() {
		return qq;
	}
	public void setQq(String qq) {
		this.qq = qq;
	}
	
}
