/*
 * Mutable holder for one comment. Every field, including id, date and grade, is a String, so
 * nothing is parsed or range-checked here.
 */
package com.lordenor.pojo;

public class Comment {
	private String id;
	private String date;
	private String title;
	private String content;
	private String user;
	private String cms;
	private String mode;
	private String grade;
	/**
	 * grade_img is independent of grade. Changing the grade through setGrade leaves this value as
	 * it was.
	 */
	private String grade_img;
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getDate() {
		return date;
	}
	public void setDate(String date) {
		this.date = date;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public String getUser() {
		return user;
	}
	public void setUser(String user) {
		this.user = user;
	}
	public String getCms() {
		return cms;
	}
	public void setCms(String cms) {
		this.cms = cms;
	}
	public String getMode() {
		return mode;
	}
	public void setMode(String mode) {
		this.mode = mode;
	}
	public String getGrade() {
		return grade;
	}
	public void setGrade(String grade) {
		this.grade = grade;
	}
	public String getGrade_img() {
		return grade_img;
	}
	public void setGrade_img(String grade_img) {
		this.grade_img = grade_img;
	}
	
}
