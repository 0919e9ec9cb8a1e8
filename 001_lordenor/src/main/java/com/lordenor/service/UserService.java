/*
 * Reads and writes the site's content tables through one shared JdbcConnection, copying each
 * result row into a plain object such as Net, Cms, Recept or Comment. Every method builds its SQL,
 * runs it on the shared helper, copies the columns it needs into new objects and calls close
 * before returning, so no result set is handed to callers. Paged list methods share one offset
 * rule. Ids given as comma lists go through safeIds before being spliced into an in clause.
 * Single-row lookups differ on a miss: some return an empty object, others return null.
 */
package com.lordenor.service;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lordenor.pojo.AdminMod;
import com.lordenor.pojo.Cms;
import com.lordenor.pojo.CmsType;
import com.lordenor.pojo.ColumnOrder;
import com.lordenor.pojo.Comment;
import com.lordenor.pojo.Cooperation;
import com.lordenor.pojo.Net;
import com.lordenor.pojo.Recept;
import com.lordenor.pojo.Slide;
import com.lordenor.pojo.Template;
import com.lordenor.tool.GetUrlJson;
import com.lordenor.tool.JdbcConnection;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class UserService {
	/**
	 * One helper per UserService, shared by all methods; each method copies its rows into objects
	 * and then calls close, so nothing read from it outlives the call.
	 */
	JdbcConnection jdbc = new JdbcConnection();
	public Net getNet() throws SQLException{
		// Only the first row of net is read; with no row the returned Net keeps only what its
		// constructor sets, and is never null.
		Net net = new Net();
		String sql = "select n.* from net n";
		ResultSet rs = jdbc.executeQuery(sql);
		if(rs.next()){
			net.setId(rs.getInt("net_id"));
			net.setTitle(rs.getString("net_title"));
			net.setDescript(rs.getString("net_descript"));
			net.setKeywords(rs.getString("net_keywords"));
			net.setCopyright(rs.getString("net_copyright"));
			net.setCompany(rs.getString("net_company"));
			net.setInfo(rs.getString("net_info"));
			net.setLogo(rs.getString("net_logo"));
			net.setTel(rs.getString("net_tel"));
		}
		jdbc.close();
		return net;
	}
	
	public String saveCustomer(String type, String name, String person, String tel, String qq, String product, String admin, String time, String suorce){
		// Values follow the same order as the column list below, so each lands in its own
		// placeholder; for example, suorce goes last, to customer_suorce.
		Object[] args = {type,name,person,tel,qq,product,admin,time,suorce};
		String sql = "insert into customer (customer_type,customer_name,customer_person,customer_tel,customer_qq,customer_product,customer_add_admin,customer_time2,customer_suorce) values(?,?,?,?,?,?,?,?,?)";
		int flag = jdbc.executeUpdate(sql, args);
		jdbc.close();
		// flag holds what executeUpdate returns; any value above zero yields ok, anything else
		// yields bad.
		if(flag>0){
			return "ok";
		}else{
			return "bad";
		}
	}
	
	/**
	 * 只保留数字和逗号，防止SQL注入
	 */
	private static String safeIds(String tid){
		// Every character other than a digit or comma is dropped, so " 3, 5;x" becomes "3,5"
		// before it is spliced into an in (...) list; null passes through as null.
		return tid == null ? null : tid.replaceAll("[^0-9,]", "");
	}
	
	/**
	 * 成功案例
	 * @param tid
	 * @param pageNo
	 * @param pageSize
	 * @return
	 * @throws SQLException
	 */
	public List<Cooperation> getCooperation(final Integer tid,Integer pageNo, Integer pageSize) throws SQLException{
		List<Cooperation> cooList = new ArrayList<Cooperation>();
		ResultSet rs = null;
		// pageNo and pageSize must be non-null because they are unboxed; a page number below 1 is
		// clamped to 1, so pageNo 0 reads the first page.
		if (pageNo < 1) { 
			pageNo = 1; 
		} 
		// Rows are skipped by page: pageNo 3 with pageSize 10 gives offset 20, and limit 20,10
		// returns the 21st to 30th rows.
		int offset = (pageNo - 1) * pageSize; 

		
		// Only the case type is bound as a parameter; offset and pageSize are plain ints joined
		// into the limit clause, and rows come highest case_order first.
		String sql = "select c.* from cooperation c where c.case_type=? order by c.case_order desc limit " + offset + "," + pageSize; 
		rs = jdbc.executeQuery(sql,tid);
		Cooperation co = null;
		while(rs.next()){
			// Only id, name, url and image are read for each row, through the four-argument
			// constructor.
			co = new Cooperation(
					   rs.getInt("case_id"),
					   rs.getString("case_name"),
					   rs.getString("case_url"),
					   rs.getString("case_img")
					   );
			cooList.add(co);
		}
		jdbc.close();
		return cooList;
	}
	/**
	 * 分页
	 * @param pageNo
	 * @param pageSize
	 * @return
	 * @throws SQLException
	 */
	public List<Cms> getCmsByPage(Integer pageNo, Integer pageSize, String tid, Integer flag) throws SQLException{
		List<Cms> cmsList = new ArrayList<Cms>();
		ResultSet rs = null;
		// Same page rule as getCooperation: a value below 1 becomes 1, and offset is
		// (pageNo-1)*pageSize.
		if (pageNo < 1) { 
			pageNo = 1; 
		} 
		Cms cms = null;
		int offset = (pageNo - 1) * pageSize; 
	
		
		//offset,count
		String sql = "select c.* from cms c,adminmod am where c.cms_admin_mod=am.adminmod_id";
		// The four branches cover every combination of tid and flag being null, so rs is always
		// assigned before the loop. tid narrows the rows to the listed admin modules, and flag
		// narrows them to one cms_flag value bound as a parameter. With both null, every cms
		// joined to an existing adminmod is paged.
		if(tid!=null&&flag==null){
			// tid is cleaned by safeIds and inlined, so tid "2,4" gives in (2,4).
			sql += " and c.cms_admin_mod in ("+safeIds(tid)+") order by c.cms_order desc limit "+offset+","+pageSize+"";
			rs = jdbc.executeQuery(sql);
		}else if(tid!=null&&flag!=null){
			sql += " and c.cms_admin_mod in ("+safeIds(tid)+") and c.cms_flag=? order by c.cms_order desc limit "+offset+","+pageSize+"";
			Integer[] args = {flag};
			rs = jdbc.executeQuery(sql,args);
		}else if(tid==null&&flag!=null){
			sql += " and c.cms_flag=? order by c.cms_order desc limit "+offset+","+pageSize+"";
			rs = jdbc.executeQuery(sql,flag);
		}else if(tid==null&&flag==null){
			sql += " order by c.cms_order desc limit "+offset+","+pageSize+"";
			rs = jdbc.executeQuery(sql);
		}
		// Each row becomes a fresh Cms; this variant also fills spare1 and flag, which getCmsList
		// and getAllCmsList leave unset.
		while(rs.next()){
			cms = new Cms();
			cms.setId(rs.getInt("cms_id"));
			cms.setName(rs.getString("cms_name"));
			cms.setSuroce(rs.getString("cms_suroce"));
			cms.setPerson(rs.getString("cms_peron"));
			cms.setContent(rs.getString("cms_content"));
			cms.setTime(rs.getString("cms_time"));
			cms.setKeyword(rs.getString("cms_keyword"));
			cms.setDescription(rs.getString("cms_description"));
			cms.setImg(rs.getString("cms_img"));
			cms.setSpare1(rs.getString("cms_spare1"));
			cms.setFlag(rs.getString("cms_flag"));
			cmsList.add(cms);
		}
		jdbc.close();
		return cmsList;
	}
	/**
	 * Reads only the first cms row whose module is modid; with no match it returns an empty Cms
	 * rather than null, unlike getCmsByModId, which runs the same query but returns null.
	 */
	public Cms getCmsByAdminMod(Integer modid) throws SQLException{
		String sql = "select c.* from cms c where c.cms_admin_mod=?";
		Cms cms = new Cms();
		ResultSet rs = jdbc.executeQuery(sql, modid);
		if(rs.next()){
			cms.setId(rs.getInt("cms_id"));
			cms.setName(rs.getString("cms_name"));
			cms.setSuroce(rs.getString("cms_suroce"));
			cms.setPerson(rs.getString("cms_peron"));
			cms.setContent(rs.getString("cms_content"));
			cms.setTime(rs.getString("cms_time"));
			cms.setKeyword(rs.getString("cms_keyword"));
			cms.setDescription(rs.getString("cms_description"));
			cms.setImg(rs.getString("cms_img"));
			cms.setSpare1(rs.getString("cms_spare1"));
			cms.setFlag(rs.getString("cms_flag"));
		}
		jdbc.close();
		return cms;
	}
	
	/**
	 * Looks up one cms_type by id and fills name, title, keywords and description; a missing id
	 * yields an empty CmsType rather than null.
	 */
	public CmsType getCmsType(Integer id) throws SQLException{
		String sql = "select ct.* from cms_type ct where ct.cms_type_id=?";
		CmsType ct = new CmsType();
		ResultSet rs = jdbc.executeQuery(sql, id);
		if(rs.next()){
			ct.setId(rs.getInt("cms_type_id"));
			ct.setName(rs.getString("cms_type_name"));
			ct.setTitle(rs.getString("cms_type_title"));
			ct.setKeywords(rs.getString("cms_type_keyword"));
			ct.setDescription(rs.getString("cms_type_descript"));
		}
		jdbc.close();
		return ct;
	}
	/**
	 * 轮播
	 * @return
	 * @throws SQLException
	 */
	public List<Slide> getSlide() throws SQLException{
		Slide slide = null;
		// All slides, highest slide_order first; only id, title, image and url are copied.
		String sql = "select s.* from slide s order by s.slide_order desc";
		ResultSet rs = null;
		List<Slide> slideList = new ArrayList<Slide>();
		rs = jdbc.executeQuery(sql);
		while(rs.next()){
			slide = new Slide();
			slide.setId(rs.getInt("slide_id"));
			slide.setTitle(rs.getString("slide_title"));
			slide.setImg(rs.getString("slide_img"));
			slide.setUrl(rs.getString("slide_url"));
			slideList.add(slide);
		}
		jdbc.close();
		return slideList;
	}
	public List<CmsType> getCmsType() throws SQLException{
		CmsType type = null;
		// Lists every cms_type except ids 7 and 8, highest id first, filling only id and name; the
		// overload taking an id fills more fields for a single type.
		String sql = "select s.* from cms_type s where s.cms_type_id!=7 and s.cms_type_id!=8 order by s.cms_type_id desc";
		ResultSet rs = null;
		List<CmsType> typeList = new ArrayList<CmsType>();
		rs = jdbc.executeQuery(sql);
		while(rs.next()){
			type = new CmsType();
			type.setId(rs.getInt("cms_type_id"));
			type.setName(rs.getString("cms_type_name"));
			typeList.add(type);
		}
		jdbc.close();
		return typeList;
	}
	/**
	 * 获取新闻列表
	 * @return
	 * @throws SQLException
	 */
	public List<Cms> getCmsList(Integer pageNo, Integer pageSize) throws SQLException{
		List<Cms> cmsList = new ArrayList<Cms>();
		ResultSet rs = null;
		if (pageNo < 1) { 
			pageNo = 1; 
		} 
		Cms cms = null;
		// Same paging rule as the other list methods: pageNo below 1 becomes 1.
		int offset = (pageNo - 1) * pageSize; 
	
		
		//offset,count
		String sql = "select c.*,ct.* from cms c,cms_type ct where c.cms_type_type=ct.cms_type_id";
		// Only cms rows with cms_flag 2 that join to a cms_type are listed, highest cms_order
		// first; spare1 and flag are not copied into the result.
		sql += " and c.cms_flag=2 order by c.cms_order desc limit "+offset+","+pageSize+"";
		rs = jdbc.executeQuery(sql);
		while(rs.next()){
			cms = new Cms();
			cms.setId(rs.getInt("cms_id"));
			cms.setName(rs.getString("cms_name"));
			cms.setSuroce(rs.getString("cms_suroce"));
			cms.setPerson(rs.getString("cms_peron"));
			cms.setContent(rs.getString("cms_content"));
			cms.setTime(rs.getString("cms_time"));
			cms.setKeyword(rs.getString("cms_keyword"));
			cms.setDescription(rs.getString("cms_description"));
			cms.setImg(rs.getString("cms_img"));
			cmsList.add(cms);
		}
		jdbc.close();
		return cmsList;
	}
	/**
	 * 获取栏目信息
	 * @param id
	 * @return
	 * @throws SQLException
	 */
	public ColumnOrder getColumn(Integer id) throws SQLException{
		String sql = "select co.* from column_order co where co.column_order_id=?";
		ResultSet rs = jdbc.executeQuery(sql, id);
		// A missing column_order id leaves the returned ColumnOrder empty rather than null.
		ColumnOrder co = new ColumnOrder();
		if(rs.next()){
			co.setId(rs.getInt("column_order_id"));
			co.setName(rs.getString("column_order_name"));
			co.setTitle(rs.getString("column_order_title"));
			co.setKeywords(rs.getString("column_order_keywords"));
			co.setDescription(rs.getString("column_order_descript"));
		}
		jdbc.close();
		return co;
	}
	public List<Cms> getAllCmsList(Integer pageNo, Integer pageSize) throws SQLException{
		List<Cms> cmsList = new ArrayList<Cms>();
		ResultSet rs = null;
		if (pageNo < 1) { 
			pageNo = 1; 
		} 
		Cms cms = null;
		int offset = (pageNo - 1) * pageSize; 
	
		
		//offset,count
		String sql = "select c.*,ct.* from cms c,cms_type ct where c.cms_type_type=ct.cms_type_id";
		// Unlike getCmsList, no flag filter is applied here; every joined row except those of type
		// 7 is paged.
		sql += " and c.cms_type_type!=7 order by c.cms_order desc limit "+offset+","+pageSize+"";
		rs = jdbc.executeQuery(sql);
		while(rs.next()){
			cms = new Cms();
			cms.setId(rs.getInt("cms_id"));
			cms.setName(rs.getString("cms_name"));
			cms.setSuroce(rs.getString("cms_suroce"));
			cms.setPerson(rs.getString("cms_peron"));
			cms.setContent(rs.getString("cms_content"));
			cms.setTime(rs.getString("cms_time"));
			cms.setKeyword(rs.getString("cms_keyword"));
			cms.setDescription(rs.getString("cms_description"));
			cms.setImg(rs.getString("cms_img"));
			cmsList.add(cms);
		}
		jdbc.close();
		return cmsList;
	}
	
	public List<Recept> getRecept(Integer addr,String host) throws SQLException{
		// Lists displayed recept rows (recept_is_display 1) for one addr, highest recept_order
		// first, and builds each row's modUrl from recept_is_self and the URL flag for host.
		String sql = "select r.* from recept r where r.recept_addr=? and r.recept_is_display=1 order by r.recept_order desc";
		ResultSet rs = null;
		Recept recept = null;
		rs = jdbc.executeQuery(sql, addr);
		List<Recept> receptList = new ArrayList<Recept>();
		while(rs.next()){
			recept = new Recept();
			recept.setId(rs.getInt("recept_id"));
			recept.setName(rs.getString("recept_name"));
			recept.setTitle(rs.getString("recept_title"));
			recept.setKeywords(rs.getString("recept_keywords"));
			recept.setDescript(rs.getString("recept_descript"));
			recept.setJspMod(rs.getString("recept_mod"));
			Integer is_self = rs.getInt("recept_is_self");
			GetUrlJson g = new GetUrlJson();
			// The flag is fetched again for each row with the same host; its value chooses between
			// two link shapes.
			String flag = g.getUrlFlag(host);
			// With recept_is_self 1, the stored recept_url is part of the link: url about with id
			// 12 gives about/12.html for flag 1, or recept?action=about&menuId=12 for flag 2.
			if(is_self.equals(1)){
				String selfUrl = rs.getString("recept_url");
				Integer id = rs.getInt("recept_id");
				if(flag.equals("1")){
					recept.setModUrl(selfUrl+"/"+id+".html");
				}else if(flag.equals("2")){
					recept.setModUrl("recept?action="+selfUrl+"&menuId="+id);
				}
				
			}else if(is_self.equals(2)){
				// With recept_is_self 2, the link points at the auto page: id 12 gives
				// auto/12.html for flag 1, or recept?action=auto&menuId=12 for flag 2. Any other
				// recept_is_self or flag value leaves modUrl unset.
				Integer id = rs.getInt("recept_id");
				if(flag.equals("1")){
					recept.setModUrl("auto/"+id+".html");
				}else if(flag.equals("2")){
					recept.setModUrl("recept?action=auto&menuId="+id);
				}
				
			}
			recept.setData_mod(rs.getString("recept_data_mod"));
			recept.setData_modcode(rs.getString("recept_data_modcode"));
			recept.setParent(rs.getInt("recept_parent"));
			recept.setAddress(rs.getString("recept_addr"));
			recept.setOrder(rs.getInt("recept_order"));
			recept.setIs_display(rs.getString("recept_is_display"));
			recept.setIs_self(rs.getInt("recept_is_self"));
			receptList.add(recept);
		}
		jdbc.close();
		return receptList;
	}
	/**
	 * Reads one recept by id, or returns null when none exists. Here modUrl holds the raw
	 * recept_url, not the built link that getRecept and getReceptByParent produce.
	 */
	public Recept getReceptById(String id) throws SQLException{
		String sql = "select r.* from recept r where r.recept_id=?";
		ResultSet rs = null;
		Recept recept = null;
		rs = jdbc.executeQuery(sql,id);
		if(rs.next()){
			recept = new Recept();
			recept.setId(rs.getInt("recept_id"));
			recept.setName(rs.getString("recept_name"));
			recept.setTitle(rs.getString("recept_title"));
			recept.setKeywords(rs.getString("recept_keywords"));
			recept.setDescript(rs.getString("recept_descript"));
			recept.setJspMod(rs.getString("recept_mod"));
			recept.setModUrl(rs.getString("recept_url"));
			recept.setData_mod(rs.getString("recept_data_mod"));
			recept.setData_modcode(rs.getString("recept_data_modcode"));
			recept.setParent(rs.getInt("recept_parent"));
			recept.setAddress(rs.getString("recept_addr"));
			recept.setOrder(rs.getInt("recept_order"));
			recept.setIs_display(rs.getString("recept_is_display"));
			recept.setIs_self(rs.getInt("recept_is_self"));
		}
		jdbc.close();
		return recept;
	}
	
	public List<Recept> getReceptByParent(Integer rid,String host) throws SQLException{
		// Same row mapping and link building as getRecept, but selects the displayed children
		// whose parent is rid.
		String sql = "select r.* from recept r where r.recept_parent=? and r.recept_is_display=1 order by r.recept_order desc";
		ResultSet rs = null;
		Recept recept = null;
		rs = jdbc.executeQuery(sql,rid);
		List<Recept> receptList = new ArrayList<Recept>();
		while(rs.next()){
			recept = new Recept();
			recept.setId(rs.getInt("recept_id"));
			recept.setName(rs.getString("recept_name"));
			recept.setTitle(rs.getString("recept_title"));
			recept.setKeywords(rs.getString("recept_keywords"));
			recept.setDescript(rs.getString("recept_descript"));
			recept.setJspMod(rs.getString("recept_mod"));
			Integer is_self = rs.getInt("recept_is_self");
			GetUrlJson g = new GetUrlJson();
			String flag = g.getUrlFlag(host);
			if(is_self.equals(1)){
				String selfUrl = rs.getString("recept_url");
				Integer id = rs.getInt("recept_id");
				if(flag.equals("1")){
					recept.setModUrl(selfUrl+"/"+id+".html");
				}else if(flag.equals("2")){
					recept.setModUrl("recept?action="+selfUrl+"&menuId="+id);
				}
				
			}else if(is_self.equals(2)){
				Integer id = rs.getInt("recept_id");
				if(flag.equals("1")){
					recept.setModUrl("auto/"+id+".html");
				}else if(flag.equals("2")){
					recept.setModUrl("recept?action=auto&menuId="+id);
				}
				
			}
			recept.setData_mod(rs.getString("recept_data_mod"));
			recept.setData_modcode(rs.getString("recept_data_modcode"));
			recept.setParent(rs.getInt("recept_parent"));
			recept.setAddress(rs.getString("recept_addr"));
			recept.setOrder(rs.getInt("recept_order"));
			recept.setIs_display(rs.getString("recept_is_display"));
			recept.setIs_self(rs.getInt("recept_is_self"));
			receptList.add(recept);
		}
		jdbc.close();
		return receptList;
	}
	
	public AdminMod getModById(String id) throws SQLException{
		String sql = "select am.* from adminmod am where am.adminmod_id=?";
		ResultSet rs = null;
		rs = jdbc.executeQuery(sql,id);
		AdminMod mod = null;
		// Every matching row is read and the last one wins; with no row the result is null.
		while(rs.next()){
			  Integer adminmodid = rs.getInt("adminmod_id");
			  String adminmodcode = rs.getString("adminmod_code");
			  String adminmodcss = rs.getString("adminmod_css");
			  Integer adminmodparent = rs.getInt("adminmod_parent");
			  // adminmod_code must be a JSON object holding text and url keys, since toString is
			  // called on both values; the raw code string is also kept in the AdminMod.
			  JSONObject obj = (JSONObject) JSON.parse(adminmodcode);  
			  String adminmodtext = obj.get("text").toString();
			  String adminmodurl = obj.get("url").toString();
			  Integer adminmodiscms = rs.getInt("adminmod_is_cms");
			  Integer adminmodstyle = rs.getInt("adminmod_style");
			  Integer adminmodorder = rs.getInt("adminmod_order");
			  mod = new AdminMod(adminmodid,adminmodtext,adminmodcss,adminmodparent,adminmodurl,adminmodiscms,adminmodstyle,adminmodcode,adminmodorder);
		 }
		jdbc.close();
		return mod;
	}
	
	/**
	 * 分页
	 * @param pageNo
	 * @param pageSize
	 * @param tid
	 * @return
	 * @throws SQLException 
	 */
	public List<Cms> getCmsByPage(Integer pageNo, Integer pageSize, String tid) throws SQLException{
		
		ResultSet rs = null;
		// Same paging rule as the other list methods.
		if (pageNo < 1) { 
			pageNo = 1; 
		} 
		int offset = (pageNo - 1) * pageSize; 
		List<Cms> cmsList = new ArrayList<Cms>();
		// Rows sort by cms_flag first and then cms_order, both descending, so a higher flag comes
		// ahead whatever the order value. tid passes through safeIds, so "3,5" gives in (3,5).
		String sql = "select c.*,am.* from cms c,adminmod am where c.cms_admin_mod=am.adminmod_id and c.cms_admin_mod in (" + safeIds(tid) + ") order by c.cms_flag desc,c.cms_order desc limit " + offset + "," + pageSize;
		rs = jdbc.executeQuery(sql);
		Cms cms = null;
		while(rs.next()){
			cms = new Cms();
			cms.setId(rs.getInt("cms_id"));
			cms.setName(rs.getString("cms_name"));
			cms.setStyle(rs.getString("cms_style"));
			cms.setSuroce(rs.getString("cms_suroce"));
			cms.setPerson(rs.getString("cms_peron"));
			cms.setContent(rs.getString("cms_content"));
			cms.setTime(rs.getString("cms_time"));
			cms.setMod(rs.getInt("adminmod_id"));
			// The module's display name is the text key of the joined adminmod_code JSON, so that
			// key must be present.
			String code = rs.getString("adminmod_code");
			 JSONObject obj = (JSONObject) JSON.parse(code);  
			 String title = obj.get("text").toString();
			cms.setModName(title);
			cms.setFlag(rs.getString("cms_flag"));
			cms.setOrder(rs.getInt("cms_order"));
			cms.setImg(rs.getString("cms_img"));
			cms.setDescription(rs.getString("cms_description"));
			cms.setKeyword(rs.getString("cms_keyword"));
			cmsList.add(cms);
		}
		jdbc.close();
		return cmsList;
	}
	
	/**
	 * 计算新闻数目
	 * @param tid
	 * @return
	 * @throws SQLException 
	 */
	public Integer countCmsByMod(String tid) throws SQLException{
		int resultCount = 0;
		ResultSet rs = null;
		// Uses the same join and in filter as the three-argument getCmsByPage, so the count is the
		// total that paging walks through; for example, 23 rows with pageSize 10 span three pages.
		String sql = "select COUNT(*) AS rowcount from cms c,adminmod am where c.cms_admin_mod=am.adminmod_id and c.cms_admin_mod in (" + safeIds(tid) + ")";
		rs = jdbc.executeQuery(sql);
		if(rs.next()){
			// COUNT(*) without grouping yields exactly one row; the initial 0 is only a fallback.
			resultCount = rs.getInt("rowcount");
		}
		jdbc.close();
		return resultCount;
	}
	
	/**
	 * 获取新闻
	 * @param id
	 * @return
	 * @throws SQLException
	 */
	public Cms getCmsByModId(Integer id) throws SQLException{
		ResultSet rs = null;
		String sql = "select c.* from cms c where c.cms_admin_mod=? ";
		rs = jdbc.executeQuery(sql, id);
		// Returns null when the module has no cms row; otherwise it returns the first row, with
		// style and order filled and spare1 left unset.
		Cms cms = null;
		if(rs.next()){
			cms = new Cms();
			cms.setId(rs.getInt("cms_id"));
			cms.setName(rs.getString("cms_name"));
			cms.setStyle(rs.getString("cms_style"));
			cms.setSuroce(rs.getString("cms_suroce"));
			cms.setPerson(rs.getString("cms_peron"));
			cms.setContent(rs.getString("cms_content"));
			cms.setTime(rs.getString("cms_time"));
			
			cms.setFlag(rs.getString("cms_flag"));
			cms.setOrder(rs.getInt("cms_order"));
			cms.setImg(rs.getString("cms_img"));
			cms.setDescription(rs.getString("cms_description"));
			cms.setKeyword(rs.getString("cms_keyword"));
		}
		jdbc.close();
		return cms;
	}
	
	public boolean getAuthorizationNet(String www) throws SQLException{
		ResultSet rs = null;
		// Returns true when at least one authorization row has exactly this www value; close is
		// called on both paths before returning.
		String sql = "select a.authorization_id from authorization a where a.authorization_www=?";
		rs = this.jdbc.executeQuery(sql, www);
		if(rs.next()){
			
			this.jdbc.close();
			return true;
		}else{
			
			this.jdbc.close();
			return false;
		}
	}
	
	public Template getTemplate() throws SQLException{
		Template tpl = null;
		ResultSet rs = null;
		// Returns the first template with tpl_flag 1, or null when there is none.
		String sql = "select t.* from tpl t where t.tpl_flag=1";
		rs = jdbc.executeQuery(sql);
		if(rs.next()){
			tpl = new Template();
			tpl.setId(rs.getInt("tpl_id"));
			tpl.setFlag(rs.getInt("tpl_flag"));
			tpl.setFolder(rs.getString("tpl_folder"));
			tpl.setName(rs.getString("tpl_name"));
		}
		jdbc.close();
		return tpl;
	}
	
	/**
	 * 添加评论
	 * @return
	 */
    public String addComment(String title,String date,String content,String user,String cms,String mode,String grade,String grade_img){
		// The array puts date before title to follow the column list, not the parameter order. The
		// result is ok when the update count is above zero, and bad otherwise.
		String[] args = {date,title,content,user,cms,mode,grade,grade_img};
		String sql = "insert into comment (comment_date,comment_tile,comment_content,comment_user,comment_cms,comment_mode,comment_grade,comment_grade_img) values(?,?,?,?,?,?,?,?)";
		int flag = jdbc.executeUpdate(sql, args);
		jdbc.close();
		if(flag>0){
			return "ok";
		}else{
			return "bad";
		}
	}
    
    public List<Comment> getCommentByCmsId(Integer pageNo,Integer pageSize,String id,String mid) throws SQLException{
    	// id and mid bind in order to comment_cms and comment_mode.
    	String[] args = {id,mid};
    	ResultSet rs = null;
		if (pageNo < 1) { 
			pageNo = 1; 
		} 
		// Same page rule as the other list methods: pageNo 2 with pageSize 5 gives limit 5,5.
		int offset = (pageNo - 1) * pageSize; 
		List<Comment> commentList = new ArrayList<Comment>();
		// Rows come highest comment_id first.
		String sql = "select c.* from comment c where c.comment_cms=? and c.comment_mode=? order by c.comment_id desc limit " + offset + "," + pageSize;
		rs = jdbc.executeQuery(sql, args);
		Comment comment = null;
		while(rs.next()){
			comment = new Comment();
			comment.setId(rs.getString("comment_id"));
			comment.setDate(rs.getString("comment_date"));
			comment.setTitle(rs.getString("comment_tile"));
			comment.setContent(rs.getString("comment_content"));
			comment.setUser(rs.getString("comment_user"));
			comment.setCms(rs.getString("comment_cms"));
			comment.setMode(rs.getString("comment_mode"));
			comment.setGrade(rs.getString("comment_grade"));
			comment.setGrade_img(rs.getString("comment_grade_img"));
			commentList.add(comment);
		}
		jdbc.close();
		return commentList;
    }
    public Comment getCommentById(String id) throws SQLException{
		// Returns null when no comment has this id; the comment_tile column is read into title.
		String sql = "select c.* from comment c where c.comment_id=?";
		ResultSet rs = null;
		Comment comment = null;
		rs = jdbc.executeQuery(sql,id);
		if(rs.next()){
			  comment = new Comment();
			  comment.setId(rs.getString("comment_id"));
			  comment.setDate(rs.getString("comment_date"));
			  comment.setTitle(rs.getString("comment_tile"));
			  comment.setContent(rs.getString("comment_content"));
			  comment.setUser(rs.getString("comment_user"));
			  comment.setCms(rs.getString("comment_cms"));
			  comment.setMode(rs.getString("comment_mode"));
			  comment.setGrade(rs.getString("comment_grade"));
			  comment.setGrade_img(rs.getString("comment_grade_img"));
		  }
		jdbc.close();
		return comment;
	}
  /*
   *  上一篇和下一篇
   */
 public Cms getUpOrNext(Integer id,Integer mode,Integer flag) throws SQLException{
	   ResultSet rs = null;
	   String sql = "";
	   // flag 1 picks the previous cms, the largest cms_id below id in the same module; flag 2
	   // picks the next, the smallest cms_id above id. With ids 4, 7 and 9 in module 3 and id 7,
	   // flag 1 returns 4 and flag 2 returns 9.
	   if(flag.equals(1)){
			   sql = "select c.* from cms c where c.cms_id = (select m.cms_id from  cms m where m.cms_id <? and m.cms_admin_mod=? order by m.cms_id desc limit 0,1) and c.cms_admin_mod=? ";
		}else if(flag.equals(2)){
			   sql = "select c.* from cms c where c.cms_id = (select m.cms_id from  cms m where m.cms_id >? and m.cms_admin_mod=? order by m.cms_id asc limit 0,1) and c.cms_admin_mod=? ";
           }
		 // mode is bound twice, once for the subquery and once for the outer query, so both stay
		 // in the same module. When there is no neighbour, the subquery yields no id, no row
		 // matches, and the result stays null.
		 Integer[] args = {id,mode,mode};
		 rs = jdbc.executeQuery(sql,args);
		 Cms cms = null;
		 if(rs.next()){
			       cms = new Cms();
				   cms.setId(rs.getInt("cms_id"));
				   cms.setName(rs.getString("cms_name"));
				   cms.setStyle(rs.getString("cms_style"));
				   cms.setSuroce(rs.getString("cms_suroce"));
				   cms.setPerson(rs.getString("cms_peron"));
				   cms.setContent(rs.getString("cms_content"));
				   cms.setTime(rs.getString("cms_time"));
				   cms.setFlag(rs.getString("cms_flag"));
				   cms.setOrder(rs.getInt("cms_order"));
				   cms.setImg(rs.getString("cms_img"));
				   cms.setDescription(rs.getString("cms_description"));
				   cms.setKeyword(rs.getString("cms_keyword"));
				   cms.setMod(rs.getInt("cms_admin_mod"));
           }
		 jdbc.close();
	   return cms;
 }
}
