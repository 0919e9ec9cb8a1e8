package com.lordenor.pojo;

/**
 * Mutable holder for a template entry: an Integer id and flag with String folder and name, none of
 * them checked.
 */
public class Template {
	private Integer id;
	private Integer flag;
	private String folder;
	private String name;
	public Integer getId() {
		return id;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public Integer getFlag() {
		return flag;
	}
	public void setFlag(Integer flag) {
		this.flag = flag;
	}
	public String getFolder() {
		return folder;
	}
	public void setFolder(String folder) {
		this.folder = folder;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	
}
