/*
 * Builds HTML form fragments from the attributes of one goods type, fetched through the
 * ShopService field. getAttrStr renders one editable field per attribute, chosen by its
 * input_type, each with a price box defaulting to 0.0. The two screening methods render every
 * value of every attribute as radio buttons or as clickable divs. Each method emits a hidden id
 * input per attribute and closes with a hidden "myname" input listing the rendered attribute names
 * joined by hyphens.
 */
package com.lordenor.my.tool;

import com.lordenor.my.pojo.GoodsTypeAttribute;
import com.lordenor.my.service.ShopService;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class GoodsAttrAnalysis {
	/**
	 * Created with each GoodsAttrAnalysis and shared by all three methods for their lookups.
	 */
	ShopService ss = new ShopService();
	
	public String getAttrStr(Integer type_id) {
		String str = "";
		String str_name = "";
		List<GoodsTypeAttribute> attrList = new ArrayList<GoodsTypeAttribute>();
		try {
			attrList = ss.getGoodsTypeAttribute(type_id, 1, 100);
		} catch (SQLException e) {
			// On SQLException the trace is printed and the list stays empty, so only the empty
			// "myname" input is returned.
			e.printStackTrace();
		}
		for (int i = 0; i < attrList.size(); i++) {
			Integer id = attrList.get(i).getId();
			String name = attrList.get(i).getName();
			Integer input_type = attrList.get(i).getInput_type();
			String values = attrList.get(i).getValues();
			// Type 0 gives a text input, 1 a select and 2 a textarea; any other type is skipped
			// entirely and its name is left out of myname.
			if (input_type.equals(0)) {
				str = str + "<li><span class='span_laber'>" + StringUtil.escapeHtml(name) + "：</span><input type=hidden value=" + id + " name='" + StringUtil.escapeHtml(name) + "_id'>" + 
						"<div class='div_laber_c'><div class='input_c_rz'><input type=text name='" + StringUtil.escapeHtml(name) + "'></div><span>该属性加价：</span><div class='input_c_rz'><input type=text value=0.0 name='" + StringUtil.escapeHtml(name) + "_price'></div></div></li>";
				str_name = str_name + name + "-";
			} else if (input_type.equals(1)) {
				StringUtil su = new StringUtil();
				// The option list comes from returnStr applied to the attribute's values string.
				List<String> strList = su.returnStr(values);
				str = str + "<li id='fuzhu_z'><span class='span_laber'>" + StringUtil.escapeHtml(name) + "：</span><input type=hidden value=" + id + " name='" + StringUtil.escapeHtml(name) + "_id'>" + 
						"<div class='div_laber_c'><div class='input_c_rz'><select name='" + StringUtil.escapeHtml(name) + "'>";
				for (int j = 0; j < strList.size(); j++) {
					str = str + "<option value='" + StringUtil.escapeHtml(strList.get(j)) + "'>" + StringUtil.escapeHtml(strList.get(j)) + "</option>";
				}
				// The [+] link carries the attribute name in its value attribute and calls
				// cloneAttr on click.
				str = str + "</select></div><span>该属性加价：</span>" + 
						"<div class='input_c_rz'><input type=text value=0.0 name='" + StringUtil.escapeHtml(name) + "_price'>" + 
						"</div><a href=javascript:void(0) value='" + StringUtil.escapeHtml(name) + "' onclick=cloneAttr()>[+]</a></div>";
				str = str + "</li>";
				str_name = str_name + name + "-";
			} else if (input_type.equals(2)) {
				str = str + "<li><span class='span_laber'>" + StringUtil.escapeHtml(name) + "：</span><input type=hidden value=" + id + " name='" + StringUtil.escapeHtml(name) + "_id'>" + 
						"<div class='div_laber_c'><div class='input_c_rz'><textarea type=text name='" + StringUtil.escapeHtml(name) + "' ></textarea>" + 
						"</div><span>该属性加价：</span><div class='input_c_rz'><input type=text value=0.0 name='" + StringUtil.escapeHtml(name) + "_price'>" + 
						"</div></div></li>";
				str_name = str_name + name + "-";
			}
		}
		// Drops the trailing hyphen, e.g. "Color-Size-" becomes "Color-Size". The guard avoids
		// substring(0, -1) on an empty string, which would throw StringIndexOutOfBoundsException.
		if (!str_name.equals("")) {
			str_name = str_name.substring(0, str_name.length() - 1);
		}
		// Names are collected unescaped and the joined string is escaped once here.
		str = str + "<input type=hidden name=myname value='" + StringUtil.escapeHtml(str_name) + "'>";

		return str;
	}

	public String getScreenAttrStr(Integer type_id) {
		String str = "";
		String str_name = "";
		List<GoodsTypeAttribute> attrList = new ArrayList<GoodsTypeAttribute>();
		try {
			// This lookup takes only the type id, and every returned attribute is rendered
			// whatever its input_type.
			attrList = ss.getGoodsTypeAttribute(type_id);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		for (int i = 0; i < attrList.size(); i++) {
			Integer id = attrList.get(i).getId();
			String name = attrList.get(i).getName();
			String values = attrList.get(i).getValues();

			StringUtil su = new StringUtil();
			List<String> strList = su.returnStr(values);
			str = str + "<li><span>" + StringUtil.escapeHtml(name) + "：</span><input type=hidden value=" + id + " name='" + StringUtil.escapeHtml(name) + "_id'>" + 
					"<div>";
			// All radios of one attribute share its name, so the form submits at most one value
			// per attribute.
			for (int j = 0; j < strList.size(); j++) {
				str = str + "<input type=radio name='" + StringUtil.escapeHtml(name) + "' value='" + StringUtil.escapeHtml(strList.get(j)) + "'>" + StringUtil.escapeHtml(strList.get(j));
			}
			str = str + "</div></li>";

			str_name = str_name + name + "-";
		}
		if (!str_name.equals("")) {
			str_name = str_name.substring(0, str_name.length() - 1);
		}
		str = str + "<input type=hidden name=myname value='" + StringUtil.escapeHtml(str_name) + "'>";

		return str;
	}

	public String getScreenAttrStrForWx(Integer type_id) {
		String str = "";
		String str_name = "";
		List<GoodsTypeAttribute> attrList = new ArrayList<GoodsTypeAttribute>();
		try {
			attrList = ss.getGoodsTypeAttribute(type_id);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		for (int i = 0; i < attrList.size(); i++) {
			Integer id = attrList.get(i).getId();
			String name = attrList.get(i).getName();
			String values = attrList.get(i).getValues();
			StringUtil su = new StringUtil();
			List<String> strList = su.returnStr(values);
			// The hidden "_value" input holds the attribute name in cq but has no value in this
			// markup.
			str = str + "<ul class=order_list><div class=title><span>|</span>" + StringUtil.escapeHtml(name) + "：" + "</div>" + 
					"<input type=hidden cq='" + StringUtil.escapeHtml(name) + "' name='" + StringUtil.escapeHtml(name) + "_value'><input type=hidden value=" + id + " name='" + StringUtil.escapeHtml(name) + "_id'>";
			for (int j = 0; j < strList.size(); j++) {
				// Each value becomes a div of class check named after the attribute, with the
				// value kept in valueAttr and shown as text.
				str = str + "<li><div name='" + StringUtil.escapeHtml(name) + "' class=check valueAttr='" + StringUtil.escapeHtml(strList.get(j)) + "'></div>" + StringUtil.escapeHtml(strList.get(j)) + "</li>";
			}
			str = str + "</ul>";
			str_name = str_name + name + "-";
		}
		if (!str_name.equals("")) {
			str_name = str_name.substring(0, str_name.length() - 1);
		}
		// Same hyphen-joined, escaped name list as in the other two methods.
		str = str + "<input type=hidden name=myname value='" + StringUtil.escapeHtml(str_name) + "'>";

		return str;
	}
}
