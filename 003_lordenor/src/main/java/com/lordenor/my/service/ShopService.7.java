package com.lordenor.my.service;

import com.lordenor.my.pojo.AuntImg;
import com.lordenor.my.pojo.CombineMarket;
import com.lordenor.my.pojo.GoodsAttr;
import com.lordenor.my.pojo.GoodsCategory;
import com.lordenor.my.pojo.GoodsPojo;
import com.lordenor.my.pojo.GoodsType;
import com.lordenor.my.pojo.User;
import com.lordenor.my.tool.StringUtil;
import com.lordenor.tool.JdbcConnection;
import com.lordenor.tool.Md5Util;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ShopService {
	JdbcConnection jdbc = new JdbcConnection();

	private static String inPlaceholders(String ids, List<Object> params){
		StringBuilder sb = new StringBuilder();
		for(String id : ids.split(",")){
			String v = id.trim();
			if(v.equals("")){
				continue;
			}
			if(sb.length() > 0){
				sb.append(",");
			}
			sb.append("?");
			params.add(v);
		}
		return sb.toString();
	}

	/**
	 * 获取拼团列表
	 * @return
	 * @throws SQLException
	 */
	public List<CombineMarket> getCombineMarketList(Integer pageNo,Integer pageSize,Integer flag,String cerrentDate) throws SQLException{
        if(pageNo < 1){
        	pageNo = 1;
        }
        int offset = (pageNo - 1)* pageSize;
		String sql = "";
		List<Object> params = new ArrayList<Object>();
		sql += "select cm.* from combine_market cm where cm.combine_market_id!=0 ";
		if(flag!=null){
			sql += "and cm.combine_market_flag="+flag+" ";
		}
		if(cerrentDate!=null && !cerrentDate.equals("")){
			sql += "and cm.combine_market_starttime<=? and cm.combine_market_enddate>=? ";
			params.add(cerrentDate);
			params.add(cerrentDate);
		}
		sql += "order by cm.combine_market_id desc limit "+offset+","+pageSize;
		ResultSet rs = jdbc.executeQuery(sql, params.toArray());
		CombineMarket market=null;
		List<CombineMarket> marketList = new ArrayList<CombineMarket>();
		while(rs.next()){
			market = new CombineMarket();
			market.setId(rs.getInt("combine_market_id"));
			market.setTitle(rs.getString("combine_market_title"));
			market.setKeywords(rs.getString("combine_market_keywords"));
			market.setDesc(rs.getString("combine_market_desc"));
			market.setPrice(rs.getString("combine_market_price"));
			market.setStartDate(rs.getString("combine_market_starttime"));
			market.setEndDate(rs.getString("combine_market_enddate"));
			market.setFlag(rs.getInt("combine_market_flag"));
			market.setImg(rs.getString("combine_market_img"));
			market.setLongText(rs.getString("combine_market_long_desc"));
			//拼团关联商品
			String goodsSql = "select g.goods_id,g.goods_name,g.goods_thumb,g.shop_price from combine_market cm,goods g,combine_market_goods cmg where cmg.combine_market_goods_id=g.goods_id and cmg.combine_market_active_id=cm.combine_market_id and cm.combine_market_id=?";
			ResultSet rsGoods = jdbc.executeQuery(goodsSql, market.getId());
			List<GoodsPojo> goodsList = new ArrayList<GoodsPojo>();
			GoodsPojo goodsTem = null;
			while (rsGoods.next()) {
				goodsTem = new GoodsPojo();
				goodsTem.setGoodsId(rsGoods.getInt("goods_id"));
				goodsTem.setGoodsName(rsGoods.getString("goods_name"));
				goodsTem.setGoodsThumb(rsGoods.getString("goods_thumb"));
				goodsTem.setShopPrice(rsGoods.getString("shop_price"));
				goodsList.add(goodsTem);
			}
			market.setGoodsList(goodsList);
			//图片
			List<AuntImg> imgList = getAuntImgByAunt(market.getId(),"cm");
			market.setImgList(imgList);
			
			marketList.add(market);
		}
		jdbc.close();
		return marketList;
	}
	/**
	 * 分页总行数
	 * @param flag
	 * @return
	 * @throws SQLException
	 */
	public Integer getCombineMarketCount(Integer flag,String cerrentDate) throws SQLException{
        int resultCount = 0;
        ResultSet rs = null;
        List<Object> params = new ArrayList<Object>();
        
        String sql = "select COUNT(*) AS rowcount from combine_market cm where cm.combine_market_id!=0 ";
		if(flag!=null){
			sql += "and cm.combine_market_flag="+flag+" ";
		}
		if(cerrentDate!=null && !cerrentDate.equals("")){
			sql += "and cm.combine_market_starttime<=? and cm.combine_market_enddate>=? ";
			params.add(cerrentDate);
			params.add(cerrentDate);
		}
        rs = jdbc.executeQuery(sql, params.toArray());
        if(rs.next()){
        	resultCount = rs.getInt("rowcount");
        }
        jdbc.close();
        return resultCount;
	}
	/**
	 * 更改拼团标识
	 * @param market_id
	 * @param flag
	 * @return
	 */
	public String updateCombineMarketFlag(Integer market_id,Integer flag){
		Object[] args = {flag,market_id};
		String sql = "update combine_market set combine_market_flag = ? where combine_market_id =?";
		int teflag = jdbc.executeUpdate(sql, args);
		jdbc.close();
		if(teflag>0){
			return "ok";
		}else{
			return "bad";
		}
	}
	/**
	 * 更改拼团风采
	 * @param market_id
	 * @param title
	 * @param price
	 * @param img
	 * @param keywords
	 * @param desc
	 * @param startDate
	 * @param endDate
	 * @return
	 */
	public String updateCombineMarket(Integer market_id,String title,String keywords,String desc,String price,String startDate,String endDate,String img) throws Exception{
		Object[] args = {title,keywords,desc,price,startDate,endDate,img,market_id};
		String sql = "UPDATE combine_market SET combine_market_title =?,combine_market_keywords=?,combine_market_desc=?,combine_market_price=?,combine_market_starttime=?,combine_market_enddate=?,combine_market_img=? WHERE combine_market_id=?";
		int teflag = jdbc.executeUpdate(sql, args);
		jdbc.close();
		if(teflag>0){
			return "ok";
		}else{
			return "bad";
		}
	}
	/**
	 * 更改详情
	 * @param market_id
	 * @param longText
	 * @return
	 */
	public String updateCombineMarket(Integer market_id,String longText){
		Object[] args = {longText,market_id};
		String sql = "UPDATE combine_market SET combine_market_long_desc =? WHERE combine_market_id=?";
		int teflag = jdbc.executeUpdate(sql, args);
		jdbc.close();
		if(teflag>0){
			return "ok";
		}else{
			return "bad";
		}
	}
	
	/**
	 * 删除
	 * @param ids
	 * @return
	 */
	public String deleteCombineMarket(String ids){
		// 0.删除
		deleteCombineMarketGoods(ids);
		// 1.删除
		List<Object> params = new ArrayList<Object>();
		String sql = "delete from combine_market where combine_market_id in ("+inPlaceholders(ids, params)+")";
		int flag = jdbc.executeUpdate(sql, params.toArray());
		jdbc.close();
		if(flag>0){
			return "ok";
		}else{
			return "bad";
		}
	}
	/**
	 * 根据id获取拼团风采内容
	 * @param market_id
	 * @return
	 * @throws SQLException 
	 */
	public CombineMarket getCombineMarketById(Integer market_id) throws SQLException{
		String sql = "select cm.* from combine_market cm where cm.combine_market_id=?";
		ResultSet rs =  jdbc.executeQuery(sql,market_id);
		CombineMarket market = null;
		if(rs.next()){
			market = new CombineMarket();
			market.setId(rs.getInt("combine_market_id"));
			market.setTitle(rs.getString("combine_market_title"));
			market.setKeywords(rs.getString("combine_market_keywords"));
			market.setDesc(rs.getString("combine_market_desc"));
			market.setPrice(rs.getString("combine_market_price"));
			market.setStartDate(rs.getString("combine_market_starttime"));
			market.setEndDate(rs.getString("combine_market_enddate"));
			market.setFlag(rs.getInt("combine_market_flag"));
			market.setImg(rs.getString("combine_market_img"));
			market.setLongText(rs.getString("combine_market_long_desc"));
			//拼团关联商品
			String goodsSql = "select g.goods_id,g.goods_name,g.goods_thumb,g.shop_price,cmg.combine_market_price from combine_market cm,goods g,combine_market_goods cmg where cmg.combine_market_goods_id=g.goods_id and cmg.combine_market_active_id=cm.combine_market_id and cm.combine_market_id=?";
			ResultSet rsGoods = jdbc.executeQuery(goodsSql, market.getId());
			List<GoodsPojo> goodsList = new ArrayList<GoodsPojo>();
			GoodsPojo goodsTem = null;
			while (rsGoods.next()) {
				goodsTem = new GoodsPojo();
				goodsTem.setGoodsId(rsGoods.getInt("goods_id"));
				goodsTem.setGoodsName(rsGoods.getString("goods_name"));
				goodsTem.setGoodsThumb(rsGoods.getString("goods_thumb"));
				goodsTem.setShopPrice(rsGoods.getString("combine_market_price"));
				goodsList.add(goodsTem);
			}
			market.setGoodsList(goodsList);
			//图片
			List<AuntImg> imgList = getAuntImgByAunt(market.getId(),"cm");
			market.setImgList(imgList);
		}
		jdbc.close();
		return market;
	}
	/**
	 * 添加市场表
	 * @param title
	 * @param keywords
	 * @param desc
	 * @param price
	 * @param startDate
	 * @param endDate
	 * @param img
	 * @return  
	 */
	public Integer addCombineMarket(String title,String keywords,String desc,String price,String startDate,String endDate,String img){
		Object[] args = {title,keywords,desc,price,startDate,endDate,img};
		String sql = "insert into combine_market (combine_market_title,combine_market_keywords,combine_market_desc,combine_market_price,combine_market_starttime,combine_market_enddate,combine_market_img) values(?,?,?,?,?,?,?)";
		Serializable teflag = jdbc.insertBackId(sql, args);
		jdbc.close();
		return teflag.hashCode();
	}
	/**
	 * 添加活动中间商品表
	 * @param market_id
	 * @param goods_id
	 * @param price
	 * @return
	 */
	public String addCombineMarketGoods(Integer market_id,Integer goods_id,String price){
		Object[] args = {goods_id,market_id,price};
		String sql = "insert into combine_market_goods (combine_market_goods_id,combine_market_active_id,combine_market_price) values(?,?,?)";
		int flag = jdbc.executeUpdate(sql, args);
		jdbc.close();
		if(flag>0){
			return "ok";
		}else{
			return "bad";
		}
	}
	public String deleteCombineMarketGoods(String ids){
		List<Object> params = new ArrayList<Object>();
		String sql = "delete from combine_market_goods where combine_market_active_id in ("+inPlaceholders(ids, params)+")";
		int flag = jdbc.executeUpdate(sql, params.toArray());
		jdbc.close();
		if(flag>0){
			return "ok";
		}else{
			return "bad";
		}
	}
	/**
	 * 获得商品类别
	 * @param parent_id
	 * @return
	 * @throws SQLException
	 */
	public List<GoodsCategory> getCategoryList(Integer parent_id) throws SQLException{
		String sqlGoodsCat = "select gc.* from goods_category gc where gc.goods_category_parent=?";
		ResultSet rs = jdbc.executeQuery(sqlGoodsCat,parent_id);
		List<GoodsCategory> catList = new ArrayList<GoodsCategory>();
		GoodsCategory cat = null;
		while(rs.next()){
			cat = new GoodsCategory();
			cat.setId(rs.getInt("goods_category_id"));
			cat.setName(rs.getString("goods_category_name"));
			cat.setTitle(rs.getString("goods_category_title"));
			cat.setKeywords(rs.getString("goods_category_keywords"));
			catList.add(cat);
		}
		return catList;
	}
	/**
	 * 获取商品列表byCat_idAndType_id
	 * @return
	 * @throws SQLException
	 */
	public List<GoodsPojo> getGoodsPojoListByTypeAndcatAndBranAndPrice(Integer pageNo,Integer pageSize,String cat_ids,String type_ids,String brand_ids,String price,String order) throws SQLException{
        if(pageNo < 1){
        	pageNo = 1;
        }
        int offset = (pageNo - 1)* pageSize;
		String sql = "select gd.*,gt.goods_type_name,gt.goods_type_id from goods gd,goods_type gt where gd.is_shelves=1";
		List<Object> params = new ArrayList<Object>();
		if(cat_ids!=null&&!cat_ids.equals("")){
			sql +=" and gd.category_id in ("+inPlaceholders(cat_ids, params)+") and gd.goods_type=gt.goods_type_id";
		}
		if(type_ids!=null&&!type_ids.equals("")){
			sql +=" and gd.goods_type in (" +inPlaceholders(type_ids, params)+")";
		}
		if(brand_ids!=null&&!brand_ids.equals("")){
			sql +=" and gd.brand_id in ("+inPlaceholders(brand_ids, params)+")";
		}
		if(price != null && !price.equals("x")){
			// 价格区间格式: 最低-最高, 最高为x时不设上限
			String[] price_arr = price.split("-");
			if(!price_arr[1].equals("x")){
				sql += " and gd.shop_price>=? and gd.shop_price<=?";
				params.add(price_arr[0]);
				params.add(price_arr[1]);
			}else{
				sql += " and gd.shop_price>=? ";
				params.add(price_arr[0]);
			}
		}
		if(order != null && !order.equals("extension")){
			sql += " order by gd.extension_code desc";
		}else if(order != null && !order.equals("extension")){
			sql += " order by gd.shop_price desc";
		}else if(order == null || order.equals("")){
			sql += " order by gd.goods_id desc";
		}
		sql += " limit "+offset+","+pageSize;
		ResultSet rs = jdbc.executeQuery(sql, params.toArray());
		GoodsPojo goods = null;
		List<GoodsPojo> goodsList = new ArrayList<GoodsPojo>();
		while(rs.next()){
			goods = new GoodsPojo();
			GoodsType goodsType = new GoodsType();
			goods.setGoodsId(rs.getInt("goods_id"));
			goods.setGoodsSn(rs.getString("goods_sn"));
			goods.setGoodsName(rs.getString("goods_name"));
			goods.setGoodsNameStyle(rs.getString("goods_name_style"));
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
			goods.setSellerNote(rs.getString("seller_note"));
			goods.setGiveIntegral(rs.getInt("give_integral"));
			goods.setIsShelves(rs.getInt("is_shelves"));
			goodsType.setName(rs.getString("goods_type_name"));
			goodsType.setId(rs.getInt("goods_type_id"));
			goods.setGoodsType(goodsType);
			goods.setUserPrice(rs.getString("user_price"));
			goods.setConsPrice(rs.getString("cons_price"));
			goods.setVipPrice(rs.getString("vip_price"));
				//商品属性
				GoodsAttr attr = null;
				List<GoodsAttr> attrList = new ArrayList<GoodsAttr>();
				String sqlAttr = "select a.*,gt.goods_type_attribute_name from goods_attr a,goods_type_attribute gt where a.attr_id=gt.goods_type_attribute_id and a.goods_id=?";
				ResultSet rsAttr = jdbc.executeQuery(sqlAttr, goods.getGoodsId());
				while(rsAttr.next()){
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
	 * 获取商品列表byCat_idAndType_id的行数
	 * @return
	 * @throws SQLException
	 */
	public Integer getGoodsPojoListByTypeAndcatAndBranAndPriceCount(String cat_ids,String type_ids,String brand_ids,String price) throws SQLException{
        int resultCount = 0;
        ResultSet rs = null;
        List<Object> params = new ArrayList<Object>();
        
        String sql = "select COUNT(*) AS rowcount from goods gd,goods_type gt  where gd.is_shelves=1";
		if(cat_ids!=null&&!cat_ids.equals("")){
			sql +=" and gd.category_id in ("+inPlaceholders(cat_ids, params)+") and gd.goods_type=gt.goods_type_id";
		}
		if(type_ids!=null&&!type_ids.equals("")){
			sql +=" and gd.goods_type in (" +inPlaceholders(type_ids, params)+")";
		}
		if(brand_ids!=null&&!brand_ids.equals("")){
			sql +=" and gd.brand_id in ("+inPlaceholders(brand_ids, params)+")";
		}
		if(price != null && !price.equals("x")){
			String[] price_arr = price.split("-");
			if(!price_arr[1].equals("x")){
				sql += " and gd.shop_price>=? and gd.shop_price<=?";
				params.add(price_arr[0]);
				params.add(price_arr[1]);
			}else{
				sql += " and gd.shop_price>=? ";
				params.add(price_arr[0]);
			}
		}
        rs = jdbc.executeQuery(sql, params.toArray());
        if(rs.next()){
        	resultCount = rs.getInt("rowcount");
        }
        jdbc.close();
        return resultCount;
	}
	/**
	 * 根据电话和密码查找用户
	 * @param tel
	 * @param pass
	 * @return
	 * @throws SQLException 
	 */
	public User getUserByTelAndPass(String tel,String pass) throws SQLException{
		new Md5Util();
		String args[] = {tel,Md5Util.getMD5Str(pass)};
		ResultSet rs = null;
		String sql = "select u.*,ut.* from user u,user_type ut where user_tel=? and user_pass_md5=?";
		rs = jdbc.executeQuery(sql,args);
		List<User> userList = new ArrayList<User>();
		User user = null;
		while(rs.next()){
			user = new User();
			user.setId(rs.getInt("user_id"));
			user.setUsername(rs.getString("user_username"));
			user.setPass(rs.getString("user_pass"));
			user.setMd5(rs.getString("user_pass_md5"));
			user.setTel(rs.getString("user_tel"));
			user.setEmail(rs.getString("user_email"));
			user.setType(rs.getString("user_type"));
			user.setTypeName(rs.getString("user_type_name"));
			user.setName(rs.getString("user_name"));
			user.setFlag(rs.getString("user_flag"));
			user.setFlagName(rs.getString("user_flag"));
			user.setMoney(rs.getDouble("user_money"));
			user.setIntegel(rs.getInt("user_integel"));
			userList.add(user);
		}
		jdbc.close();
		return user;
	}
	/**
	 * 判断手机号是否存在
	 * @param tel
	 * @return
	 * @throws SQLException 
	 */
	public boolean  getUserOrByTel(String tel) throws SQLException{
		String args[] = {tel};
		ResultSet rs = null;
		String sql = "select u.user_id from user u where user_tel=?";
		rs = jdbc.executeQuery(sql,args);
		if(rs.next()){
			jdbc.close();
			return true;
		}
		jdbc.close();
		return false;
	}
	
	/**
	 * 添加优惠券
	 * @param title
	 * @param price
	 * @return
	 */
	public Integer addCoupon(String title,String price,Integer service,Integer end,String endDate,Integer saveFlag){
		String no = "YOUHUI"+StringUtil.getStrByDate();
		DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		String now_time = format.format(new Date());
		
		Object[] args = {no,title,price,service,end,endDate,saveFlag,now_time};
		String sql = "insert into coupon (coupon_no,coupon_title,coupon_price,coupon_service,coupon_end,coupon_enddate,coupon_saveFlag,coupon_date) values(?,?,?,?,?,?,?,?)";
		Serializable teflag = jdbc.insertBackId(sql, args);
		jdbc.close();
		return teflag.hashCode();
	}
	/**
	 * 更改优惠券
	 * @param title
	 * @param price
	 * @return
	 */
	public String updateCoupon(String title,String price,Integer service,Integer end,String endDate,Integer saveFlag,Integer coupon_id){
		Object[] args = {title,price,service,end,endDate,saveFlag,coupon_id};
		String sql = "UPDATE coupon SET coupon_title = ?,coupon_price=?,coupon_service=?,coupon_end=?,coupon_enddate=?,coupon_saveFlag=? where coupon_id=?";
		int teflag = jdbc.executeUpdate(sql, args);
		jdbc.close();
		if(teflag>0){
			return "ok";
		}else{
			return "bad";
		}
	}
}
