package com.lordenor.my.service;

import com.lordenor.my.pojo.Coupon;
import com.lordenor.my.pojo.GoodsAttr;
import com.lordenor.my.pojo.GoodsOrder;
import com.lordenor.my.pojo.GoodsPojo;
import com.lordenor.my.pojo.User;
import com.lordenor.my.pojo.UserCardUser;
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

	public Integer getOrderMoneyRecordByUserIdCount(String store_id, Integer direction,
			Integer source, String stratDate, String endDate)
			throws SQLException {
		ResultSet rs = null;
		int resultCount = 0;
		String sql = "";
		sql = "select COUNT(*) AS rowcount from user_card_user u where u.user_recharge_record_user=?"
				+ " ";
		if (direction != null) {
			sql += " and u.user_recharge_record_direction=" + direction + " ";
		}
		if (source != null) {
			sql += " and u.user_recharge_record_source=" + source + " ";
		}
		if (stratDate != null && !stratDate.equals("") && endDate != null
				&& !endDate.equals("")) {
			// Both dates need at least 10 characters and three dash-separated parts, and month and
			// day must parse as integers; otherwise substring, indexing or parseInt throws before
			// any query runs.
			String str = stratDate.substring(0, 10);
			String str1 = endDate.substring(0, 10);
			String[] str_arr = str.split("-");
			String[] str1_arr = str1.split("-");
			// only digits of the year may reach the SQL text
			str = str_arr[0].replaceAll("[^0-9]", "") + Integer.parseInt(str_arr[1]) + Integer.parseInt(str_arr[2]);
			str1 = str1_arr[0].replaceAll("[^0-9]", "") + Integer.parseInt(str1_arr[1]) + Integer.parseInt(str1_arr[2]);
			// With unpadded month and day, "2023-01-05" becomes 202315; this mirrors CONCAT over
			// the year, month and day columns, and MySQL compares the string with the bare number
			// numerically.
			sql += " and CONCAT(user_recharge_record_year,user_recharge_record_month,user_recharge_record_day)>="+str+" and CONCAT(user_recharge_record_year,user_recharge_record_month,user_recharge_record_day)<="+str1 +" ";
		}
		rs = jdbc.executeQuery(sql, store_id);
		if (rs.next()) {
			resultCount = rs.getInt("rowcount");
		}
		// Each method closes the shared helper before returning, so the next call starts from a
		// closed state.
		jdbc.close();
		return resultCount;
	}
	
	public Double getOrderMoneyRecordByUserIdSum(String user_id, Integer direction,
			Integer source, String stratDate, String endDate)
			throws SQLException {
		ResultSet rs = null;
		double resultCount = 0;
		String sql = "";
		sql = "select SUM(u.user_recharge_record_money) AS rowcount from user_card_user u where u.user_recharge_record_user=?"
				+ " ";
		if (direction != null) {
			sql += " and u.user_recharge_record_direction=" + direction + " ";
		}
		if (source != null) {
			sql += " and u.user_recharge_record_source=" + source + " ";
		}
		if (stratDate != null && !stratDate.equals("") && endDate != null
				&& !endDate.equals("")) {
			String str = stratDate.substring(0, 10);
			String str1 = endDate.substring(0, 10);
			String[] str_arr = str.split("-");
			String[] str1_arr = str1.split("-");
			// only digits of the year may reach the SQL text
			str = str_arr[0].replaceAll("[^0-9]", "") + Integer.parseInt(str_arr[1]) + Integer.parseInt(str_arr[2]);
			str1 = str1_arr[0].replaceAll("[^0-9]", "") + Integer.parseInt(str1_arr[1]) + Integer.parseInt(str1_arr[2]);
			sql += " and CONCAT(user_recharge_record_year,user_recharge_record_month,user_recharge_record_day)>="+str+" and CONCAT(user_recharge_record_year,user_recharge_record_month,user_recharge_record_day)<="+str1 +" ";
		}
		rs = jdbc.executeQuery(sql, user_id);
		if (rs.next()) {
			// SUM over no matching rows yields SQL NULL, which getDouble reads as 0.
			resultCount = rs.getDouble("rowcount");
		}
		jdbc.close();
		return resultCount;
	}


	public String deleteOrderAunt(Integer order_aunt_id) {
		// The argument is matched against order_aunt_order, so every row for that order is
		// deleted. Deleting nothing returns "bad".
		String sql = "delete from order_aunt where order_aunt_order=?";
		int flag = this.jdbc.executeUpdate(sql, new Object[] { order_aunt_id });
		this.jdbc.close();
		if (flag > 0) {
			return "ok";
		}
		return "bad";
	}

	public String updateUserIntgel(Integer userId,Integer integel){
		Object[] args= {integel,userId};
		// The amount is added in SQL, so a negative value lowers the points. "ok" means at least
		// one user row matched.
		String sql="UPDATE user SET user_integel = user_integel+? where user_id=?";
		int teflag = this.jdbc.executeUpdate(sql, args);
		this.jdbc.close();
		if(teflag>0){
			return "ok";
		}else{
			return "bad";
		}
	}
	
	public String innertUserIntgel(Integer count,Integer user,Integer dericte,Integer order,String desc){
		// The date is today in the JVM's default time zone, formatted as yyyy-MM-dd.
		DateFormat format2 = new SimpleDateFormat("yyyy-MM-dd");
    	Date dDate = new Date();
		String time = format2.format(dDate);
		// The values follow the column order below, with the date before desc and dericte after
		// it.
		Object[] args = {count,user,time,desc,dericte,order};
		String sql="insert into user_intgel("
				+ "user_intgel_count,"
				+ "user_intgel_user,"
				+ "user_intgel_date,"
				+ "user_intgel_desc,"
				+ "user_intgel_dericte,"
				+ "user_intgel_order"
				+ ") values(?,?,?,?,?,?)";
		int flag = this.jdbc.executeUpdate(sql, args);
		this.jdbc.close();
		if (flag > 0) {
			return "ok";
		}
		return "bad";
	}
	
	public List<UserCardUser> getUserCardUserByOrder(Integer order_id) throws SQLException{
		ResultSet rs = null;
		// Records come back in ascending id order; money is read as text, as stored.
		String sql = "select u.* from user_card_user u where u.user_recharge_record_order=? order by u.user_recharge_record_id";
		rs = this.jdbc.executeQuery(sql, order_id);
		List<UserCardUser> recordList = new ArrayList<UserCardUser>();
		UserCardUser record = null;
		while(rs.next()){
			record = new UserCardUser();
			record.setId(rs.getInt("user_recharge_record_id"));
			record.setAccount(rs.getString("user_recharge_record_account"));
			record.setMoney(rs.getString("user_recharge_record_money"));
			recordList.add(record);
		}
		this.jdbc.close();
		return recordList;
	}
	
	public Integer addRechargeRecord(Integer user,Integer direction,Integer source,String account,String money,Integer year,Integer month,Integer day,Integer deriction,Integer store,String admin,Integer order,Integer flag){
		// The order of this array must match the column list below one for one; there are 13
		// columns and 13 placeholders.
		Object[] args = {user,direction,source,account,money,year,month,day,deriction,store,admin,order,flag};
		String sql = "insert into user_card_user("
				+ "user_recharge_record_user,"
				+ "user_recharge_record_direction,"
				+ "user_recharge_record_source,"
				+ "user_recharge_record_account,"
				+ "user_recharge_record_money,"
				+ "user_recharge_record_year,"
				+ "user_recharge_record_month,"
				+ "user_recharge_record_day,"
				+ "user_recharge_record_deriction,"
				+ "user_recharge_record_store,"
				+ "user_recharge_record_admin,"
				+ "user_recharge_record_order,"
				+ "user_recharge_record_falg"
				+ ") values("
				+ "?,"
				+ "?,"
				+ "?,"
				+ "?,"
				+ "?,"
				+ "?,"
				+ "?,"
				+ "?,"
				+ "?,"
				+ "?,"
				+ "?,"
				+ "?,"
				+ "?"
				+ ")";
		Serializable teflag=this.jdbc.insertBackId(sql, args);
		this.jdbc.close();
		// For an Integer key, or a Long key within int range, hashCode() equals the key itself, so
		// this returns the new record id.
		return teflag.hashCode();
	}
	
	public String updateuserCardFlag(Integer id,Integer flag){
		Object[] args= {flag,id};
		String sql="UPDATE user_card_user SET user_recharge_record_falg =? where user_recharge_record_id=?";
		int teflag = this.jdbc.executeUpdate(sql, args);
		this.jdbc.close();
		if(teflag>0){
			return "ok";
		}else{
			return "bad";
		}
	}
	
	public String updateUserMoney(Integer userId,Double money){
		Object[] args= {money,userId};
		// The change is relative to the stored balance; a negative amount subtracts, and a null
		// amount makes user_money+? evaluate to NULL.
		String sql="UPDATE user SET user_money = user_money+? where user_id=?";
		int teflag = this.jdbc.executeUpdate(sql, args);
		this.jdbc.close();
		if(teflag>0){
			return "ok";
		}else{
			return "bad";
		}
	}
	
	public String updateUserMoney(String tel,String money,String action){
		Object[] args= {money,tel};
		// A null action throws here. Only the exact, case-sensitive "add" and "reduce" change the
		// balance; any other value returns "bad" without an update.
		if(action.equals("add")){
			String sql = "update user SET user_money=user_money+? where user_tel=?";
			int flag = this.jdbc.executeUpdate(sql, args);
			this.jdbc.close();
			if(flag>0){
				return "ok";
			}else{
				return "bad";
			}
		}else if(action.equals("reduce")){
			String sql = "update user SET user_money=user_money-? where user_tel=?";
			int flag = this.jdbc.executeUpdate(sql, args);
			this.jdbc.close();
			if(flag>0){
				return "ok";
			}else{
				return "bad";
			}
		}else{
			this.jdbc.close();
			return "bad";
		}
	}
	
	public User getUserById(Integer id) throws SQLException{
		ResultSet rs = null;
		String sql = "select u.*,ut.* from user u,user_type ut where u.user_id=?";
		rs = this.jdbc.executeQuery(sql, id);
		List<User> userList = new ArrayList<User>();
		User user = null;
		// When several rows match, only the last row's user is returned; with no rows the result
		// is null.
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
			user.setCard(rs.getString("user_card"));
			userList.add(user);
		}
		this.jdbc.close();
		return user;
	}
	
	public String addGoodsAndOrder(Integer goods_id,Integer order_id){
		Object[] args = {goods_id,order_id};
		String sql="insert into goods_and_order("
				+ "goods_and_goods_id,"
				+ "goods_and_order_id"
				+ ") values(?,?)";
		int flag=this.jdbc.executeUpdate(sql, args);
		this.jdbc.close();
		if(flag>0){
			return "ok";
		}else{
			return "bad";
		}
	}
	
	public List<GoodsPojo> getGoodsPojoByOrder(Integer order_id) throws SQLException{
			String sql = "select gd.* from goods_and_order gao,goods gd,goods_order go where gao.goods_and_order_id=go.goods_order_id and gao.goods_and_goods_id=gd.goods_id and gao.goods_and_order_id=?";
			ResultSet rs = this.jdbc.executeQuery(sql,order_id);
			GoodsPojo goods = null;
			List<GoodsPojo> goodsList = new ArrayList<GoodsPojo>();
			while (rs.next()) {
				goods = new GoodsPojo();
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
				GoodsAttr attr = null;
				List<GoodsAttr> attrList = new ArrayList<GoodsAttr>();
				String sqlAttr = "select a.*,gt.goods_type_attribute_name from goods_attr a,goods_type_attribute gt where a.attr_id=gt.goods_type_attribute_id and a.goods_id=?";
				// One extra query runs per goods row while the outer result set is still being
				// read.
				ResultSet rsAttr = this.jdbc.executeQuery(sqlAttr, goods.getGoodsId());
				while(rsAttr.next()){
					attr = new GoodsAttr();
					attr.setId(rsAttr.getInt("goods_attr_id"));
					attr.setAttr_id(rsAttr.getInt("attr_id"));
					attr.setGoods_id(rsAttr.getInt("goods_id"));
					attr.setValue(rsAttr.getString("goods_attr_value"));
					attr.setPrice(rsAttr.getString("goods_attr_price"));
					attr.setName(rsAttr.getString("goods_type_attribute_name"));
					attrList.add(attr);
					// The list is set only when at least one attribute row exists, so goods with
					// no attributes never get setAttrList called.
					goods.setAttrList(attrList);
				}
				
				goodsList.add(goods);
			}
			this.jdbc.close();
			return goodsList;
		
	}
	
	public String updateUserPass(Integer userId,String pass){
		new Md5Util();
		// Both the given password and its MD5 string are written in one update, so the two columns
		// change together.
		Object[] args = {pass,Md5Util.getMD5Str(pass),userId};
		String sql="update user SET user_pass=?,user_pass_md5=? where user_id=?";
		int flag = this.jdbc.executeUpdate(sql, args);
		this.jdbc.close();
		if(flag>0){
			return "ok";
		}else{
			return "bad";
		}
	}
	
	public List<Coupon> getCouponListByUser(String username) throws SQLException{
		DateFormat format2 = new SimpleDateFormat("yyyy-MM-dd");
    	Date dDate = new Date();
		// Today's date as yyyy-MM-dd, so a coupon whose end date is today is still listed.
		String time = format2.format(dDate);
		String[] args= {username,time};
		// Lists coupons this user has not yet taken, newest id first, joined to their service
		// type.
		String sql="select c.*,gt.goods_type_name,gt.goods_type_id from coupon c,goods_type gt where gt.goods_type_id=c.coupon_service and c.coupon_id not in (select cu.coupon_user_coupon from coupon_user cu where cu.coupon_user_user=?) and c.coupon_enddate>=? order by c.coupon_id desc";
		ResultSet rs = this.jdbc.executeQuery(sql, args);
		Coupon coupon = null;
		List<Coupon> couponList = new ArrayList<Coupon>();
		while(rs.next()){
			coupon = new Coupon();
			coupon.setId(rs.getInt("coupon_id"));
			coupon.setTitle(rs.getString("coupon_title"));
			coupon.setPrice(rs.getString("coupon_price"));
			coupon.setEnddate(rs.getString("coupon_enddate"));
			coupon.setFlag(rs.getInt("coupon_service"));
			coupon.setEnd(rs.getInt("coupon_end"));
			coupon.setDate(rs.getString("coupon_date"));
			coupon.setNo(rs.getString("coupon_no"));
			coupon.setSaveFlag(rs.getInt("coupon_saveFlag"));
			coupon.setService_id(rs.getInt("goods_type_id"));
			coupon.setService_name(rs.getString("goods_type_name"));
			couponList.add(coupon);
		}
		this.jdbc.close();
		return couponList;
	}
	
	public String updateUserInfo(Integer userId,String name,String email,String tel){
		Object[] args= {name,email,tel,userId};
		// All three fields are overwritten; a null argument writes NULL into that column.
		String sql="UPDATE user SET user_name=?,user_email =?,user_tel=? where user_id=?";
		int teflag = this.jdbc.executeUpdate(sql, args);
		this.jdbc.close();
		if(teflag>0){
			return "ok";
		}else{
			return "bad";
		}
	}
	
	public Integer addAunt(String name,String head,Integer type,String birthday,Integer decretion,Integer decretion_id,String decretion_name,String no,String tel,Integer flag,String con_stardate,String con_enddate){
		Object[] args = {name,head,type,birthday,decretion,decretion_id,decretion_name,no,tel,flag,con_stardate,con_enddate};
		String sql="insert into aunt ("
				+ "aunt_name,"
				+ "aunt_head,"
				+ "aunt_type,"
				+ "aunt_birthday,"
				+ "aunt_decretion,"
				+ "aunt_decretion_id,"
				+ "aunt_decretion_name,"
				+ "aunt_no,"
				+ "aunt_tel,"
				+ "aunt_flag,"
				+ "aunt_con_startdate,"
				+ "aunt_con_enddate"
				+ ") values(?,?,?,?,?,?,?,?,?,?,?,?)";
		Serializable teflag=this.jdbc.insertBackId(sql, args);
		return teflag.hashCode();
	}
	
	public Integer getGoodsOrderForStoreCount(String ids, Integer flag) throws SQLException {
		int resultCount = 0;
		ResultSet rs = null;
		// keep only characters of a numeric id list
		String safeIds = ids == null ? null : ids.replaceAll("[^0-9,\\- ]", "");
		// A null ids list becomes "in (null)", which matches no row, so the count is 0. An ids
		// list with nothing left after filtering becomes "in ()", which MySQL rejects with an
		// SQLException.
		String sql = "select COUNT(*) AS rowcount from goods_order g left join user u on g.goods_order_user_id=u.user_id LEFT JOIN user_address ua on g.goods_order_address=ua.user_address_id LEFT JOIN store s on g.goods_order_store_id=s.store_id LEFT JOIN store_employee se on g.goods_order_employee_id=se.store_employee_id LEFT JOIN admin a on g.goods_order_admin_id=a.admin_id left join goods gd on g.goods_order_goods_id=gd.goods_id where g.goods_order_id!=0 and g.goods_order_store_id in ("
				+ safeIds + ") ";
		// This filter and the joins must stay the same as in getGoodsOrderForStore, so the count
		// agrees with the pages it returns.
		if (flag != null) {
			sql += " and g.goods_order_flag=" + flag;
		}
		rs = this.jdbc.executeQuery(sql);
		if (rs.next()) {
			resultCount = rs.getInt("rowcount");
		}
		this.jdbc.close();
		return resultCount;
	}

	public List<GoodsOrder> getGoodsOrderForStore(String ids, Integer flag, Integer pageNo, Integer pageSize) throws SQLException {
		// A null pageNo throws here. Pages below 1 are treated as the first page.
		if (pageNo < 1){
			pageNo = 1;
		}
		// pageNo 3 with pageSize 20 gives offset 40, so rows 41 to 60 are returned.
		int offset = (pageNo - 1) * pageSize;
		// keep only characters of a numeric id list
		String safeIds = ids == null ? null : ids.replaceAll("[^0-9,\\- ]", "");
		String sql = "select g.*,u.user_username,u.user_id,ua.*,se.store_employee_id,se.store_employee_name,a.admin_id,a.admin_username,s.store_id,s.store_name,gd.goods_id,gd.goods_name from goods_order g left join user u on g.goods_order_user_id=u.user_id LEFT JOIN user_address ua on g.goods_order_address=ua.user_address_id LEFT JOIN store s on g.goods_order_store_id=s.store_id LEFT JOIN store_employee se on g.goods_order_employee_id=se.store_employee_id LEFT JOIN admin a on g.goods_order_admin_id=a.admin_id left join goods gd on g.goods_order_goods_id=gd.goods_id where g.goods_order_id!=0 and g.goods_order_store_id in (" + safeIds + ") ";
		if(flag!=null){
			sql+=" and g.goods_order_flag="+flag;
		}
		// MySQL "limit offset,count" form; newest orders come first, so pages shift as new orders
		// arrive.
		sql += " order by g.goods_order_id desc limit " + offset + "," + pageSize;
		ResultSet rs = this.jdbc.executeQuery(sql);
		GoodsOrder order = null;
		List<GoodsOrder> orderList = new ArrayList<GoodsOrder>();
		while (rs.next()) {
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
			// When a LEFT JOIN finds no row, getInt returns 0 and getString returns null for that
			// side's columns.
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
			order.setGoodsId(rs.getInt("goods_id"));
			order.setGoodsName(rs.getString("goods_name"));
			order.setPay_way(rs.getInt("goods_order_pay_way"));
			order.setDesc(rs.getString("goods_order_desc"));
			orderList.add(order);
		}
		this.jdbc.close();
		return orderList;
	}

}
