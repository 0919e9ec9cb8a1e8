/*
 * Plain bean for one goods type: an id, a name, an attr_group text, an enabled value and a num
 * value. Each accessor only reads or writes its own field, with no checks, so nulls pass through
 * unchanged.
 */
package com.lordenor.my.pojo;

public class GoodsType {
	private Integer id;
	private String name;
	private String attr_group;
	private Integer enabled;
	private Integer num;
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
	public String getAttr_group() {
		return attr_group;
	}
	public void setAttr_group(String attr_group) {
		this.attr_group = attr_group;
	}
	public Integer getEnabled() {
		return enabled;
	}
	public void setEnabled(Integer enabled) {
		this.enabled = enabled;
	}
	public Integer getNum() {
		return num;
	}
	public void setNum(Integer num) {
		this.num = num;
	}
	
}
