package com.lordenor.my.service;
import com.lordenor.my.pojo.GoodsAttr;
import com.lordenor.my.pojo.GoodsCategory;
import com.lordenor.my.pojo.GoodsPojo;
import com.lordenor.my.pojo.GoodsType;
import com.lordenor.tool.JdbcConnection;

import java.io.Serializable;
import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes goods, their extended categories, attributes, gallery images and linked goods
 * through one shared JdbcConnection. Each method closes it after its last statement.
 */
public class ShopService {
	/** 创建数据库操作对象，我们的数据库连接对象 */
	JdbcConnection jdbc = new JdbcConnection();  

	/**
	 * Lists shelved goods filtered by extended categories, types, brands and price range, newest
	 * goods_id first, with each item's attributes loaded by a second query.
	 */
	public List<GoodsPojo> getGoodsListByExtendCat(Integer pageNo,
			Integer pageSize, String cat_ids, String type_ids, String brand_ids,String price)
			throws SQLException {
		if (pageNo < 1) {
			pageNo = 1;
		}
		// A pageNo below 1 is treated as page 1. Page 3 with pageSize 20 gives offset 40. A null
		// pageNo or pageSize throws NullPointerException on unboxing.
		int offset = (pageNo - 1) * pageSize;
		/** 通过扩展分类查询分类下商品，类型下商品，品牌下商品 */
		String sql = "select gd.*,gc.*,gt.* from goods gd,goods_cat gcat,goods_category gc,goods_type gt where gd.is_shelves=1 ";
		if (cat_ids != null && !(cat_ids.equals(""))) {
			sql += " and gcat.cat_id in ("+requireIdList(cat_ids)+") and gcat.cat_id=gc.goods_category_id and gcat.goods_id=gd.goods_id";
		}
		if (type_ids != null && !(type_ids.equals(""))) {
			sql += " and gd.goods_type in ("+requireIdList(type_ids)+") ";
		}
		if (brand_ids != null && !(brand_ids.equals(""))) {
			sql += " and gd.brand_id in ("+requireIdList(brand_ids)+") ";
		}
		// The price filter has the form "low-high" or "low-x", and "x" alone means no price
		// filter. For example, "100-500" keeps 100 <= shop_price <= 500, and "100-x" keeps only
		// shop_price >= 100.
		if(price!=null&&!price.equals("x")){
			String[] price_arr = price.split("-");
			if(!price_arr[1].equals("x")){
				sql += " and gd.shop_price>="+toPrice(price_arr[0])+" and gd.shop_price<="+toPrice(price_arr[1])+" ";
			}else{
				sql += " and gd.shop_price>="+toPrice(price_arr[0])+" ";
			}
		}
		// The type join is always added last, so only goods whose goods_type matches a goods_type
		// row are listed.
		sql += " and gd.goods_type=gt.goods_type_id order by gd.goods_id desc limit "+offset+","+pageSize;
		ResultSet rs = jdbc.executeQuery(sql);
		GoodsPojo goods = null;
		List<GoodsPojo> goodsList = new ArrayList<GoodsPojo>();
		while (rs.next()) {
			goods = new GoodsPojo();
			GoodsCategory cat = new GoodsCategory();
			GoodsType goodsType = new GoodsType();
			goods.setGoodsId(rs.getInt("goods_id"));
			goods.setGoodsSn(rs.getString("goods_sn"));
			goods.setGoodsName(rs.getString("goods_name"));
			goods.setGoodsNameStyle(rs.getString("goods_name_style"));
			cat.setMeasure_unit(rs.getString("goods_category_measure_unit"));
			cat.setName(rs.getString("goods_category_name"));
			cat.setId(rs.getInt("goods_category_id"));
			goods.setCategory(cat);
			goods.setClickCount(rs.getInt("click_count"));
			goods.setGoodsWeight(rs.getString("goods_weight"));
			goods.setMarketPrice(rs.getString("market_price"));
			goods.setShopPrice(rs.getString("shop_price"));
			goods.setPromotePrice(rs.getString("promote_price"));
			goods.setPromoteStartDate(rs.getString("promote_start_date"));
			goods.setPromoteEndDate(rs.getString("promote_end_date"));
			goods.setGoodsNumber(rs.getInt("goods_number"));
			goods.setWarnNumber(rs.getInt("warn_number"));
			goods.setKeywords(rs.getString("keywords"));
			goods.setGoodsBrief(rs.getString("goods_brief"));
			goods.setGoodsDesc(rs.getString("goods_desc"));
			goods.setGoodsThumb(rs.getString("goods_thumb"));
			goods.setGoodsImg(rs.getString("goods_img"));
			goods.setOriginalImg(rs.getString("original_img"));
			goods.setIsReal(rs.getInt("is_real"));
			goods.setExtensionCode(rs.getString("extension_code"));
			goods.setIsOnSale(rs.getInt("is_on_sale"));
			goods.setIsShipping(rs.getInt("Is_shipping"));
			goods.setIntegral(rs.getInt("integral"));
			goods.setAddTime(rs.getString("add_time"));
			goods.setIsDelete(rs.getInt("is_delete"));
			goods.setSortOrder(rs.getInt("sort_order"));
			goods.setIsBest(rs.getInt("is_best"));
			goods.setIsNew(rs.getInt("is_new"));
			goods.setIsHot(rs.getInt("is_hot"));
			goods.setIsPromote(rs.getInt("is_promote"));
			goods.setBonusTypeId(rs.getInt("bonus_type_id"));
			goods.setLastUpdate(rs.getString("last_update"));
			goodsType.setName(rs.getString("goods_type_name"));
			goodsType.setId(rs.getInt("goods_type_id"));
			goods.setGoodsType(goodsType);
			goods.setSellerNote(rs.getString("seller_note"));
			goods.setGiveIntegral(rs.getInt("give_integral"));
			goods.setIsShelves(rs.getInt("is_shelves"));
			/**各级价格**/
			goods.setUserPrice(rs.getString("user_price"));
			goods.setConsPrice(rs.getString("cons_price"));
			goods.setVipPrice(rs.getString("vip_price"));
			/***属性***/
			GoodsAttr attr = null;
			List<GoodsAttr> attrList = new ArrayList<GoodsAttr>();
			String sqlAttr = "select a.*,gt.goods_type_attribute_name from goods_attr a,goods_type_attribute gt where a.attr_id=gt.goods_type_attribute_id and a.goods_id=?";
			ResultSet rsAttr = jdbc.executeQuery(sqlAttr, goods.getGoodsId());
			while (rsAttr.next()) {
				attr = new GoodsAttr();
				attr.setId(rsAttr.getInt("goods_attr_id"));
				attr.setAttr_id(rsAttr.getInt("attr_id"));
				attr.setGoods_id(rsAttr.getInt("goods_id"));
				attr.setValue(rsAttr.getString("goods_attr_value"));
				attr.setPrice(rsAttr.getString("goods_attr_price"));
				attr.setName(rsAttr.getString("goods_type_attribute_name"));
				attrList.add(attr);
				goods.setAttrList(attrList);
			}
			goodsList.add(goods);
		}
		jdbc.close();
		return goodsList;
	}
	public List<GoodsPojo> getGoodsListByAllFlag(Integer pageNo,
			Integer pageSize, Integer new_falg,Integer promt_flag,Integer best_flag,Integer hot_flag)
			throws SQLException {
		if (pageNo < 1) {
			pageNo = 1;
		}
		int offset = (pageNo - 1) * pageSize;
		/** 按新品、促销、精品、热销标志查询上架商品 */
		String sql = "select gd.*,gc.*,gt.* from goods gd LEFT JOIN goods_category gc on gd.category_id=gc.goods_category_id LEFT JOIN goods_type gt on gd.goods_type=gt.goods_type_id where gd.is_shelves=1 ";
		// The flags are Integer, so only a number can reach the SQL text. A null flag leaves that
		// column unfiltered.
		if (new_falg != null) {
			sql += " and gd.is_new="+new_falg+" ";
		}
		if (promt_flag != null) {
			sql += " and gd.is_promote="+promt_flag+" ";
		}
		if (best_flag != null) {
			sql += " and gd.is_best="+best_flag+" ";
		}
		if (hot_flag != null) {
			sql += " and gd.is_hot="+hot_flag+" ";
		}
		sql += " order by gd.goods_id desc limit "+offset+","+pageSize;
		ResultSet rs = jdbc.executeQuery(sql);
		GoodsPojo goods = null;
		List<GoodsPojo> goodsList = new ArrayList<GoodsPojo>();
		while (rs.next()) {
			goods = new GoodsPojo();
			GoodsCategory cat = new GoodsCategory();
			GoodsType goodsType = new GoodsType();
			goods.setGoodsId(rs.getInt("goods_id"));
			goods.setGoodsSn(rs.getString("goods_sn"));
			goods.setGoodsName(rs.getString("goods_name"));
			goods.setGoodsNameStyle(rs.getString("goods_name_style"));
			cat.setMeasure_unit(rs.getString("goods_category_measure_unit"));
			cat.setName(rs.getString("goods_category_name"));
			cat.setId(rs.getInt("goods_category_id"));
			goods.setCategory(cat);
			goods.setClickCount(rs.getInt("click_count"));
			goods.setGoodsWeight(rs.getString("goods_weight"));
			goods.setMarketPrice(rs.getString("market_price"));
			goods.setShopPrice(rs.getString("shop_price"));
			goods.setPromotePrice(rs.getString("promote_price"));
			goods.setPromoteStartDate(rs.getString("promote_start_date"));
			goods.setPromoteEndDate(rs.getString("promote_end_date"));
			goods.setGoodsNumber(rs.getInt("goods_number"));
			goods.setWarnNumber(rs.getInt("warn_number"));
			goods.setKeywords(rs.getString("keywords"));
			goods.setGoodsBrief(rs.getString("goods_brief"));
			goods.setGoodsDesc(rs.getString("goods_desc"));
			goods.setGoodsThumb(rs.getString("goods_thumb"));
			goods.setGoodsImg(rs.getString("goods_img"));
			goods.setOriginalImg(rs.getString("original_img"));
			goods.setIsReal(rs.getInt("is_real"));
			goods.setExtensionCode(rs.getString("extension_code"));
			goods.setIsOnSale(rs.getInt("is_on_sale"));
			goods.setIsShipping(rs.getInt("Is_shipping"));
			goods.setIntegral(rs.getInt("integral"));
			goods.setAddTime(rs.getString("add_time"));
			goods.setIsDelete(rs.getInt("is_delete"));
			goods.setSortOrder(rs.getInt("sort_order"));
			goods.setIsBest(rs.getInt("is_best"));
			goods.setIsNew(rs.getInt("is_new"));
			goods.setIsHot(rs.getInt("is_hot"));
			goods.setIsPromote(rs.getInt("is_promote"));
			goods.setBonusTypeId(rs.getInt("bonus_type_id"));
			goods.setLastUpdate(rs.getString("last_update"));
			goodsType.setName(rs.getString("goods_type_name"));
			goodsType.setId(rs.getInt("goods_type_id"));
			goods.setGoodsType(goodsType);
			goods.setSellerNote(rs.getString("seller_note"));
			goods.setGiveIntegral(rs.getInt("give_integral"));
			goods.setIsShelves(rs.getInt("is_shelves"));
			/***属性***/
			GoodsAttr attr = null;
			List<GoodsAttr> attrList = new ArrayList<GoodsAttr>();
			String sqlAttr = "select a.*,gt.goods_type_attribute_name from goods_attr a,goods_type_attribute gt where a.attr_id=gt.goods_type_attribute_id and a.goods_id=?";
			ResultSet rsAttr = jdbc.executeQuery(sqlAttr, goods.getGoodsId());
			while (rsAttr.next()) {
				attr = new GoodsAttr();
				attr.setId(rsAttr.getInt("goods_attr_id"));
				attr.setAttr_id(rsAttr.getInt("attr_id"));
				attr.setGoods_id(rsAttr.getInt("goods_id"));
				attr.setValue(rsAttr.getString("goods_attr_value"));
				attr.setPrice(rsAttr.getString("goods_attr_price"));
				attr.setName(rsAttr.getString("goods_type_attribute_name"));
				attrList.add(attr);
				goods.setAttrList(attrList);
			}
			goodsList.add(goods);
		}
		jdbc.close();
		return goodsList;
	}	
	/**
	 * The WHERE clause must stay the same as in getGoodsListByAllFlag, or page totals will not
	 * match the listed goods. pageNo and pageSize are not used here.
	 */
	public Integer getGoodsListByAllFlagCount(Integer pageNo,
			Integer pageSize, Integer new_falg,Integer promt_flag,Integer best_flag,Integer hot_flag)
			throws SQLException {
		int resultCount = 0;
		ResultSet rs = null;
		/** 按新品、促销、精品、热销标志统计上架商品数 */
		String sql = "select COUNT(*) AS rowcount from goods gd LEFT JOIN goods_category gc on gd.category_id=gc.goods_category_id LEFT JOIN goods_type gt on gd.goods_type=gt.goods_type_id where gd.is_shelves=1 ";
		if (new_falg != null) {
			sql += " and gd.is_new="+new_falg+" ";
		}
		if (promt_flag != null) {
			sql += " and gd.is_promote="+promt_flag+" ";
		}
		if (best_flag != null) {
			sql += " and gd.is_best="+best_flag+" ";
		}
		if (hot_flag != null) {
			sql += " and gd.is_hot="+hot_flag+" ";
		}
		rs = jdbc.executeQuery(sql);
		// COUNT(*) always returns one row. The 0 default applies only if none is read.
		if (rs.next()) {
			resultCount = rs.getInt("rowcount");
		}
		jdbc.close();
		return resultCount;
	}
	public Integer addGoods(Integer category_id, String goods_sn,String goods_name, String goods_name_style,Integer brand_id,
			Integer click_count,String goods_weight, String market_price,String shop_price,
			String vip_price,String cons_price,String user_price,String promote_price,String promote_start_date, String promote_end_date,
			Integer goods_number,Integer warn_number,String keywords, String goods_brief, String goods_desc,String goods_thumb,
			String goods_img,String original_img,Integer is_real,String extension_code,Integer is_on_sale,Integer is_alone_sale,
			Integer Is_shipping,Integer integral,String add_time,Integer is_delete,Integer sort_order,Integer is_best,Integer is_new,
			Integer is_hot,Integer is_shelves,Integer is_promote,Integer bonus_type_id,String last_update,Integer goods_type,
			String seller_note,Integer give_integral) {
		Object[] args = new Object[]{category_id, goods_sn,goods_name, goods_name_style,brand_id,
				click_count,goods_weight, market_price,shop_price,
				vip_price,cons_price,user_price,promote_price,promote_start_date, promote_end_date,
				goods_number,warn_number,keywords, goods_brief, goods_desc,goods_thumb,
				goods_img,original_img,is_real,extension_code,is_on_sale,is_alone_sale,
				Is_shipping,integral,add_time,is_delete,sort_order,is_best,is_new,
				is_hot,is_shelves,is_promote,bonus_type_id,last_update,goods_type,
				seller_note,give_integral};
		// The 42 columns, the 42 placeholders and the args array must stay in the same order.
		String sql = "insert into goods(category_id,goods_sn,goods_name,goods_name_style,brand_id,click_count,goods_weight,market_price,shop_price,"+
		"vip_price,cons_price,user_price,promote_price,promote_start_date,promote_end_date,goods_number,warn_number,keywords,goods_brief,goods_desc,"+
		"goods_thumb,goods_img,original_img,is_real,extension_code,is_on_sale,is_alone_sale,Is_shipping,integral,add_time,"+
		"is_delete,sort_order,is_best,is_new,is_hot,is_shelves,is_promote,bonus_type_id,last_update,goods_type,seller_note,give_integral) values("+
		"?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
		Serializable insertedId = jdbc.insertBackId(sql, args);
		jdbc.close();
		// The generated key is returned through its hashCode. A value that is not positive is
		// reported as 0.
		if(insertedId.hashCode()>0){
			return insertedId.hashCode();
		}else{
			return 0;
		}
	}
	public String addGoodsExtendCategory(Integer goodsId, Integer catId) {
		Object[] args = new Object[]{goodsId, catId};
		String sql = "insert into goods_cat (goods_id,cat_id) values(?,?)";
        int flag = jdbc.executeUpdate(sql, args);
		jdbc.close();
		// "ok" only when the insert reports at least one affected row.
		if(flag > 0){
			return "ok";
		}else{
			return "bad";
		}
	}
	/**
	 * Splits on commas, trims each part, skips empty parts and re-prints every part as a parsed
	 * long, so only digits and a leading minus reach the SQL text. For example, " 3, ,07,12" gives
	 * "3,7,12". Any part that is not a number rejects the whole list with null, and so does a list
	 * with no ids at all.
	 */
	private static String toIdList(String ids) {
		if (ids == null) {
			return null;
		}
		StringBuilder sb = new StringBuilder();
		for (String part : ids.split(",")) {
			String p = part.trim();
			if (p.length() == 0) {
				continue;
			}
			long value;
			try {
				value = Long.parseLong(p);
			} catch (NumberFormatException e) {
				return null;
			}
			if (sb.length() > 0) {
				sb.append(',');
			}
			sb.append(value);
		}
		return sb.length() > 0 ? sb.toString() : null;
	}
	/**
	 * Turns a rejected list into an exception, so a bad filter aborts the query instead of being
	 * dropped and widening the result.
	 */
	private static String requireIdList(String ids) throws SQLException {
		String list = toIdList(ids);
		if (list == null) {
			throw new SQLException("invalid id list: " + ids);
		}
		return list;
	}
	/**
	 * Parses the price as BigDecimal and prints it without exponent notation, so "1E+3" becomes
	 * "1000". Text that is not a number, after trimming, becomes an SQLException.
	 */
	private static String toPrice(String price) throws SQLException {
		try {
			return new BigDecimal(price.trim()).toPlainString();
		} catch (NumberFormatException e) {
			throw new SQLException("invalid price: " + price);
		}
	}
	/**
	 * Removes every extended-category link of the listed goods. An id list that is null, empty or
	 * not numeric returns "bad" without running a query.
	 */
	public String deleteGoodsExtendCategory(String ids) {
		String idList = toIdList(ids);
		if (idList == null) {
			return "bad";
		}
		String sql = "delete from goods_cat where goods_id in ("+idList+")";
        int flag = jdbc.executeUpdate(sql);
		jdbc.close();
		// "bad" is also returned when the listed goods had no links to delete.
		if(flag > 0){
			return "ok";
		}else{
			return "bad";
		}
	}
	public String updateGoodsDesc(String goods_id, String goods_desc) {
		// Bind order is the SET value first, then goods_id for the WHERE clause.
		Object[] args = new Object[]{goods_desc,goods_id};
		String sql = "UPDATE goods SET goods_desc = ? where goods_id=?";
	    int flag = jdbc.executeUpdate(sql,args);
		jdbc.close();
		if(flag > 0){
			return "ok";
		}else{
			return "bad";
		}
	}
	public String updateGoodsBaseInfo(String goods_id, String name,
			String sn, Integer cat, Integer brand, String shopPrice,
			String vipPrice, String userPrice, String consPrice,
			String marketPrice, Integer giveIntegral, Integer integral,
			Integer cuxiao, String promotePrice, String promoteStartDate,
			String promoteEndDate,String img) {
		// img is bound three times, to goods_img, goods_thumb and original_img in that order.
		// goods_id comes last for the WHERE clause.
		Object[] args = new Object[]{name,sn,cat,brand,shopPrice,vipPrice,userPrice,consPrice,marketPrice,giveIntegral,integral,cuxiao,promotePrice,promoteStartDate,promoteEndDate,img,img,img,goods_id};
		String sql = "UPDATE goods SET goods_name=?,goods_sn=?,category_id=?,brand_id=?,shop_price=?,vip_price=?,user_price=?,cons_price=?,market_price=?,give_integral=?,integral=?,is_promote=?,promote_price=?,promote_start_date=?,promote_end_date=?,goods_img=?,goods_thumb=?,original_img=? where goods_id=?";
	    int flag = jdbc.executeUpdate(sql,args);
		jdbc.close();
		if(flag > 0){
			return "ok";
		}else{
			return "bad";
		}
	}
	public String updateGoodsOtherInfo(String goods_id, String goods_weight,
			Integer goods_number, Integer warn_number, Integer is_best,
			Integer is_new, Integer is_hot, Integer is_shelves,
			Integer is_alone_sale, Integer is_freight, String keywords,
			String goods_brief, String seller_note) {
		// The order follows the SET list, with goods_id last for the WHERE clause.
		Object[] args = new Object[]{goods_weight,goods_number,warn_number,is_best,is_new,is_hot,is_shelves,is_alone_sale,is_freight,keywords,goods_brief,seller_note,goods_id};
		String sql = "UPDATE goods SET goods_weight = ?,goods_number=?,warn_number=?,is_best=?,is_new=?,is_hot=?,is_shelves=?,is_alone_sale=?,is_freight=?,keywords=?,goods_brief=?,seller_note=? where goods_id=?";
	    int flag = jdbc.executeUpdate(sql,args);
		jdbc.close();
		if(flag > 0){
			return "ok";
		}else{
			return "bad";
		}
	}
	public String addGoodsAttr(Integer goods_id, Integer attr_id,String goods_attr_value, String goods_attr_price) {
		Object[] args = new Object[]{goods_id, attr_id,goods_attr_value, goods_attr_price};
		String sql = "insert into goods_attr (goods_id,attr_id,goods_attr_value,goods_attr_price) values(?,?,?,?)";
        int flag = jdbc.executeUpdate(sql, args);
		jdbc.close();
		if(flag > 0){
			return "ok";
		}else{
			return "bad";
		}
	}
	public Integer addGoodsImg(Integer goods_id, String img_desc,
			String thumb_ur, String img_original) {
		Object[] args = new Object[]{goods_id, img_desc,thumb_ur, img_original};
		String sql = "insert into goods_gallery (goods_id,img_desc,thumb_url,img_original) values(?,?,?,?)";
		Serializable flag = jdbc.insertBackId(sql,args);
		jdbc.close();
		// Unlike addGoods, the hashCode of the generated key is returned without a positivity
		// check.
		return flag.hashCode();
	}
	/**
	 * Returns only goods_id, goods_name and shop_price, newest first. It is not paged.
	 */
	public List<GoodsPojo> searchGoodsByCatAndBrandAndKeyword(Integer cat_id, Integer brand_id,String keyword) throws SQLException {
		// goods_id!=0 gives the WHERE a base condition, so every optional filter can start with
		// "and".
		String sql = "select gd.goods_id,gd.shop_price,gd.goods_name from goods gd where gd.goods_id!=0";
		if(cat_id!=null){
			// 主分类或扩展分类命中，括起来以免 or 吞掉后面的条件
			sql+=" and (gd.category_id="+cat_id+" or gd.goods_id in (select gc.goods_id from goods_cat gc where gc.cat_id="+cat_id+"))";
		}
		if(brand_id!=null){
			sql+=" and gd.brand_id="+brand_id;
		}
		String keywordLike = null;
		// A keyword made only of spaces means no name filter. Otherwise the untrimmed keyword is
		// bound as a parameter inside %...%, so "tea" matches any name containing "tea". A % or _
		// in the keyword still acts as a LIKE wildcard.
		if(keyword!=null && !keyword.trim().equals("")){
			sql+=" and gd.goods_name like ?";
			keywordLike = "%"+keyword+"%";
		}
		sql+=" order by gd.goods_id desc";
		ResultSet rs = keywordLike != null ? jdbc.executeQuery(sql, keywordLike) : jdbc.executeQuery(sql);
		GoodsPojo goods = null;
		List<GoodsPojo> goodsList = new ArrayList<GoodsPojo>();
		while (rs.next()) {
			goods = new GoodsPojo();
			goods.setGoodsId(rs.getInt("goods_id"));
			goods.setGoodsName(rs.getString("goods_name"));
			goods.setShopPrice(rs.getString("shop_price"));
			goodsList.add(goods);
		}
		jdbc.close();
		return goodsList;
	}
	public String addLinkGoods(Integer goods_id, Integer link_goods_id,Integer is_double, Integer admin_id) {
		Object[] args = new Object[]{goods_id, link_goods_id,is_double, admin_id};
		String sql = "insert into link_goods (goods_id,link_goods_id,is_double,admin_id) values(?,?,?,?)";
        int flag = jdbc.executeUpdate(sql, args);
		jdbc.close();
		if(flag > 0){
			return "ok";
		}else{
			return "bad";
		}
	}	
}
