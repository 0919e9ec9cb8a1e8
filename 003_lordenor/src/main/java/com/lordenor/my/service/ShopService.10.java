package com.lordenor.my.service;

import com.lordenor.my.pojo.Aunt;
import com.lordenor.my.pojo.AuntImg;
import com.lordenor.my.pojo.GoodsPojo;
import com.lordenor.my.pojo.ThematicActivity;
import com.lordenor.my.pojo.User;
import com.lordenor.pojo.Cms;
import com.lordenor.pojo.CommonPojo;
import com.lordenor.tool.JdbcConnection;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Every method below runs its statement through this one shared jdbc field and calls jdbc.close()
 * before it returns, so each call reads its rows fully before that close.
 */
public class ShopService {
	JdbcConnection jdbc = new JdbcConnection();

	// 根据用户获取部门
	public List<CommonPojo> getSotreDataForEmployee(Integer emmployee_id)
			throws SQLException {
		List<CommonPojo> dataList = new ArrayList<CommonPojo>();
		ResultSet rs = null;
		// Only store_data_store is kept, so each returned CommonPojo carries just a store id for
		// the employee.
		String sql = "select d.* from store_data d where d.store_data_employee=?";
		rs = this.jdbc.executeQuery(sql, emmployee_id);
		CommonPojo data = null;
		while (rs.next()) {
			data = new CommonPojo();
			data.setId(rs.getInt("store_data_store"));
			dataList.add(data);
		}
		jdbc.close();
		return dataList;
	}

	// 获取可分配订单的阿姨
	public List<Aunt> getOrderAunt(Integer pageNo, Integer pageSize)
			throws SQLException {
		ResultSet rs = null;
		if (pageNo.intValue() < 1) {
			pageNo = 1;
		}
		// Example: pageNo 3 and pageSize 10 give offset 20, so "limit 20,10" returns rows 21 to
		// 30. Page numbers below 1 are clamped to 1, so pageNo never makes the offset negative. A
		// null pageNo or pageSize throws NullPointerException on intValue().
		int offset = (pageNo.intValue() - 1) * pageSize.intValue();
		DateFormat format2 = new SimpleDateFormat("yyyy-MM-dd"); // 日期的格式
		Date dDate = new Date();
		// The cutoff is midnight today in the JVM's default time zone, written as "yyyy-MM-dd
		// 00:00:00" and compared as text against order_aunt_endate.
		String time = format2.format(dDate);
		time += " 00:00:00";
		// This WHERE clause must stay identical to the one in getOrderAuntCount, so that the total
		// count matches the pages returned here.
		String sql = "select aa.* from aunt aa where aa.aunt_id not in (select order_aunt.order_aunt_aunt from order_aunt,goods_order,order_aunt oa where '"
				+ time
				+ "'<oa.order_aunt_endate and order_aunt.order_aunt_aunt = aa.aunt_id and order_aunt.order_aunt_order = goods_order.goods_order_id or (oa.order_aunt_flag=0 AND oa.order_aunt_flag=2)) ";

		sql += " limit " + offset + "," + pageSize;
		rs = this.jdbc.executeQuery(sql);
		Aunt aunt = null;
		List<Aunt> auntList = new ArrayList<Aunt>();
		while (rs.next()) {
			aunt = new Aunt();
			aunt.setId(rs.getInt("aunt_id"));
			aunt.setName(rs.getString("aunt_name"));
			aunt.setTel(rs.getString("aunt_tel"));
			aunt.setNo(rs.getString("aunt_no"));
			aunt.setFlag(rs.getInt("aunt_flag"));
			aunt.setHead(rs.getString("aunt_head"));
			aunt.setType(rs.getInt("aunt_type"));
			aunt.setBirthday(rs.getString("aunt_birthday"));
			aunt.setDecretion(rs.getInt("aunt_decretion"));
			aunt.setDecretion_id(rs.getInt("aunt_decretion_id"));
			aunt.setDecretion_name(rs.getString("aunt_decretion_name"));
			aunt.setCon_enddate(rs.getString("aunt_con_enddate"));
			aunt.setCon_stardate(rs.getString("aunt_con_startdate"));
			auntList.add(aunt);
		}
		this.jdbc.close();
		return auntList;
	}

