package com.lordenor.my.pojo;

/**
 * Extends the base com.lordenor.pojo.Comment with userImg, nick and a string flag; inherited
 * fields and behaviour come unchanged from the parent class.
 */
public class Comment extends com.lordenor.pojo.Comment {
	private String userImg;
	private String nick;
	private String flag;
	public String getUserImg() {
		return userImg;
	}
	public void setUserImg(String userImg) {
		this.userImg = userImg;
	}
	public String getNick() {
		return nick;
	}
	public void setNick(String nick) {
		this.nick = nick;
	}
	public String getFlag() {
		return flag;
	}
	public void setFlag(String flag) {
		this.flag = flag;
	}
}
