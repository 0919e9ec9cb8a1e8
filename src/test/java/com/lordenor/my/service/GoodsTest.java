/*
 * Covers the goods catalogue in ShopService: type attributes, the category tree, brand ordering,
 * and goods filtered by category, type and price. The helpers newType and newCategory create rows
 * through the service, which returns only "ok", so they read the id back by the unique name.
 * newGoods fills the long add-goods argument list with empties and returns the new id. Each test
 * deletes its goods, categories and types at the end, often with comma-joined id lists.
 */
package com.lordenor.my.service;

import static com.lordenor.service.Db.id;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lordenor.my.pojo.GoodsBrand;
import com.lordenor.my.pojo.GoodsPojo;
import com.lordenor.service.Db;

/** Goods, types and attributes, brands, categories and galleries of ShopService (C2) against the schema. */
public class GoodsTest {

	ShopService ss = new ShopService();

	Integer newType(String name) throws Exception {
		assertEquals("ok", ss.addGoodsType(name, 1, "基本信息"));
		// The name comes from Db.unique, so this lookup matches exactly one row.
		return id("select goods_type_id from goods_type where goods_type_name=?", name);
	}

	Integer newCategory(String name, Integer parent) throws Exception {
		// A parent of 0 makes a top-level category, and the tree test below passes it for the
		// root.
		assertEquals("ok", ss.addGoodsCategory(name, "t", "k", "d", parent, 5, "次", "", 0, 1, 0));
		return id("select goods_category_id from goods_category where goods_category_name=?", name);
	}

	/**
	 * Only category, type, price and extension vary between calls; the price also goes into the
	 * name, and the extension string later serves as a sort key.
	 */
	Integer newGoods(Integer cat, Integer type, String price, String extension) {
		// optional form fields arrive empty, as the add-goods form sends them
		return ss.addGoods(cat, Db.unique("sn"), "商品" + price, "", 0, 0, "", "", price, "", "", "", "", "", "",
				10, 1, "", "", "", "t.png", "i.png", "o.png", 1, extension, 1, 1, 0, 0, "", 0, 0, 0, 0, 0, 1, 0, 0,
				"2026-01-01 10:00:00", type, "", 0);
	}

	@Test
	public void aGoodsTypeKeepsItsAttributes() throws Exception {
		String name = Db.unique("type");
		Integer type = newType(name);
		// Selectable values are separated by newlines, so this attribute offers two options.
		assertEquals("ok", ss.addGoodsTypeAttribute(type, "颜色", 1, 1, "红\n蓝", 1, 2, 0, "基本信息"));
		assertEquals(Integer.valueOf(1), ss.getCountByGoodsTypeForAttribute(type));
		Integer attr = ss.getGoodsTypeAttribute(type).get(0).getId();
		assertEquals("ok", ss.updateAttribute(attr, "尺寸", 1, 1, "大\n小", 0, 3, 0, "基本信息"));
		assertEquals("尺寸", ss.getGoodsTypeAttributeById(attr).getName());
		assertEquals("ok", ss.updateGoodsType(type, name, "规格"));
		assertEquals("规格", ss.getGoodsTypeById(type).getAttr_group());
		// A single ComplexService page of 100000 rows is expected to hold every type that
		// getGoodsTypeCount counts, so the two services must agree on the set.
		assertEquals(ss.getGoodsTypeCount().intValue(), new ComplexService().getGoodsTypeList(1, 100000).size());
		assertEquals("ok", ss.deleteAttribute("" + attr));
		assertEquals("ok", ss.deleteGoodsType("" + type));
	}

	@Test
	public void categoriesFormATreeOfParentsAndChildren() throws Exception {
		Integer parent = newCategory(Db.unique("cat"), 0);
		String childName = Db.unique("sub");
		Integer child = newCategory(childName, parent);
		// getOrChidren is true for a category that has children and false for a leaf.
		assertTrue(ss.getOrChidren("" + parent));
		assertFalse(ss.getOrChidren("" + child));
		assertEquals(child, ss.getCategoryList(parent).get(0).getId());
		boolean found = false;
		// Runs over every top-level node and ORs the result; the id test comes first, so children
		// are read only on the parent node.
		for (Object o : JSON.parseArray(new CategoryService().getCategoryTree())) {
			JSONObject node = (JSONObject) o;
			found |= node.getInteger("id").equals(parent)
					&& node.getJSONArray("children").getJSONObject(0).getInteger("id").equals(child);
		}
		assertTrue(found);
		assertEquals("ok", ss.updateGoodsCategory(childName, "t2", "k", "d", 1, "件", "", 0, 1, child, 0));
		assertEquals("件", ss.getCategoryById(child).getMeasure_unit());
		assertEquals("ok", ss.deleteGoodsCategory("" + child));
		assertEquals("ok", ss.deleteGoodsCategory("" + parent));
	}

