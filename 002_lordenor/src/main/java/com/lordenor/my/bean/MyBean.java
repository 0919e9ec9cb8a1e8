/*
 * Page-facing bean whose list getters each run a fresh service query on every call. They use the
 * paging, flag, category, host and goods-flag values that callers must set through the setters
 * first. Each getter stores its query result in the matching field and returns it, so any value
 * set through that list's setter is replaced on the next getter call. When a query throws
 * SQLException, the trace is printed and the field keeps its earlier value, which is null before
 * any successful load.
 */
package com.lordenor.my.bean;

import com.lordenor.my.pojo.Aunt;
import com.lordenor.my.pojo.CombineMarket;
import com.lordenor.my.pojo.GoodsBrand;
import com.lordenor.my.pojo.GoodsCategory;
import com.lordenor.my.pojo.GoodsPojo;
import com.lordenor.my.pojo.GoodsType;
import com.lordenor.my.pojo.ReceptAndCms;
import com.lordenor.my.pojo.Store;
import com.lordenor.my.pojo.ThematicActivity;
import com.lordenor.my.service.ShopService;
import com.lordenor.my.tool.StringUtil;
import com.lordenor.pojo.Cooperation;
import com.lordenor.pojo.Recept;
import com.lordenor.service.AdminService;
import com.lordenor.service.UserService;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class MyBean {
	/**
	 * Each bean instance creates its own three service objects, and the getters below share them.
	 */
	AdminService as = new AdminService();
	ShopService ss = new ShopService();
	UserService us=new UserService();
	
	//广告图
	private List<Cooperation> cooList;
	/**
	 * Passed to both recipe lookups in getReceptAndCms.
	 */
	private String host;
	/**
	 * Passed as text to the cooperation lookup, but getThematicList parses it as an integer.
	 */
	private String flag;
	
	//分页
	private Integer pageNo;
	/**
	 * getGoodsListByCat unboxes pageSize when it compares sizes, so pageSize must be set before
	 * that getter runs.
	 */
	private Integer pageSize;
	
	//根据栏目，获取的商品
	private String cat_id;
	private List<GoodsPojo> goodsListByCat;
	
	//大闸蟹阿姨，加载更多
	private List<Aunt> auntList;
	
	//商品类型
	private List<GoodsType> typeList;
	//商品品牌
	private List<GoodsBrand> brandList;
	//商品分类
	private List<GoodsCategory> catList;
	//套餐
	private List<CombineMarket> marketList;
	
	//所有商品通用
	private List<GoodsPojo> goodsList;
	private List<Store> storeList;
	/**
	 * The four goods flags are passed unchanged, nulls included, to getGoodsListByAllFlag.
	 */
	private Integer new_falg,promt_flag, best_flag,  hot_flag;
	
	//按菜谱或厨房，三级
	private List<ReceptAndCms> receptAndCms;
	//活动列表
	private List<ThematicActivity> thematicList;
	
	
	public List<ThematicActivity> getThematicList() {
		try {
			// Integer.parseInt throws NumberFormatException for a null or non-numeric flag. That
			// exception is caught, so the list then keeps its earlier value. The current time
			// string is sent along with the page and the parsed flag.
			thematicList=ss.goThematicActivity(pageNo, pageSize, Integer.parseInt(flag),StringUtil.getTimeStr());
		} catch (NumberFormatException e) {
			e.printStackTrace();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return thematicList;
	}
	public void setThematicList(List<ThematicActivity> thematicList) {
		this.thematicList = thematicList;
	}
	public List<Cooperation> getCooList() {
		try {
			// Ignores the paging fields and always requests page 1 with size 100.
			cooList=as.getCooperation(1, 100,flag);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return cooList;
	}
	public void setCooList(List<Cooperation> cooList) {
		this.cooList = cooList;
	}
	public Integer getPageNo() {
		return pageNo;
	}
	public void setPageNo(Integer pageNo) {
		this.pageNo = pageNo;
	}
	public Integer getPageSize() {
		return pageSize;
	}
	public void setPageSize(Integer pageSize) {
		this.pageSize = pageSize;
	}
	public String getCat_id() {
		return cat_id;
	}
	public void setCat_id(String cat_id) {
		this.cat_id = cat_id;
	}
	public List<GoodsPojo> getGoodsListByCat() {
		try {
			goodsListByCat=ss.getGoodsListByCat(pageNo, pageSize, cat_id);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		// Tops up a short page from the extended-category query. For example, with pageSize 10 and
		// 7 goods found, it asks for 10 - 7 = 3 more on the same pageNo and appends them to the
		// list it returns.
		if(goodsListByCat.size()<pageSize){
			List<GoodsPojo> extendGoodsList = null;
			try {
				extendGoodsList=ss.getGoodsListByExtendCat(pageNo, pageSize-goodsListByCat.size(), cat_id,null,null,null);
			} catch (SQLException e) {
				e.printStackTrace();
			}
			for(int i=0;i<extendGoodsList.size();i++){
				goodsListByCat.add(extendGoodsList.get(i));
			}
		}
		return goodsListByCat;
	}
	public void setGoodsListByCat(List<GoodsPojo> goodsListByCat) {
		this.goodsListByCat = goodsListByCat;
	}
	public List<Aunt> getAuntList() {
		try {
			auntList=ss.getAuntOrderScore(pageNo, pageSize);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return auntList;
	}
	public void setAuntList(List<Aunt> auntList) {
		this.auntList = auntList;
	}
	public String getFlag() {
		return flag;
	}
	public void setFlag(String flag) {
		this.flag = flag;
	}
	public List<GoodsType> getTypeList() {
		try {
			// The type and brand lookups also ignore the paging fields and request page 1 with
			// size 30.
			typeList=ss.getGoodsType(1, 30);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return typeList;
	}
	public void setTypeList(List<GoodsType> typeList) {
		this.typeList = typeList;
	}
	public List<GoodsBrand> getBrandList() {
		try {
			brandList=ss.getGoodsBrand(1, 30);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return brandList;
	}
	public void setBrandList(List<GoodsBrand> brandList) {
		this.brandList = brandList;
	}
	public List<GoodsCategory> getCatList() {
		try {
			catList=ss.getCategoryList(0);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return catList;
	}
	public void setCatList(List<GoodsCategory> catList) {
		this.catList = catList;
	}
	public List<CombineMarket> getMarketList() {
		try {
			marketList=ss.getCombineMarketList(pageNo, pageSize, 2, null);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return marketList;
	}
	public void setMarketList(List<CombineMarket> marketList) {
		this.marketList = marketList;
	}
	public List<GoodsPojo> getGoodsList() {
		try {
			goodsList=ss.getGoodsListByAllFlag(pageNo, pageSize, new_falg, promt_flag, best_flag,  hot_flag);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return goodsList;
	}
	public void setGoodsList(List<GoodsPojo> goodsList) {
		this.goodsList = goodsList;
	}
	public List<Store> getStoreList() {
		try {
			storeList=ss.getAllStore(null);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return storeList;
	}
	public void setStoreList(List<Store> storeList) {
		this.storeList = storeList;
	}
	
	
	public List<ReceptAndCms> getReceptAndCms() {
		List<Recept> receptList = null;
		// This is a new local list built on each call, so the value stored through setReceptAndCms
		// is not what this getter returns.
		List<ReceptAndCms> receptAndCms=new ArrayList<ReceptAndCms>();
		try {
			// Builds two levels: the children of parent id 14 for this host, each paired with its
			// own direct children. This costs one extra query per top-level entry.
			receptList=us.getReceptByParent(14,host);
			ReceptAndCms reAndC =null;
			for(int i=0;i<receptList.size();i++){
				reAndC=new ReceptAndCms();
				reAndC.setRecept(receptList.get(i));
				List<Recept> childrenRecept = us.getReceptByParent(receptList.get(i).getId(),host);
				reAndC.setReceptList(childrenRecept);
				receptAndCms.add(reAndC);
			}
			return receptAndCms;
		} catch (SQLException e) {
			e.printStackTrace();
		}
			
		return receptAndCms;
	}
	public void setReceptAndCms(List<ReceptAndCms> receptAndCms) {
		this.receptAndCms = receptAndCms;
	}
	public String getHost() {
		return host;
	}
	public void setHost(String host) {
		this.host = host;
	}
	public Integer getNew_falg() {
		return new_falg;
	}
	public void setNew_falg(Integer new_falg) {
		this.new_falg = new_falg;
	}
	public Integer getPromt_flag() {
		return promt_flag;
	}
	public void setPromt_flag(Integer promt_flag) {
		this.promt_flag = promt_flag;
	}
	public Integer getBest_flag() {
		return best_flag;
	}
	public void setBest_flag(Integer best_flag) {
		this.best_flag = best_flag;
	}
	public Integer getHot_flag() {
		return hot_flag;
	}
	public void setHot_flag(Integer hot_flag) {
		this.hot_flag = hot_flag;
	}
	
	
	
}
