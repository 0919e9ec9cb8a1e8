/*
 * Builds a JavaScript string of d.add(id, parentId, ...) calls for a tree. buildTree emits the
 * title as node 0 under parent -1, then walks the Node list depth-first, giving each node the next
 * number and passing that number as parent to its children. Nodes whose getInput() is not 0 get a
 * checkbox input in their label.
 */
package com.lordenor.pojo;

import java.util.ArrayList;
import java.util.List;

public class TreeRoot {

	private String title;
	private String titleImgPath;
	private List<Node> list;
	private String treeContent;
	/**
	 * Not reset by buildTree, so numbering continues across repeated calls on the same instance.
	 */
	private int nodeId = 0;

	public TreeRoot(String title) {
		list = new ArrayList<Node>();

		this.title = title;
	}

	public TreeRoot() {
		list = new ArrayList<Node>();
	}

	public void add(Node node) {
		list.add(node);
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTitleImgPath(String titleImgPath) {
		this.titleImgPath = titleImgPath;
	}

	public void setList(List<Node> list) {
		this.list = list;
	}

	private void readList(List<Node> list, int parentId) {
		for (Node node : list) {
			// Pre-order numbering: a first node gets 1 under parent 0, its first child gets 2
			// under parent 1, and the next sibling of that first node comes after all of its
			// descendants.
			nodeId++;

			if (node.getInput() == 0)
				treeContent += "d.add(" + nodeId + "," + parentId + ",'"
						+ node.getShowName() + "','" + node.getUrl() + "','','"
						+ node.getTarget() + "','','" + node.getCss() + "');";
			else
				treeContent += "d.add("
						+ nodeId
						+ ","
						+ parentId
						+ ",'"
						+ node.getShowName()
						+ "<input name=\""
						+ node.getName()
						+ "\" type=\"checkbox\" " + (node.isSelected() ? "checked=\"checked\" " : "") + "value=\"" + node.getValue() + "\" >','','','','','"
						+ node.getCss() + "');";

			if (node.getList().size() > 0)
				readList(node.getList(), nodeId);
		}
	}

	public String buildTree() {
		// Reassigned on every call so earlier output is discarded; the root line uses the title,
		// which is null when the no-argument constructor was used and setTitle was not called.
		treeContent = "d.add(0,-1,'" + title + "');";
		readList(list, 0);
		return treeContent;
	}
}