	// 获取未分配阿姨的数量
	public Integer getOrderAuntCount() throws SQLException {
		int resultCount = 0;
		ResultSet rs = null;
		DateFormat format2 = new SimpleDateFormat("yyyy-MM-dd"); // 日期的格式
		Date dDate = new Date();
		String time = format2.format(dDate);
		time += " 00:00:00";
		// Keep this WHERE clause in step with getOrderAunt, or the page count will not match the
		// listed rows.
		String sql = "select COUNT(*) AS rowcount from aunt aa where aa.aunt_id not in (select order_aunt.order_aunt_aunt from order_aunt,goods_order,order_aunt oa where '"
				+ time
				+ "'<oa.order_aunt_endate and order_aunt.order_aunt_aunt = aa.aunt_id and order_aunt.order_aunt_order = goods_order.goods_order_id or (oa.order_aunt_flag=0 AND oa.order_aunt_flag=2))";
		rs = this.jdbc.executeQuery(sql);
		if (rs.next()) {
			// With no row the count stays 0.
			resultCount = rs.getInt("rowcount");
		}
		this.jdbc.close();
		return Integer.valueOf(resultCount);
	}

	// 分配阿姨到订单中
	public String distributeAunt(Integer order_id, Integer aunt_id,
			String endDate, Integer flag) {

		Object[] args = { order_id, aunt_id, endDate, flag };
		String sql = "insert into order_aunt (order_aunt_order,order_aunt_aunt,order_aunt_endate,order_aunt_flag) values(?,?,?,?)";
		int teflag = this.jdbc.executeUpdate(sql, args);
		jdbc.close();
		// executeUpdate gives the affected row count. Zero rows is reported as "bad" rather than
		// thrown.
		if (teflag > 0) {
			return "ok";
		}
		return "bad";

	}

	// 获取订单下的阿姨
	public List<Aunt> getAuntListForOrder(Integer order_id) throws SQLException {
		// One row comes back per order_aunt link, newest link first. An aunt linked twice to the
		// same order appears twice.
		String sql = "select aa.* from aunt aa,goods_order go,order_aunt oa where oa.order_aunt_order=go.goods_order_id and oa.order_aunt_aunt=aa.aunt_id and go.goods_order_id=? order by oa.order_aunt_id desc";
		ResultSet rs = this.jdbc.executeQuery(sql, order_id);
		Aunt aunt = null;
		List<Aunt> auntList = new ArrayList<Aunt>();
		while (rs.next()) {
			aunt = new Aunt();
			aunt.setId(rs.getInt("aunt_id"));
			aunt.setName(rs.getString("aunt_name"));
			aunt.setTel(rs.getString("aunt_tel"));
			aunt.setNo(rs.getString("aunt_no"));
			aunt.setFlag(rs.getInt("aunt_flag"));
			aunt.setHead(rs.getString("aunt_head"));
			aunt.setType(rs.getInt("aunt_type"));
			aunt.setBirthday(rs.getString("aunt_birthday"));
			aunt.setDecretion(rs.getInt("aunt_decretion"));
			aunt.setDecretion_id(rs.getInt("aunt_decretion_id"));
			aunt.setDecretion_name(rs.getString("aunt_decretion_name"));
			aunt.setCon_enddate(rs.getString("aunt_con_enddate"));
			aunt.setCon_stardate(rs.getString("aunt_con_startdate"));
			auntList.add(aunt);
		}
		this.jdbc.close();
		return auntList;
	}

