package com.lordenor.my.service;
import com.lordenor.my.pojo.GoodsAttr;
import com.lordenor.my.pojo.GoodsBrand;
import com.lordenor.my.pojo.GoodsCategory;
import com.lordenor.my.pojo.GoodsGallery;
import com.lordenor.my.pojo.GoodsPojo;
import com.lordenor.my.pojo.GoodsType;
import com.lordenor.my.pojo.GroupGoods;
import com.lordenor.pojo.Cms;
import com.lordenor.tool.JdbcConnection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads goods and their related rows. Every public method runs its queries on the single jdbc
 * field and calls close before returning.
 */
public class ShopService {
	JdbcConnection jdbc = new JdbcConnection();
	public GoodsPojo getGoodsPojoById(Integer id) throws SQLException{
		// Left joins keep goods that have no brand, category or type. JDBC then reads their ids as
		// 0 and their strings as null, so the nested brand, category and type objects are always
		// set, never null.
		String sql="select gd.*,gc.*,gt.*,gb.* " +
				"from goods gd " +
				"left join goods_brand gb on gd.brand_id=gb.goods_brand_id " +
				"LEFT JOIN goods_category gc on gd.category_id=gc.goods_category_id " +
				"LEFT JOIN goods_type gt on gd.goods_type=gt.goods_type_id " +
				" where gd.goods_id=?";
		
		ResultSet rs=jdbc.executeQuery(sql, id);
		
		GoodsPojo goods=null;
		// If no goods row matches, goods stays null and the method returns null. The follow-up
		// queries for related lists run only when the row exists.
		if(rs.next()){
			goods = new GoodsPojo();
			

			GoodsGallery img=null;
			GroupGoods parts=null;
			Cms article=null;
			
			List<GoodsGallery> imgList= new ArrayList<GoodsGallery>();
			List<GroupGoods> partsList= new ArrayList<GroupGoods>();
			List<Cms> articleList= new ArrayList<Cms>();
			GoodsCategory cat = new GoodsCategory();
			GoodsType goodsType=new GoodsType();
			
			// Every column of the main row is copied before any follow-up query runs on the same
			// jdbc.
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
			
			GoodsBrand brand = new GoodsBrand();
			brand.setId(rs.getInt("goods_brand_id"));
			brand.setName(rs.getString("goods_brand_name"));
			brand.setLogo(rs.getString("goods_brand_logo"));
			brand.setDesc(rs.getString("goods_brand_desc"));
			brand.setUrl(rs.getString("goods_brand_url"));
			brand.setOrder(rs.getInt("goods_brand_order"));
			brand.setIs_show(rs.getInt("goods_brand_is_show"));
			
			goods.setVipPrice(rs.getString("vip_price"));
			goods.setUserPrice(rs.getString("user_price"));
			goods.setConsPrice(rs.getString("cons_price"));
			goods.setIsFreight(rs.getInt("is_freight"));
			goods.setBrand(brand);
			
			GoodsAttr attr=null;
			List<GoodsAttr> attrList= new ArrayList<GoodsAttr>();
			// This is an inner join, so an attribute whose attr_id has no goods_type_attribute row
			// is left out of attrList.
			String sqlAttr="select a.*,gt.goods_type_attribute_name from goods_attr a,goods_type_attribute gt where a.attr_id=gt.goods_type_attribute_id and a.goods_id=?";
			ResultSet rsAttr=jdbc.executeQuery(sqlAttr, goods.getGoodsId());
			while(rsAttr.next()){
				attr=new GoodsAttr();
				attr.setId(rsAttr.getInt("goods_attr_id"));
				attr.setAttr_id(rsAttr.getInt("attr_id"));
				attr.setGoods_id(rsAttr.getInt("goods_id"));
				attr.setValue(rsAttr.getString("goods_attr_value"));
				attr.setPrice(rsAttr.getString("goods_attr_price"));
				attr.setName(rsAttr.getString("goods_type_attribute_name"));
				attrList.add(attr);
			}
			goods.setAttrList(attrList);
			
			String sqlImg="select img.* from goods_gallery img where img.goods_id=?";
			ResultSet rsImg=jdbc.executeQuery(sqlImg, goods.getGoodsId());
			while(rsImg.next()){
				img=new GoodsGallery();
				img.setGoodsGalleryId(rsImg.getInt("goods_gallery_id"));
				img.setGoodsId(rsImg.getInt("goods_id"));
				img.setImgDesc(rsImg.getString("img_desc"));
				img.setImgOriginal(rsImg.getString("img_original"));
				img.setThumbUrl(rsImg.getString("thumb_url"));
				img.setImgUrl(rsImg.getString("img_original"));
				imgList.add(img);
			}
			goods.setImgsList(imgList);
			
			// Parts are group_goods rows whose parent_id is this goods. Their goods_id and
			// goods_name describe the part, not the parent.
			String sqlParts="select gg.*,g.goods_name from group_goods gg,goods g where gg.goods_id=g.goods_id and gg.parent_id=?";
			ResultSet rsParts=jdbc.executeQuery(sqlParts, goods.getGoodsId());
			while(rsParts.next()){
				parts=new GroupGoods();
				parts.setAdminId(rsParts.getInt("admin_id"));
				parts.setGoodsId(rsParts.getInt("goods_id"));
				parts.setGoodsName(rsParts.getString("goods_name"));
				parts.setGoodsPrice(rsParts.getString("goods_price"));
				partsList.add(parts);
			}
			goods.setPartsList(partsList);
			
			// Only the id and name of each linked article are filled.
			String sqlCms="select c.cms_id,c.cms_name from cms c,goods_article ga where ga.article_id=c.cms_id and ga.goods_id=?";
			ResultSet rsCms=jdbc.executeQuery(sqlCms, goods.getGoodsId());
			while(rsCms.next()){
				article=new Cms();
				article.setId(rsCms.getInt("cms_id"));
				article.setName(rsCms.getString("cms_name"));
				articleList.add(article);
			}
			goods.setArticleList(articleList);
			
			// These categories come from goods_cat and are separate from the main category_id read
			// above. Only each id is set.
			String sqlGoodsCat="select gc.* from goods_cat gc where gc.goods_id=?";
			ResultSet rsGoodsCat=jdbc.executeQuery(sqlGoodsCat, goods.getGoodsId());
			List<GoodsCategory> catList=new ArrayList<GoodsCategory>();
			GoodsCategory cat1=null;
			while(rsGoodsCat.next()){
				cat1=new GoodsCategory();
				cat1.setId(rsGoodsCat.getInt("cat_id"));
				catList.add(cat1);
			}
			goods.setCatList(catList);
			
			// Linked goods carry only id and name, not the full field set.
			String goodsSql="select g.goods_id,g.goods_name from goods g,link_goods l where l.link_goods_id=g.goods_id and l.goods_id=?";
			ResultSet  rsGoods=jdbc.executeQuery(goodsSql, goods.getGoodsId());
			List<GoodsPojo> goodsList=new ArrayList<GoodsPojo>();
			GoodsPojo goodsTem=null;
			while(rsGoods.next()){
				goodsTem=new GoodsPojo();
				goodsTem.setGoodsId(rsGoods.getInt("goods_id"));
				goodsTem.setGoodsName(rsGoods.getString("goods_name"));
				goodsList.add(goodsTem);
			}
			goods.setGoodsList(goodsList);
			
		}
		// The connection is closed once, after all follow-up queries, whether or not a row was
		// found.
		jdbc.close();
		return goods;
	}
	
