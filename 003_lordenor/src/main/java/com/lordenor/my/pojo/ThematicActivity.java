/*
 * Bean for one thematic activity page. It holds text fields (name, title, keywords, desc,
 * longdesc), an image path, a flag, start and end dates kept as strings, template and style names,
 * and three lists of related items: Cms articles, GoodsPojo goods and AuntImg images. The list
 * accessors store and hand back the very list given. A caller that changes a list returned by a
 * getter therefore changes the bean's own list.
 */
package com.lordenor.my.pojo;

import com.lordenor.pojo.Cms;
import java.util.List;

public class ThematicActivity {
	private Integer id;
	private String name;
	private String title;
	private String keywords;
	private String desc;
	private Integer flag;
	private String img;
	private String longdesc;
	/**
	 * Dates stay as text: nothing here parses them or checks that startDate comes before endDate.
	 */
	private String startDate;
	private String endDate;
	private String template;
	private String style;
	/**
	 * The three lists are null until their setters run, so a reader must check for null before
	 * iterating over them.
	 */
	private List<Cms> cmsList;
	private List<GoodsPojo> goodsList;
	private List<AuntImg> imgList;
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
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getKeywords() {
		return keywords;
	}
	public void setKeywords(String keywords) {
		this.keywords = keywords;
	}
	public String getDesc() {
		return desc;
	}
	public void setDesc(String desc) {
		this.desc = desc;
	}
	public Integer getFlag() {
		return flag;
	}
	public void setFlag(Integer flag) {
		this.flag = flag;
	}
	public String getImg() {
		return img;
	}
	public void setImg(String img) {
		this.img = img;
	}
	public String getLongdesc() {
		return longdesc;
	}
	public void setLongdesc(String longdesc) {
		this.longdesc = longdesc;
	}
	public String getStartDate() {
		return startDate;
	}
	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}
	public String getEndDate() {
		return endDate;
	}
	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}
	public String getTemplate() {
		return template;
	}
	public void setTemplate(String template) {
		this.template = template;
	}
	public String getStyle() {
		return style;
	}
	public void setStyle(String style) {
		this.style = style;
	}
	public List<Cms> getCmsList() {
		return cmsList;
	}
	public void setCmsList(List<Cms> cmsList) {
		this.cmsList = cmsList;
	}
	public List<GoodsPojo> getGoodsList() {
		return goodsList;
	}
	public void setGoodsList(List<GoodsPojo> goodsList) {
		this.goodsList = goodsList;
	}
	public List<AuntImg> getImgList() {
		return imgList;
	}
	public void setImgList(List<AuntImg> imgList) {
		this.imgList = imgList;
	}
	
}