	// 用户管理用户列表
	public List<User> getUserListForStore(Integer pageNo, Integer pageSize,
			String ids) throws SQLException {
		ResultSet rs = null;
		if (pageNo.intValue() < 1) {
			pageNo = 1;
		}
		int offset = (pageNo.intValue() - 1) * pageSize.intValue();
		// id 列表只保留数字、逗号和负号
		ids = ids == null ? null : ids.replaceAll("[^0-9,-]", "");

		// Example: ids "3, 7" is filtered to "3,7" and gives "in (3,7)". Because the filter keeps
		// '-', negative ids pass through. A null ids is joined as the text "null".
		String sql = "select u.* from user u where u.user_store in (" + ids
				+ ") order by u.user_id desc" + " limit " + offset + ","
				+ pageSize;
		rs = this.jdbc.executeQuery(sql);
		List<User> userList = new ArrayList<User>();
		User user = null;
		while (rs.next()) {
			user = new User();
			user.setId(rs.getInt("user_id"));
			user.setUsername(rs.getString("user_username"));
			user.setPass(rs.getString("user_pass"));
			user.setMd5(rs.getString("user_pass_md5"));
			user.setTel(rs.getString("user_tel"));
			user.setEmail(rs.getString("user_email"));
			user.setType(rs.getString("user_type"));
			user.setName(rs.getString("user_name"));
			user.setFlag(rs.getString("user_flag"));
			user.setFlagName(rs.getString("user_flag"));
			user.setMoney(rs.getDouble("user_money"));
			user.setIntegel(rs.getInt("user_integel"));
			user.setCard(rs.getString("user_card"));
			userList.add(user);
		}
		jdbc.close();
		return userList;
	}

	// 获取所用此店铺的用户数量
	public Integer getUserForStoreCount(String ids) throws SQLException {
		int resultCount = 0;
		ResultSet rs = null;
		// Same digit, comma and minus filter as getUserListForStore, so the count covers the same
		// stores as the list.
		ids = ids == null ? null : ids.replaceAll("[^0-9,-]", "");
		String sql = "select COUNT(*) AS rowcount from user u where u.user_store in ("
				+ ids + ")";
		rs = this.jdbc.executeQuery(sql);
		if (rs.next()) {
			resultCount = rs.getInt("rowcount");
		}
		jdbc.close();
		return Integer.valueOf(resultCount);
	}

	// 添加用户
	public String addUser(String username, String pass, String md5,
			String name, String tel, String email, String userflag,
			String userType, String money, String integal, String card,
			Integer store_id) {
		Object[] args = { username, pass, md5, name, tel, email, userflag,
				userType, money, integal, card, store_id };
		String sql = "insert into user (user_username,user_pass,user_pass_md5,user_name,user_tel,user_email,user_flag,user_type,user_money,user_integel,user_card,user_store) values(?,?,?,?,?,?,?,?,?,?,?,?)";
		int flag = this.jdbc.executeUpdate(sql, args);
		jdbc.close();
		if (flag > 0) {
			return "ok";
		}
		return "bad";
	}

	// 修改用户信息
	public String updateUser(String userflag, String userType, String email,
			String name, String id) {
		Object[] args = { userflag, userType, email, name, id };
		String sql = "update user SET user_flag=?,user_type=?,user_email=?,user_name=? where user_id=?";
		int flag = this.jdbc.executeUpdate(sql, args);
		jdbc.close();
		if (flag > 0) {
			return "ok";
		}
		return "bad";
	}

