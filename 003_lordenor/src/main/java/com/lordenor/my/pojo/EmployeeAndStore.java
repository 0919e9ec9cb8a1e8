/*
 * Pairs one employee with one store as id and name fields, each with a getter and setter; the
 * names are stored copies, not looked up, so each id and its name must be set together to stay
 * consistent.
 */
package com.lordenor.my.pojo;

public class EmployeeAndStore {
	private Integer employee_id;
	private String employee_name;
	private Integer store_id;
	private String store_name;
	public Integer getEmployee_id() {
		return employee_id;
	}
	public void setEmployee_id(Integer employee_id) {
		this.employee_id = employee_id;
	}
	public String getEmployee_name() {
		return employee_name;
	}
	public void setEmployee_name(String employee_name) {
		this.employee_name = employee_name;
	}
	public Integer getStore_id() {
		return store_id;
	}
	public void setStore_id(Integer store_id) {
		this.store_id = store_id;
	}
	public String getStore_name() {
		return store_name;
	}
	public void setStore_name(String store_name) {
		this.store_name = store_name;
	}
	
}
