/*
 * Carries one goods entry tied to an admin id: the goods id, its name and its price. The price is
 * kept as a String, so no numeric parsing or rounding happens here.
 */
package com.lordenor.my.pojo;

public class GroupGoods {
	private Integer adminId;
	private Integer goodsId;
	private String goodsName;
	private String goodsPrice;
	public Integer getAdminId() {
		return adminId;
	}
	public void setAdminId(Integer adminId) {
		this.adminId = adminId;
	}
	public Integer getGoodsId() {
		return goodsId;
	}
	public void setGoodsId(Integer goodsId) {
		this.goodsId = goodsId;
	}
	public String getGoodsName() {
		return goodsName;
	}
	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}
	public String getGoodsPrice() {
		return goodsPrice;
	}
	public void setGoodsPrice(String goodsPrice) {
		this.goodsPrice = goodsPrice;
	}
	
}
