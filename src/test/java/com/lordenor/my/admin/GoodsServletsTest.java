/*
 * Drives the admin goods servlets against the database. Each test posts form pairs as admin 1
 * through a ServletCall, checks the JSON reply or the forwarded JSP, and then reads the affected
 * rows back with Db.one. addGoods is the shared setup: it creates goods through AddCommodityBase
 * and returns the new id. act sends an action name through MyAdminAction's dispatch. The tests
 * cover adding, editing, searching and deleting goods, empty numeric fields, replacing parts
 * lists, the rule that ties shelving to a goods type, and the add forms that list goods types.
 */
package com.lordenor.my.admin;

import static com.lordenor.service.Db.one;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.List;

import javax.servlet.http.HttpServlet;

import org.junit.Test;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lordenor.action.admin.ServletCall;
import com.lordenor.my.pojo.GoodsPojo;
import com.lordenor.my.pojo.GoodsType;
import com.lordenor.my.service.ShopService;
import com.lordenor.service.Db;

/** B12 goods, through the goods servlets and MyAdminAction. */
public class GoodsServletsTest {
	/**
	 * Used directly to create goods types and gallery images, which the servlets under test then
	 * read or delete.
	 */
	ShopService ss = new ShopService();

	/**
	 * Every call is a POST signed in as admin 1, and params are read as name/value pairs in order.
	 */
	ServletCall call(HttpServlet servlet, String... params) throws Exception {
		return new ServletCall("POST", ServletCall.admin(1), params).run(servlet);
	}

	/**
	 * Returns only the reply text, so use call when the forward target or request attributes are
	 * needed.
	 */
	String act(String... params) throws Exception {
		return call(new MyAdminAction(), params).reply();
	}

	/** Adds goods through the add form's servlet and returns the new id. */
	String addGoods(String name, String type) throws Exception {
		// category_extend 5 is later expected as the goods_cat row. Passing "0" as type leaves the
		// goods untyped, which the shelf test relies on.
		String reply = call(new AddCommodityBase(), "goods_name", name, "goods_sn", "SN1", "category_id", "0", "category_extend", "5",
				"goods_type", type, "shop_price", "99.00", "market_price", "120", "vip_price", "90", "cons_price", "90", "user_price", "95",
				"promote_price", "0", "goods_weight", "1", "goods_number", "10", "is_real", "1").reply();
		assertTrue(reply, reply.startsWith("{\"tip\":\"添加成功\",\"goodsId\":\""));
		// Removing every non-digit leaves only the id, for example "123" from a goodsId of "123".
		// This holds only while the rest of the reply carries no digits.
		return reply.replaceAll("\\D", "");
	}

	@Test
	public void addOpenEditSearchAndDeleteGoods() throws Exception {
		// The extend category 5 posted by addGoods must appear as this goods' goods_cat row.
		String id = addGoods(Db.unique("商品"), "0");
		assertEquals("5", one("select cat_id from goods_cat where goods_id=?", id));
		// The edit page forwards with the loaded goods under "goods", and its price keeps the
		// two-decimal text posted as 99.00.
		ServletCall page = call(new MyAdminAction(), "action", "goUpdateGoods", "id", id);
		assertEquals("/WEB-INF/jsp/update_goods.jsp", page.forward);
		assertEquals("99.00", ((GoodsPojo) page.attr("goods")).getShopPrice());
		String name = Db.unique("改名");
		// The update posts shop_price 88, which the row and the search reply below return as
		// 88.00.
		assertEquals("{\"tip\":\"产品的基本信息修改成功\",\"status\":\"200\"}", act("action", "updateGoodsBaseInfo", "goods_update_id", id,
				"goods_name", name, "goods_sn", "SN2", "category_id", "0", "shop_price", "88", "market_price", "120", "vip_price", "80",
				"cons_price", "80", "user_price", "85", "promote_price", "0", "goodsImg", "upload/g.jpg"));
		assertEquals(name + " 88.00", one("select concat(goods_name,' ',shop_price) from goods where goods_id=?", id));
		// The relation search matches on the new name and answers with one json array entry of id,
		// price and name.
		assertEquals("{\"json\":[{\"id\":\"" + id + "\",\"price\":\"88.00\",\"name\":\"" + name + "\"}]}",
				call(new SearchRelationGoods(), "search_keyword", name).reply());
		// station_list_to1 carries "goodsId-price" pairs, so "7-9.90" becomes a group_goods row
		// for goods 7 at 9.90 under this parent.
		assertEquals("{\"tip\":\"配件商品修改成功\"}", act("action", "addProductParts", "goods_parts_id", id, "station_list_to1", "7-9.90"));
		assertEquals("7 9.90", one("select concat(goods_id,' ',goods_price) from group_goods where parent_id=?", id));
		// The image is added through the service, so only the delete action goes through the
		// servlet.
		Integer img = ss.addGoodsImg(Integer.valueOf(id), "正面", "upload/t.jpg", "upload/o.jpg");
		assertEquals("{\"tip\":\"图片删除成功\",\"status\":\"200\"}", act("action", "deleteGoodsImg", "id", img.toString()));
		assertNull(one("select goods_gallery_id from goods_gallery where goods_gallery_id=?", img));
		assertEquals("{\"tip\":\"删除成功\",\"status\":\"200\"}", act("action", "deleteGoods", "goods_id", id));
		assertNull(one("select goods_id from goods where goods_id=?", id));
	}

