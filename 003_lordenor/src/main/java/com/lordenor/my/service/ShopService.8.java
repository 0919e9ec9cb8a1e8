package com.lordenor.my.service;

import com.lordenor.my.pojo.Coupon;
import com.lordenor.my.pojo.OrderMoneyRecord;
import com.lordenor.tool.JdbcConnection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ShopService {
    JdbcConnection jdbc=new JdbcConnection();
    /**
     * 获得代金券详情
     * @param coupon_id
     * @return
     * @throws SQLException 
     */
    public Coupon getCouponById(Integer coupon_id) throws SQLException{
    	ResultSet rs = null;
    	String sql = "select c.* from coupon c where c.coupon_id=? ";
    	rs = jdbc.executeQuery(sql,coupon_id);
    	Coupon coupon = null;
    	if (rs.next()) {
    		coupon = new Coupon();
    		coupon.setId(rs.getInt("coupon_id"));
    		coupon.setTitle(rs.getString("coupon_title"));
    		coupon.setPrice(rs.getString("coupon_price"));
    		coupon.setEnddate(rs.getString("coupon_enddate"));
    		coupon.setService_id(rs.getInt("coupon_service"));
    		coupon.setEnd(rs.getInt("coupon_end"));
    		coupon.setDate(rs.getString("coupon_date"));
    		coupon.setNo(rs.getString("coupon_no"));
    		coupon.setSaveFlag(rs.getInt("coupon_saveFlag"));
    	}
    	jdbc.close();
    	return coupon;
    }
 /**
  * 删除代金券
  * @param ids 逗号分隔的代金券ID
  * @return
  */
    public String deleteCouPon(String ids){
    	if (ids==null) {
			return "bad";
		}
    	// 每个ID作为参数绑定
    	String[] idArr = ids.split(",");
    	StringBuilder placeholders = new StringBuilder();
    	for (int i = 0; i < idArr.length; i++) {
    		idArr[i] = idArr[i].trim();
    		placeholders.append(i==0 ? "?" : ",?");
    	}
    	String sql = new StringBuilder("delete from coupon where coupon_id in (")
    			.append(placeholders).append(")").toString();
    	int flag=jdbc.executeUpdate(sql,(Object[]) idArr);
    	jdbc.close();
    	if (flag>0) {
			return "ok";
		}
    	return "bad";
    }
    /**
     * 添加用户优惠券
     * @param username
     * @param couponId
     * @param price
     * @param enddate
     * @param receive
     * @param title
     * @return
     */
    public String addUserCoupon(String username,Integer couponId,String price,String enddate,String receive,
    		String title){
    	Object[] args = {username,couponId,price,enddate,receive,title};
    	String sql = "insert into coupon_user (coupon_user_user,coupon_user_coupon,coupon_user_price,coupon_user_enddate,coupon_user_receive,coupon_user_title) values(?,?,?,?,?,?)";
    	int flag=jdbc.executeUpdate(sql,args);
    	jdbc.close();
    	if (flag>0) {
			return "ok";
		}
    	return "bad";
    }
    /**
     * 修改用户优惠券状态
     * @param coupon_user_id
     * @param flag
     * @return
     */
    public String updateUserCoupon(Integer coupon_user_id,Integer flag){
    	Object[] args = {flag,coupon_user_id};
    	String sql = "UPDATE coupon_user SET coupon_user_flag =? where coupon_user_id=?";
    	int teflag=jdbc.executeUpdate(sql,args);
    	jdbc.close();
    	if (teflag>0) {
			return "ok";
		}
    	return "bad";
    }
    /**
     * 获得用户优惠券详情
     * @param id
     * @return
     * @throws SQLException 
     */
    public Coupon getUserCouponById(Integer id) throws SQLException{
    	String sql = "select cu.*,c.coupon_no from coupon_user cu,coupon c where cu.coupon_user_id=? and cu.coupon_user_coupon=c.coupon_id order by cu.coupon_user_id desc";
    	ResultSet rs = jdbc.executeQuery(sql,id);
    	Coupon coupon = null;
    	if (rs.next()) {
    		coupon = new Coupon();
    		coupon.setNo(rs.getString("coupon_no"));
    		coupon.setId(rs.getInt("coupon_user_id"));
    		coupon.setTitle(rs.getString("coupon_user_title"));
    		coupon.setPrice(rs.getString("coupon_user_price"));
    		coupon.setEnddate(rs.getString("coupon_user_enddate"));
    		coupon.setDate(rs.getString("coupon_user_receive"));
    		//比较优惠券截止日期和当前日期
    		//如果当前日期大于优惠券截止日期，优惠券失效
    		DateFormat format=new SimpleDateFormat("yyyy-MM-dd");
			String now_time=format.format(new Date());
    		if (rs.getString("coupon_user_enddate")!=null &&
    				!rs.getString("coupon_user_enddate").equals("")) {
				if (now_time.compareTo(rs.getString("coupon_user_enddate")) > 0) {
					coupon.setFlag(3);
				}else {
					coupon.setFlag(rs.getInt("coupon_user_flag"));
				}
			}else {
				coupon.setFlag(rs.getInt("coupon_user_flag"));
			}
    		
    	}
    	jdbc.close();
    	return coupon;
    }
    /**
     * 获得用户优惠劵
     * @param username
     * @param flag
     * @return
     * @throws SQLException 
     */
    public List<Coupon> getUserCouponByUsername(String username,Integer flag) throws SQLException{
    	String sql = "select cu.*,c.coupon_no from coupon_user cu,coupon c where cu.coupon_user_user=? and cu.coupon_user_coupon=c.coupon_id ";
    	if (flag!=null) {
			sql = new StringBuilder(sql).append(" and cu.coupon_user_flag=").append(flag).append(" ").toString();
		}
    	sql = new StringBuilder(sql).append(" order by cu.coupon_user_id desc").toString();
    	ResultSet rs = jdbc.executeQuery(sql,username);
    	Coupon coupon = null;
    	List<Coupon> couponList = new ArrayList<Coupon>();
    	while (rs.next()) {
    		coupon = new Coupon();
    		coupon.setNo(rs.getString("coupon_no"));
    		coupon.setId(rs.getInt("coupon_user_id"));
    		coupon.setTitle(rs.getString("coupon_user_title"));
    		coupon.setPrice(rs.getString("coupon_user_price"));
    		coupon.setEnddate(rs.getString("coupon_user_enddate"));
    		coupon.setDate(rs.getString("coupon_user_receive"));
    		//比较优惠券截止日期和当前日期
    		//如果当前日期大于优惠券截止日期，优惠券失效
    		DateFormat format=new SimpleDateFormat("yyyy-MM-dd");
			String now_time=format.format(new Date());
    		if (rs.getString("coupon_user_enddate")!=null &&
    				!rs.getString("coupon_user_enddate").equals("")) {
				if (now_time.compareTo(rs.getString("coupon_user_enddate")) > 0) {
					coupon.setFlag(3);
				}else {
					coupon.setFlag(rs.getInt("coupon_user_flag"));
				}
			}else {
				coupon.setFlag(rs.getInt("coupon_user_flag"));
			}
    		couponList.add(coupon);
    	}
    	jdbc.close();
    	return couponList;
    }
    
    /**
     * 获得代金券列表
     * @param pageNo
     * @param pageSize
     * @return
     * @throws SQLException
     */
    public List<Coupon> getCouponList(Integer pageNo, Integer pageSize) throws SQLException{
    	if (pageNo<1)
            pageNo=1;
        int offset=(pageNo-1)*pageSize;
    	String sql= new StringBuilder("select c.*,gt.goods_type_id,gt.goods_type_name from coupon c left join goods_type gt on c.coupon_service=gt.goods_type_id order by c.coupon_id desc limit ")
  			.append(offset).append(",").append(pageSize).toString();
    	ResultSet rs = jdbc.executeQuery(sql);
    	Coupon coupon = null;
    	List<Coupon> couponList = new ArrayList<Coupon>();
    	while (rs.next()) {
    		coupon = new Coupon();
    		coupon.setId(rs.getInt("coupon_id"));
    		coupon.setTitle(rs.getString("coupon_title"));
    		coupon.setPrice(rs.getString("coupon_price"));
    		coupon.setEnddate(rs.getString("coupon_enddate"));
    		coupon.setEnd(rs.getInt("coupon_end"));
    		coupon.setDate(rs.getString("coupon_date"));
    		coupon.setNo(rs.getString("coupon_no"));
    		coupon.setSaveFlag(rs.getInt("coupon_saveFlag"));
    		coupon.setService_id(rs.getInt("goods_type_id"));
    		coupon.setService_name(rs.getString("goods_type_name"));
    		couponList.add(coupon);
    	}
    	jdbc.close();
    	return couponList;
    }
    /**
     * 获得所有的代金券数量
     * @return
     * @throws SQLException
     */
    public Integer getCouponCount() throws SQLException{
    	ResultSet rs = null;
    	int resultCount =0;
    	String sql = "select COUNT(*) AS rowcount from coupon left join goods_type on coupon_service=goods_type_id";
    	rs = jdbc.executeQuery(sql);
    	if (rs.next()) {
    		resultCount = rs.getInt("rowcount");
    	}
    	jdbc.close();
    	return resultCount;
    }
    /**
     * 判断用户的代金券状态
     * @param username 用户名
     * @param coupon 用户代金券ID
     * @return true 代金券状态为1 false 其他情况
     * @throws SQLException 
     */
    public boolean getUserOrHaveCoupon(String username,Integer coupon) throws SQLException{
    	ResultSet rs = null;
    	Object[] args = {username,coupon};
    	String sql = "select c.coupon_user_flag from coupon_user c where c.coupon_user_user=? and c.coupon_user_id=?";
    	rs = jdbc.executeQuery(sql,args);
    	if (rs.next()) {
    		String flag = rs.getString("coupon_user_flag");
    		if (flag.equals("1")) {
    			jdbc.close();
    			return true;
    		}
    		jdbc.close();
    		return false;
    	}
    	jdbc.close();
    	return false;
    }
    /**
     * 根据用户id获得账户明细
     * @param user_id
     * @return
     * @throws SQLException 
     */
    public List<OrderMoneyRecord> getMoneyRecordByUserId(Integer user_id, Integer pageNo,Integer pageSize) throws SQLException {
    	if (pageNo<1)
            pageNo=1;
        int offset=(pageNo-1)*pageSize;
    	String sql = new StringBuilder("select u.* from user_card_user u where u.user_recharge_record_user=? order by u.user_recharge_record_id desc limit ")
  			.append(offset).append(",").append(pageSize).toString();
    	ResultSet rs = jdbc.executeQuery(sql,user_id);
    	OrderMoneyRecord record = null;
    	List<OrderMoneyRecord> recordList = new ArrayList<OrderMoneyRecord>();
    	while (rs.next()) {
    		record = new OrderMoneyRecord();
    		record.setDirection(rs.getInt("user_recharge_record_direction"));
    		record.setSource(rs.getInt("user_recharge_record_source"));
    		record.setAccount(rs.getString("user_recharge_record_account"));
    		record.setMoney(rs.getString("user_recharge_record_money"));
    		record.setYear(rs.getInt("user_recharge_record_year"));
    		record.setMonth(rs.getInt("user_recharge_record_month"));
    		record.setDay(rs.getInt("user_recharge_record_day"));
    		record.setDeriction(rs.getInt("user_recharge_record_deriction"));
    		record.setStore(rs.getInt("user_recharge_record_store"));
    		record.setAdmin(rs.getString("user_recharge_record_admin"));
    		record.setOrder(rs.getInt("user_recharge_record_order"));
    		record.setTradeNo(rs.getString("user_recharge_record_tradeno"));
    		recordList.add(record);
    	}
    	jdbc.close();
    	return recordList;
    }
    /**
     * 根据用户id获得账户明细总数
     * @param user_id
     * @return
     * @throws SQLException 
     */
    public Integer getMoneyRecordCountByUserId(Integer user_id) throws SQLException {
    	ResultSet rs = null;
    	int resultCount = 0;
    	String sql = "select COUNT(*) AS rowcount from user_card_user u where u.user_recharge_record_user=?";
    	rs = jdbc.executeQuery(sql,user_id);
    	if (rs.next()) {
    		resultCount = rs.getInt("rowcount");
    	}
    	jdbc.close();
    	return resultCount;
    }
    /**
     * 根据订单ID获得账户明细
     * @param order_id
     * @return
     * @throws SQLException 
     */
    public List<OrderMoneyRecord> getOrderMoneyRecordByOrderId(Integer order_id) throws SQLException {
    	String sql = "select u.* from user_card_user u where u.user_recharge_record_order=?";
    	ResultSet rs = jdbc.executeQuery(sql,order_id);
    	OrderMoneyRecord record = null;
    	List<OrderMoneyRecord> recordList = new ArrayList<OrderMoneyRecord>();
    	while (rs.next()) {
    		record = new OrderMoneyRecord();
    		record.setId(rs.getInt("user_recharge_record_id"));
    		record.setDirection(rs.getInt("user_recharge_record_direction"));
    		record.setSource(rs.getInt("user_recharge_record_source"));
    		record.setAccount(rs.getString("user_recharge_record_account"));
    		record.setMoney(rs.getString("user_recharge_record_money"));
    		record.setYear(rs.getInt("user_recharge_record_year"));
    		record.setMonth(rs.getInt("user_recharge_record_month"));
    		record.setDay(rs.getInt("user_recharge_record_day"));
    		record.setDeriction(rs.getInt("user_recharge_record_deriction"));
    		record.setStore(rs.getInt("user_recharge_record_store"));
    		record.setAdmin(rs.getString("user_recharge_record_admin"));
    		record.setOrder(rs.getInt("user_recharge_record_order"));
    		record.setTradeNo(rs.getString("user_recharge_record_tradeno"));
    		record.setFlag(rs.getInt("user_recharge_record_falg"));
    		recordList.add(record);
    	}
    	jdbc.close();
    	return recordList;
    }
    /**
     * 根据门店id获得所有账户明细
     * @param store_id
     * @param direction
     * @param source
     * @param stratDate
     * @param endDate
     * @param pageNo
     * @param pageSize
     * @return
     * @throws SQLException 
     */
    public List<OrderMoneyRecord> getOrderMoneyRecordByStoreId(String store_id, Integer direction, Integer source, String stratDate,
    		String endDate, Integer pageNo,Integer pageSize) throws SQLException {
    	ResultSet rs = null;
    	if (pageNo<1)
            pageNo=1;
        int offset=(pageNo-1)*pageSize;
        String sql = "";
        sql = new StringBuilder("select u.* from user_card_user u where u.user_recharge_record_store=?")
        		.append(" ").toString();
        if (direction!=null) {
			sql = new StringBuilder(sql).append(" and u.user_recharge_record_direction=").append(direction).append(" ").toString();
		}
        if (source!=null) {
        	sql = new StringBuilder(sql).append(" and u.user_recharge_record_source=").append(source).append(" ").toString();
        }
        if (stratDate!=null && !stratDate.equals("") && endDate!=null && !endDate.equals("")) {
			String str = stratDate.substring(0,10);
			String str1 = endDate.substring(0,10);
			String[] str_arr = str.split("-");
			String[] str1_arr = str1.split("-");
			str = new StringBuilder(str_arr[0]).append(Integer.parseInt(str_arr[1])).append(Integer.parseInt(str_arr[2])).toString();
			str1 = new StringBuilder(str1_arr[0]).append(Integer.parseInt(str1_arr[1])).append(Integer.parseInt(str1_arr[2])).toString();
			sql = new StringBuilder(sql).append(" and CONCAT(user_recharge_record_year,user_recharge_record_month,user_recharge_record_day)>=").append(str)
			.append(" and CONCAT(user_recharge_record_year,user_recharge_record_month,user_recharge_record_day)<=").append(str1).append(" ").toString();
		}
        sql = new StringBuilder(sql).append(" order by u.user_recharge_record_id desc limit ")
        		.append(offset).append(",").append(pageSize).toString();
        	
    	rs = jdbc.executeQuery(sql,store_id);
    	OrderMoneyRecord record = null;
    	List<OrderMoneyRecord> recordList = new ArrayList<OrderMoneyRecord>();
    	while (rs.next()) {
    		record = new OrderMoneyRecord();
    		record.setDirection(rs.getInt("user_recharge_record_direction"));
    		record.setSource(rs.getInt("user_recharge_record_source"));
    		record.setAccount(rs.getString("user_recharge_record_account"));
    		record.setMoney(rs.getString("user_recharge_record_money"));
    		record.setYear(rs.getInt("user_recharge_record_year"));
    		record.setMonth(rs.getInt("user_recharge_record_month"));
    		record.setDay(rs.getInt("user_recharge_record_day"));
    		record.setDeriction(rs.getInt("user_recharge_record_deriction"));
    		record.setStore(rs.getInt("user_recharge_record_store"));
    		record.setAdmin(rs.getString("user_recharge_record_admin"));
    		record.setOrder(rs.getInt("user_recharge_record_order"));
    		record.setTradeNo(rs.getString("user_recharge_record_tradeno"));
    		recordList.add(record);
    	}
    	jdbc.close();
    	return recordList;
    }
    /**
     * 根据门店id获得所有账户明细总数
     * @param store_id
     * @param direction
     * @param source
     * @param stratDate
     * @param endDate
     * @return
     * @throws SQLException 
     */
    public Integer getOrderMoneyRecordByStoreIdCount(String store_id, Integer direction, Integer source, String stratDate,
    		String endDate) throws SQLException {
    	ResultSet rs = null;
    	int resultCount = 0;
    	String sql = "";
    	sql = new StringBuilder("select COUNT(*) AS rowcount from user_card_user u where u.user_recharge_record_store=?")
    			.append(" ").toString();
    	if (direction!=null) {
			sql = new StringBuilder(sql).append(" and u.user_recharge_record_direction=").append(direction).append(" ").toString();
		}
        if (source!=null) {
        	sql = new StringBuilder(sql).append(" and u.user_recharge_record_source=").append(source).append(" ").toString();
        }
        if (stratDate!=null && !stratDate.equals("") && endDate!=null && !endDate.equals("")) {
			String str = stratDate.substring(0,10);
			String str1 = endDate.substring(0,10);
			String[] str_arr = str.split("-");
			String[] str1_arr = str1.split("-");
			str = new StringBuilder(str_arr[0]).append(Integer.parseInt(str_arr[1])).append(Integer.parseInt(str_arr[2])).toString();
			str1 = new StringBuilder(str1_arr[0]).append(Integer.parseInt(str1_arr[1])).append(Integer.parseInt(str1_arr[2])).toString();
			sql = new StringBuilder(sql).append(" and CONCAT(user_recharge_record_year,user_recharge_record_month,user_recharge_record_day)>=").append(str)
			.append(" and CONCAT(user_recharge_record_year,user_recharge_record_month,user_recharge_record_day)<=").append(str1).append(" ").toString();
		}
    	rs = jdbc.executeQuery(sql,store_id);
    	if (rs.next()) {
    		resultCount = rs.getInt("rowcount");
    	}
    	jdbc.close();
    	return resultCount;
    }
    /**
     * 根据门店id获得所有账户明细总计
     * @param store_id
     * @param direction
     * @param source
     * @param stratDate
     * @param endDate
     * @return
     * @throws SQLException 
     */
    public Double getOrderMoneyRecordByStoreIdSum(String store_id, Integer direction, Integer source, String stratDate,
    		String endDate) throws SQLException {
    	ResultSet rs = null;
    	double resultCount = 0;
    	String sql = "";
    	sql = new StringBuilder("select SUM(u.user_recharge_record_money) AS rowcount from user_card_user u where u.user_recharge_record_store=?")
    			.append(" ").toString();
    	if (direction!=null) {
			sql = new StringBuilder(sql).append(" and u.user_recharge_record_direction=").append(direction).append(" ").toString();
		}
        if (source!=null) {
        	sql = new StringBuilder(sql).append(" and u.user_recharge_record_source=").append(source).append(" ").toString();
        }
        if (stratDate!=null && !stratDate.equals("") && endDate!=null && !endDate.equals("")) {
			String str = stratDate.substring(0,10);
			String str1 = endDate.substring(0,10);
			String[] str_arr = str.split("-");
			String[] str1_arr = str1.split("-");
			str = new StringBuilder(str_arr[0]).append(Integer.parseInt(str_arr[1])).append(Integer.parseInt(str_arr[2])).toString();
			str1 = new StringBuilder(str1_arr[0]).append(Integer.parseInt(str1_arr[1])).append(Integer.parseInt(str1_arr[2])).toString();
			sql = new StringBuilder(sql).append(" and CONCAT(user_recharge_record_year,user_recharge_record_month,user_recharge_record_day)>=").append(str)
			.append(" and CONCAT(user_recharge_record_year,user_recharge_record_month,user_recharge_record_day)<=").append(str1).append(" ").toString();
		}
    	rs = jdbc.executeQuery(sql,store_id);
    	if (rs.next()) {
    		resultCount = rs.getDouble("rowcount");
    	}
    	jdbc.close();
    	return resultCount;
    }
    /**
     * 根据用户id获得所有账户明细
     * @param user_id
     * @param direction
     * @param source
     * @param stratDate
     * @param endDate
     * @param pageNo
     * @param pageSize
     * @return
     * @throws SQLException 
     */
    public List<OrderMoneyRecord> getOrderMoneyRecordByUserId(String user_id, Integer direction, Integer source, String stratDate,
    		String endDate, Integer pageNo,Integer pageSize) throws SQLException {
    	ResultSet rs = null;
    	if (pageNo<1)
            pageNo=1;
        int offset=(pageNo-1)*pageSize;
        String sql = "";
        sql = new StringBuilder("select u.* from user_card_user u where u.user_recharge_record_user=?")
        		.append(" ").toString();
        if (direction!=null) {
			sql = new StringBuilder(sql).append(" and u.user_recharge_record_direction=").append(direction).append(" ").toString();
		}
        if (source!=null) {
        	sql = new StringBuilder(sql).append(" and u.user_recharge_record_source=").append(source).append(" ").toString();
        }
        if (stratDate!=null && !stratDate.equals("") && endDate!=null && !endDate.equals("")) {
			String str = stratDate.substring(0,10);
			String str1 = endDate.substring(0,10);
			String[] str_arr = str.split("-");
			String[] str1_arr = str1.split("-");
			str = new StringBuilder(str_arr[0]).append(Integer.parseInt(str_arr[1])).append(Integer.parseInt(str_arr[2])).toString();
			str1 = new StringBuilder(str1_arr[0]).append(Integer.parseInt(str1_arr[1])).append(Integer.parseInt(str1_arr[2])).toString();
			sql = new StringBuilder(sql).append(" and CONCAT(user_recharge_record_year,user_recharge_record_month,user_recharge_record_day)>=").append(str)
			.append(" and CONCAT(user_recharge_record_year,user_recharge_record_month,user_recharge_record_day)<=").append(str1).append(" ").toString();
		}
        sql = new StringBuilder(sql).append(" order by u.user_recharge_record_id desc limit ")
        		.append(offset).append(",").append(pageSize).toString();
        	
    	rs = jdbc.executeQuery(sql,user_id);
    	OrderMoneyRecord record = null;
    	List<OrderMoneyRecord> recordList = new ArrayList<OrderMoneyRecord>();
    	while (rs.next()) {
    		record = new OrderMoneyRecord();
    		record.setDirection(rs.getInt("user_recharge_record_direction"));
    		record.setSource(rs.getInt("user_recharge_record_source"));
    		record.setAccount(rs.getString("user_recharge_record_account"));
    		record.setMoney(rs.getString("user_recharge_record_money"));
    		record.setYear(rs.getInt("user_recharge_record_year"));
    		record.setMonth(rs.getInt("user_recharge_record_month"));
    		record.setDay(rs.getInt("user_recharge_record_day"));
    		record.setDeriction(rs.getInt("user_recharge_record_deriction"));
    		record.setStore(rs.getInt("user_recharge_record_store"));
    		record.setAdmin(rs.getString("user_recharge_record_admin"));
    		record.setOrder(rs.getInt("user_recharge_record_order"));
    		record.setTradeNo(rs.getString("user_recharge_record_tradeno"));
    		recordList.add(record);
    	}
    	jdbc.close();
    	return recordList;
    }
}
