package com.lordenor.my.service;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lordenor.my.pojo.GoodsOrder;
import com.lordenor.pojo.Cms;
import com.lordenor.tool.JdbcConnection;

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
	
	/**
	 * Turns a comma list into bind values, trimming each part: "1, 2,3" gives {"1","2","3"}.
	 * Trailing empty parts are dropped by String.split, so "1,2," also gives two values. Null
	 * gives one null value, which matches no row in an IN list.
	 */
	private Object[] splitIds(String ids){
		if(ids == null){
			return new Object[]{null};
		}
		String[] parts = ids.split(",");
		Object[] args = new Object[parts.length];
		for(int i = 0; i < parts.length; i++){
			args[i] = parts[i].trim();
		}
		return args;
	}
	/**
	 * Builds one "?" per bind value, so the IN list always has as many markers as args: 3 gives
	 * "?,?,?".
	 */
	private String placeholders(int count){
		StringBuilder sb = new StringBuilder();
		for(int i = 0; i < count; i++){
			if(i > 0){
				sb.append(",");
			}
			sb.append("?");
		}
		return sb.toString();
	}
	/**
	 * Returns "ok" when at least one row was deleted and "bad" when none matched, including for
	 * null ids. The other update and delete methods here follow the same rule.
	 */
	public String deleteLinkGoods(String ids){
		Object[] args = splitIds(ids);
		String sql = "delete from link_goods where goods_id in ("+placeholders(args.length)+")";
		int flag = this.jdbc.executeUpdate(sql, args);
		this.jdbc.close();
		if(flag > 0){
			return "ok";
		}else{
			return "bad";
		}
	}
	public String addGroupGoods(String parent,String goods_id,String goods_price,Integer admin_id){
		Object[] args = {parent,goods_id,goods_price,admin_id};
		String sql = "insert into group_goods (parent_id,goods_id,goods_price,admin_id) values(?,?,?,?)";
		int flag = this.jdbc.executeUpdate(sql, args);
		this.jdbc.close();
		if(flag > 0){
			return "ok";
		}else{
			return "bad";
		}
	}
	public String deleteGroupGoods(String ids){
		Object[] args = splitIds(ids);
		String sql = "delete from group_goods where goods_id in ("+placeholders(args.length)+")";
		int flag = this.jdbc.executeUpdate(sql, args);
		this.jdbc.close();
		if(flag > 0){
			return "ok";
		}else{
			return "bad";
		}
	}
	/**
	 * Always returns only the first page of 100 rows: pageNo is fixed at 1, so the offset is 0.
	 * The values go straight into the limit clause because they are ints, not user text.
	 */
	public List<Cms> getCmsByModForShop(String modId,String keywords) throws SQLException{
		ResultSet rs = null;
		Integer pageNo = 1;
		Integer pageSize = 100;
		if(pageNo < 1){
			pageNo = 1;
		}
		int offset = (pageNo - 1)*pageSize;
		Cms cms = null;
		List<Cms> cmsList = new ArrayList<Cms>();
		String sql = "select c.*,am.* from cms c,adminmod am where c.cms_admin_mod=am.adminmod_id and c.cms_admin_mod=?";
		Object[] args = {modId};
		// A blank or whitespace-only keyword skips the name filter. A non-blank keyword is bound
		// untrimmed, and any % or _ inside it still acts as a LIKE wildcard.
		if(keywords != null && !keywords.trim().equals("")){
			sql += " and c.cms_name like ?";
			args = new Object[]{modId,"%"+keywords+"%"};
		}
		sql += " order by c.cms_flag desc,c.cms_order desc limit "+offset+","+pageSize;
		rs = this.jdbc.executeQuery(sql, args);
		while(rs.next()){
			cms = new Cms();
			cms.setId(rs.getInt("cms_id"));
			cms.setName(rs.getString("cms_name"));
			cms.setStyle(rs.getString("cms_style"));
			cms.setSuroce(rs.getString("cms_suroce"));
			cms.setPerson(rs.getString("cms_peron"));
			cms.setContent(rs.getString("cms_content"));
			cms.setTime(rs.getString("cms_time"));
			cms.setMod(rs.getInt("adminmod_id"));
			String code = rs.getString("adminmod_code");
			// adminmod_code must hold a JSON object with a "text" field. Other JSON throws
			// ClassCastException, and a missing "text" throws NullPointerException, which aborts
			// the whole list.
			JSONObject obj = (JSONObject) JSON.parse(code);  
			String title = obj.get("text").toString();
			cms.setModName(title);
			cms.setFlag(rs.getString("cms_flag"));
			cms.setOrder(rs.getInt("cms_order"));
			cms.setImg(rs.getString("cms_img"));
			cms.setDescription(rs.getString("cms_description"));
			cms.setKeyword(rs.getString("cms_keyword"));
			cmsList.add(cms);
		}
		this.jdbc.close();
		return cmsList;
	}
	public String addGoodsArticle(String goods_id,String article_id,Integer admin_id){
		Object[] args = {goods_id,article_id,admin_id};
		String sql = "insert into goods_article (goods_id,article_id,admin_id) values(?,?,?)";
		int flag = this.jdbc.executeUpdate(sql, args);
		this.jdbc.close();
		if(flag > 0){
			return "ok";
		}else{
			return "bad";
		}
	}
	/**
	 * Matches one goods_id exactly. Unlike the other delete methods, a comma list is not split
	 * here.
	 */
	public String deleteGoodsArticle(String ids){
		String sql = "delete from goods_article where goods_id =?";
		int flag = this.jdbc.executeUpdate(sql,ids);
		this.jdbc.close();
		if(flag > 0){
			return "ok";
		}else{
			return "bad";
		}
	}
	/**
	 * This overload removes a single gallery row by its own id. The String overload removes every
	 * gallery row of the listed goods.
	 */
	public String deleteGoodsImg(Integer id){
		String sql = "delete from goods_gallery where goods_gallery_id =?";
		int flag = this.jdbc.executeUpdate(sql,id);
		this.jdbc.close();
		if(flag > 0){
			return "ok";
		}else{
			return "bad";
		}
	}
	public String deleteGoodsImg(String ids){
		Object[] args = splitIds(ids);
		String sql = "delete from goods_gallery where goods_id in ("+placeholders(args.length)+")";
		int flag = this.jdbc.executeUpdate(sql, args);
		this.jdbc.close();
		if(flag > 0){
			return "ok";
		}else{
			return "bad";
		}
	}
	public String deleteGoods(String ids){
		Object[] args = splitIds(ids);
		String sql = "delete from goods where goods_id in ("+placeholders(args.length)+")";
		int flag = this.jdbc.executeUpdate(sql, args);
		this.jdbc.close();
		if(flag > 0){
			return "ok";
		}else{
			return "bad";
		}
	}
	public String updateShelves(Integer id,Integer upFlag){
		// The bind order must follow the SQL: the new flag value first, then the goods id for the
		// where clause. The same holds for the other single-row updates below.
		Object[] args = {upFlag,id};
		String sql = "UPDATE goods SET is_shelves = ? where goods_id=?";
		int flag = jdbc.executeUpdate(sql, args);
		jdbc.close();
		if(flag > 0){
			return "ok";
		}else{
			return "bad";
		}
	}
	public String updateBest(Integer id,Integer bestFlag){
		Object[] args = {bestFlag,id};
		String sql = "UPDATE goods SET is_best = ? where goods_id=?";
		int flag = jdbc.executeUpdate(sql, args);
		jdbc.close();
		if(flag > 0){
			return "ok";
		}else{
			return "bad";
		}
	}
	public String updateNew(Integer id,Integer newFlag){
		Object[] args = {newFlag,id};
		String sql = "UPDATE goods SET is_new = ? where goods_id=?";
		int flag = jdbc.executeUpdate(sql, args);
		jdbc.close();
		if(flag > 0){
			return "ok";
		}else{
			return "bad";
		}
	}
	public String updateHot(Integer id,Integer hotFlag){
		Object[] args = {hotFlag,id};
		String sql = "UPDATE goods SET is_hot = ? where goods_id=?";
		int flag = jdbc.executeUpdate(sql, args);
		jdbc.close();
		if(flag > 0){
			return "ok";
		}else{
			return "bad";
		}
	}
	public String updateGoodsAttr(Integer goods_id,Integer attr_id){
		Object[] args = {attr_id,goods_id};
		String sql = "UPDATE goods SET goods_type = ? where goods_id=?";
		int flag = jdbc.executeUpdate(sql, args);
		jdbc.close();
		if(flag > 0){
			return "ok";
		}else{
			return "bad";
		}
	}
	public String deleteGoodsAttr(String ids){
		Object[] args = splitIds(ids);
		String sql = "delete from goods_attr where goods_id in ("+placeholders(args.length)+")";
		int flag = this.jdbc.executeUpdate(sql, args);
		this.jdbc.close();
		if(flag > 0){
			return "ok";
		}else{
			return "bad";
		}
	}
	/**
	 * The 24 args must stay in the same order as the column list. payFlag fills
	 * goods_order_playFlag and address_id fills goods_order_address.
	 */
	public Integer addGoodsOrder(String no,Integer type,Integer flag,Integer num,Integer orNum, String serviceDate,String dayLongs,String content,Integer user_id,Integer admin_id,Integer store_id,Integer employee_id,String price,Integer payFlag,Integer contractFlag,Integer address_id,Integer goods_order_save,String direction,String directionPerson,Integer directionId,Integer goodsId,Integer pay_way,String desc){
		//获取时间
		DateFormat format2 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		// The order date is taken from the server clock in its default time zone, to the minute,
		// e.g. "2020-01-05 14:30".
		Date dDate = new Date();
		String time = format2.format(dDate);
		Object[] args = {no,time,type,flag,num,orNum,serviceDate,dayLongs,content,user_id,admin_id,store_id,employee_id,price,payFlag,contractFlag,address_id,goods_order_save,direction,directionPerson,directionId,goodsId,pay_way,desc};
		String sql = "insert into goods_order (goods_order_no,goods_order_date,goods_order_type,goods_order_flag,goods_order_num,goods_order_orNum,goods_order_serviceDate,goods_order_dayLongs,goods_order_content,goods_order_user_id,goods_order_admin_id,goods_order_store_id,goods_order_employee_id,goods_order_price,goods_order_playFlag,goods_order_contractFlag,goods_order_address,goods_order_save,goods_order_direction,goods_order_direction_person,goods_order_direction_id,goods_order_goods_id,goods_order_pay_way,goods_order_desc) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
		Serializable teflag = this.jdbc.insertBackId(sql, args);
		this.jdbc.close();
		// Returns the generated key through hashCode. For an Integer key, or a Long key below
		// 2^31, this equals the id itself. A null key throws NullPointerException.
		return teflag.hashCode();
	}
	/**
	 * goods_id is matched against goods_order_id, not against a goods row.
	 */
	public String updateplayFlag(Integer goods_id,Integer playFlag){
		Object[] args = {playFlag,goods_id};
		String sql = "UPDATE goods_order SET goods_order_playFlag=? where goods_order_id=?";
		int flag = jdbc.executeUpdate(sql, args);
		jdbc.close();
		if(flag > 0){
			return "ok";
		}else{
			return "bad";
		}
	}
	public String updateGoodsOrder(Integer order_id,Integer store_id,Integer employee_id){
		Object[] args = {store_id,employee_id,order_id};
		// Assigning a store and an employee also sets goods_order_flag to 2 in the same statement.
		String sql = "UPDATE goods_order SET goods_order_store_id=?,goods_order_employee_id=?,goods_order_flag=2 where goods_order_id=?";
		int flag = jdbc.executeUpdate(sql, args);
		jdbc.close();
		if(flag > 0){
			return "ok";
		}else{
			return "bad";
		}
	}
	public List<GoodsOrder> getGoodsOrderListByUser(Integer userId) throws SQLException{
		// The where clause drops rows whose goods_order_id is 0. Left joins keep orders with no
		// matching user, store, employee, admin or type. For those, getInt gives 0 and getString
		// gives null. This query joins goods_type through goods_order_serviceId, so goodsId and
		// goodsName are not filled.
		String sql = "select g.*,u.user_username,u.user_id,ua.*,se.store_employee_id,se.store_employee_name,a.admin_id,a.admin_username,s.store_id,s.store_name,gt.goods_type_id,gt.goods_type_name from goods_order g left join user u on g.goods_order_user_id=u.user_id LEFT JOIN user_address ua on g.goods_order_address=ua.user_address_id LEFT JOIN store s on g.goods_order_store_id=s.store_id LEFT JOIN store_employee se on g.goods_order_employee_id=se.store_employee_id LEFT JOIN admin a on g.goods_order_admin_id=a.admin_id LEFT JOIN goods_type gt on g.goods_order_serviceId=gt.goods_type_id where g.goods_order_id!=0 and g.goods_order_user_id=? order by g.goods_order_id desc";
		ResultSet rs = this.jdbc.executeQuery(sql, userId);
		GoodsOrder order = null;
		List<GoodsOrder> orderList = new ArrayList<GoodsOrder>();
		while(rs.next()){
			order = new GoodsOrder();
			order.setId(rs.getInt("goods_order_id"));
			order.setNo(rs.getString("goods_order_no"));
			order.setType(rs.getInt("goods_order_type"));
			order.setFlag(rs.getInt("goods_order_flag"));
			order.setNum(rs.getInt("goods_order_num"));
			order.setOrNum(rs.getInt("goods_order_orNum"));
			order.setServiceDate(rs.getString("goods_order_serviceDate"));
			order.setDayLongs(rs.getString("goods_order_dayLongs"));
			order.setContent(rs.getString("goods_order_content"));
			// user_id comes from the joined user row, not from goods_order. It is 0 when that user
			// row is missing.
			order.setUser_id(rs.getInt("user_id"));
			order.setUsername(rs.getString("user_username"));
			order.setAdmin_id(rs.getInt("admin_id"));
			order.setAdmin_username(rs.getString("admin_username"));
			order.setStore_id(rs.getInt("store_id"));
			order.setStore_name(rs.getString("store_name"));
			order.setEmployee_id(rs.getString("store_employee_id"));
			order.setEmployee_name(rs.getString("store_employee_name"));
			order.setPrice(rs.getString("goods_order_price"));
			order.setActual_price(rs.getString("goods_order_actual_price"));
			order.setPayFlag(rs.getInt("goods_order_playFlag"));
			order.setContractFlag(rs.getInt("goods_order_contractFlag"));
			order.setAddress_id(rs.getInt("goods_order_address"));
			order.setAddress_content(rs.getString("user_address_content"));
			order.setAddress_person(rs.getString("user_address_name"));
			order.setAddress_tel(rs.getString("user_address_tel"));
			order.setSaveFlag(rs.getInt("goods_order_save"));
			order.setDirection(rs.getInt("goods_order_direction"));
			order.setDirection_person(rs.getString("goods_order_direction_person"));
			order.setDirection_id(rs.getInt("goods_order_direction_id"));
			order.setServiceId(rs.getInt("goods_order_serviceId"));
			order.setGoodsType(rs.getInt("goods_type_id"));
			order.setGoodsTypeName(rs.getString("goods_type_name"));
			order.setPay_way(rs.getInt("goods_order_pay_way"));
			order.setDesc(rs.getString("goods_order_desc"));
			orderList.add(order);
		}
		this.jdbc.close();
		return orderList;
	}
	/**
	 * The flag argument filters goods_order_type. Unlike the paged list, rows with goods_order_id
	 * 0 are counted too. So the count can be larger than the total the list pages can return.
	 */
	public Integer getGoodsOrderByUserCount(Integer userId,Integer flag) throws SQLException{
		int resultCount = 0;
		ResultSet rs = null;
		Object[] args = {userId,flag};
		String sql = "select COUNT(*) AS rowcount from goods_order g left join user u on g.goods_order_user_id=u.user_id LEFT JOIN user_address ua on g.goods_order_address=ua.user_address_id LEFT JOIN store s on g.goods_order_store_id=s.store_id left join goods gd on g.goods_order_goods_id=gd.goods_id LEFT JOIN store_employee se on g.goods_order_employee_id=se.store_employee_id LEFT JOIN admin a on g.goods_order_admin_id=a.admin_id where g.goods_order_user_id=? and goods_order_type=?";
		rs = this.jdbc.executeQuery(sql,args);
		if(rs.next()){
			resultCount = rs.getInt("rowcount");
		}
		this.jdbc.close();
		return resultCount;
	}
	/**
	 * pageNo below 1 is treated as 1. For example, pageNo 3 with pageSize 10 gives offset 20,
	 * which is rows 21 to 30. A null pageNo or pageSize throws on unboxing.
	 */
	public List<GoodsOrder> getGoodsOrderListByUserForPc(Integer userId,Integer flag,Integer pageNo, Integer pageSize) throws SQLException{
		if(pageNo < 1){
			pageNo = 1;
		}
		int offset = (pageNo - 1)*pageSize;
		// flag is bound to goods_order_type, in the same order as the two markers.
		Integer[] args = {userId,flag};
		String sql = "select g.*,u.user_username,u.user_id,ua.*,se.store_employee_id,se.store_employee_name,a.admin_id,a.admin_username,s.store_id,s.store_name,gd.goods_id,gd.goods_name from goods_order g left join user u on g.goods_order_user_id=u.user_id LEFT JOIN user_address ua on g.goods_order_address=ua.user_address_id LEFT JOIN store s on g.goods_order_store_id=s.store_id left join goods gd on g.goods_order_goods_id=gd.goods_id LEFT JOIN store_employee se on g.goods_order_employee_id=se.store_employee_id LEFT JOIN admin a on g.goods_order_admin_id=a.admin_id where g.goods_order_id!=0 and g.goods_order_user_id=? and goods_order_type=? order by g.goods_order_id desc limit "+offset+","+pageSize;
		ResultSet rs = this.jdbc.executeQuery(sql,args);
		GoodsOrder order = null;
		List<GoodsOrder> orderList = new ArrayList<GoodsOrder>();
		while(rs.next()){
			order = new GoodsOrder();
			order.setId(rs.getInt("goods_order_id"));
			order.setNo(rs.getString("goods_order_no"));
			order.setType(rs.getInt("goods_order_type"));
			order.setFlag(rs.getInt("goods_order_flag"));
			order.setNum(rs.getInt("goods_order_num"));
			order.setOrNum(rs.getInt("goods_order_orNum"));
			order.setServiceDate(rs.getString("goods_order_serviceDate"));
			order.setDayLongs(rs.getString("goods_order_dayLongs"));
			order.setContent(rs.getString("goods_order_content"));
			order.setUser_id(rs.getInt("user_id"));
			order.setUsername(rs.getString("user_username"));
			order.setAdmin_id(rs.getInt("admin_id"));
			order.setAdmin_username(rs.getString("admin_username"));
			order.setStore_id(rs.getInt("store_id"));
			order.setStore_name(rs.getString("store_name"));
			order.setEmployee_id(rs.getString("store_employee_id"));
			order.setEmployee_name(rs.getString("store_employee_name"));
			order.setPrice(rs.getString("goods_order_price"));
			order.setActual_price(rs.getString("goods_order_actual_price"));
			order.setPayFlag(rs.getInt("goods_order_playFlag"));
			order.setContractFlag(rs.getInt("goods_order_contractFlag"));
			order.setAddress_id(rs.getInt("goods_order_address"));
			order.setAddress_content(rs.getString("user_address_content"));
			order.setAddress_person(rs.getString("user_address_name"));
			order.setAddress_tel(rs.getString("user_address_tel"));
			order.setSaveFlag(rs.getInt("goods_order_save"));
			order.setDirection(rs.getInt("goods_order_direction"));
			order.setDirection_person(rs.getString("goods_order_direction_person"));
			order.setDirection_id(rs.getInt("goods_order_direction_id"));
			order.setPay_way(rs.getInt("goods_order_pay_way"));
			order.setDesc(rs.getString("goods_order_desc"));
			order.setGoodsId(rs.getInt("goods_id"));
			order.setGoodsName(rs.getString("goods_name"));
			orderList.add(order);
		}
		this.jdbc.close();
		return orderList;
	}
	public List<GoodsOrder> getGoodsOrderList(String tel) throws SQLException{
		// Because the tel filter sits on the left-joined address table, orders without a matching
		// address row never appear in this result.
		String sql = "select g.*,u.user_username,u.user_id,ua.*,se.store_employee_id,se.store_employee_name,a.admin_id,a.admin_username,s.store_id,s.store_name,gd.goods_id,gd.goods_name from goods_order g left join user u on g.goods_order_user_id=u.user_id left join goods gd on g.goods_order_goods_id=gd.goods_id LEFT JOIN user_address ua on g.goods_order_address=ua.user_address_id LEFT JOIN store s on g.goods_order_store_id=s.store_id LEFT JOIN store_employee se on g.goods_order_employee_id=se.store_employee_id LEFT JOIN admin a on g.goods_order_admin_id=a.admin_id where g.goods_order_id!=0 and ua.user_address_tel=? order by g.goods_order_id desc";
		ResultSet rs = this.jdbc.executeQuery(sql,tel);
		GoodsOrder order = null;
		List<GoodsOrder> orderList = new ArrayList<GoodsOrder>();
		while(rs.next()){
			order = new GoodsOrder();
			order.setId(rs.getInt("goods_order_id"));
			order.setNo(rs.getString("goods_order_no"));
			order.setType(rs.getInt("goods_order_type"));
			order.setFlag(rs.getInt("goods_order_flag"));
			order.setNum(rs.getInt("goods_order_num"));
			order.setOrNum(rs.getInt("goods_order_orNum"));
			order.setServiceDate(rs.getString("goods_order_serviceDate"));
			order.setDayLongs(rs.getString("goods_order_dayLongs"));
			order.setContent(rs.getString("goods_order_content"));
			order.setUser_id(rs.getInt("user_id"));
			order.setUsername(rs.getString("user_username"));
			order.setAdmin_id(rs.getInt("admin_id"));
			order.setAdmin_username(rs.getString("admin_username"));
			order.setStore_id(rs.getInt("store_id"));
			order.setStore_name(rs.getString("store_name"));
			order.setEmployee_id(rs.getString("store_employee_id"));
			order.setEmployee_name(rs.getString("store_employee_name"));
			order.setPrice(rs.getString("goods_order_price"));
			order.setActual_price(rs.getString("goods_order_actual_price"));
			order.setPayFlag(rs.getInt("goods_order_playFlag"));
			order.setContractFlag(rs.getInt("goods_order_contractFlag"));
			order.setAddress_id(rs.getInt("goods_order_address"));
			order.setAddress_content(rs.getString("user_address_content"));
			order.setAddress_person(rs.getString("user_address_name"));
			order.setAddress_tel(rs.getString("user_address_tel"));
			order.setSaveFlag(rs.getInt("goods_order_save"));
			order.setDirection(rs.getInt("goods_order_direction"));
			order.setDirection_person(rs.getString("goods_order_direction_person"));
			order.setDirection_id(rs.getInt("goods_order_direction_id"));
			order.setPay_way(rs.getInt("goods_order_pay_way"));
			order.setGoodsId(rs.getInt("goods_id"));
			order.setGoodsName(rs.getString("goods_name"));
			order.setDesc(rs.getString("goods_order_desc"));
			orderList.add(order);
		}
		this.jdbc.close();
		return orderList;
	}
}
