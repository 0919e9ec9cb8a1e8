/*
 * Builds the goods category hierarchy as a hand-assembled JSON string. getCategoryTree reads the
 * top-level rows (parent 0) and writes one object per row, and for any row that has children it
 * calls getCategoryDiguiTree. That method repeats the same child query for each level and recurses
 * until a level has no rows. Both methods share the jdbc field and ask a ShopService for each
 * node's goods count, so every node costs one child query plus one count call.
 */
package com.lordenor.my.service;

import com.lordenor.my.pojo.GoodsCategory;
import com.lordenor.tool.JdbcConnection;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

public class CategoryService {
	JdbcConnection jdbc = new JdbcConnection();
	
	/**
	 * Given a non-empty list of sibling categories, returns the fragment
	 * "leaf":"false","children":[{...},{...}] without outer braces, to be spliced into the parent
	 * object right after its "order" pair and comma; a leaf gets no leaf or children keys because
	 * its trailing comma is cut instead.
	 */
	public String getCategoryDiguiTree(ArrayList list) throws SQLException{
		ShopService ss=new ShopService();
		String mlt="\"leaf\":\"false\",";
		mlt+="\"children\":[";
		for(Object obj:list){
			GoodsCategory ccg=(GoodsCategory)obj;
			mlt+="{\"id\":\""+ccg.getId()+"\",";
			mlt+="\"name\":\""+ccg.getName()+"\",";
			mlt+="\"num\":\""+ss.getCountForDoodsByCategory(ccg.getId())+"\",";
			mlt+="\"unit\":\""+ccg.getMeasure_unit()+"\",";
			mlt+="\"nav\":\""+ccg.getShow_in_nav()+"\",";
			mlt+="\"show\":\""+ccg.getIs_show()+"\",";
			mlt+="\"grade\":\""+ccg.getGrade()+"\",";
			mlt+="\"parent\":\""+ccg.getParent()+"\",";
			mlt+="\"order\":\""+ccg.getOrder()+"\",";
			// The loop over rs finishes before the recursive call, so this level's result set is
			// fully read before the nested call reuses and then closes the shared jdbc.
			String sql = "select gc.* from goods_category gc where gc.goods_category_parent=? order by gc.goods_category_order desc";
			ResultSet rs = jdbc.executeQuery(sql,ccg.getId());
			ArrayList categoryList=new ArrayList();
			GoodsCategory category=null;
			while(rs.next()){
				category=new GoodsCategory();
				Integer id=rs.getInt("goods_category_id");
				String name=rs.getString("goods_category_name");
				String unit=rs.getString("goods_category_measure_unit");
				Integer nav=rs.getInt("goods_category_show_in_nav");
				Integer show=rs.getInt("goods_category_is_show");
				String grade=rs.getString("goods_category_grade");
				Integer order=rs.getInt("goods_category_order");
				category.setId(id);
				category.setName(name);
				category.setMeasure_unit(unit);
				category.setShow_in_nav(nav);
				category.setGrade(grade);
				category.setOrder(order);
				category.setIs_show(show);
				categoryList.add(category);
			}
			if(categoryList!=null&&categoryList.size()>0){
				mlt+=getCategoryDiguiTree(categoryList);
			}else{
				mlt=mlt.substring(0, mlt.length()-1);
			}
			mlt+="},";
		}
		// These three steps drop the last object's comma, add "]," and then remove that comma
		// again, so the fragment ends in a bare "]"; for example, one child gives
		// ...[{"id":"7",...,"order":"2"}].
		mlt=mlt.substring(0, mlt.length()-1);
		mlt+="],";
		mlt=mlt.substring(0,mlt.length()-1);
		jdbc.close();
		return mlt;
	}
	
