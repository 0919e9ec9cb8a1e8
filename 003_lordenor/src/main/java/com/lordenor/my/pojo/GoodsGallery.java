/*
 * Holds one GoodsGallery entry: its own id, a goodsId and four image strings, each with a plain
 * getter and setter.
 */
package com.lordenor.my.pojo;

public class GoodsGallery {
	private Integer goodsGalleryId;
	/**
	 * goodsId is a bare Integer rather than a GoodsPojo reference, so grouping entries by goods
	 * happens in the caller.
	 */
	private Integer goodsId;
	private String imgDesc;
	/**
	 * The image fields are raw strings with no path or URL check.
	 */
	private String imgOriginal;
	private String thumbUrl;
	private String imgUrl;
	public Integer getGoodsGalleryId() {
		return goodsGalleryId;
	}
	public void setGoodsGalleryId(Integer goodsGalleryId) {
		this.goodsGalleryId = goodsGalleryId;
	}
	public Integer getGoodsId() {
		return goodsId;
	}
	public void setGoodsId(Integer goodsId) {
		this.goodsId = goodsId;
	}
	public String getImgDesc() {
		return imgDesc;
	}
	public void setImgDesc(String imgDesc) {
		this.imgDesc = imgDesc;
	}
	public String getImgOriginal() {
		return imgOriginal;
	}
	public void setImgOriginal(String imgOriginal) {
		this.imgOriginal = imgOriginal;
	}
	public String getThumbUrl() {
		return thumbUrl;
	}
	public void setThumbUrl(String thumbUrl) {
		this.thumbUrl = thumbUrl;
	}
	public String getImgUrl() {
		return imgUrl;
	}
	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}
	
}
