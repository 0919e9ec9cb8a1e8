/*
 * Computes aggregate figures in SQL: the user count and summed balance for one store, and the
 * summed recharge money for one order. Each method closes the shared JdbcConnection after its
 * query.
 */
package com.lordenor.my.service;

import com.lordenor.pojo.CommonPojo;
import com.lordenor.tool.JdbcConnection;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * 统计计算
 * */
public class StatisticsService {
	
	JdbcConnection jdbc = new JdbcConnection();
	
	/**
	 *计算站点发行缓存总金额
	 * @param store_id 站点ID
	 * @return cp
	 * @throws SQLException
	 */
	public  CommonPojo getStoreUserAndMoneyByUser(Integer store_id) throws SQLException{
		ResultSet rs = null;
		String sql="select COUNT(*) AS usernum,Sum(user_money) as moneynum from user u where u.user_store=? ";
		rs = jdbc.executeQuery(sql,store_id);
		CommonPojo cp = new CommonPojo(); 
		// COUNT always yields one row; with no users in the store the count is 0 and SUM is NULL,
		// so name is set to null.
		if(rs.next()){
			cp.setId(rs.getInt("usernum"));
			cp.setName(rs.getString("moneynum"));
		}
		jdbc.close();
		return cp;
	}	
	/** 计算订单的充值总金额 */
	public  Double getOrderMoney(Integer order_id) throws SQLException{
		ResultSet rs = null;
		String sql="select Sum(user_recharge_record_money) as moneynum from user_card_user where user_recharge_record_order=? ";
		rs = jdbc.executeQuery(sql,order_id);
		Double sum = 0.00;
		if(rs.next()){
			// SUM over no records is NULL, and getDouble reads NULL as 0, so an order without
			// recharges gives 0.0.
			sum = rs.getDouble("moneynum");
		}
		jdbc.close();
		return sum;
	}	
}