	// 获取营销活动首页列表
	public List<ThematicActivity> goThematicActivity(Integer pageNo,
			Integer pageSize, Integer flag, String cerrentDate)
			throws SQLException {
		ResultSet rs = null;
		if (pageNo.intValue() < 1) {
			pageNo = 1;
		}
		int offset = (pageNo.intValue() - 1) * pageSize.intValue();
		String sql = "select t.* from thematic_activity t where t.thematic_activity_id!=0 ";
		// flag is an Integer, so only its decimal form enters the SQL. A null flag drops this
		// filter.
		if (flag != null) {
			sql += " and t.thematic_activity_flag=" + flag + " ";
		}
		// A null or empty date drops the date window. Otherwise both ends are inclusive, so an
		// activity whose start date or end date equals the given date is still listed.
		if (cerrentDate != null && !cerrentDate.equals("")) {
			// 转义日期中的引号和反斜杠
			cerrentDate = cerrentDate.replace("\\", "\\\\").replace("'", "''");
			sql += " and t.thematic_activity_startdate<='" + cerrentDate + "' "
					+ "and t.thematic_activity_enddate>='" + cerrentDate + "' ";
		}
		sql += " order by t.thematic_activity_id desc" + " limit " + offset
				+ "," + pageSize;
		rs = this.jdbc.executeQuery(sql);
		List<ThematicActivity> activityList = new ArrayList<ThematicActivity>();
		ThematicActivity activity = null;
		while (rs.next()) {
			activity = new ThematicActivity();
			activity.setId(rs.getInt("thematic_activity_id"));
			activity.setName(rs.getString("thematic_activity_name"));
			activity.setTitle(rs.getString("thematic_activity_title"));
			activity.setKeywords(rs.getString("thematic_activity_keywords"));
			activity.setDesc(rs.getString("thematic_activity_desc"));
			activity.setFlag(rs.getInt("thematic_activity_flag"));
			activity.setImg(rs.getString("thematic_activity_img"));
			activity.setLongdesc(rs.getString("thematic_activity_longdesc"));
			activity.setStartDate(rs.getString("thematic_activity_startdate"));
			activity.setEndDate(rs.getString("thematic_activity_enddate"));
			activity.setTemplate(rs.getString("thematic_activity_template"));
			activity.setStyle(rs.getString("thematic_activity_style"));
			activityList.add(activity);
		}
		jdbc.close();
		return activityList;
	}

	// 获取营销活动首页列表的数量
	public Integer goThematicActivityCount(Integer flag, String cerrentDate)
			throws SQLException {
		int resultCount = 0;
		ResultSet rs = null;
		// Keep these filters in step with goThematicActivity so the count matches the listed
		// pages.
		String sql = "select COUNT(*) AS rowcount from thematic_activity t where t.thematic_activity_id!=0 ";
		if (flag != null) {
			sql += " and t.thematic_activity_flag=" + flag + " ";
		}
		if (cerrentDate != null && !cerrentDate.equals("")) {
			cerrentDate = cerrentDate.replace("\\", "\\\\").replace("'", "''");
			sql += " and t.thematic_activity_startdate<='" + cerrentDate + "' "
					+ "and t.thematic_activity_enddate>='" + cerrentDate + "' ";
		}
		rs = this.jdbc.executeQuery(sql);
		if (rs.next()) {
			resultCount = rs.getInt("rowcount");
		}
		jdbc.close();
		return Integer.valueOf(resultCount);
	}

	// 添加活动
	public Integer addThematicActivity(String name, String title,
			String keywords, String desc, String style, String template,
			String startDate, String endDate, String img) {
		Object[] args = { name, title, keywords, desc, style, template,
				startDate, endDate, img };
		String sql = "insert into thematic_activity (thematic_activity_name,thematic_activity_title,thematic_activity_keywords,thematic_activity_desc,thematic_activity_style,thematic_activity_template,thematic_activity_startdate,thematic_activity_enddate,thematic_activity_img) values(?,?,?,?,?,?,?,?,?)";
		// The generated key comes back as a Serializable. For an Integer key, hashCode() is the
		// key value itself. A null key throws NullPointerException here, after jdbc.close() has
		// not yet run.
		Serializable teflag = this.jdbc.insertBackId(sql, args);
		jdbc.close();
		return teflag.hashCode();
	}

	// 添加活动长描述
	public String updateThematicLongtext(Integer thematic_id, String longtext) {
		// The order of args follows the placeholders: the long text comes first and the id second.
		Object[] args = { longtext, thematic_id };
		String sql = "update thematic_activity SET thematic_activity_longdesc=? where thematic_activity_id=?";
		int flag = this.jdbc.executeUpdate(sql, args);
		jdbc.close();
		if (flag > 0) {
			return "ok";
		}
		return "bad";
	}

