/*
 * Builds a goods type with attributes of input types 0, 1 and 2 and checks the HTML that
 * GoodsAttrAnalysis renders for the full form and for the screening form. The finally blocks
 * delete the attributes and the type even when an assertion fails. They pass deleteAttribute the
 * comma list that group_concat returns.
 */
package com.lordenor.my.tool;

import static com.lordenor.service.Db.id;
import static com.lordenor.service.Db.one;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.lordenor.my.service.ShopService;
import com.lordenor.service.Db;

/** The attribute form fields of a goods type (C3 GoodsAttrAnalysis, StringUtil.returnStr). */
public class GoodsAttrAnalysisTest {

	@Test
	public void eachInputTypeGetsItsFieldAndAllNamesGoToMyname() throws Exception {
		ShopService ss = new ShopService();
		String name = Db.unique("type");
		assertEquals("ok", ss.addGoodsType(name, 1, "基本信息"));
		Integer type = id("select goods_type_id from goods_type where goods_type_name=?", name);
		try {
			// Input type 0 renders a text input, type 1 a select built from the values, and type 2
			// a textarea with a price field.
			assertEquals("ok", ss.addGoodsTypeAttribute(type, "材质", 0, 1, "", 0, 1, 0, "基本信息"));
			// The values use a CRLF, a full-width comma with a space, and a trailing comma, yet
			// they yield exactly three options, with empty pieces dropped.
			assertEquals("ok", ss.addGoodsTypeAttribute(type, "颜色", 1, 1, "红\r\n蓝， 绿,", 1, 2, 0, "基本信息"));
			assertEquals("ok", ss.addGoodsTypeAttribute(type, "说明", 2, 1, "", 1, 3, 0, "基本信息"));

			String form = new GoodsAttrAnalysis().getAttrStr(type);
			assertTrue(form, form.contains("<input type=text name='材质'></div>"));
			assertTrue(form, form.contains("<select name='颜色'><option value='红'>红</option><option value='蓝'>蓝</option>"
					+ "<option value='绿'>绿</option></select>"));
			assertTrue(form, form.contains("<textarea type=text name='说明' >"));
			// The price field takes the attribute name plus "_price" and starts at 0.0.
			assertTrue(form, form.contains("<input type=text value=0.0 name='说明_price'>"));
			// The hidden myname field joins every attribute name with hyphens, in insertion order,
			// and closes the form.
			assertTrue(form, form.endsWith("<input type=hidden name=myname value='材质-颜色-说明'>"));

			// the screening form lists only the attributes marked for search (index 1)
			String screen = new GoodsAttrAnalysis().getScreenAttrStr(type);
			// Only the two attributes with search index 1 appear, and select values are rendered
			// as radio buttons.
			assertTrue(screen, screen.contains("<input type=radio name='颜色' value='绿'>绿</div>"));
			assertTrue(screen, screen.endsWith("<input type=hidden name=myname value='颜色-说明'>"));
		} finally {
			ss.deleteAttribute(one("select group_concat(goods_type_attribute_id) from goods_type_attribute where goods_type_attribute_cat=?", type));
			ss.deleteGoodsType("" + type);
		}
	}

	@Test
	public void markupAndSpacesInNamesAndValuesStayText() throws Exception {
		ShopService ss = new ShopService();
		String name = Db.unique("type");
		assertEquals("ok", ss.addGoodsType(name, 1, "基本信息"));
		Integer type = id("select goods_type_id from goods_type where goods_type_name=?", name);
		try {
			// The name carries a markup tag, and the values hold a space and double quotes.
			assertEquals("ok", ss.addGoodsTypeAttribute(type, "尺<b>寸", 1, 1, "大 号,\"小\"", 1, 1, 0, "基本信息"));
			String form = new GoodsAttrAnalysis().getAttrStr(type);
			// Angle brackets and quotes become entities, while the space inside a value is kept as
			// is.
			assertTrue(form, form.contains("<span class='span_laber'>尺&lt;b&gt;寸：</span>"));
			assertTrue(form, form.contains("<select name='尺&lt;b&gt;寸'><option value='大 号'>大 号</option>"
					+ "<option value='&quot;小&quot;'>&quot;小&quot;</option></select>"));
		} finally {
			ss.deleteAttribute(one("select group_concat(goods_type_attribute_id) from goods_type_attribute where goods_type_attribute_cat=?", type));
			ss.deleteGoodsType("" + type);
		}
	}
}
