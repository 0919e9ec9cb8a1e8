/*
 * Wraps ShopService page queries and fills in per-row figures from StatisticsService: attribute
 * counts for goods types, user counts and money totals for stores, and an amount for each goods
 * order. Each method fetches one page, then makes one statistics call per row and writes the
 * result onto the same objects before returning them.
 */
package com.lordenor.my.service;

import com.lordenor.my.pojo.GoodsOrder;
import com.lordenor.my.pojo.GoodsType;
import com.lordenor.my.pojo.Store;
import com.lordenor.pojo.CommonPojo;

import java.sql.SQLException;
import java.util.List;

/**
 * 关于服务端http请求的复杂服务
 *
 */
public class ComplexService {
	ShopService shop = new ShopService();
	StatisticsService statis = new StatisticsService();
	
	/**
	 * Sets each type's num from getCountByGoodsTypeForAttribute on its id; the list from
	 * getGoodsType is changed in place and returned.
	 */
	public List<GoodsType> getGoodsTypeList(Integer pageNo, Integer pageSize) throws SQLException {
		List<GoodsType> typeList = shop.getGoodsType(pageNo, pageSize);//获取符合条件的GoodsType的List
		for(int i=0; i<typeList.size(); i++){
			Integer num = shop.getCountByGoodsTypeForAttribute(typeList.get(i).getId());
			typeList.get(i).setNum(num);
		}
		return typeList;
	}
	/**
	 * 分页获取门店，然后将门店有关的人数和交易金额插入到Store中，最后将其返回
	 * @param pageNo
	 * @param pageSize
	 * @return
	 * @throws SQLException
	 */
	public List<Store> getStoreByPage(Integer pageNo, Integer pageSize) throws SQLException {
		List<Store> storeList = shop.getStoreByPage(pageNo, pageSize);//获取符合条件的Store的List
		for(int i=0; i<storeList.size(); i++){
			CommonPojo cp = statis.getStoreUserAndMoneyByUser(storeList.get(i).getId());//获取门店交易的人数和总金额
			Integer usernum = cp.getId();//交易人数
			String moneynum = cp.getName();//交易金额
			storeList.get(i).setUserNum(usernum);//将数据库中返回的交易人数和交易金额插入到门店实体中
			// The money total arrives as a string in CommonPojo's name; null or the literal text
			// "null" becomes 0.00, and anything else goes through Double.parseDouble, e.g.
			// "1250.5" becomes 1250.5.
			if(moneynum!=null && !moneynum.equals("null")){
				storeList.get(i).setMoneyNum(Double.parseDouble(moneynum));
			}else{
				storeList.get(i).setMoneyNum(0.00);
			}
		}
		return storeList;
	}
	
	//通过商户的id和订单的状态(历史订单、未完成订单、未支付订单)获取GoodsOrder的List
	public List<GoodsOrder> getGoodsOrderForStore(String ids, Integer flag, Integer pageNo, Integer pageSize) throws SQLException {
		List<GoodsOrder> orderList = shop.getGoodsOrderForStore(ids, flag, pageNo, pageSize);
		// sum is only a holder: each pass overwrites it with that order's amount, and
		// Double.toString stores e.g. 88.0 as "88.0" in money.
		Double sum = 0.0;
		for(int i = 0; i < orderList.size(); i++){//由于商品和用户都单独提出来了，需要手动的查询GoodsOrder对应下面的金额
			GoodsOrder order = orderList.get(i);
			sum = statis.getOrderMoney(order.getId());
			order.setMoney(sum.toString());
		}
		return orderList;
	}
	
	/**
	 * 分页查询订单,并补上每个订单的金额后返回
	 * @param pageNo
	 * @param pageSize
	 * @param type
	 * @param flag
	 * @return
	 * @throws SQLException
	 */
	public List<GoodsOrder> getGoodsOrderList(Integer pageNo, Integer pageSize, String type, String flag) throws SQLException{
		// Same amount fill-in as getGoodsOrderForStore, but the page is filtered by the type and
		// flag strings.
		List<GoodsOrder> orderList = shop.getGoodsOrderList(pageNo, pageSize, type, flag);
		Double sum = 0.0;
		for(int i = 0; i < orderList.size(); i++){//由于商品和用户都单独提出来了，需要手动的查询GoodsOrder对应下面的金额
			GoodsOrder order = orderList.get(i);
			sum = statis.getOrderMoney(order.getId());
			order.setMoney(sum.toString());
		}
		return orderList;
	}
	
	//用户个人中心订单的查询,  参数为用户ID/订单状态 (全部/未完成/未支付/历史)
	public List<GoodsOrder> getGoodsOrderListByUserForPc(Integer userId, Integer flag, Integer pageNo, Integer pageSize) throws SQLException {
		// Same per-order amount fill-in, with the page chosen by user id and flag.
		List<GoodsOrder> orderList = shop.getGoodsOrderListByUserForPc(userId, flag, pageNo, pageSize);
		Double sum = 0.0;
		for(int i = 0; i < orderList.size(); i++){//由于商品和用户都单独提出来了，需要手动的查询GoodsOrder对应下面的金额
			GoodsOrder order = orderList.get(i);
			sum = statis.getOrderMoney(order.getId());
			order.setMoney(sum.toString());
		}
		return orderList;
	}

	
}