	//获取商品列表
	public List<GoodsPojo> getGoodsList(Integer pageNo,Integer pageSize,Integer is_delete) throws SQLException{
		// Any page below 1 is treated as the first page. A null pageNo throws on unboxing here.
		if(pageNo<1)
			pageNo=1;
		// Offset is the count of rows skipped. For example, pageNo 3 with pageSize 20 gives offset
		// 40, so "limit 40,20" returns rows 41 to 60. Both numbers are appended to the SQL text
		// rather than bound, and a null pageSize throws on unboxing.
		int offset=(pageNo-1)*pageSize;
		
		String sql=new StringBuilder("select gd.*,gc.*,gt.* from goods gd ")
		.append("LEFT JOIN goods_category gc on gd.category_id=gc.goods_category_id ")
		.append("LEFT JOIN goods_type gt on gd.goods_type=gt.goods_type_id ")
		.append("where gd.is_delete=? ")
		.append(" order by gd.goods_id desc ")
		.append("limit ")
		.append(offset).append(",").append(pageSize).toString();
		
		ResultSet rs=jdbc.executeQuery(sql,is_delete);
		GoodsPojo goods=null;
		List<GoodsPojo> goodsList= new ArrayList<GoodsPojo>();
		while(rs.next()){
			goods = new GoodsPojo();
			GoodsCategory cat = new GoodsCategory();
			GoodsType goodsType=new GoodsType();
			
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
			
			goodsList.add(goods);
		}
		
		jdbc.close();
		return goodsList;
	}
	
