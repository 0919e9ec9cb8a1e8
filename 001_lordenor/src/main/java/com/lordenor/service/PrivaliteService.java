/*
 * Builds two tree JSON strings as hand-assembled text. getReceptTree and getReceptDiguiTree walk
 * the recept table by recept_parent and write id, name and parentId per node; sqltree and
 * diguitree walk the adminmod table by adminmod_parent without any adminmod_is_cms filter. In each
 * pair the top-level method reads the parent-0 rows, opens an object for each one, queries its
 * children and passes them to the recursive method, which appends a leaf flag and a children array
 * to the still-open parent object. Siblings are ordered by their order column, highest first, and
 * the shared JdbcConnection is closed at the end of every call.
 */
package com.lordenor.service;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lordenor.pojo.AdminMod;
import com.lordenor.pojo.Recept;
import com.lordenor.tool.JdbcConnection;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * 获取菜单权限列表
 *
 */
public class PrivaliteService{
	
	/**
	 * Shared by all four methods and by every recursive call, each of which runs jdbc.close() when
	 * it finishes.
	 */
	JdbcConnection jdbc = new JdbcConnection();

	/**
     * 递归生成recept树的子节点
     */
	public String getReceptDiguiTree(ArrayList list) throws SQLException{
    	// mod and modList are rebuilt for each input node, so every child list holds only the rows
    	// whose recept_parent equals that node's id.
    	Recept mod = null;
    	Recept mp ;
    	Iterator it = list.iterator();
		ArrayList modList = new ArrayList<Recept>();
		// Starts mid-object: the caller has just written "parentId":"...", so this adds
		// "leaf":"false" and the children array to that open object.
		String mlt ="\"leaf\":\"false\",";
		mlt += "\"children\":[";
		while(it.hasNext()){
			 mp =(Recept)it.next();
			 mlt +="{\"id\":\""+mp.getId()+"\",";
			 mlt +="\"name\":\""+mp.getName()+"\",";
			 mlt +="\"parentId\":\""+mp.getParent()+"\",";
			String sql="select r.* from recept r where r.recept_parent=? order by r.recept_order desc";
			ResultSet rs=jdbc.executeQuery(sql, mp.getId());
			mod=null;
			modList=new ArrayList<Recept>();
			while(rs.next()){
				mod= new Recept();
				Integer  id=rs.getInt("recept_id");
				String name=rs.getString("recept_name");
				Integer  parent=rs.getInt("recept_parent");
				mod.setId(id);
				mod.setName(name);
				mod.setParent(parent);
				modList.add(mod);
			}
		
			if(modList!=null&&modList.size()>0){
		
				mlt += getReceptDiguiTree(modList);
			}else{
				// A recept with no children keeps no leaf key; removing the comma after parentId
				// lets the following "}," close the object.
				mlt=mlt.substring(0, mlt.length()-1)+"";
			}
			mlt +="},";
		}
		// Removes the comma after the last child object; this method is only entered with a
		// non-empty list, so a comma is always there.
		mlt=mlt.substring(0, mlt.length()-1)+"";	
		mlt +="]";
		// Added and then removed again by the next substring, so the returned text ends with ']'.
		mlt +=",";
		
		mlt=mlt.substring(0, mlt.length()-1)+"";	
	    jdbc.close();
		return mlt;	
	}
	