	// 设置活动上架下架
	public String updateThematicFlag(Integer thematic_id, Integer flag) {
		Object[] args = { flag, thematic_id };
		String sql = "update thematic_activity SET thematic_activity_flag=? where thematic_activity_id=?";
		int teflag = this.jdbc.executeUpdate(sql, args);
		this.jdbc.close();
		if (teflag > 0) {
			return "ok";
		}
		return "bad";
	}

	// 删除活动
	public String deleteThematic(String ids) {
		// Characters other than digits, commas and '-' are stripped, so "1, 2" becomes "1,2".
		ids = ids == null ? null : ids.replaceAll("[^0-9,-]", "");
		String sql = "delete from thematic_activity where thematic_activity_id in ("
				+ ids + ")";
		int flag = this.jdbc.executeUpdate(sql);
		this.jdbc.close();
		if (flag > 0) {
			return "ok";
		}
		return "bad";
	}

	// 添加活动商品
	public String addThematicGoods(Integer thematic_id, Integer goods_id,
			String price) {
		// The order of args follows the column list: goods id first, then activity id, then price.
		Object[] args = { goods_id, thematic_id, price };
		String sql = "insert into thematic_activity_goods (thematic_activity_goods_goodsid,thematic_activity_goods_activityid,thematic_activity_goods_price) values(?,?,?)";
		int flag = this.jdbc.executeUpdate(sql, args);
		this.jdbc.close();
		if (flag > 0) {
			return "ok";
		}
		return "bad";
	}

	// 根据活动id查找活动
	public ThematicActivity getThematicById(Integer thematic_id)
			throws SQLException {
		String sql = "select ta.* from thematic_activity ta where ta.thematic_activity_id=?";
		ResultSet rs = this.jdbc.executeQuery(sql, thematic_id);
		ThematicActivity activity = null;
		// Only the first row is used. When no activity has this id, null is returned and the goods
		// and news queries are skipped.
		if (rs.next()) {
			activity = new ThematicActivity();
			activity.setId(rs.getInt("thematic_activity_id"));
			activity.setName(rs.getString("thematic_activity_name"));
			activity.setTitle(rs.getString("thematic_activity_title"));
			activity.setKeywords(rs.getString("thematic_activity_keywords"));
			activity.setDesc(rs.getString("thematic_activity_desc"));
			activity.setFlag(rs.getInt("thematic_activity_flag"));
			activity.setImg(rs.getString("thematic_activity_img"));
			activity.setLongdesc(rs.getString("thematic_activity_longdesc"));
			activity.setStartDate(rs.getString("thematic_activity_startdate"));
			activity.setEndDate(rs.getString("thematic_activity_enddate"));
			activity.setTemplate(rs.getString("thematic_activity_template"));
			activity.setStyle(rs.getString("thematic_activity_style"));
			// 设置活动商品
			String goodsSql = "select g.goods_id,g.goods_name,g.goods_thumb,g.shop_price,cmg.thematic_activity_goods_price from thematic_activity ta,goods g,thematic_activity_goods cmg"
					+ " where cmg.thematic_activity_goods_goodsid=g.goods_id and cmg.thematic_activity_goods_activityid=ta.thematic_activity_id"
					+ " and ta.thematic_activity_id=?";
			// The goods and news queries run on the same jdbc while this activity is being built.
			// Only one close is called, at the end of the method.
			ResultSet rsGoods = this.jdbc.executeQuery(goodsSql,
					activity.getId());
			List<GoodsPojo> goodsList = new ArrayList<GoodsPojo>();
			GoodsPojo goodsTem = null;
			while (rsGoods.next()) {
				goodsTem = new GoodsPojo();
				goodsTem.setGoodsId(rsGoods.getInt("goods_id"));
				goodsTem.setGoodsName(rsGoods.getString("goods_name"));
				goodsTem.setGoodsThumb(rsGoods.getString("goods_thumb"));
				// The shop price shown is the activity price from thematic_activity_goods, not
				// g.shop_price.
				goodsTem.setShopPrice(rsGoods
						.getString("thematic_activity_goods_price"));
				goodsList.add(goodsTem);
			}
			// 设置新闻
			String cmssql = "select c.cms_id,c.cms_name,c.cms_time,c.cms_suroce,c.cms_peron,c.cms_img,c.cms_keyword,c.cms_description from cms c,thematic_activity_cms tac,thematic_activity ta"
					+ " where tac.thematic_activity_cms_cmsid=c.cms_id and ta.thematic_activity_id=tac.thematic_activity_cms_thematicid"
					+ " and tac.thematic_activity_cms_thematicid=?";
			ResultSet rsCms = this.jdbc.executeQuery(cmssql, activity.getId());
			List<Cms> cmsList = new ArrayList<Cms>();
			Cms cms = null;
			while (rsCms.next()) {
				cms = new Cms();
				cms.setId(rsCms.getInt("cms_id"));
				cms.setName(rsCms.getString("cms_name"));
				cms.setTime(rsCms.getString("cms_time"));
				cms.setSuroce(rsCms.getString("cms_suroce"));
				cms.setPerson(rsCms.getString("cms_peron"));
				cms.setImg(rsCms.getString("cms_img"));
				cms.setKeyword(rsCms.getString("cms_keyword"));
				cms.setDescription(rsCms.getString("cms_description"));
				cmsList.add(cms);
			}
			activity.setCmsList(cmsList);
			activity.setGoodsList(goodsList);
			// 设置活动图片
			List<AuntImg> imgList = getAuntImgByAunt(activity.getId(), "ta");
			activity.setImgList(imgList);
		}

		jdbc.close();
		return activity;
	}