	@Test
	public void emptyNumberFieldsCountAsZeroAndAQuotedNameSearchesAsValidJson() throws Exception {
		// The name holds a double quote and a backslash, so the search reply parses as JSON only
		// if both are escaped. The key alone is used as the search term.
		String key = Db.unique("壶"), name = "茶\"" + key + "\\";
		// Empty strings for category, stock, warning level, is_real and type must be accepted.
		String reply = call(new AddCommodityBase(), "goods_name", name, "category_id", "", "goods_number", "", "warn_number", "", "is_real", "",
				"goods_type", "", "shop_price", "9.90", "market_price", "9.90", "vip_price", "9.90", "cons_price", "9.90", "user_price", "9.90",
				"promote_price", "0", "goods_weight", "0").reply();
		assertTrue(reply, reply.startsWith("{\"tip\":\"添加成功\""));
		// Finding the row by name with goods_number=0 shows that the empty stock field was stored
		// as 0.
		String id = one("select goods_id from goods where goods_name=? and goods_number=0", name);
		// fastjson throws here if the quote or backslash reached the reply unescaped.
		JSONObject goods = JSON.parseObject(call(new SearchRelationGoods(), "search_keyword", key).reply()).getJSONArray("json").getJSONObject(0);
		assertEquals(id + " " + name, goods.getString("id") + " " + goods.getString("name"));
	}

	@Test
	public void savingPartsReplacesTheEditedGoodsPartsAndKeepsOthers() throws Exception {
		String a = addGoods(Db.unique("商品"), "0"), b = addGoods(Db.unique("商品"), "0");
		// The same parts list is saved twice for a, so a repeat must replace the rows rather than
		// add to them.
		act("action", "addProductParts", "goods_parts_id", a, "station_list_to1", b + "-9.90");
		act("action", "addProductParts", "goods_parts_id", a, "station_list_to1", b + "-9.90");
		// Saving b's own parts must leave a's rows untouched.
		act("action", "addProductParts", "goods_parts_id", b, "station_list_to1", "7-5");
		// group_concat over a's rows yields exactly "b:9.90", which shows there is one row and no
		// duplicate.
		assertEquals(b + ":9.90", one("select group_concat(goods_id,':',goods_price) from group_goods where parent_id=?", a));
	}

	@Test
	public void onlyGoodsWithATypeGoOnShelfAndOnlyShelvedGoodsAreFlagged() throws Exception {
		// Goods with type "0" cannot be shelved, so the best flag is refused too, because it needs
		// shelved goods.
		String untyped = addGoods(Db.unique("商品"), "0");
		assertEquals("{\"tip\":\"没有发现商品的类型信息，上架不成功\",\"status\":\"500\"}", act("action", "updateShelves", "id", untyped, "flag", "1"));
		assertEquals("{\"tip\":\"商品没有上架，不能修改此标志\",\"status\":\"500\"}", act("action", "updateBest", "id", untyped, "flag", "1"));
		String typeName = Db.unique("类型");
		// A fresh type lets the second goods carry a real goods_type_id, looked up by its name.
		ss.addGoodsType(typeName, 1, "基本");
		String type = one("select goods_type_id from goods_type where goods_type_name=?", typeName);
		String id = addGoods(Db.unique("商品"), type);
		// With a type, shelving succeeds, and only after that can the hot flag be set; the row
		// then shows both as 1.
		assertEquals("{\"tip\":\"修改成功\",\"status\":\"200\"}", act("action", "updateShelves", "id", id, "flag", "1"));
		assertEquals("{\"tip\":\"修改成功\",\"status\":\"200\"}", act("action", "updateHot", "id", id, "flag", "1"));
		assertEquals("1 1", one("select concat(is_shelves,' ',is_hot) from goods where goods_id=?", id));
	}

	@Test
	public void theAddFormsOpenWithTheGoodsTypes() throws Exception {
		String typeName = Db.unique("类型");
		ss.addGoodsType(typeName, 1, "基本");
		String type = one("select goods_type_id from goods_type where goods_type_name=?", typeName);
		ServletCall add = call(new GoAddGoods());
		assertEquals("/WEB-INF/jsp/add_goods.jsp", add.forward);
		// typeList may hold types made by other tests, so only the presence of the new name is
		// checked.
		boolean listed = false;
		for (GoodsType t : (List<GoodsType>) add.attr("typeList")) {
			listed |= t.getName().equals(typeName);
		}
		assertTrue(listed);
		// The attribute form is opened by GET with the type id and exposes the loaded type under
		// "type".
		ServletCall attribute = new ServletCall("GET", ServletCall.admin(1), "type_id", type).run(new GoAddGoodsAttribute());
		assertEquals("/WEB-INF/jsp/add_goods_attribute.jsp", attribute.forward);
		assertEquals(typeName, ((GoodsType) attribute.attr("type")).getName());
		assertEquals("/WEB-INF/jsp/add_goods_category.jsp", call(new GoAddGoodsCategory(), "parent_id", "0").forward);
	}
}
