/*
 * Builds the menu tree as a hand-assembled JSON array string from the adminmod table, keeping only
 * rows whose adminmod_is_cms is not 0. sqltree reads the top-level rows (parent 0), writes each
 * one as an object, queries its children and hands them to diguitree, which writes a children
 * array and recurses the same way at every deeper level. Title and url are read from the JSON
 * stored in adminmod_code. Siblings are ordered by adminmod_order, highest first.
 */
package com.lordenor.service;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lordenor.pojo.AdminMod;
import com.lordenor.tool.JdbcConnection;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * 获取菜单树信息
 *
 */
public class GetNoCmsService{
	
	/**
	 * Shared by sqltree and every level of diguitree recursion; each of those calls runs
	 * jdbc.close() at its end.
	 */
	JdbcConnection jdbc = new JdbcConnection();

	/**
	 * 递归生成tree
	 */
    public String diguitree(ArrayList list) throws SQLException{
    	// Issues one child query per node in list and recurses into every non-empty child list, so
    	// the recursion depth equals the depth of the menu tree.
    	AdminMod mp ;
    	Iterator it = list.iterator();
		ArrayList modList = new ArrayList<AdminMod>();
		// The output starts mid-object: the caller has just written "parentId":"...", so this text
		// adds the leaf flag and children array to that still-open object.
		String mlt ="\"leaf\":\"false\",";
		mlt += "\"children\":[";
		while(it.hasNext()){
			 mp =(AdminMod)it.next();
			 mlt +="{\"id\":\""+mp.getId()+"\",";
				mlt +="\"name\":\""+mp.getTitle()+"\","; 
				mlt +="\"css\":\""+mp.getCss()+"\",";
				mlt +="\"url\":\""+mp.getUrl()+"\",";
				mlt +="\"style\":\""+mp.getStyle()+"\",";
				mlt +="\"is_not_cms\":\""+mp.getIs_not_cms()+"\",";
				mlt +="\"parentId\":\""+mp.getParent()+"\",";
			String sql="select am.* from adminmod am where am.adminmod_parent=? and am.adminmod_is_cms!=0 order by am.adminmod_order desc";

			ResultSet rs=jdbc.executeQuery(sql, mp.getId());
			modList=new ArrayList<AdminMod>();
			while(rs.next()){
				Integer  id=rs.getInt("adminmod_id");
				String  code=rs.getString("adminmod_code");
				String css=rs.getString("adminmod_css");
				Integer  parent=rs.getInt("adminmod_parent");
				// adminmod_code has to hold a JSON object with text and url keys; a missing key
				// makes get() return null, and toString() then throws.
				JSONObject codeJson = (JSONObject) JSON.parse(code);
				String title=codeJson.get("text").toString();
				String url=codeJson.get("url").toString();
				Integer is_cms=rs.getInt("adminmod_is_cms");
				Integer style=rs.getInt("adminmod_style");
				Integer order=rs.getInt("adminmod_order");

				mp = new AdminMod(id, title, css, parent, url, is_cms, style, code,order);
				modList.add(mp);
			}
		
			if(modList!=null&&modList.size()>0){
		
				mlt += diguitree(modList);
			}else{
				// A node without children gets no leaf key: this drops the trailing comma after
				// parentId so the object can be closed with the brace that follows.
				mlt=mlt.substring(0, mlt.length()-1)+"";
			}
			mlt +="},";
		}
		// Removes the comma after the last child object before closing the children array.
		mlt=mlt.substring(0, mlt.length()-1)+"";	
		mlt +="]";
		// The comma added here is removed again by the next substring, so the result ends with
		// ']'.
		mlt +=",";
		
		mlt=mlt.substring(0, mlt.length()-1)+"";	
	    jdbc.close();
		return mlt;	
	}
	
    /**
     * 组成tree
     */
	public String sqltree() throws SQLException{
		// Top-level rows only; deeper levels are fetched per node.
		String sql1="select am.* from adminmod am where am.adminmod_parent =0 and am.adminmod_is_cms!=0 order by am.adminmod_order desc";

		ResultSet rs=jdbc.executeQuery(sql1);
		AdminMod mod=null;
		ArrayList modList1=new ArrayList<AdminMod>();
		while(rs.next()){
			Integer  id=rs.getInt("adminmod_id");
			String  code=rs.getString("adminmod_code");
			String css=rs.getString("adminmod_css");
			Integer  parent=rs.getInt("adminmod_parent");
			JSONObject codeJson = (JSONObject) JSON.parse(code);
			String title=codeJson.get("text").toString();
			String url=codeJson.get("url").toString();
			Integer is_cms=rs.getInt("adminmod_is_cms");
			Integer style=rs.getInt("adminmod_style");
			Integer order=rs.getInt("adminmod_order");
			mod = new AdminMod(id, title, css, parent, url,is_cms,style,code,order);
			modList1.add(mod);
		}
		AdminMod mp ;
		Iterator it = modList1.iterator();
		String mlt = "[";
		while(it.hasNext()){
			 mp =(AdminMod)it.next();
			 // Top-level objects write the literal string "null" as parentId instead of 0.
			 if(mp.getParent().equals(0)){
					mlt +="{\"id\":\""+mp.getId()+"\",";
					mlt +="\"name\":\""+mp.getTitle()+"\",";
					mlt +="\"css\":\""+mp.getCss()+"\",";
					mlt +="\"url\":\""+mp.getUrl()+"\",";
					mlt +="\"style\":\""+mp.getStyle()+"\",";
					mlt +="\"is_not_cms\":\""+mp.getIs_not_cms()+"\",";
					mlt +="\"parentId\":\"null\",";
				String sql="select am.* from adminmod am where am.adminmod_parent=? and am.adminmod_is_cms!=0 order by am.adminmod_order desc";
				
				Object[] params={mp.getId()};
				ResultSet rs1=jdbc.executeQuery(sql, params);
				ArrayList modList2=new ArrayList<AdminMod>();
				while(rs1.next()){
					Integer  id=rs1.getInt("adminmod_id");
					String  code=rs1.getString("adminmod_code");
					String css=rs1.getString("adminmod_css");
					Integer  parent=rs1.getInt("adminmod_parent");
					JSONObject codeJson = (JSONObject) JSON.parse(code);
					String title=codeJson.get("text").toString();
					String url=codeJson.get("url").toString();
					Integer is_cms=rs1.getInt("adminmod_is_cms");
					Integer style=rs1.getInt("adminmod_style");
					Integer order=rs1.getInt("adminmod_order");

					mp = new AdminMod(id, title, css, parent, url,is_cms,style,code,order);
					modList2.add(mp);
				}
			
				// Example: top-level id 3 with one childless child 7 yields
				// {"id":"3",...,"parentId":"null","leaf":"false","children":[{"id":"7",...,"parentId":"3"}]}.
				if(modList2!=null&&modList2.size()>0){
					mlt += diguitree(modList2);
				}else{
					mlt=mlt.substring(0, mlt.length()-1)+"";
				}
				mlt +="},";
			
			}
		}
		// Drops the comma after the last top-level object; with no top-level rows it removes the
		// opening '[' instead, and the result is just "]".
		mlt=mlt.substring(0, mlt.length()-1)+"";	
		mlt += "]";
		
		jdbc.close();
		return mlt;
	}
	
	
}