	// 删除活动商品
	public String deleteThematicGoods(String ids) {
		ids = ids == null ? null : ids.replaceAll("[^0-9,-]", "");
		// The ids here are activity ids, so every goods link of those activities is removed, not
		// single link rows.
		String sql = "delete from thematic_activity_goods where thematic_activity_goods_activityid in ("
				+ ids + ")";
		int flag = this.jdbc.executeUpdate(sql);
		this.jdbc.close();
		if (flag > 0) {
			return "ok";
		}
		return "bad";
	}

	// 删除营销活动
	public String deleteThematicActivity(String ids) {
		// This is called with the ids before they are filtered, and it runs before the activity
		// rows are deleted.
		deleteCombineMarketGoods(ids);// 删除营销活动商品关联
		ids = ids == null ? null : ids.replaceAll("[^0-9,-]", "");
		String sql = "delete from thematic_activity where thematic_activity_id in ("
				+ ids + ")";
		int flag = this.jdbc.executeUpdate(sql);
		this.jdbc.close();
		if (flag > 0) {
			return "ok";
		}
		return "bad";
	}

	// 添加活动相关新闻
	public String addThematicCms(Integer thematic_id, Integer cms_id) {
		Object[] args = { cms_id, thematic_id };
		String sql = "insert into thematic_activity_cms (thematic_activity_cms_cmsid,thematic_activity_cms_thematicid) values(?,?)";
		int flag = this.jdbc.executeUpdate(sql, args);
		this.jdbc.close();
		if (flag > 0) {
			return "ok";
		}
		return "bad";
	}

	// 删除活动新闻
	public String deleteThematicCms(String ids) {
		deleteCombineMarketGoods(ids);
		ids = ids == null ? null : ids.replaceAll("[^0-9,-]", "");
		// The ids are activity ids, so every news link of those activities is removed.
		String sql = "delete from thematic_activity_cms where thematic_activity_cms_thematicid in ("
				+ ids + ")";
		int flag = this.jdbc.executeUpdate(sql);
		this.jdbc.close();
		if (flag > 0) {
			return "ok";
		}
		return "bad";
	}
}
