/*
 * Mutable bean pairing two image path strings for one goods item, accessed only through its
 * getters and setters.
 */
package com.lordenor.my.pojo;

public class GoodsImg {
	private String oriImg;//商品的原图路径
	private String minImg;//商品的缩略图路径
	public String getOriImg() {
		return oriImg;
	}
	public void setOriImg(String oriImg) {
		this.oriImg = oriImg;
	}
	public String getMinImg() {
		return minImg;
	}
	public void setMinImg(String minImg) {
		this.minImg = minImg;
	}
	
}