	/**
	 * 生成recept树的数据
	 */
	public String getReceptTree() throws SQLException{
		// Only roots (recept_parent 0) are read here; their descendants come from one query per
		// node.
		String sql1="select r.* from recept r where r.recept_parent =0 order by r.recept_order desc";

		ResultSet rs=jdbc.executeQuery(sql1);
		Recept mod=null;
		ArrayList modList1=new ArrayList<Recept>();
		while(rs.next()){
			mod= new Recept();
			Integer  id=rs.getInt("recept_id");
			String name=rs.getString("recept_name");
			Integer  parent=rs.getInt("recept_parent");
			mod.setId(id);
			mod.setName(name);
			mod.setParent(parent);
			modList1.add(mod);
		}
		Recept mp ;
		Iterator it = modList1.iterator();
		// Example: root 3 named A with one childless child 7 named B gives
		// [{"id":"3","name":"A","parentId":"null","leaf":"false","children":[{"id":"7","name":"B","parentId":"3"}]}].
		String mlt = "[";
		while(it.hasNext()){
			 mp =(Recept)it.next();
			 if(mp.getParent().equals(0)){
				mlt +="{\"id\":\""+mp.getId()+"\",";
				mlt +="\"name\":\""+mp.getName()+"\",";
				// Roots write the literal string "null" as parentId rather than 0.
				mlt +="\"parentId\":\"null\",";
				String sql="select r.* from recept r where r.recept_parent=? order by r.recept_order desc";
				
				Object[] params={mp.getId()};
				ResultSet rs1=jdbc.executeQuery(sql, params);
				ArrayList modList2=new ArrayList<Recept>();
				mod=null;
				while(rs1.next()){
					mod= new Recept();
					Integer  id=rs1.getInt("recept_id");
					String name=rs1.getString("recept_name");
					Integer  parent=rs1.getInt("recept_parent");
					mod.setId(id);
					mod.setName(name);
					mod.setParent(parent);
					modList2.add(mod);
				}
			
				if(modList2!=null&&modList2.size()>0){
					mlt += getReceptDiguiTree(modList2);
				}else{
					// A root without children: drops the comma after parentId so the object closes
					// cleanly.
					mlt=mlt.substring(0, mlt.length()-1)+"";
				}
				mlt +="},";
			
			}
		}
		// Drops the comma after the last root; with no root rows it removes '[' instead, and the
		// method returns "]".
		mlt=mlt.substring(0, mlt.length()-1)+"";	

		mlt += "]";
		
		jdbc.close();
		return mlt;
	}
    
    
	/**
	 * 递归获取权限列表
	 */
    public String diguitree(ArrayList list) throws SQLException{
    	// Same text scheme as getReceptDiguiTree, but each node also carries css, url, style and
    	// is_not_cms, with title and url read from the JSON in adminmod_code.
    	AdminMod mp ;
    	Iterator it = list.iterator();
		ArrayList modList = new ArrayList<AdminMod>();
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
			// No adminmod_is_cms filter, so every child row is included; GetNoCmsService builds
			// the same structure while excluding rows whose is_cms is 0.
			String sql="select am.* from adminmod am where am.adminmod_parent=? order by am.adminmod_order desc";
			ResultSet rs=jdbc.executeQuery(sql, mp.getId());
			modList=new ArrayList<AdminMod>();
			while(rs.next()){
				Integer  id=rs.getInt("adminmod_id");
				String  code=rs.getString("adminmod_code");
				String css=rs.getString("adminmod_css");
				Integer  parent=rs.getInt("adminmod_parent");
				// adminmod_code has to parse to a JSON object that has both text and url; if
				// either is absent, toString() is called on null and throws.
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
				// Nodes without children get no leaf key; only the trailing comma after parentId
				// is removed.
				mlt=mlt.substring(0, mlt.length()-1)+"";
			}
			mlt +="},";
		}
		// Removes the comma after the last child; the comma appended two steps later is removed
		// again, so the result ends with ']'.
		mlt=mlt.substring(0, mlt.length()-1)+"";	
		mlt +="]";
		mlt +=",";
		
		mlt=mlt.substring(0, mlt.length()-1)+"";	
	    jdbc.close();
		return mlt;	
	}
	
	/**
	 * 组成权限tree
	 */
	public String sqltree() throws SQLException{
		// Reads every top-level adminmod row regardless of adminmod_is_cms.
		String sql1="select am.* from adminmod am where am.adminmod_parent =0 order by am.adminmod_order desc";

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
			 // Top-level objects are written with parentId "null"; their children are passed to
			 // diguitree, which recurses to every depth.
			 if(mp.getParent().equals(0)){
					mlt +="{\"id\":\""+mp.getId()+"\",";
					mlt +="\"name\":\""+mp.getTitle()+"\",";
					mlt +="\"css\":\""+mp.getCss()+"\",";
					mlt +="\"url\":\""+mp.getUrl()+"\",";
					mlt +="\"style\":\""+mp.getStyle()+"\",";
					mlt +="\"is_not_cms\":\""+mp.getIs_not_cms()+"\",";
					mlt +="\"parentId\":\"null\",";
				String sql="select am.* from adminmod am where am.adminmod_parent=? order by am.adminmod_order desc";
				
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
			
				if(modList2!=null&&modList2.size()>0){
					mlt += diguitree(modList2);
				}else{
					mlt=mlt.substring(0, mlt.length()-1)+"";
				}
				mlt +="},";
			
			}
		}
		// Drops the comma after the last top-level object; with no top-level rows it strips '['
		// and only "]" is returned.
		mlt=mlt.substring(0, mlt.length()-1)+"";	
		mlt += "]";
		
		jdbc.close();
		return mlt;
	}
	
	
}
