/*
 * Applies the non-cash parts of an order's payment, points (integel) and a coupon (discount), for
 * one user and order, and returns a status code: 1 when everything applied, 2 when the points were
 * refused, 3 when the coupon was refused. Each part runs only when its argument is non-null. If
 * both are given, a coupon refusal overwrites a points status of 2.
 */
package com.lordenor.my.pay;

import com.lordenor.my.pojo.Coupon;
import com.lordenor.my.pojo.User;
import com.lordenor.my.service.ShopService;
import com.lordenor.my.tool.StringUtil;

import java.sql.SQLException;

public class OtherPayWay {
	
	
	
	
	public Integer addOtherPayWay(Integer integel , Integer discount , Integer userId , String userName , Integer order_id){
		Integer flag = 1;
		ShopService ss = new ShopService();
		// Points are spent only if the amount is non-negative and the user's current integel
		// balance covers it. When both hold, the balance is reduced by the amount, a points-detail
		// row is inserted and a consumption record of type 6 is added.
		if(integel!= null && !integel.toString().equals("")){
			 String datetime = StringUtil.getTimeStr();
			 String[] date = datetime.split("-");
			 User user = null;
			 try {
				user = ss.getUserById(userId);
			} catch (SQLException e) {
				e.printStackTrace();
			}
			 if(integel >= 0 && user.getIntegel() >= integel){
				 //改变用户剩余积分
				 ss.updateUserIntgel(userId,-integel);
				 //添加用户积分详情记录
				 ss.innertUserIntgel(integel , userId , 2 , order_id , "购买消费");
				//添加消费记录
				 ss.addRechargeRecord(userId , 2 , 6 , userName , integel.toString() ,
				    			 Integer.parseInt(date[0]), Integer.parseInt(date[1]), Integer.parseInt(date[2]), 3 , null , null , order_id , 1);
			 }else{
				 // A points amount of 50 against a balance of 30 lands here, and nothing is
				 // written.
				 flag = 2;
			 }
		}
		if(discount != null && !discount.toString().equals("")){
			boolean flag2 = false;
			try {
				 flag2 = ss.getUserOrHaveCoupon(userName,discount);
			} catch (SQLException e) {
				e.printStackTrace();
			}
			// The coupon must belong to userName according to getUserOrHaveCoupon. Its state is
			// then set to 2, and a type 7 consumption record uses the coupon's price as the
			// amount.
			if(flag2 == true){
				ss.updateUserCoupon(discount,2);
				String datetime = StringUtil.getTimeStr();
		        String[] date = datetime.split("-");
		        Coupon coupon = null;
				try {
					coupon = ss.getUserCouponById(discount);
				} catch (SQLException e) {
					e.printStackTrace();
				}
				//添加消费记录
				ss.addRechargeRecord(userId , 2 , 7 , userName , coupon.getPrice() ,
						 Integer.parseInt(date[0]), Integer.parseInt(date[1]), Integer.parseInt(date[2]), 3 , null , null , order_id ,1);
			}else{
				// A lookup that throws leaves flag2 false, so it also ends here.
				flag = 3;
			}
		}
		
		return flag;
	}

}