	/**
	 * Returns a JSON array string of the top-level categories with their subtrees; for example,
	 * root 1 with child 2 comes out as
	 * [{"id":"1",...,"parent":"null","order":"5","leaf":"false","children":[{"id":"2",...}]}].
	 */
	public String getCategoryTree() throws SQLException{
		String sql1 = "select gc.* from goods_category gc where gc.goods_category_parent=0 order by gc.goods_category_order desc";
		ResultSet rs = jdbc.executeQuery(sql1);
		ArrayList categoryList1=new ArrayList();
		GoodsCategory category=null;
		while(rs.next()){
			category=new GoodsCategory();
			Integer id=rs.getInt("goods_category_id");
			String name=rs.getString("goods_category_name");
			String unit=rs.getString("goods_category_measure_unit");
			Integer nav=rs.getInt("goods_category_show_in_nav");
			Integer show=rs.getInt("goods_category_is_show");
			String grade=rs.getString("goods_category_grade");
			Integer order=rs.getInt("goods_category_order");
			Integer parent=rs.getInt("goods_category_parent");
			category.setId(id);
			category.setName(name);
			category.setMeasure_unit(unit);
			category.setShow_in_nav(nav);
			category.setGrade(grade);
			category.setOrder(order);
			category.setIs_show(show);
			category.setParent(parent);
			categoryList1.add(category);
		}
		
		String mlt="[";
		ShopService ss=new ShopService();
		for(Object obj:categoryList1){
			GoodsCategory category1=(GoodsCategory)obj;
			// Rows come from the parent=0 query, so this test holds for every row; Integer.equals
			// against the boxed 0 compares values.
			if(category1.getParent().equals(0)){
				mlt+="{\"id\":\""+category1.getId()+"\",";
				mlt+="\"name\":\""+category1.getName()+"\",";
				mlt+="\"num\":\""+ss.getCountForDoodsByCategory(category1.getId())+"\",";
				mlt+="\"unit\":\""+category1.getMeasure_unit()+"\",";
				mlt+="\"nav\":\""+category1.getShow_in_nav()+"\",";
				mlt+="\"show\":\""+category1.getIs_show()+"\",";
				mlt+="\"grade\":\""+category1.getGrade()+"\",";
				mlt+="\"parent\":\"null\",";
				mlt+="\"order\":\""+category1.getOrder()+"\",";
				String sql = "select gc.* from goods_category gc where gc.goods_category_parent=? order by gc.goods_category_order desc";
				Object []args={category1.getId()};
				ResultSet rs1 = jdbc.executeQuery(sql,args);
				ArrayList childList=new ArrayList();
				GoodsCategory child=null;
				while(rs1.next()){
					child=new GoodsCategory();
					Integer id=rs1.getInt("goods_category_id");
					String name=rs1.getString("goods_category_name");
					String unit=rs1.getString("goods_category_measure_unit");
					Integer nav=rs1.getInt("goods_category_show_in_nav");
					Integer show=rs1.getInt("goods_category_is_show");
					String grade=rs1.getString("goods_category_grade");
					Integer order=rs1.getInt("goods_category_order");
					Integer parent=rs1.getInt("goods_category_parent");
					child.setId(id);
					child.setName(name);
					child.setMeasure_unit(unit);
					child.setShow_in_nav(nav);
					child.setGrade(grade);
					child.setOrder(order);
					child.setIs_show(show);
					child.setParent(parent);
					childList.add(child);
				}
				if(childList!=null&&childList.size()>0){
					mlt+=getCategoryDiguiTree(childList);
				}else{
					// No children: remove the comma after the order pair so the object closes on
					// "}".
					mlt=mlt.substring(0, mlt.length()-1);
				}
				mlt+="},";
			}
		}
		// Only the last object's comma is removed; with no roots mlt is still "[", the guard keeps
		// that bracket, and the result is "[]".
		if(mlt.endsWith(","))
			mlt=mlt.substring(0, mlt.length()-1);
		mlt+="]";
		jdbc.close();
		return mlt;
	}

}
