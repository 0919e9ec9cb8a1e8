/*
 * Holds one Coupon record as plain fields with a getter and setter each, none validated.
 */
package com.lordenor.my.pojo;

public class Coupon {
	private Integer id;
	private String title;
	/**
	 * price is a string, so any arithmetic needs parsing by the caller.
	 */
	private String price;
	/**
	 * enddate and date are raw strings with no format enforced; end is a separate nullable
	 * Integer.
	 */
	private String enddate;
	/**
	 * service_name is stored beside service_id as its own copy and is not refreshed when
	 * service_id changes.
	 */
	private Integer service_id;
	private Integer end;
	private String date;
	private String no;
	/**
	 * saveFlag and flag are nullable Integer codes whose values are not defined here.
	 */
	private Integer saveFlag;
	private Integer flag;
	private String service_name;
	public Integer getId() {
		return id;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getPrice() {
		return price;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public String getEnddate() {
		return enddate;
	}
	public void setEnddate(String enddate) {
		this.enddate = enddate;
	}
	public Integer getService_id() {
		return service_id;
	}
	public void setService_id(Integer service_id) {
		this.service_id = service_id;
	}
	public Integer getEnd() {
		return end;
	}
	public void setEnd(Integer end) {
		this.end = end;
	}
	public String getDate() {
		return date;
	}
	public void setDate(String date) {
		this.date = date;
	}
	public String getNo() {
		return no;
	}
	public void setNo(String no) {
		this.no = no;
	}
	public Integer getSaveFlag() {
		return saveFlag;
	}
	public void setSaveFlag(Integer saveFlag) {
		this.saveFlag = saveFlag;
	}
	public Integer getFlag() {
		return flag;
	}
	public void setFlag(Integer flag) {
		this.flag = flag;
	}
	public String getService_name() {
		return service_name;
	}
	public void setService_name(String service_name) {
		this.service_name = service_name;
	}
	
}
