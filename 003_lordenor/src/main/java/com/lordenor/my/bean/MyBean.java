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
	AdminService as = new AdminService();
	ShopService ss = new ShopService();
	UserService us = new UserService();
	private List<Cooperation> cooList;
	private String host;
	private String flag;
	private Integer pageNo;
	private Integer pageSize;
	private String cat_id;
	private List<GoodsPojo> goodsListByCat;
	private List<Aunt> auntList;
	private List<GoodsType> typeList;
	private List<GoodsBrand> brandList;
	private List<GoodsCategory> catList;
	private List<CombineMarket> marketList;
	private List<GoodsPojo> goodsList;
	private List<Store> storeList;
	
	private Integer new_falg;
	private Integer promt_flag;
	private Integer best_flag;
	private Integer hot_flag;
	private List<ReceptAndCms> receptAndCms;
	private List<ThematicActivity> thematicList;
	
	
	public List<ThematicActivity> getThematicList() {
		try {
			thematicList = ss.goThematicActivity(pageNo, pageSize, Integer.parseInt(flag),StringUtil.getTimeStr());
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
			cooList = as.getCooperation(1, 100, flag);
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
			goodsListByCat = ss.getGoodsListByCat(pageNo, pageSize, cat_id);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		// fill the page with goods from extended categories when the main category has too few
		if(goodsListByCat.size()<pageSize){
			List<GoodsPojo> goodsList2 = null;
			try {
				goodsList2 = ss.getGoodsListByExtendCat(pageNo, pageSize-goodsListByCat.size(), cat_id, null, null, null);
			} catch (SQLException e) {
				e.printStackTrace();
			}
			for (int i = 0; i < goodsList2.size(); i++) {
				goodsListByCat.add(goodsList2.get(i));
			}
		}
		return goodsListByCat;
	}
	public void setGoodsListByCat(List<GoodsPojo> goodsListByCat) {
		this.goodsListByCat = goodsListByCat;
	}
	public List<Aunt> getAuntList() {
		try {
			auntList = ss.getAuntOrderScore(pageNo, pageSize);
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
			typeList = ss.getGoodsType(1, 30);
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
			brandList = ss.getGoodsBrand(1, 1000);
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
			catList = ss.getCategoryList(0);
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
			marketList = ss.getCombineMarketList(pageNo, pageSize, 2, null);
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
			goodsList = ss.getGoodsListByAllFlag(pageNo, pageSize, new_falg, promt_flag, best_flag, hot_flag);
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
			storeList = ss.getAllStore(null);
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
		List<ReceptAndCms> receptAndCms = new ArrayList<ReceptAndCms>();
		try {
			receptList = us.getReceptByParent(14,host);
			ReceptAndCms reAndC = null;
			for (int i = 0; i < receptList.size(); i++) {
				reAndC = new ReceptAndCms();
				reAndC.setRecept(receptList.get(i));
				List<Recept> childrenRecept = us.getReceptByParent(receptList.get(i).getId(), host);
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
