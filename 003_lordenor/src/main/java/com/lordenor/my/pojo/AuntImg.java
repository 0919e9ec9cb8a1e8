/*
 * Plain bean for one image row tied to an aunt record by aunt_id, with its own id and two path
 * strings, img_path and small_path, read and written only through getters and setters.
 */
package com.lordenor.my.pojo;

public class AuntImg {
	private Integer id;
	private Integer aunt_id;
	private String img_path;
	private String small_path;
	public Integer getId() {
		return id;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public Integer getAunt_id() {
		return aunt_id;
	}
	public void setAunt_id(Integer aunt_id) {
		this.aunt_id = aunt_id;
	}
	public String getImg_path() {
		return img_path;
	}
	public void setImg_path(String img_path) {
		this.img_path = img_path;
	}
	public String getSmall_path() {
		return small_path;
	}
	public void setSmall_path(String small_path) {
		this.small_path = small_path;
	}
	
}
