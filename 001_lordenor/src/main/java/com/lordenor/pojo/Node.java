package com.lordenor.pojo;

import java.util.ArrayList;
import java.util.List;

/**
 * Tree node that acts either as a link or as a form input. The constructor used decides which
 * kind, and records that choice in input.
 */
public class Node {
	private String url;
	private String showName;
	private String target;
	private String img;
	private String css;
	private String name;
	private boolean selected;
	private String value;
	/**
	 * The input value is 0 when the link constructor is used and 1 when the input constructor is
	 * used. It cannot change afterwards.
	 */
	private int input;
	/**
	 * Each node gets its own empty child list. getList returns that live list, so callers can add
	 * to it or remove from it directly as well as through add().
	 */
	private List<Node> list = new ArrayList<Node>();
	/**
	 * Link form: name and value stay null and selected stays false.
	 */
	public Node(String url, String showName, String target, String img, String css) {
		this.url = url;
		this.showName = showName;
		this.target = target;
		this.img = img;
		this.css = css;
		this.input = 0;
	}
	/**
	 * Input form: url and target stay null.
	 */
	public Node(String showName, String name, boolean selected, String value, String img, String css) {
		this.showName = showName;
		this.name = name;
		this.selected = selected;
		this.value = value;
		this.img = img;
		this.css = css;
		this.input = 1;
	}
	public void add(Node node) {
		list.add(node);
	}
	public String getUrl() {
		return url;
	}
	public String getShowName() {
		return showName;
	}
	public String getTarget() {
		return target;
	}
	public String getImg() {
		return img;
	}
	public String getCss() {
		return css;
	}
	public String getName() {
		return name;
	}
	public boolean isSelected() {
		return selected;
	}
	public String getValue() {
		return value;
	}
	public int getInput() {
		return input;
	}
	public List<Node> getList() {
		return list;
	}
	
}