	/**
	 * Uses the same joins and is_delete filter as getGoodsList, so the total matches the rows that
	 * method pages through. Returns 0 if the query yields no row.
	 */
	public Integer getGoodsListCount(Integer is_delete)throws SQLException{
		int resultCount=0;
		ResultSet rs=null;
		
		String sql="select COUNT(*) AS rowcount " +
		"from goods gd " +
		"LEFT JOIN goods_category gc on gd.category_id=gc.goods_category_id " +
		"LEFT JOIN goods_type gt on gd.goods_type=gt.goods_type_id " +
		"where gd.is_delete=?";
		
		rs=jdbc.executeQuery(sql, is_delete);
		if(rs.next()){
			resultCount=rs.getInt("rowcount");
		}
		jdbc.close();
		return resultCount;
	}
	
	
	//获取商品列表
	public List<GoodsPojo> getGoodsListByCat(Integer pageNo,Integer pageSize,String cat_id) throws SQLException{
		// Follows the same page clamping and offset rule as getGoodsList.
		if(pageNo<1)
			pageNo=1;
		int offset=(pageNo-1)*pageSize;
		
		String sql=new StringBuilder("select gd.*,gc.*,gt.* from goods gd ")
		.append("LEFT JOIN goods_category gc on gd.category_id=gc.goods_category_id ")
		.append("LEFT JOIN goods_type gt on gd.goods_type=gt.goods_type_id ")
		.append("where gd.category_id=? and gd.is_shelves=1")
		.append(" order by gd.goods_id desc ")
		.append("limit ")
		.append(offset).append(",").append(pageSize).toString();
		
		ResultSet rs=jdbc.executeQuery(sql,cat_id);
		GoodsPojo goods=null;
		List<GoodsPojo> goodsList= new ArrayList<GoodsPojo>();
		while(rs.next()){
			goods = new GoodsPojo();
			GoodsCategory cat = new GoodsCategory();
			GoodsType goodsType=new GoodsType();
			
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
			
			goodsList.add(goods);
		}
		
		jdbc.close();
		return goodsList;
	}
	
	/**
	 * Mirrors the filter of getGoodsListByCat, including is_shelves=1, so the total matches its
	 * pages. Returns 0 if the query yields no row.
	 */
	public Integer getGoodsListByCatCount(String cat_id)throws SQLException{
		int resultCount=0;
		ResultSet rs=null;
		
		String sql="select COUNT(*) AS rowcount " +
		"from goods gd " +
		"LEFT JOIN goods_category gc on gd.category_id=gc.goods_category_id " +
		"LEFT JOIN goods_type gt on gd.goods_type=gt.goods_type_id " +
		"where gd.category_id=? and gd.is_shelves=1";
		
		rs=jdbc.executeQuery(sql, cat_id);
		if(rs.next()){
			resultCount=rs.getInt("rowcount");
		}
		jdbc.close();
		return resultCount;
	}
}
