/*
 * Holds one goods item as a mutable bean: scalar fields for identity, prices, stock, flags and
 * dates, plus nested GoodsCategory, GoodsType and GoodsBrand objects and lists of attributes,
 * gallery images, GroupGoods, Cms articles, categories and further GoodsPojo items. Each field has
 * only a plain getter and setter, so the object is filled piece by piece by whoever builds it;
 * nothing is validated, derived or loaded lazily, and any field not set stays null.
 */
package com.lordenor.my.pojo;

import com.lordenor.pojo.Cms;
import java.util.List;

public class GoodsPojo {
	/**
	 * goodsId and goodsSn are independent; nothing here checks that either is unique or present.
	 */
	private Integer goodsId;
	private String goodsSn;
	private String goodsName;
	private String goodsNameStyle;
	/**
	 * category holds one GoodsCategory object while catList holds a list of them; the two are set
	 * separately and nothing keeps category inside catList.
	 */
	private GoodsCategory category;
	/**
	 * clickCount, goodsNumber and warnNumber are nullable Integers; a stock check comparing
	 * goodsNumber with warnNumber must handle null before unboxing.
	 */
	private Integer clickCount;
	private String goodsWeight;
	/**
	 * All price fields here, from marketPrice to consPrice, are strings, so choosing or comparing
	 * a price means parsing them first; for example comparing "9.5" with "10" as strings puts "10"
	 * first.
	 */
	private String marketPrice;
	private String shopPrice;
	private String promotePrice;
	/**
	 * promoteStartDate and promoteEndDate are raw strings; whether a promotion is active, together
	 * with isPromote and promotePrice, is decided by the caller.
	 */
	private String promoteStartDate;
	private String promoteEndDate;
	private Integer goodsNumber;
	private Integer warnNumber;
	private String keywords;
	private String goodsBrief;
	private String goodsDesc;
	/**
	 * goodsThumb, goodsImg and originalImg are raw image strings, separate from the per-image
	 * entries in imgsList.
	 */
	private String goodsThumb;
	private String goodsImg;
	private String originalImg;
	/**
	 * The is* fields, isReal through isFreight, are nullable Integer switches whose values are not
	 * defined here; unboxing an unset one throws NullPointerException.
	 */
	private Integer isReal;
	private String extensionCode;
	private Integer isOnSale;
	private Integer isShipping;
	/**
	 * integral and giveIntegral are separate Integers; neither is computed from the other or from
	 * a price.
	 */
	private Integer integral;
	/**
	 * addTime and lastUpdate are raw strings, not parsed or ordered here.
	 */
	private String addTime;
	private Integer isDelete;
	private Integer sortOrder;
	private Integer isBest;
	private Integer isNew;
	private Integer isHot;
	private Integer isPromote;
	private Integer bonusTypeId;
	private String lastUpdate;
	/**
	 * goodsType holds a GoodsType object reference as set; this class reads nothing from it.
	 */
	private GoodsType goodsType;
	private String sellerNote;
	private Integer giveIntegral;
	private Integer isShelves;
	private String vipPrice;
	private String userPrice;
	private String consPrice;
	private Integer isFreight;
	/**
	 * brand is a whole GoodsBrand object, so its name and logo travel with the goods rather than
	 * being looked up by id.
	 */
	private GoodsBrand brand;
	/**
	 * Each list getter returns the held list itself, not a copy, so adding to or clearing it
	 * through the getter changes this object; unset lists are null, not empty, so iterate only
	 * after a null check.
	 */
	private List<GoodsAttr> attrList;
	private List<GoodsGallery> imgsList;
	private List<GroupGoods> partsList;
	/**
	 * articleList holds com.lordenor.pojo.Cms objects; the other element types come from this
	 * package.
	 */
	private List<Cms> articleList;
	private List<GoodsCategory> catList;
	/**
	 * goodsList lets one GoodsPojo contain others of the same type; nothing prevents an item from
	 * appearing in its own list, so code that walks it recursively needs its own stop rule.
	 */
	private List<GoodsPojo> goodsList;
	public Integer getGoodsId() {
		return goodsId;
	}
	public void setGoodsId(Integer goodsId) {
		this.goodsId = goodsId;
	}
	public String getGoodsSn() {
		return goodsSn;
	}
	public void setGoodsSn(String goodsSn) {
		this.goodsSn = goodsSn;
	}
	public String getGoodsName() {
		return goodsName;
	}
	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}
	public String getGoodsNameStyle() {
		return goodsNameStyle;
	}
	public void setGoodsNameStyle(String goodsNameStyle) {
		this.goodsNameStyle = goodsNameStyle;
	}
	public GoodsCategory getCategory() {
		return category;
	}
	public void setCategory(GoodsCategory category) {
		this.category = category;
	}
	public Integer getClickCount() {
		return clickCount;
	}
	public void setClickCount(Integer clickCount) {
		this.clickCount = clickCount;
	}
	public String getGoodsWeight() {
		return goodsWeight;
	}
	public void setGoodsWeight(String goodsWeight) {
		this.goodsWeight = goodsWeight;
	}
	public String getMarketPrice() {
		return marketPrice;
	}
	public void setMarketPrice(String marketPrice) {
		this.marketPrice = marketPrice;
	}
	public String getShopPrice() {
		return shopPrice;
	}
	public void setShopPrice(String shopPrice) {
		this.shopPrice = shopPrice;
	}
	public String getPromotePrice() {
		return promotePrice;
	}
	public void setPromotePrice(String promotePrice) {
		this.promotePrice = promotePrice;
	}
	public String getPromoteStartDate() {
		return promoteStartDate;
	}
	public void setPromoteStartDate(String promoteStartDate) {
		this.promoteStartDate = promoteStartDate;
	}
	public String getPromoteEndDate() {
		return promoteEndDate;
	}
	public void setPromoteEndDate(String promoteEndDate) {
		this.promoteEndDate = promoteEndDate;
	}
	public Integer getGoodsNumber() {
		return goodsNumber;
	}
	public void setGoodsNumber(Integer goodsNumber) {
		this.goodsNumber = goodsNumber;
	}
	public Integer getWarnNumber() {
		return warnNumber;
	}
	public void setWarnNumber(Integer warnNumber) {
		this.warnNumber = warnNumber;
	}
	public String getKeywords() {
		return keywords;
	}
	public void setKeywords(String keywords) {
		this.keywords = keywords;
	}
	public String getGoodsBrief() {
		return goodsBrief;
	}
	public void setGoodsBrief(String goodsBrief) {
		this.goodsBrief = goodsBrief;
	}
	public String getGoodsDesc() {
		return goodsDesc;
	}
	public void setGoodsDesc(String goodsDesc) {
		this.goodsDesc = goodsDesc;
	}
	public String getGoodsThumb() {
		return goodsThumb;
	}
	public void setGoodsThumb(String goodsThumb) {
		this.goodsThumb = goodsThumb;
	}
	public String getGoodsImg() {
		return goodsImg;
	}
	public void setGoodsImg(String goodsImg) {
		this.goodsImg = goodsImg;
	}
	public String getOriginalImg() {
		return originalImg;
	}
	public void setOriginalImg(String originalImg) {
		this.originalImg = originalImg;
	}
	public Integer getIsReal() {
		return isReal;
	}
	public void setIsReal(Integer isReal) {
		this.isReal = isReal;
	}
	public String getExtensionCode() {
		return extensionCode;
	}
	public void setExtensionCode(String extensionCode) {
		this.extensionCode = extensionCode;
	}
	public Integer getIsOnSale() {
		return isOnSale;
	}
	public void setIsOnSale(Integer isOnSale) {
		this.isOnSale = isOnSale;
	}
	public Integer getIsShipping() {
		return isShipping;
	}
	public void setIsShipping(Integer isShipping) {
		this.isShipping = isShipping;
	}
	public Integer getIntegral() {
		return integral;
	}
	public void setIntegral(Integer integral) {
		this.integral = integral;
	}
	public String getAddTime() {
		return addTime;
	}
	public void setAddTime(String addTime) {
		this.addTime = addTime;
	}
	public Integer getIsDelete() {
		return isDelete;
	}
	public void setIsDelete(Integer isDelete) {
		this.isDelete = isDelete;
	}
	public Integer getSortOrder() {
		return sortOrder;
	}
	public void setSortOrder(Integer sortOrder) {
		this.sortOrder = sortOrder;
	}
	public Integer getIsBest() {
		return isBest;
	}
	public void setIsBest(Integer isBest) {
		this.isBest = isBest;
	}
	public Integer getIsNew() {
		return isNew;
	}
	public void setIsNew(Integer isNew) {
		this.isNew = isNew;
	}
	public Integer getIsHot() {
		return isHot;
	}
	public void setIsHot(Integer isHot) {
		this.isHot = isHot;
	}
	public Integer getIsPromote() {
		return isPromote;
	}
	public void setIsPromote(Integer isPromote) {
		this.isPromote = isPromote;
	}
	public Integer getBonusTypeId() {
		return bonusTypeId;
	}
	public void setBonusTypeId(Integer bonusTypeId) {
		this.bonusTypeId = bonusTypeId;
	}
	public String getLastUpdate() {
		return lastUpdate;
	}
	public void setLastUpdate(String lastUpdate) {
		this.lastUpdate = lastUpdate;
	}
	public GoodsType getGoodsType() {
		return goodsType;
	}
	public void setGoodsType(GoodsType goodsType) {
		this.goodsType = goodsType;
	}
	public String getSellerNote() {
		return sellerNote;
	}
	public void setSellerNote(String sellerNote) {
		this.sellerNote = sellerNote;
	}
	public Integer getGiveIntegral() {
		return giveIntegral;
	}
	public void setGiveIntegral(Integer giveIntegral) {
		this.giveIntegral = giveIntegral;
	}
	public Integer getIsShelves() {
		return isShelves;
	}
	public void setIsShelves(Integer isShelves) {
		this.isShelves = isShelves;
	}
	public String getVipPrice() {
		return vipPrice;
	}
	public void setVipPrice(String vipPrice) {
		this.vipPrice = vipPrice;
	}
	public String getUserPrice() {
		return userPrice;
	}
	public void setUserPrice(String userPrice) {
		this.userPrice = userPrice;
	}
	public String getConsPrice() {
		return consPrice;
	}
	public void setConsPrice(String consPrice) {
		this.consPrice = consPrice;
	}
	public Integer getIsFreight() {
		return isFreight;
	}
	public void setIsFreight(Integer isFreight) {
		this.isFreight = isFreight;
	}
	public GoodsBrand getBrand() {
		return brand;
	}
	public void setBrand(GoodsBrand brand) {
		this.brand = brand;
	}
	public List<GoodsAttr> getAttrList() {
		return attrList;
	}
	public void setAttrList(List<GoodsAttr> attrList) {
		this.attrList = attrList;
	}
	public List<GoodsGallery> getImgsList() {
		return imgsList;
	}
	public void setImgsList(List<GoodsGallery> imgsList) {
		this.imgsList = imgsList;
	}
	public List<GroupGoods> getPartsList() {
		return partsList;
	}
	public void setPartsList(List<GroupGoods> partsList) {
		this.partsList = partsList;
	}
	public List<Cms> getArticleList() {
		return articleList;
	}
	public void setArticleList(List<Cms> articleList) {
		this.articleList = articleList;
	}
	public List<GoodsCategory> getCatList() {
		return catList;
	}
	public void setCatList(List<GoodsCategory> catList) {
		this.catList = catList;
	}
	public List<GoodsPojo> getGoodsList() {
		return goodsList;
	}
	public void setGoodsList(List<GoodsPojo> goodsList) {
		this.goodsList = goodsList;
	}
	
}