	@Test
	public void brandsAreListedByTheirOrder() throws Exception {
		String name = Db.unique("brand");
		// The order value of 100000 is meant to sort this brand ahead of the others on the first
		// page.
		assertEquals("ok", ss.addGoodsBrand(name, "b.png", "http://b.invalid", "desc", 100000, 1));
		List<GoodsBrand> brands = ss.getGoodsBrand(1, 10);
		assertEquals(name, brands.get(0).getName());
		Integer brand = brands.get(0).getId();
		assertEquals("ok", ss.updateGoodsBrand(name, "c.png", "http://c.invalid", "desc", 1, 0, brand));
		assertEquals("c.png", ss.getGoodsBrandById(brand).getLogo());
		int count = ss.getGoodsBrandCount();
		assertEquals("ok", ss.deleteGoodsBrand("" + brand));
		// Counted before the delete, so the check holds whatever other brands exist.
		assertEquals(count - 1, ss.getGoodsBrandCount().intValue());
	}

	@Test
	public void shelvedGoodsAreFoundByCategoryAndANumericPriceRange() throws Exception {
		Integer type = newType(Db.unique("type"));
		Integer cat = newCategory(Db.unique("cat"), 0);
		Integer cheap = newGoods(cat, type, "150", "");
		Integer dear = newGoods(cat, type, "1000", "");
		assertTrue(cheap > 0);

		// As text, "1000" sorts between "100" and "200", so a single hit (the 150 goods) shows
		// that the range bounds are compared as numbers.
		List<GoodsPojo> found = ss.getGoodsPojoListByTypeAndcatAndBranAndPrice(1, 10, "" + cat, "", "", "100-200", null);
		assertEquals(1, found.size());
		assertEquals(cheap, found.get(0).getGoodsId());
		assertEquals(Integer.valueOf(2), ss.getGoodsListByCatCount("" + cat));

		// Unshelving the dear goods drops the category count from 2 to 1, so the count includes
		// only shelved goods.
		assertEquals("ok", ss.updateShelves(dear, 0));
		assertEquals(Integer.valueOf(1), ss.getGoodsListByCatCount("" + cat));
		assertEquals("ok", ss.updateGoodsOtherInfo("" + cheap, "", 5, 1, 1, 0, 0, 1, 1, 1, "", "", ""));
		// The image is added before the read so that getImgsList has exactly this original.
		assertTrue(ss.addGoodsImg(cheap, "图", "s.png", "b.png") > 0);
		GoodsPojo goods = ss.getGoodsPojoById(cheap);
		assertEquals(Integer.valueOf(1), goods.getIsFreight());
		assertEquals(cat, goods.getCategory().getId());
		assertEquals("b.png", goods.getImgsList().get(0).getImgOriginal());

		// One comma-joined id string deletes both goods, and the category count then falls to 0.
		assertEquals("ok", ss.deleteGoods(cheap + "," + dear));
		assertEquals(Integer.valueOf(0), ss.getGoodsListByCatCount("" + cat));
		ss.deleteGoodsCategory("" + cat);
		ss.deleteGoodsType("" + type);
	}

	@Test
	public void goodsListedWithoutCategoryIdsComeOnceWithTheirTypeAndInTheAskedOrder() throws Exception {
		String typeName = Db.unique("type");
		Integer type = newType(typeName);
		Integer cat = newCategory(Db.unique("cat"), 0);
		Integer other = newCategory(Db.unique("cat"), 0);
		Integer spare = newType(Db.unique("type"));
		// The extension strings "a" and "b" give the two goods a known order when sorting by
		// extension.
		Integer dear = newGoods(cat, type, "1000", "a");
		Integer cheap = newGoods(cat, type, "150", "b");
		// Only the dear goods gets an extra category, so only it is listed by extend category.
		assertEquals("ok", ss.addGoodsExtendCategory(dear, other));

		// An empty category id with a type filter returns just the goods that have an extend
		// category, reported with that extra category.
		List<GoodsPojo> byExtend = ss.getGoodsListByExtendCat(1, 10, "", "" + type, "", null);
		assertEquals(1, byExtend.size());
		assertEquals(other, byExtend.get(0).getCategory().getId());
		// The count is 2 even though dear has two categories, so each goods is counted once.
		assertEquals(Integer.valueOf(2), ss.getGoodsPojoListByTypeAndcatAndBranAndPriceCount("", "" + type, "", null));
		List<GoodsPojo> byPrice = ss.getGoodsPojoListByTypeAndcatAndBranAndPrice(1, 10, "", "" + type, "", null, "price");
		assertEquals(2, byPrice.size());
		// Sorting by price puts 1000 before 150, and sorting by extension puts "b" before "a", so
		// both orders are descending.
		assertEquals(dear, byPrice.get(0).getGoodsId());
		assertEquals(typeName, byPrice.get(0).getGoodsType().getName());
		assertEquals(cheap, ss.getGoodsPojoListByTypeAndcatAndBranAndPrice(1, 10, "", "" + type, "", null, "extension").get(0).getGoodsId());

		assertEquals("ok", ss.deleteGoods(cheap + "," + dear));
		ss.deleteGoodsCategory("" + cat);
		ss.deleteGoodsCategory("" + other);
		// The spare type was never used by goods; it is deleted with the main type in one comma
		// list.
		ss.deleteGoodsType(type + "," + spare);
	}
}
