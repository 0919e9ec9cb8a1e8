package com.lordenor.my.service;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lordenor.my.pojo.Address;
import com.lordenor.my.pojo.Aunt;
import com.lordenor.my.pojo.AuntImg;
import com.lordenor.my.pojo.CombineMarket;
import com.lordenor.my.pojo.Comment;
import com.lordenor.my.pojo.Connect;
import com.lordenor.my.pojo.Coupon;
import com.lordenor.my.pojo.Employee;
import com.lordenor.my.pojo.EmployeeAndStore;
import com.lordenor.my.pojo.GoodsAttr;
import com.lordenor.my.pojo.GoodsBrand;
import com.lordenor.my.pojo.GoodsCategory;
import com.lordenor.my.pojo.GoodsGallery;
import com.lordenor.my.pojo.GoodsOrder;
import com.lordenor.my.pojo.GoodsPojo;
import com.lordenor.my.pojo.GoodsType;
import com.lordenor.my.pojo.GoodsTypeAttribute;
import com.lordenor.my.pojo.GroupGoods;
import com.lordenor.my.pojo.OrderMoneyRecord;
import com.lordenor.my.pojo.Store;
import com.lordenor.my.pojo.ThematicActivity;
import com.lordenor.my.pojo.User;
import com.lordenor.my.pojo.UserCardUser;
import com.lordenor.my.tool.StringUtil;
import com.lordenor.pojo.Cms;
import com.lordenor.pojo.CommonPojo;
import com.lordenor.tool.JdbcConnection;
import com.lordenor.tool.Md5Util;
import java.io.Serializable;
import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Reads and writes goods, their extended categories, attributes, gallery images and linked goods,
 * and holds the SQL for orders, addresses, stores and employees. Every public method runs its
 * queries through the one shared jdbc field and calls jdbc.close() before it returns, so each call
 * reads its rows fully before that close. Write methods report "ok" or "bad" by whether any row
 * was affected.
 */
public class ShopService {
	/**
	 * Created once when a ShopService is built and never replaced, so every method of one
	 * ShopService object runs its statements through this same instance. After one method closes
	 * it, the next method uses it again.
	 */
	JdbcConnection jdbc = new JdbcConnection();

	/**
	 * Binds name, enabled and attr_group in that order to the three goods_type columns. Only the
	 * affected-row count decides the result, so the new type id is not reported back to the
	 * caller.
	 */
	public String addGoodsType(String name,Integer enabled,String attr_group){
		Object[] args = {name,enabled,attr_group};
		String sql = "insert into goods_type (goods_type_name,goods_type_enabled,goods_type_attr_group) values(?,?,?)";
		int flag = jdbc.executeUpdate(sql,args);
		jdbc.close();
		if(flag>0){
			return "ok";
		}else{
			return "bad";
		}
	}
	
	/**
	 * 添加商品类型的属性
	 * @param cat 类型id
	 * @param name 属性名称
	 * @param input_type 录入类型
	 * @param type 属性类型
	 * @param values 属性值
	 * @param indexs 是否能做索引（支持搜索）
	 * @param order 排序
	 * @param linked 是否与其他属性关联
	 * @param group 属性分组
	 * @return 成功返回ok，否则返回bad
	 */
	public String addGoodsTypeAttribute(Integer cat,String name,Integer input_type,Integer type,String values,Integer indexs,Integer order,Integer linked,String group){
		// The array order has to stay in step with the column list below: cat fills
		// goods_type_attribute_cat and indexs fills goods_type_attribute_index. A swapped pair of
		// Integers would still compile and insert, just into the wrong columns.
		Object[] args = {cat,name,input_type,type,values,indexs,order,linked,group};
		String sql = "insert into goods_type_attribute (goods_type_attribute_cat,goods_type_attribute_name,goods_type_attribute_input_type," +
				"goods_type_attribute_type,goods_type_attribute_values,goods_type_attribute_index,goods_type_attribute_order,goods_type_attribute_linked,goods_type_attribute_group" +
				") values(?,?,?,?,?,?,?,?,?)";
		int flag = jdbc.executeUpdate(sql,args);
		jdbc.close();
		if(flag>0){
			return "ok";
		}else{
			return "bad";
		}
	}
	
	/**
	 * attribute_id is the first parameter but the last array entry, because it fills the where
	 * placeholder. The cat column is not in the SET list, so an edited attribute keeps the goods
	 * type it was created under.
	 */
	public String updateAttribute(Integer attribute_id, String name, Integer input_type, Integer type,String values, Integer indexs, Integer order,Integer linked, String group) {
		Object[] args = {name,input_type,type,values,indexs,order,linked,group,attribute_id};
		String sql = "UPDATE goods_type_attribute SET goods_type_attribute_name = ?,goods_type_attribute_input_type=?,goods_type_attribute_type=?,"
				+ "goods_type_attribute_values=?,goods_type_attribute_index=?,goods_type_attribute_order=?,goods_type_attribute_linked=?,goods_type_attribute_group=? where goods_type_attribute_id=?";
		int flag = jdbc.executeUpdate(sql,args);
		jdbc.close();
		if(flag>0){
			return "ok";
		}else{
			return "bad";
		}
	}
	
	/**
	 * Returns 'bad' before any statement runs when ids is null or fails the pattern, so jdbc is
	 * not used on that path. The pattern allows spaces around each number: ' 3 , 7' passes. An
	 * empty string, a trailing comma such as '3,' and a sign such as '-1' are refused.
	 */
	public String deleteAttribute(String ids) {
		// 只允许逗号分隔的数字id
		if(ids==null || !ids.matches("\\s*\\d+\\s*(,\\s*\\d+\\s*)*")){
			return "bad";
		}
		// Because the pattern let through only digits, commas and spaces, the checked text is put
		// straight into the in list. For example, '3, 7' deletes attributes 3 and 7 in one
		// statement.
		String sql = "delete from goods_type_attribute where goods_type_attribute_id in (" + ids + ")";
		int flag = jdbc.executeUpdate(sql);
		jdbc.close();
		if(flag>0){
			return "ok";
		}else{
			return "bad";
		}
	}
	
	/**
	 * Lists one goods type's attributes a page at a time, with no order by clause. Example: pageNo
	 * 2 and pageSize 15 give offset 15, so 'limit 15,15' returns rows 16 to 30. A null pageNo or
	 * pageSize throws NullPointerException on unboxing before any query runs.
	 */
	public List<GoodsTypeAttribute> getGoodsTypeAttribute(Integer type_id, Integer pageNo, Integer pageSize) throws SQLException {
		if(pageNo<1){
			pageNo=1;
		}
		int offset = (pageNo-1)*pageSize;
		ResultSet rs = null;
		// offset and pageSize are ints by this point, so concatenating them adds only digits (or a
		// minus sign) to the SQL text. type_id goes through the single ? placeholder.
		String sql = "select g.* from goods_type_attribute g where g.goods_type_attribute_cat=? limit " + offset + "," + pageSize;
		rs = jdbc.executeQuery(sql,type_id);
		List<GoodsTypeAttribute> attributeList = new ArrayList<GoodsTypeAttribute>();
		GoodsTypeAttribute attribute = null;
		// Each row becomes a new GoodsTypeAttribute. The same ten column reads appear in the other
		// overload and in getGoodsTypeAttributeById, so a new attribute column has to be added in
		// all three places.
		while(rs.next()){
			attribute = new GoodsTypeAttribute();
			attribute.setId(rs.getInt("goods_type_attribute_id"));
			attribute.setCat(rs.getInt("goods_type_attribute_cat"));
			attribute.setName(rs.getString("goods_type_attribute_name"));
			attribute.setInput_type(rs.getInt("goods_type_attribute_input_type"));
			attribute.setType(rs.getInt("goods_type_attribute_type"));
			attribute.setValues(rs.getString("goods_type_attribute_values"));
			attribute.setIndexs(rs.getInt("goods_type_attribute_index"));
			attribute.setOrder(rs.getInt("goods_type_attribute_order"));
			attribute.setLinked(rs.getInt("goods_type_attribute_linked"));
			attribute.setGroup(rs.getString("goods_type_attribute_group"));
			attributeList.add(attribute);
		}
		jdbc.close();
		return attributeList;
	}
	
	/**
	 * Unlike the paged overload, this returns every attribute of the type whose
	 * goods_type_attribute_index column is 1, with no limit. Attributes with any other index value
	 * are left out.
	 */
	public List<GoodsTypeAttribute> getGoodsTypeAttribute(Integer type_id) throws SQLException {
		String sql = "select g.* from goods_type_attribute g where g.goods_type_attribute_cat=? and g.goods_type_attribute_index=1";
		ResultSet rs = null;
		rs = jdbc.executeQuery(sql,type_id);
		List<GoodsTypeAttribute> attributeList = new ArrayList<GoodsTypeAttribute>();
		GoodsTypeAttribute attribute = null;
		while(rs.next()){
			attribute = new GoodsTypeAttribute();
			attribute.setId(rs.getInt("goods_type_attribute_id"));
			attribute.setCat(rs.getInt("goods_type_attribute_cat"));
			attribute.setName(rs.getString("goods_type_attribute_name"));
			attribute.setInput_type(rs.getInt("goods_type_attribute_input_type"));
			attribute.setType(rs.getInt("goods_type_attribute_type"));
			attribute.setValues(rs.getString("goods_type_attribute_values"));
			attribute.setIndexs(rs.getInt("goods_type_attribute_index"));
			attribute.setOrder(rs.getInt("goods_type_attribute_order"));
			attribute.setLinked(rs.getInt("goods_type_attribute_linked"));
			attribute.setGroup(rs.getString("goods_type_attribute_group"));
			attributeList.add(attribute);
		}
		jdbc.close();
		return attributeList;
	}
	
	/**
	 * Counts all attributes of the type without the index=1 filter, so it matches the paged
	 * overload's rows, not the unpaged one's. Returns 0 when the query yields no row.
	 */
	public Integer getCountByGoodsTypeForAttribute(Integer type_id) throws SQLException {
		int resultCount = 0;
		ResultSet rs = null;
		String sql = "select COUNT(*) AS rowcount from goods_type_attribute g where g.goods_type_attribute_cat=? ";
		rs = jdbc.executeQuery(sql,type_id);
		if(rs.next()) {
			resultCount = rs.getInt("rowcount");
		}
		jdbc.close();
		return resultCount;
	}
	
	/**
	 * Reads with while rather than if, so if several rows carried the id, the last one read would
	 * be returned. Returns null when no attribute has the id.
	 */
	public GoodsTypeAttribute getGoodsTypeAttributeById(Integer attribute_id) throws SQLException {
		ResultSet rs = null;
		String sql = "select g.* from goods_type_attribute g where g.goods_type_attribute_id=? ";
		rs = jdbc.executeQuery(sql,attribute_id);
		GoodsTypeAttribute attribute = null;
		while(rs.next()){
			attribute = new GoodsTypeAttribute();
			attribute.setId(rs.getInt("goods_type_attribute_id"));
			attribute.setCat(rs.getInt("goods_type_attribute_cat"));
			attribute.setName(rs.getString("goods_type_attribute_name"));
			attribute.setInput_type(rs.getInt("goods_type_attribute_input_type"));
			attribute.setType(rs.getInt("goods_type_attribute_type"));
			attribute.setValues(rs.getString("goods_type_attribute_values"));
			attribute.setIndexs(rs.getInt("goods_type_attribute_index"));
			attribute.setOrder(rs.getInt("goods_type_attribute_order"));
			attribute.setLinked(rs.getInt("goods_type_attribute_linked"));
			attribute.setGroup(rs.getString("goods_type_attribute_group"));
		}
		jdbc.close();
		return attribute;
	}

	/**
	 * Orders by goods_type_id ascending, so the oldest types come first and new ones land on the
	 * last page. Example: pageNo 0 with pageSize 10 is raised to page 1 and reads 'limit 0,10'.
	 */
	public List<GoodsType> getGoodsType(Integer pageNo, Integer pageSize) throws SQLException {
		if(pageNo<1){
			pageNo=1;
		}
		int offset = (pageNo-1)*pageSize;
		String sql = "select gt.* from goods_type gt order by gt.goods_type_id asc limit " + offset + "," + pageSize;
		ResultSet rs = jdbc.executeQuery(sql);
		GoodsType type = null;
		List<GoodsType> typeList = new ArrayList<GoodsType>();
		while(rs.next()){
			type = new GoodsType();
			type.setId(rs.getInt("goods_type_id"));
			type.setName(rs.getString("goods_type_name"));
			type.setAttr_group(rs.getString("goods_type_attr_group"));
			type.setEnabled(rs.getInt("goods_type_enabled"));
			typeList.add(type);
		}
		jdbc.close();
		return typeList;
	}
	
	/**
	 * Counts every goods_type row with no filter, matching the unfiltered listing of getGoodsType
	 * so page totals agree.
	 */
	public Integer getGoodsTypeCount() throws SQLException {
		int resultCount = 0;
		ResultSet rs = null;
		String sql = "select COUNT(*) AS rowcount from goods_type g ";
		rs = jdbc.executeQuery(sql);
		if(rs.next()) {
			resultCount = rs.getInt("rowcount");
		}
		jdbc.close();
		return resultCount;
	}
	
	/**
	 * Reads only the first matching row and returns null when no type has the id.
	 */
	public GoodsType getGoodsTypeById(Integer type_id) throws SQLException {
		String sql = "select gt.* from goods_type gt where gt.goods_type_id=?";
		ResultSet rs = jdbc.executeQuery(sql,type_id);
		GoodsType type = null;
		if(rs.next()){
			type = new GoodsType();
			type.setId(rs.getInt("goods_type_id"));
			type.setName(rs.getString("goods_type_name"));
			type.setAttr_group(rs.getString("goods_type_attr_group"));
			type.setEnabled(rs.getInt("goods_type_enabled"));
		}
		jdbc.close();
		return type;
	}

	/**
	 * The parameter named grade is written to goods_type_attr_group. goods_type_enabled is not in
	 * the SET list, so it keeps its stored value.
	 */
	public String updateGoodsType(Integer type_id, String name, String grade) {
		Object[] args = {name,grade,type_id};
		String sql = "UPDATE goods_type SET goods_type_name = ?,goods_type_attr_group=? where goods_type_id=?";
		int flag = jdbc.executeUpdate(sql,args);
		jdbc.close();
		if(flag>0){
			return "ok";
		}else{
			return "bad";
		}
	}

	public String deleteGoodsType(String ids){
		// 每个逗号分隔的id一个占位符
		Object[] args = (ids==null ? "" : ids).split(",");
		// Example: '2,5' splits into two pieces, so the statement reads 'in (?,?)' and binds '2'
		// and '5'. Pieces are passed as they are and not trimmed, unlike the splitIds helper
		// further down.
		StringBuilder sql = new StringBuilder("delete from goods_type where goods_type_id in (");
		for(int i=0;i<args.length;i++){
			sql.append(i==0 ? "?" : ",?");
		}
		sql.append(")");
		int flag = jdbc.executeUpdate(sql.toString(),args);
		jdbc.close();
		if(flag>0){
			return "ok";
		}else{
			return "bad";
		}
	}
	
	/**
	 * Counts goods whose main category_id equals category_id, whatever their is_delete or
	 * is_shelves flags. Extended categories stored in goods_cat are not counted.
	 */
	public Integer getCountForDoodsByCategory(Integer category_id) throws SQLException {
		int resultCount = 0;
		ResultSet rs = null;
		String sql = "select COUNT(*) AS rowcount from goods g where g.category_id=?";
		rs = jdbc.executeQuery(sql, category_id);
		if (rs.next()) {
			resultCount = rs.getInt("rowcount");
		}
		jdbc.close();
		return resultCount;
	}

	/**
	 * order and show fill goods_brand_order and goods_brand_is_show. getGoodsBrand sorts by that
	 * order column descending, so a higher order value lists the brand earlier.
	 */
	public String addGoodsBrand(String name, String logo,String url, String desc, Integer order,Integer show) {
		Object[] args = {name,logo,url,desc,order,show};
		String sql = "insert into goods_brand (goods_brand_name,goods_brand_logo,goods_brand_url,goods_brand_desc,goods_brand_order,goods_brand_is_show) values(?,?,?,?,?,?)";
		int flag = jdbc.executeUpdate(sql,args);
		jdbc.close();
		if(flag>0){
			return "ok";
		}else{
			return "bad";
		}
	}
	
	/**
	 * brand_id is last both in the parameter list and in the array because it fills the where
	 * placeholder. Every listed column is overwritten, so a caller that edits only the name still
	 * has to pass the current logo, url, desc, order and show values.
	 */
	public String updateGoodsBrand(String name, String logo,String url,String desc, Integer order,Integer show,Integer brand_id) {
		Object[] args = {name,logo,url,desc,order,show,brand_id};
		String sql = "UPDATE goods_brand SET goods_brand_name = ?,goods_brand_logo=?,goods_brand_url=?,goods_brand_desc=?,goods_brand_order=?,goods_brand_is_show=? where goods_brand_id=?";
		int flag = jdbc.executeUpdate(sql,args);
		jdbc.close();
		if(flag>0){
			return "ok";
		}else{
			return "bad";
		}
	}
	
	/**
	 * Highest goods_brand_order first. Example: pageNo 3 and pageSize 20 give offset 40, so rows
	 * 41 to 60 of that ordering are returned.
	 */
	public List<GoodsBrand> getGoodsBrand(Integer pageNo, Integer pageSize) throws SQLException {
		if(pageNo<1){
			pageNo=1;
		}
		int offset = (pageNo-1)*pageSize;
		String sql = "select gd.* from goods_brand gd order by gd.goods_brand_order desc limit " + offset + "," + pageSize;
		ResultSet rs = jdbc.executeQuery(sql);
		List<GoodsBrand> brandList = new ArrayList<GoodsBrand>();
		GoodsBrand brand = null;
		while(rs.next()){
			brand = new GoodsBrand();
			brand.setId(rs.getInt("goods_brand_id"));
			brand.setName(rs.getString("goods_brand_name"));
			brand.setLogo(rs.getString("goods_brand_logo"));
			brand.setDesc(rs.getString("goods_brand_desc"));
			brand.setUrl(rs.getString("goods_brand_url"));
			brand.setOrder(rs.getInt("goods_brand_order"));
			brand.setIs_show(rs.getInt("goods_brand_is_show"));
			brandList.add(brand);
		}
		jdbc.close();
		return brandList;
	}

	/**
	 * Counts every brand row, whether or not goods_brand_is_show is set, matching getGoodsBrand,
	 * which does not filter on it either.
	 */
	public Integer getGoodsBrandCount() throws SQLException {
		int resultCount = 0;
		ResultSet rs = null;
		String sql = "select COUNT(*) AS rowcount from goods_brand gb ";
		rs = jdbc.executeQuery(sql);
		if (rs.next()) {
			resultCount = rs.getInt("rowcount");
		}
		jdbc.close();
		return resultCount;
	}
	
	/**
	 * Reads only the first matching row and returns null when no brand has the id.
	 */
	public GoodsBrand getGoodsBrandById(Integer brand_id) throws SQLException {
		String sql = "select gd.* from goods_brand gd where gd.goods_brand_id=?";
		ResultSet rs = jdbc.executeQuery(sql,brand_id);
		GoodsBrand brand = null;
		if(rs.next()){
			brand = new GoodsBrand();
			brand.setId(rs.getInt("goods_brand_id"));
			brand.setName(rs.getString("goods_brand_name"));
			brand.setLogo(rs.getString("goods_brand_logo"));
			brand.setDesc(rs.getString("goods_brand_desc"));
			brand.setUrl(rs.getString("goods_brand_url"));
			brand.setOrder(rs.getInt("goods_brand_order"));
			brand.setIs_show(rs.getInt("goods_brand_is_show"));
		}
		jdbc.close();
		return brand;
	}
	
	/**
	 * Same check as deleteAttribute. Text like '4,9' or ' 4 , 9 ' goes into the in list unchanged.
	 * Anything else returns 'bad' without running a statement.
	 */
	public String deleteGoodsBrand(String ids){
		// 只允许逗号分隔的数字id
		if(ids==null || !ids.matches("\\s*\\d+\\s*(,\\s*\\d+\\s*)*")){
			return "bad";
		}
		String sql = "delete from goods_brand where goods_brand_id in (" + ids + ")";
		int flag = jdbc.executeUpdate(sql);
		jdbc.close();
		if(flag>0){
			return "ok";
		}else{
			return "bad";
		}
	}

	/**
	 * Eleven values, bound in the order of the column list. parent is stored in
	 * goods_category_parent, which getCategoryList and getOrChidren later match on.
	 * goods_category_show_in_nav and goods_category_grade are read by getCategoryById but not
	 * written here.
	 */
	public String addGoodsCategory(String name, String title, String keywords, String desc, Integer parent,
			Integer order,String unit,String style,Integer filter_attr,Integer is_show,Integer template_file) {
		Object[] args = {name,title,keywords,desc,parent,order,unit,style,filter_attr,is_show,template_file};
		String sql = "insert into goods_category (goods_category_name,goods_category_title,goods_category_keywords,goods_category_desc,goods_category_parent,"
				+ "goods_category_order,goods_category_measure_unit,goods_category_style,goods_category_filter_attr,goods_category_is_show,goods_category_template_file"
				+ ") values(?,?,?,?,?,?,?,?,?,?,?)";
		int flag = jdbc.executeUpdate(sql,args);
		jdbc.close();
		if(flag>0){
			return "ok";
		}else{
			return "bad";
		}
	}

	public String updateGoodsCategory(String name, String title,String keywords,String desc,Integer order,String unit,
			String style, Integer filter_attr,Integer is_show,Integer category_id,Integer template_file) {
		// template_file comes before category_id here, unlike in the parameter list, to follow the SET
		// column order. category_id fills the final where placeholder and is matched against
		// goods_category_id. The parent column is never changed by this update.
		Object[] args = {name,title,keywords,desc,order,unit,style,filter_attr,is_show,template_file,category_id};
		String sql = "UPDATE goods_category SET goods_category_name=?,goods_category_title=?,goods_category_keywords=?,goods_category_desc=?,"
				+ "goods_category_order=?,goods_category_measure_unit=?,goods_category_style=?,goods_category_filter_attr=?,goods_category_is_show=?," +
				"goods_category_template_file=? where goods_category_id=?";
		int flag = jdbc.executeUpdate(sql,args);
		jdbc.close();
		if(flag>0){
			return "ok";
		}else{
			return "bad";
		}
	}

	/**
	 * Only the one category row is removed: its child categories and the goods that point at it
	 * are left as they are. getOrChidren reports whether any child exists.
	 */
	public String deleteGoodsCategory(String category_id) {
		// category_id is bound as one value, so the whole string is compared against
		// goods_category_id.
		String sql = "delete from goods_category where goods_category_id in (?)";
		int flag = jdbc.executeUpdate(sql,category_id);
		jdbc.close();
		if(flag>0){
			return "ok";
		}else{
			return "bad";
		}
	}
	
	/**
	 * Fills most fields of the category but not its parent or style. A caller that needs the
	 * parent id gets it from the goods_category_parent filter of getCategoryList instead.
	 */
	public GoodsCategory getCategoryById(Integer cat_id) throws SQLException {
		String sql = "select gc.* from goods_category gc where gc.goods_category_id=?";
		ResultSet rs = jdbc.executeQuery(sql,cat_id);
		GoodsCategory category = null;
		if(rs.next()){
			category = new GoodsCategory();
			Integer id = rs.getInt("goods_category_id");
			String name = rs.getString("goods_category_name");
			String title = rs.getString("goods_category_title");
			String keywords = rs.getString("goods_category_keywords");
			String desc = rs.getString("goods_category_desc");
			String unit = rs.getString("goods_category_measure_unit");
			String template_file = rs.getString("goods_category_template_file");
			Integer nav = rs.getInt("goods_category_show_in_nav");
			Integer show = rs.getInt("goods_category_is_show");
			String grade = rs.getString("goods_category_grade");
			Integer order = rs.getInt("goods_category_order");
			category.setId(id);
			category.setName(name);
			category.setTitle(title);
			category.setKeywords(keywords);
			category.setDesc(desc);
			category.setMeasure_unit(unit);
			category.setShow_in_nav(nav);
			category.setGrade(grade);
			category.setOrder(order);
			category.setIs_show(show);
			category.setFilter_attr(rs.getString("goods_category_filter_attr"));
			category.setTemplate_file(template_file);
		}
		jdbc.close();
		return category;
	}

	/**
	 * Answers whether any category has goods_category_parent equal to parent. 'limit 0,1' stops at
	 * the first child found, since only existence matters. Each branch closes jdbc before it
	 * returns.
	 */
	public boolean getOrChidren(String parent) throws SQLException {
		String sql = "select gc.goods_category_id from goods_category gc where gc.goods_category_parent=? limit 0,1";
		ResultSet rs = jdbc.executeQuery(sql,parent);
		if(rs.next()){
			jdbc.close();
			return true;
		}else{
			jdbc.close();
			return false;
		}
	}
	/**
	 * Returns null when no goods has the id. Otherwise the main row is mapped first, and then six
	 * follow-up queries run on the same jdbc field to fill attributes, gallery images, group
	 * parts, articles, extended categories and linked goods. Each follow-up uses
	 * goods.getGoodsId(), the id read back from the row.
	 */
	public GoodsPojo getGoodsPojoById(Integer id) throws SQLException{
		// Brand, category and type are left joins, so a goods row whose brand, category or type
		// row is missing is still returned. Those fields then read as null for strings and 0 for
		// ints, since getInt returns 0 for SQL NULL.
		String sql="select gd.*,gc.*,gt.*,gb.* " +
				"from goods gd " +
				"left join goods_brand gb on gd.brand_id=gb.goods_brand_id " +
				"LEFT JOIN goods_category gc on gd.category_id=gc.goods_category_id " +
				"LEFT JOIN goods_type gt on gd.goods_type=gt.goods_type_id " +
				" where gd.goods_id=?";
		
		ResultSet rs=jdbc.executeQuery(sql, id);
		
		GoodsPojo goods=null;
		if(rs.next()){
			goods = new GoodsPojo();
			

			GoodsGallery img=null;
			GroupGoods parts=null;
			Cms article=null;
			
			List<GoodsGallery> imgList= new ArrayList<GoodsGallery>();
			List<GroupGoods> partsList= new ArrayList<GroupGoods>();
			List<Cms> articleList= new ArrayList<Cms>();
			// cat and goodsType are always created and attached, so getCategory() and
			// getGoodsType() are never null on the result. When the join found no row, their ids
			// read 0.
			GoodsCategory cat = new GoodsCategory();
			GoodsType goodsType=new GoodsType();
			
			goods.setGoodsId(rs.getInt("goods_id"));
			goods.setGoodsSn(rs.getString("goods_sn"));
			goods.setGoodsName(rs.getString("goods_name"));
			goods.setGoodsNameStyle(rs.getString("goods_name_style"));
			cat.setMeasure_unit(rs.getString("goods_category_measure_unit"));
			cat.setName(rs.getString("goods_category_name"));
			cat.setId(rs.getInt("goods_category_id"));
			goods.setCategory(cat);
			goods.setClickCount(rs.getInt("click_count"));
			goods.setGoodsWeight(rs.getString("goods_weight"));
			goods.setMarketPrice(rs.getString("market_price"));
			goods.setShopPrice(rs.getString("shop_price"));
			goods.setPromotePrice(rs.getString("promote_price"));
			goods.setPromoteStartDate(rs.getString("promote_start_date"));
			goods.setPromoteEndDate(rs.getString("promote_end_date"));
			goods.setGoodsNumber(rs.getInt("goods_number"));
			goods.setWarnNumber(rs.getInt("warn_number"));
			goods.setKeywords(rs.getString("keywords"));
			goods.setGoodsBrief(rs.getString("goods_brief"));
			goods.setGoodsDesc(rs.getString("goods_desc"));
			goods.setGoodsThumb(rs.getString("goods_thumb"));
			goods.setGoodsImg(rs.getString("goods_img"));
			goods.setOriginalImg(rs.getString("original_img"));
			goods.setIsReal(rs.getInt("is_real"));
			goods.setExtensionCode(rs.getString("extension_code"));
			goods.setIsOnSale(rs.getInt("is_on_sale"));
			goods.setIsShipping(rs.getInt("Is_shipping"));
			goods.setIntegral(rs.getInt("integral"));
			goods.setAddTime(rs.getString("add_time"));
			goods.setIsDelete(rs.getInt("is_delete"));
			goods.setSortOrder(rs.getInt("sort_order"));
			goods.setIsBest(rs.getInt("is_best"));
			goods.setIsNew(rs.getInt("is_new"));
			goods.setIsHot(rs.getInt("is_hot"));
			goods.setIsPromote(rs.getInt("is_promote"));
			goods.setBonusTypeId(rs.getInt("bonus_type_id"));
			goods.setLastUpdate(rs.getString("last_update"));
			goodsType.setName(rs.getString("goods_type_name"));
			goodsType.setId(rs.getInt("goods_type_id"));
			goods.setGoodsType(goodsType);
			goods.setSellerNote(rs.getString("seller_note"));
			goods.setGiveIntegral(rs.getInt("give_integral"));
			goods.setIsShelves(rs.getInt("is_shelves"));
			
			// The brand is built from the left-joined gb columns and attached even when no brand
			// matched. In that case every brand field is null or 0.
			GoodsBrand brand = new GoodsBrand();
			brand.setId(rs.getInt("goods_brand_id"));
			brand.setName(rs.getString("goods_brand_name"));
			brand.setLogo(rs.getString("goods_brand_logo"));
			brand.setDesc(rs.getString("goods_brand_desc"));
			brand.setUrl(rs.getString("goods_brand_url"));
			brand.setOrder(rs.getInt("goods_brand_order"));
			brand.setIs_show(rs.getInt("goods_brand_is_show"));
			
			goods.setVipPrice(rs.getString("vip_price"));
			goods.setUserPrice(rs.getString("user_price"));
			goods.setConsPrice(rs.getString("cons_price"));
			goods.setIsFreight(rs.getInt("is_freight"));
			goods.setBrand(brand);
			
			GoodsAttr attr=null;
			List<GoodsAttr> attrList= new ArrayList<GoodsAttr>();
			// Inner join with goods_type_attribute. A goods_attr row whose attr_id has no
			// attribute definition is left out, and each kept value carries the attribute's name.
			String sqlAttr="select a.*,gt.goods_type_attribute_name from goods_attr a,goods_type_attribute gt where a.attr_id=gt.goods_type_attribute_id and a.goods_id=?";
			ResultSet rsAttr=jdbc.executeQuery(sqlAttr, goods.getGoodsId());
			while(rsAttr.next()){
				attr=new GoodsAttr();
				attr.setId(rsAttr.getInt("goods_attr_id"));
				attr.setAttr_id(rsAttr.getInt("attr_id"));
				attr.setGoods_id(rsAttr.getInt("goods_id"));
				attr.setValue(rsAttr.getString("goods_attr_value"));
				attr.setPrice(rsAttr.getString("goods_attr_price"));
				attr.setName(rsAttr.getString("goods_type_attribute_name"));
				attrList.add(attr);
			}
			goods.setAttrList(attrList);
			
			String sqlImg="select img.* from goods_gallery img where img.goods_id=?";
			ResultSet rsImg=jdbc.executeQuery(sqlImg, goods.getGoodsId());
			while(rsImg.next()){
				img=new GoodsGallery();
				img.setGoodsGalleryId(rsImg.getInt("goods_gallery_id"));
				img.setGoodsId(rsImg.getInt("goods_id"));
				img.setImgDesc(rsImg.getString("img_desc"));
				img.setImgOriginal(rsImg.getString("img_original"));
				img.setThumbUrl(rsImg.getString("thumb_url"));
				// imgUrl is filled from img_original, the same column as imgOriginal, so both
				// fields hold the same value. thumb_url goes only to thumbUrl.
				img.setImgUrl(rsImg.getString("img_original"));
				imgList.add(img);
			}
			goods.setImgsList(imgList);
			
			// Parts are the group_goods rows whose parent_id is this goods. The join with goods
			// supplies each part's name, and goods_price is the price stored on the link row, not
			// the part's own shop_price.
			String sqlParts="select gg.*,g.goods_name from group_goods gg,goods g where gg.goods_id=g.goods_id and gg.parent_id=?";
			ResultSet rsParts=jdbc.executeQuery(sqlParts, goods.getGoodsId());
			while(rsParts.next()){
				parts=new GroupGoods();
				parts.setAdminId(rsParts.getInt("admin_id"));
				parts.setGoodsId(rsParts.getInt("goods_id"));
				parts.setGoodsName(rsParts.getString("goods_name"));
				parts.setGoodsPrice(rsParts.getString("goods_price"));
				partsList.add(parts);
			}
			goods.setPartsList(partsList);
			
			// Only the id and name of each linked cms article are loaded. Other article fields
			// stay unset on these Cms objects.
			String sqlCms="select c.cms_id,c.cms_name from cms c,goods_article ga where ga.article_id=c.cms_id and ga.goods_id=?";
			ResultSet rsCms=jdbc.executeQuery(sqlCms, goods.getGoodsId());
			while(rsCms.next()){
				article=new Cms();
				article.setId(rsCms.getInt("cms_id"));
				article.setName(rsCms.getString("cms_name"));
				articleList.add(article);
			}
			goods.setArticleList(articleList);
			
			// Extended categories carry only their id. Names and other category fields are not
			// looked up here.
			String sqlGoodsCat="select gc.* from goods_cat gc where gc.goods_id=?";
			ResultSet rsGoodsCat=jdbc.executeQuery(sqlGoodsCat, goods.getGoodsId());
			List<GoodsCategory> catList=new ArrayList<GoodsCategory>();
			GoodsCategory extendCat=null;
			while(rsGoodsCat.next()){
				extendCat=new GoodsCategory();
				extendCat.setId(rsGoodsCat.getInt("cat_id"));
				catList.add(extendCat);
			}
			goods.setCatList(catList);
			
			// Linked goods are the link_goods rows whose goods_id is this goods, and each entry
			// gets the other goods' id and name. Rows where this goods sits on the link_goods_id
			// side are not read, whatever is_double holds.
			String goodsSql="select g.goods_id,g.goods_name from goods g,link_goods l where l.link_goods_id=g.goods_id and l.goods_id=?";
			ResultSet  rsGoods=jdbc.executeQuery(goodsSql, goods.getGoodsId());
			List<GoodsPojo> goodsList=new ArrayList<GoodsPojo>();
			GoodsPojo goodsTem=null;
			while(rsGoods.next()){
				goodsTem=new GoodsPojo();
				goodsTem.setGoodsId(rsGoods.getInt("goods_id"));
				goodsTem.setGoodsName(rsGoods.getString("goods_name"));
				goodsList.add(goodsTem);
			}
			goods.setGoodsList(goodsList);
			
		}
		jdbc.close();
		return goods;
	}
	
	//获取商品列表
	public List<GoodsPojo> getGoodsList(Integer pageNo,Integer pageSize,Integer is_delete) throws SQLException{
		// Lists goods filtered only by is_delete, newest id first, so shelf status is not checked
		// here. Brand, attributes, images and the vip, user and cons prices are not loaded.
		if(pageNo<1)
			pageNo=1;
		// Example: pageNo 4 and pageSize 25 give offset 75, so 'limit 75,25' returns goods 76 to
		// 100 of the newest-first order.
		int offset=(pageNo-1)*pageSize;
		
		String sql="select gd.*,gc.*,gt.* from goods gd "
		+ "LEFT JOIN goods_category gc on gd.category_id=gc.goods_category_id "
		+ "LEFT JOIN goods_type gt on gd.goods_type=gt.goods_type_id "
		+ "where gd.is_delete=? "
		+ " order by gd.goods_id desc "
		+ "limit "
		+ offset + "," + pageSize;
		
		ResultSet rs=jdbc.executeQuery(sql,is_delete);
		GoodsPojo goods=null;
		List<GoodsPojo> goodsList= new ArrayList<GoodsPojo>();
		// The same column-to-field mapping is repeated in getGoodsListByCat,
		// getGoodsListByExtendCat and getGoodsListByAllFlag, so a new goods column has to be added
		// to each.
		while(rs.next()){
			goods = new GoodsPojo();
			GoodsCategory cat = new GoodsCategory();
			GoodsType goodsType=new GoodsType();
			
			goods.setGoodsId(rs.getInt("goods_id"));
			goods.setGoodsSn(rs.getString("goods_sn"));
			goods.setGoodsName(rs.getString("goods_name"));
			goods.setGoodsNameStyle(rs.getString("goods_name_style"));
			cat.setMeasure_unit(rs.getString("goods_category_measure_unit"));
			cat.setName(rs.getString("goods_category_name"));
			cat.setId(rs.getInt("goods_category_id"));
			goods.setCategory(cat);
			goods.setClickCount(rs.getInt("click_count"));
			goods.setGoodsWeight(rs.getString("goods_weight"));
			goods.setMarketPrice(rs.getString("market_price"));
			goods.setShopPrice(rs.getString("shop_price"));
			goods.setPromotePrice(rs.getString("promote_price"));
			goods.setPromoteStartDate(rs.getString("promote_start_date"));
			goods.setPromoteEndDate(rs.getString("promote_end_date"));
			goods.setGoodsNumber(rs.getInt("goods_number"));
			goods.setWarnNumber(rs.getInt("warn_number"));
			goods.setKeywords(rs.getString("keywords"));
			goods.setGoodsBrief(rs.getString("goods_brief"));
			goods.setGoodsDesc(rs.getString("goods_desc"));
			goods.setGoodsThumb(rs.getString("goods_thumb"));
			goods.setGoodsImg(rs.getString("goods_img"));
			goods.setOriginalImg(rs.getString("original_img"));
			goods.setIsReal(rs.getInt("is_real"));
			goods.setExtensionCode(rs.getString("extension_code"));
			goods.setIsOnSale(rs.getInt("is_on_sale"));
			goods.setIsShipping(rs.getInt("Is_shipping"));
			goods.setIntegral(rs.getInt("integral"));
			goods.setAddTime(rs.getString("add_time"));
			goods.setIsDelete(rs.getInt("is_delete"));
			goods.setSortOrder(rs.getInt("sort_order"));
			goods.setIsBest(rs.getInt("is_best"));
			goods.setIsNew(rs.getInt("is_new"));
			goods.setIsHot(rs.getInt("is_hot"));
			goods.setIsPromote(rs.getInt("is_promote"));
			goods.setBonusTypeId(rs.getInt("bonus_type_id"));
			goods.setLastUpdate(rs.getString("last_update"));
			goodsType.setName(rs.getString("goods_type_name"));
			goodsType.setId(rs.getInt("goods_type_id"));
			goods.setGoodsType(goodsType);
			goods.setSellerNote(rs.getString("seller_note"));
			goods.setGiveIntegral(rs.getInt("give_integral"));
			goods.setIsShelves(rs.getInt("is_shelves"));
			
			goodsList.add(goods);
		}
		
		jdbc.close();
		return goodsList;
	}
	
	/**
	 * Uses the same joins and is_delete filter as getGoodsList. As long as each goods matches at
	 * most one category row and one type row, the left joins add no rows, so the count equals the
	 * number of goods getGoodsList can page through.
	 */
	public Integer getGoodsListCount(Integer is_delete)throws SQLException{
		int resultCount=0;
		ResultSet rs=null;
		
		String sql="select COUNT(*) AS rowcount " +
		"from goods gd " +
		"LEFT JOIN goods_category gc on gd.category_id=gc.goods_category_id " +
		"LEFT JOIN goods_type gt on gd.goods_type=gt.goods_type_id " +
		"where gd.is_delete=?";
		
		rs=jdbc.executeQuery(sql, is_delete);
		if(rs.next()){
			resultCount=rs.getInt("rowcount");
		}
		jdbc.close();
		return resultCount;
	}
	
	
	//获取商品列表
	public List<GoodsPojo> getGoodsListByCat(Integer pageNo,Integer pageSize,String cat_id) throws SQLException{
		// cat_id is bound as a String against the main category_id. Only goods with is_shelves=1
		// are listed; extended categories in goods_cat are ignored here and handled by
		// getGoodsListByExtendCat.
		if(pageNo<1)
			pageNo=1;
		int offset=(pageNo-1)*pageSize;
		
		String sql="select gd.*,gc.*,gt.* from goods gd "
		+ "LEFT JOIN goods_category gc on gd.category_id=gc.goods_category_id "
		+ "LEFT JOIN goods_type gt on gd.goods_type=gt.goods_type_id "
		+ "where gd.category_id=? and gd.is_shelves=1"
		+ " order by gd.goods_id desc "
		+ "limit "
		+ offset + "," + pageSize;
		
		ResultSet rs=jdbc.executeQuery(sql,cat_id);
		GoodsPojo goods=null;
		List<GoodsPojo> goodsList= new ArrayList<GoodsPojo>();
		while(rs.next()){
			goods = new GoodsPojo();
			GoodsCategory cat = new GoodsCategory();
			GoodsType goodsType=new GoodsType();
			
			goods.setGoodsId(rs.getInt("goods_id"));
			goods.setGoodsSn(rs.getString("goods_sn"));
			goods.setGoodsName(rs.getString("goods_name"));
			goods.setGoodsNameStyle(rs.getString("goods_name_style"));
			cat.setMeasure_unit(rs.getString("goods_category_measure_unit"));
			cat.setName(rs.getString("goods_category_name"));
			cat.setId(rs.getInt("goods_category_id"));
			goods.setCategory(cat);
			goods.setClickCount(rs.getInt("click_count"));
			goods.setGoodsWeight(rs.getString("goods_weight"));
			goods.setMarketPrice(rs.getString("market_price"));
			goods.setShopPrice(rs.getString("shop_price"));
			goods.setPromotePrice(rs.getString("promote_price"));
			goods.setPromoteStartDate(rs.getString("promote_start_date"));
			goods.setPromoteEndDate(rs.getString("promote_end_date"));
			goods.setGoodsNumber(rs.getInt("goods_number"));
			goods.setWarnNumber(rs.getInt("warn_number"));
			goods.setKeywords(rs.getString("keywords"));
			goods.setGoodsBrief(rs.getString("goods_brief"));
			goods.setGoodsDesc(rs.getString("goods_desc"));
			goods.setGoodsThumb(rs.getString("goods_thumb"));
			goods.setGoodsImg(rs.getString("goods_img"));
			goods.setOriginalImg(rs.getString("original_img"));
			goods.setIsReal(rs.getInt("is_real"));
			goods.setExtensionCode(rs.getString("extension_code"));
			goods.setIsOnSale(rs.getInt("is_on_sale"));
			goods.setIsShipping(rs.getInt("Is_shipping"));
			goods.setIntegral(rs.getInt("integral"));
			goods.setAddTime(rs.getString("add_time"));
			goods.setIsDelete(rs.getInt("is_delete"));
			goods.setSortOrder(rs.getInt("sort_order"));
			goods.setIsBest(rs.getInt("is_best"));
			goods.setIsNew(rs.getInt("is_new"));
			goods.setIsHot(rs.getInt("is_hot"));
			goods.setIsPromote(rs.getInt("is_promote"));
			goods.setBonusTypeId(rs.getInt("bonus_type_id"));
			goods.setLastUpdate(rs.getString("last_update"));
			goodsType.setName(rs.getString("goods_type_name"));
			goodsType.setId(rs.getInt("goods_type_id"));
			goods.setGoodsType(goodsType);
			goods.setSellerNote(rs.getString("seller_note"));
			goods.setGiveIntegral(rs.getInt("give_integral"));
			goods.setIsShelves(rs.getInt("is_shelves"));
			
			goodsList.add(goods);
		}
		
		jdbc.close();
		return goodsList;
	}
	
	/**
	 * Same where clause as getGoodsListByCat, so its count lines up with that method's pages.
	 */
	public Integer getGoodsListByCatCount(String cat_id)throws SQLException{
		int resultCount=0;
		ResultSet rs=null;
		
		String sql="select COUNT(*) AS rowcount " +
		"from goods gd " +
		"LEFT JOIN goods_category gc on gd.category_id=gc.goods_category_id " +
		"LEFT JOIN goods_type gt on gd.goods_type=gt.goods_type_id " +
		"where gd.category_id=? and gd.is_shelves=1";
		
		rs=jdbc.executeQuery(sql, cat_id);
		if(rs.next()){
			resultCount=rs.getInt("rowcount");
		}
		jdbc.close();
		return resultCount;
	}
	/**
	 * Inner joins with goods_cat, goods_category and goods_type, so goods without any goods_cat
	 * row or without a type row never appear. A goods that has two goods_cat rows passing the
	 * filters appears once for each. The category attached to each result is the goods_cat
	 * category that matched, not the goods' main category_id.
	 */
	public List<GoodsPojo> getGoodsListByExtendCat(Integer pageNo,
			Integer pageSize, String cat_ids, String type_ids, String brand_ids,String price)
			throws SQLException {
		if (pageNo < 1) {
			pageNo = 1;
		}
		int offset = (pageNo - 1) * pageSize;
		/** 通过扩展分类查询分类下商品，类型下商品，品牌下商品 */
		String sql = "select gd.*,gc.*,gt.* from goods gd,goods_cat gcat,goods_category gc,goods_type gt where gd.is_shelves=1 and gcat.cat_id=gc.goods_category_id and gcat.goods_id=gd.goods_id ";
		// Each id list goes through requireIdList. For example, '3, 5' becomes '3,5' in the SQL,
		// while 'a,b' throws SQLException before any query runs.
		if (cat_ids != null && !cat_ids.equals("")) {
			sql += " and gcat.cat_id in ("+requireIdList(cat_ids)+")";
		}
		if (type_ids != null && !type_ids.equals("")) {
			sql += " and gd.goods_type in ("+requireIdList(type_ids)+") ";
		}
		if (brand_ids != null && !brand_ids.equals("")) {
			sql += " and gd.brand_id in ("+requireIdList(brand_ids)+") ";
		}
		// price is 'low-high' or 'low-x', and 'x' on its own means no price filter. '100-500' adds
		// shop_price>=100 and <=500; '100-x' adds only the lower bound. toPrice parses each side
		// as a BigDecimal, so ' 99.5' becomes 99.5 and text that is not a number throws
		// SQLException.
		if(price!=null&&!price.equals("x")){
			String[] price_arr = price.split("-");
			if(!price_arr[1].equals("x")){
				sql += " and gd.shop_price>="+toPrice(price_arr[0])+" and gd.shop_price<="+toPrice(price_arr[1])+" ";
			}else{
				sql += " and gd.shop_price>="+toPrice(price_arr[0])+" ";
			}
		}
		// The goods_type join condition is added after the optional filters, still inside the
		// where clause, and order by and limit follow it. Any new filter has to be added before
		// this line.
		sql += " and gd.goods_type=gt.goods_type_id order by gd.goods_id desc limit "+offset+","+pageSize;
		ResultSet rs = jdbc.executeQuery(sql);
		GoodsPojo goods = null;
		List<GoodsPojo> goodsList = new ArrayList<GoodsPojo>();
		while (rs.next()) {
			goods = new GoodsPojo();
			GoodsCategory cat = new GoodsCategory();
			GoodsType goodsType = new GoodsType();
			goods.setGoodsId(rs.getInt("goods_id"));
			goods.setGoodsSn(rs.getString("goods_sn"));
			goods.setGoodsName(rs.getString("goods_name"));
			goods.setGoodsNameStyle(rs.getString("goods_name_style"));
			cat.setMeasure_unit(rs.getString("goods_category_measure_unit"));
			cat.setName(rs.getString("goods_category_name"));
			cat.setId(rs.getInt("goods_category_id"));
			goods.setCategory(cat);
			goods.setClickCount(rs.getInt("click_count"));
			goods.setGoodsWeight(rs.getString("goods_weight"));
			goods.setMarketPrice(rs.getString("market_price"));
			goods.setShopPrice(rs.getString("shop_price"));
			goods.setPromotePrice(rs.getString("promote_price"));
			goods.setPromoteStartDate(rs.getString("promote_start_date"));
			goods.setPromoteEndDate(rs.getString("promote_end_date"));
			goods.setGoodsNumber(rs.getInt("goods_number"));
			goods.setWarnNumber(rs.getInt("warn_number"));
			goods.setKeywords(rs.getString("keywords"));
			goods.setGoodsBrief(rs.getString("goods_brief"));
			goods.setGoodsDesc(rs.getString("goods_desc"));
			goods.setGoodsThumb(rs.getString("goods_thumb"));
			goods.setGoodsImg(rs.getString("goods_img"));
			goods.setOriginalImg(rs.getString("original_img"));
			goods.setIsReal(rs.getInt("is_real"));
			goods.setExtensionCode(rs.getString("extension_code"));
			goods.setIsOnSale(rs.getInt("is_on_sale"));
			goods.setIsShipping(rs.getInt("Is_shipping"));
			goods.setIntegral(rs.getInt("integral"));
			goods.setAddTime(rs.getString("add_time"));
			goods.setIsDelete(rs.getInt("is_delete"));
			goods.setSortOrder(rs.getInt("sort_order"));
			goods.setIsBest(rs.getInt("is_best"));
			goods.setIsNew(rs.getInt("is_new"));
			goods.setIsHot(rs.getInt("is_hot"));
			goods.setIsPromote(rs.getInt("is_promote"));
			goods.setBonusTypeId(rs.getInt("bonus_type_id"));
			goods.setLastUpdate(rs.getString("last_update"));
			goodsType.setName(rs.getString("goods_type_name"));
			goodsType.setId(rs.getInt("goods_type_id"));
			goods.setGoodsType(goodsType);
			goods.setSellerNote(rs.getString("seller_note"));
			goods.setGiveIntegral(rs.getInt("give_integral"));
			goods.setIsShelves(rs.getInt("is_shelves"));
			/**各级价格**/
			goods.setUserPrice(rs.getString("user_price"));
			goods.setConsPrice(rs.getString("cons_price"));
			goods.setVipPrice(rs.getString("vip_price"));
			/***属性***/
			GoodsAttr attr = null;
			List<GoodsAttr> attrList = new ArrayList<GoodsAttr>();
			String sqlAttr = "select a.*,gt.goods_type_attribute_name from goods_attr a,goods_type_attribute gt where a.attr_id=gt.goods_type_attribute_id and a.goods_id=?";
			// Runs one attribute query per listed goods, so a page of pageSize goods issues that
			// many extra queries on the same jdbc field while the outer rows are still being read.
			ResultSet rsAttr = jdbc.executeQuery(sqlAttr, goods.getGoodsId());
			while (rsAttr.next()) {
				attr = new GoodsAttr();
				attr.setId(rsAttr.getInt("goods_attr_id"));
				attr.setAttr_id(rsAttr.getInt("attr_id"));
				attr.setGoods_id(rsAttr.getInt("goods_id"));
				attr.setValue(rsAttr.getString("goods_attr_value"));
				attr.setPrice(rsAttr.getString("goods_attr_price"));
				attr.setName(rsAttr.getString("goods_type_attribute_name"));
				attrList.add(attr);
				// setAttrList is called inside the loop, so a goods with no attribute rows never
				// gets a list set and keeps whatever attrList GoodsPojo starts with.
				goods.setAttrList(attrList);
			}
			goodsList.add(goods);
		}
		jdbc.close();
		return goodsList;
	}
	/**
	 * Each non-null flag adds an equality on its column, and a null flag drops that filter.
	 * Example: new_falg 1 and hot_flag 1 add 'and gd.is_new=1' and 'and gd.is_hot=1'. All four
	 * null list every shelved goods. The flags are Integers, so concatenating them adds only
	 * numbers to the SQL text.
	 */
	public List<GoodsPojo> getGoodsListByAllFlag(Integer pageNo,
			Integer pageSize, Integer new_falg,Integer promt_flag,Integer best_flag,Integer hot_flag)
			throws SQLException {
		if (pageNo < 1) {
			pageNo = 1;
		}
		int offset = (pageNo - 1) * pageSize;
		/** 按新品、促销、精品、热销标志查询上架商品 */
		String sql = "select gd.*,gc.*,gt.* from goods gd LEFT JOIN goods_category gc on gd.category_id=gc.goods_category_id LEFT JOIN goods_type gt on gd.goods_type=gt.goods_type_id where gd.is_shelves=1 ";
		if (new_falg != null) {
			sql += " and gd.is_new="+new_falg+" ";
		}
		if (promt_flag != null) {
			sql += " and gd.is_promote="+promt_flag+" ";
		}
		if (best_flag != null) {
			sql += " and gd.is_best="+best_flag+" ";
		}
		if (hot_flag != null) {
			sql += " and gd.is_hot="+hot_flag+" ";
		}
		sql += " order by gd.goods_id desc limit "+offset+","+pageSize;
		ResultSet rs = jdbc.executeQuery(sql);
		GoodsPojo goods = null;
		List<GoodsPojo> goodsList = new ArrayList<GoodsPojo>();
		while (rs.next()) {
			goods = new GoodsPojo();
			GoodsCategory cat = new GoodsCategory();
			GoodsType goodsType = new GoodsType();
			goods.setGoodsId(rs.getInt("goods_id"));
			goods.setGoodsSn(rs.getString("goods_sn"));
			goods.setGoodsName(rs.getString("goods_name"));
			goods.setGoodsNameStyle(rs.getString("goods_name_style"));
			cat.setMeasure_unit(rs.getString("goods_category_measure_unit"));
			cat.setName(rs.getString("goods_category_name"));
			cat.setId(rs.getInt("goods_category_id"));
			goods.setCategory(cat);
			goods.setClickCount(rs.getInt("click_count"));
			goods.setGoodsWeight(rs.getString("goods_weight"));
			goods.setMarketPrice(rs.getString("market_price"));
			goods.setShopPrice(rs.getString("shop_price"));
			goods.setPromotePrice(rs.getString("promote_price"));
			goods.setPromoteStartDate(rs.getString("promote_start_date"));
			goods.setPromoteEndDate(rs.getString("promote_end_date"));
			goods.setGoodsNumber(rs.getInt("goods_number"));
			goods.setWarnNumber(rs.getInt("warn_number"));
			goods.setKeywords(rs.getString("keywords"));
			goods.setGoodsBrief(rs.getString("goods_brief"));
			goods.setGoodsDesc(rs.getString("goods_desc"));
			goods.setGoodsThumb(rs.getString("goods_thumb"));
			goods.setGoodsImg(rs.getString("goods_img"));
			goods.setOriginalImg(rs.getString("original_img"));
			goods.setIsReal(rs.getInt("is_real"));
			goods.setExtensionCode(rs.getString("extension_code"));
			goods.setIsOnSale(rs.getInt("is_on_sale"));
			goods.setIsShipping(rs.getInt("Is_shipping"));
			goods.setIntegral(rs.getInt("integral"));
			goods.setAddTime(rs.getString("add_time"));
			goods.setIsDelete(rs.getInt("is_delete"));
			goods.setSortOrder(rs.getInt("sort_order"));
			goods.setIsBest(rs.getInt("is_best"));
			goods.setIsNew(rs.getInt("is_new"));
			goods.setIsHot(rs.getInt("is_hot"));
			goods.setIsPromote(rs.getInt("is_promote"));
			goods.setBonusTypeId(rs.getInt("bonus_type_id"));
			goods.setLastUpdate(rs.getString("last_update"));
			goodsType.setName(rs.getString("goods_type_name"));
			goodsType.setId(rs.getInt("goods_type_id"));
			goods.setGoodsType(goodsType);
			goods.setSellerNote(rs.getString("seller_note"));
			goods.setGiveIntegral(rs.getInt("give_integral"));
			goods.setIsShelves(rs.getInt("is_shelves"));
			/***属性***/
			GoodsAttr attr = null;
			List<GoodsAttr> attrList = new ArrayList<GoodsAttr>();
			String sqlAttr = "select a.*,gt.goods_type_attribute_name from goods_attr a,goods_type_attribute gt where a.attr_id=gt.goods_type_attribute_id and a.goods_id=?";
			ResultSet rsAttr = jdbc.executeQuery(sqlAttr, goods.getGoodsId());
			while (rsAttr.next()) {
				attr = new GoodsAttr();
				attr.setId(rsAttr.getInt("goods_attr_id"));
				attr.setAttr_id(rsAttr.getInt("attr_id"));
				attr.setGoods_id(rsAttr.getInt("goods_id"));
				attr.setValue(rsAttr.getString("goods_attr_value"));
				attr.setPrice(rsAttr.getString("goods_attr_price"));
				attr.setName(rsAttr.getString("goods_type_attribute_name"));
				attrList.add(attr);
				goods.setAttrList(attrList);
			}
			goodsList.add(goods);
		}
		jdbc.close();
		return goodsList;
	}	
	/**
	 * pageNo and pageSize are accepted but not used. The where clause is the same as in
	 * getGoodsListByAllFlag, so the count matches the rows that method pages through.
	 */
	public Integer getGoodsListByAllFlagCount(Integer pageNo,
			Integer pageSize, Integer new_falg,Integer promt_flag,Integer best_flag,Integer hot_flag)
			throws SQLException {
		int resultCount = 0;
		ResultSet rs = null;
		/** 按新品、促销、精品、热销标志统计上架商品数 */
		String sql = "select COUNT(*) AS rowcount from goods gd LEFT JOIN goods_category gc on gd.category_id=gc.goods_category_id LEFT JOIN goods_type gt on gd.goods_type=gt.goods_type_id where gd.is_shelves=1 ";
		if (new_falg != null) {
			sql += " and gd.is_new="+new_falg+" ";
		}
		if (promt_flag != null) {
			sql += " and gd.is_promote="+promt_flag+" ";
		}
		if (best_flag != null) {
			sql += " and gd.is_best="+best_flag+" ";
		}
		if (hot_flag != null) {
			sql += " and gd.is_hot="+hot_flag+" ";
		}
		rs = jdbc.executeQuery(sql);
		if (rs.next()) {
			resultCount = rs.getInt("rowcount");
		}
		jdbc.close();
		return resultCount;
	}
	/**
	 * The 42 values are bound in the column order of the insert, so the array and the column list
	 * must be changed together. For example, vip_price, cons_price and user_price sit in that
	 * order in both.
	 */
	public Integer addGoods(Integer category_id, String goods_sn,String goods_name, String goods_name_style,Integer brand_id,
			Integer click_count,String goods_weight, String market_price,String shop_price,
			String vip_price,String cons_price,String user_price,String promote_price,String promote_start_date, String promote_end_date,
			Integer goods_number,Integer warn_number,String keywords, String goods_brief, String goods_desc,String goods_thumb,
			String goods_img,String original_img,Integer is_real,String extension_code,Integer is_on_sale,Integer is_alone_sale,
			Integer Is_shipping,Integer integral,String add_time,Integer is_delete,Integer sort_order,Integer is_best,Integer is_new,
			Integer is_hot,Integer is_shelves,Integer is_promote,Integer bonus_type_id,String last_update,Integer goods_type,
			String seller_note,Integer give_integral) {
		Object[] args = new Object[]{category_id, goods_sn,goods_name, goods_name_style,brand_id,
				click_count,goods_weight, market_price,shop_price,
				vip_price,cons_price,user_price,promote_price,promote_start_date, promote_end_date,
				goods_number,warn_number,keywords, goods_brief, goods_desc,goods_thumb,
				goods_img,original_img,is_real,extension_code,is_on_sale,is_alone_sale,
				Is_shipping,integral,add_time,is_delete,sort_order,is_best,is_new,
				is_hot,is_shelves,is_promote,bonus_type_id,last_update,goods_type,
				seller_note,give_integral};
		String sql = "insert into goods(category_id,goods_sn,goods_name,goods_name_style,brand_id,click_count,goods_weight,market_price,shop_price,"+
		"vip_price,cons_price,user_price,promote_price,promote_start_date,promote_end_date,goods_number,warn_number,keywords,goods_brief,goods_desc,"+
		"goods_thumb,goods_img,original_img,is_real,extension_code,is_on_sale,is_alone_sale,Is_shipping,integral,add_time,"+
		"is_delete,sort_order,is_best,is_new,is_hot,is_shelves,is_promote,bonus_type_id,last_update,goods_type,seller_note,give_integral) values("+
		"?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
		Serializable insertedId = jdbc.insertBackId(sql, args);
		jdbc.close();
		// A key whose hashCode is positive is returned as the new goods id. For an Integer key
		// that is the id itself. Anything else is reported as 0, so callers can treat 0 as no new
		// goods id.
		if(insertedId.hashCode()>0){
			return insertedId.hashCode();
		}else{
			return 0;
		}
	}
	/**
	 * Adds one goods_cat row linking goodsId to catId. getGoodsPojoById reads these rows back as
	 * catList, and getGoodsListByExtendCat filters on them.
	 */
	public String addGoodsExtendCategory(Integer goodsId, Integer catId) {
		Object[] args = new Object[]{goodsId, catId};
		String sql = "insert into goods_cat (goods_id,cat_id) values(?,?)";
        int flag = jdbc.executeUpdate(sql, args);
		jdbc.close();
		if(flag > 0){
			return "ok";
		}else{
			return "bad";
		}
	}
	/**
	 * Normalises a comma list of integers: blank pieces are skipped, and each piece is written
	 * again from its parsed long. For example, ' 7, ,012' becomes '7,12'. Returns null for null
	 * input, for any piece Long.parseLong rejects (such as '1.5' or '9223372036854775808'), and
	 * when no piece is left, as for ',,'.
	 */
	private static String toIdList(String ids) {
		if (ids == null) {
			return null;
		}
		StringBuilder sb = new StringBuilder();
		for (String part : ids.split(",")) {
			String p = part.trim();
			if (p.length() == 0) {
				continue;
			}
			long value;
			try {
				value = Long.parseLong(p);
			} catch (NumberFormatException e) {
				return null;
			}
			if (sb.length() > 0) {
				sb.append(',');
			}
			sb.append(value);
		}
		return sb.length() > 0 ? sb.toString() : null;
	}
	/**
	 * Turns a null from toIdList into an SQLException that carries the raw input, so
	 * getGoodsListByExtendCat stops before it builds an in () list.
	 */
	private static String requireIdList(String ids) throws SQLException {
		String list = toIdList(ids);
		if (list == null) {
			throw new SQLException("invalid id list: " + ids);
		}
		return list;
	}
	/**
	 * BigDecimal also accepts forms like '1e2', which toPlainString writes as '100', so only
	 * digits, a sign and a decimal point reach the SQL text. A NumberFormatException is rethrown
	 * as SQLException, matching the exceptions the caller already declares.
	 */
	private static String toPrice(String price) throws SQLException {
		try {
			return new BigDecimal(price.trim()).toPlainString();
		} catch (NumberFormatException e) {
			throw new SQLException("invalid price: " + price);
		}
	}
	/**
	 * Removes every extended category of the listed goods, not single links: '3,8' deletes all
	 * goods_cat rows of goods 3 and 8. A null or unparseable list returns 'bad' before any
	 * statement runs, leaving jdbc unused.
	 */
	public String deleteGoodsExtendCategory(String ids) {
		String idList = toIdList(ids);
		if (idList == null) {
			return "bad";
		}
		String sql = "delete from goods_cat where goods_id in ("+idList+")";
        int flag = jdbc.executeUpdate(sql);
		jdbc.close();
		if(flag > 0){
			return "ok";
		}else{
			return "bad";
		}
	}
	/**
	 * goods_desc comes first and goods_id last, to match the SET and where placeholders. goods_id
	 * is bound as a String.
	 */
	public String updateGoodsDesc(String goods_id, String goods_desc) {
		Object[] args = new Object[]{goods_desc,goods_id};
		String sql = "UPDATE goods SET goods_desc = ? where goods_id=?";
	    int flag = jdbc.executeUpdate(sql,args);
		jdbc.close();
		if(flag > 0){
			return "ok";
		}else{
			return "bad";
		}
	}
	public String updateGoodsBaseInfo(String goods_id, String name,
			String sn, Integer cat, Integer brand, String shopPrice,
			String vipPrice, String userPrice, String consPrice,
			String marketPrice, Integer giveIntegral, Integer integral,
			Integer cuxiao, String promotePrice, String promoteStartDate,
			String promoteEndDate,String img) {
		// img is bound three times, so goods_img, goods_thumb and original_img all get the same
		// value. cuxiao fills is_promote. goods_id is the nineteenth and last value, for the where
		// clause.
		Object[] args = new Object[]{name,sn,cat,brand,shopPrice,vipPrice,userPrice,consPrice,marketPrice,giveIntegral,integral,cuxiao,promotePrice,promoteStartDate,promoteEndDate,img,img,img,goods_id};
		String sql = "UPDATE goods SET goods_name=?,goods_sn=?,category_id=?,brand_id=?,shop_price=?,vip_price=?,user_price=?,cons_price=?,market_price=?,give_integral=?,integral=?,is_promote=?,promote_price=?,promote_start_date=?,promote_end_date=?,goods_img=?,goods_thumb=?,original_img=? where goods_id=?";
	    int flag = jdbc.executeUpdate(sql,args);
		jdbc.close();
		if(flag > 0){
			return "ok";
		}else{
			return "bad";
		}
	}
	/**
	 * Covers stock, flags and text fields not written by updateGoodsBaseInfo. is_on_sale,
	 * is_promote and goods_desc stay as they are. goods_id is last because it fills the where
	 * placeholder.
	 */
	public String updateGoodsOtherInfo(String goods_id, String goods_weight,
			Integer goods_number, Integer warn_number, Integer is_best,
			Integer is_new, Integer is_hot, Integer is_shelves,
			Integer is_alone_sale, Integer is_freight, String keywords,
			String goods_brief, String seller_note) {
		Object[] args = new Object[]{goods_weight,goods_number,warn_number,is_best,is_new,is_hot,is_shelves,is_alone_sale,is_freight,keywords,goods_brief,seller_note,goods_id};
		String sql = "UPDATE goods SET goods_weight = ?,goods_number=?,warn_number=?,is_best=?,is_new=?,is_hot=?,is_shelves=?,is_alone_sale=?,is_freight=?,keywords=?,goods_brief=?,seller_note=? where goods_id=?";
	    int flag = jdbc.executeUpdate(sql,args);
		jdbc.close();
		if(flag > 0){
			return "ok";
		}else{
			return "bad";
		}
	}
	/**
	 * Stores one value of a type attribute for a goods, with goods_attr_price kept as text. The
	 * readers join this row to goods_type_attribute for its name, so an attr_id without a
	 * definition row is never shown.
	 */
	public String addGoodsAttr(Integer goods_id, Integer attr_id,String goods_attr_value, String goods_attr_price) {
		Object[] args = new Object[]{goods_id, attr_id,goods_attr_value, goods_attr_price};
		String sql = "insert into goods_attr (goods_id,attr_id,goods_attr_value,goods_attr_price) values(?,?,?,?)";
        int flag = jdbc.executeUpdate(sql, args);
		jdbc.close();
		if(flag > 0){
			return "ok";
		}else{
			return "bad";
		}
	}
	/**
	 * thumb_ur fills thumb_url. The returned hashCode is the new gallery id for an integer key,
	 * and that is what deleteGoodsImg(Integer) takes to remove this single image.
	 */
	public Integer addGoodsImg(Integer goods_id, String img_desc,
			String thumb_ur, String img_original) {
		Object[] args = new Object[]{goods_id, img_desc,thumb_ur, img_original};
		String sql = "insert into goods_gallery (goods_id,img_desc,thumb_url,img_original) values(?,?,?,?)";
		Serializable insertedId = jdbc.insertBackId(sql,args);
		jdbc.close();
		return insertedId.hashCode();
	}
	/**
	 * Returns only id, name and shop price, newest id first, with no paging and no shelf or delete
	 * filter. The always-true 'goods_id!=0' gives every optional clause an 'and' to attach to.
	 */
	public List<GoodsPojo> searchGoodsByCatAndBrandAndKeyword(Integer cat_id, Integer brand_id,String keyword) throws SQLException {
		String sql = "select gd.goods_id,gd.shop_price,gd.goods_name from goods gd where gd.goods_id!=0";
		if(cat_id!=null){
			// 主分类或扩展分类命中，括起来以免 or 吞掉后面的条件
			sql+=" and (gd.category_id="+cat_id+" or gd.goods_id in (select gc.goods_id from goods_cat gc where gc.cat_id="+cat_id+"))";
		}
		// brand_id and the cat_id above are Integers, so concatenating them adds only numbers to
		// the SQL text.
		if(brand_id!=null){
			sql+=" and gd.brand_id="+brand_id;
		}
		String keywordLike = null;
		// The keyword is bound with % on both sides, so 'tea' matches any name containing 'tea'. %
		// or _ typed in the keyword keep their LIKE meaning, since they are not escaped. A blank
		// or all-space keyword adds no filter.
		if(keyword!=null && !keyword.trim().equals("")){
			sql+=" and gd.goods_name like ?";
			keywordLike = "%"+keyword+"%";
		}
		sql+=" order by gd.goods_id desc";
		// The pattern is passed only when a ? was added for it, so the number of bound values
		// always equals the number of placeholders.
		ResultSet rs = keywordLike != null ? jdbc.executeQuery(sql, keywordLike) : jdbc.executeQuery(sql);
		GoodsPojo goods = null;
		List<GoodsPojo> goodsList = new ArrayList<GoodsPojo>();
		while (rs.next()) {
			goods = new GoodsPojo();
			goods.setGoodsId(rs.getInt("goods_id"));
			goods.setGoodsName(rs.getString("goods_name"));
			goods.setShopPrice(rs.getString("shop_price"));
			goodsList.add(goods);
		}
		jdbc.close();
		return goodsList;
	}
	/**
	 * is_double is stored, but getGoodsPojoById reads links only from the goods_id side, and no
	 * reverse row is written here.
	 */
	public String addLinkGoods(Integer goods_id, Integer link_goods_id,Integer is_double, Integer admin_id) {
		Object[] args = new Object[]{goods_id, link_goods_id,is_double, admin_id};
		String sql = "insert into link_goods (goods_id,link_goods_id,is_double,admin_id) values(?,?,?,?)";
        int flag = jdbc.executeUpdate(sql, args);
		jdbc.close();
		if(flag > 0){
			return "ok";
		}else{
			return "bad";
		}
	}	
	
	/**
	 * Splits on commas and trims each piece, keeping the pieces as strings for binding: '5, 6'
	 * gives ['5','6']. A null list becomes a one-element array holding null, so the caller still
	 * builds 'in (?)'. Inner empty pieces are kept, as in '5,,6', while String.split drops
	 * trailing ones, so '5,' gives one piece.
	 */
	private Object[] splitIds(String ids){
		if(ids == null){
			return new Object[]{null};
		}
		String[] parts = ids.split(",");
		Object[] args = new Object[parts.length];
		for(int i = 0; i < parts.length; i++){
			args[i] = parts[i].trim();
		}
		return args;
	}
	/**
	 * Returns count question marks separated by commas: 3 gives '?,?,?' and 0 gives an empty
	 * string. It is called with the length of the array that will be bound, so placeholders and
	 * values always match in number.
	 */
	private String placeholders(int count){
		StringBuilder sb = new StringBuilder();
		for(int i = 0; i < count; i++){
			if(i > 0){
				sb.append(",");
			}
			sb.append("?");
		}
		return sb.toString();
	}
	/**
	 * Deletes every link_goods row whose goods_id is in the list, that is, all outgoing links of
	 * those goods. Each id is bound through splitIds and placeholders.
	 */
	public String deleteLinkGoods(String ids){
		Object[] args = splitIds(ids);
		String sql = "delete from link_goods where goods_id in ("+placeholders(args.length)+")";
		int flag = jdbc.executeUpdate(sql, args);
		jdbc.close();
		if(flag > 0){
			return "ok";
		}else{
			return "bad";
		}
	}
	/**
	 * parent is the goods that owns the part and goods_id is the part. getGoodsPojoById reads
	 * these rows back by parent_id and shows goods_price as the part's price.
	 */
	public String addGroupGoods(String parent,String goods_id,String goods_price,Integer admin_id){
		Object[] args = {parent,goods_id,goods_price,admin_id};
		String sql = "insert into group_goods (parent_id,goods_id,goods_price,admin_id) values(?,?,?,?)";
		int flag = jdbc.executeUpdate(sql, args);
		jdbc.close();
		if(flag > 0){
			return "ok";
		}else{
			return "bad";
		}
	}
	/**
	 * Matches on goods_id, the part side, so it removes the listed goods from every parent that
	 * uses them as a part. deleteGroupGoodsByParent removes by owning goods instead.
	 */
	public String deleteGroupGoods(String ids){
		Object[] args = splitIds(ids);
		String sql = "delete from group_goods where goods_id in ("+placeholders(args.length)+")";
		int flag = jdbc.executeUpdate(sql, args);
		jdbc.close();
		if(flag > 0){
			return "ok";
		}else{
			return "bad";
		}
	}
	// 删除商品的全部配件关系
	public String deleteGroupGoodsByParent(String parent_id){
		int flag = jdbc.executeUpdate("delete from group_goods where parent_id=?", parent_id);
		jdbc.close();
		return flag > 0 ? "ok" : "bad";
	}
	/**
	 * pageNo and pageSize are fixed at 1 and 100, so the clamp below never fires. At most the
	 * first 100 articles of the module are returned, highest cms_flag first and then highest
	 * cms_order.
	 */
	public List<Cms> getCmsByModForShop(String modId,String keywords) throws SQLException{
		ResultSet rs = null;
		Integer pageNo = 1;
		Integer pageSize = 100;
		if(pageNo < 1){
			pageNo = 1;
		}
		int offset = (pageNo - 1)*pageSize;
		Cms cms = null;
		List<Cms> cmsList = new ArrayList<Cms>();
		String sql = "select c.*,am.* from cms c,adminmod am where c.cms_admin_mod=am.adminmod_id and c.cms_admin_mod=?";
		Object[] args = {modId};
		// With a keyword, the array is rebuilt with two values so it lines up with the extra ? for
		// the LIKE pattern. Without one it keeps the single modId.
		if(keywords != null && !keywords.trim().equals("")){
			sql += " and c.cms_name like ?";
			args = new Object[]{modId,"%"+keywords+"%"};
		}
		sql += " order by c.cms_flag desc,c.cms_order desc limit "+offset+","+pageSize;
		rs = jdbc.executeQuery(sql, args);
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
			String code = rs.getString("adminmod_code");
			// adminmod_code has to hold a JSON object with a 'text' member, whose string form
			// becomes modName. If that does not hold, the cast or the toString call throws and no
			// list is returned.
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
	 * Links one cms article to a goods. getGoodsPojoById reads these links through goods_article
	 * as articleList.
	 */
	public String addGoodsArticle(String goods_id,String article_id,Integer admin_id){
		Object[] args = {goods_id,article_id,admin_id};
		String sql = "insert into goods_article (goods_id,article_id,admin_id) values(?,?,?)";
		int flag = jdbc.executeUpdate(sql, args);
		jdbc.close();
		if(flag > 0){
			return "ok";
		}else{
			return "bad";
		}
	}
	/**
	 * ids is bound whole as one value against goods_id, so a single call removes all article links
	 * of one goods. A comma list is not split here.
	 */
	public String deleteGoodsArticle(String ids){
		String sql = "delete from goods_article where goods_id =?";
		int flag = jdbc.executeUpdate(sql,ids);
		jdbc.close();
		if(flag > 0){
			return "ok";
		}else{
			return "bad";
		}
	}
	/**
	 * Removes one gallery row by its own goods_gallery_id. The String overload below removes all
	 * images of the listed goods instead.
	 */
	public String deleteGoodsImg(Integer id){
		String sql = "delete from goods_gallery where goods_gallery_id =?";
		int flag = jdbc.executeUpdate(sql,id);
		jdbc.close();
		if(flag > 0){
			return "ok";
		}else{
			return "bad";
		}
	}
	/**
	 * Matches goods_id, so all gallery rows of each listed goods are deleted. Only database rows
	 * are touched by this method.
	 */
	public String deleteGoodsImg(String ids){
		Object[] args = splitIds(ids);
		String sql = "delete from goods_gallery where goods_id in ("+placeholders(args.length)+")";
		int flag = jdbc.executeUpdate(sql, args);
		jdbc.close();
		if(flag > 0){
			return "ok";
		}else{
			return "bad";
		}
	}
	/**
	 * Deletes only goods rows. Attribute values, images, links, parts, article links and extended
	 * categories of those goods stay in their tables unless their own delete methods are also
	 * called.
	 */
	public String deleteGoods(String ids){
		Object[] args = splitIds(ids);
		String sql = "delete from goods where goods_id in ("+placeholders(args.length)+")";
		int flag = jdbc.executeUpdate(sql, args);
		jdbc.close();
		if(flag > 0){
			return "ok";
		}else{
			return "bad";
		}
	}
	/**
	 * getGoodsListByCat, getGoodsListByExtendCat, getGoodsListByAllFlag and the filtered list all
	 * require is_shelves=1, so any other upFlag hides the goods from them.
	 */
	public String updateShelves(Integer id,Integer upFlag){
		Object[] args = {upFlag,id};
		String sql = "UPDATE goods SET is_shelves = ? where goods_id=?";
		int flag = jdbc.executeUpdate(sql, args);
		jdbc.close();
		if(flag > 0){
			return "ok";
		}else{
			return "bad";
		}
	}
	/**
	 * is_best is the column that getGoodsListByAllFlag matches against its best_flag argument.
	 */
	public String updateBest(Integer id,Integer bestFlag){
		Object[] args = {bestFlag,id};
		String sql = "UPDATE goods SET is_best = ? where goods_id=?";
		int flag = jdbc.executeUpdate(sql, args);
		jdbc.close();
		if(flag > 0){
			return "ok";
		}else{
			return "bad";
		}
	}
	/**
	 * is_new is the column that getGoodsListByAllFlag matches against its new_falg argument.
	 */
	public String updateNew(Integer id,Integer newFlag){
		Object[] args = {newFlag,id};
		String sql = "UPDATE goods SET is_new = ? where goods_id=?";
		int flag = jdbc.executeUpdate(sql, args);
		jdbc.close();
		if(flag > 0){
			return "ok";
		}else{
			return "bad";
		}
	}
	/**
	 * is_hot is the column that getGoodsListByAllFlag matches against its hot_flag argument.
	 */
	public String updateHot(Integer id,Integer hotFlag){
		Object[] args = {hotFlag,id};
		String sql = "UPDATE goods SET is_hot = ? where goods_id=?";
		int flag = jdbc.executeUpdate(sql, args);
		jdbc.close();
		if(flag > 0){
			return "ok";
		}else{
			return "bad";
		}
	}
	/**
	 * Sets the goods' goods_type column to attr_id. Existing goods_attr rows are not removed here;
	 * deleteGoodsAttr does that.
	 */
	public String updateGoodsAttr(Integer goods_id,Integer attr_id){
		Object[] args = {attr_id,goods_id};
		String sql = "UPDATE goods SET goods_type = ? where goods_id=?";
		int flag = jdbc.executeUpdate(sql, args);
		jdbc.close();
		if(flag > 0){
			return "ok";
		}else{
			return "bad";
		}
	}
	/**
	 * Removes every attribute value of each listed goods, matched on goods_id, with ids bound
	 * through splitIds and placeholders.
	 */
	public String deleteGoodsAttr(String ids){
		Object[] args = splitIds(ids);
		String sql = "delete from goods_attr where goods_id in ("+placeholders(args.length)+")";
		int flag = jdbc.executeUpdate(sql, args);
		jdbc.close();
		if(flag > 0){
			return "ok";
		}else{
			return "bad";
		}
	}
	public Integer addGoodsOrder(String no,Integer type,Integer flag,Integer num,Integer orNum, String serviceDate,String dayLongs,String content,Integer user_id,Integer admin_id,Integer store_id,Integer employee_id,String price,Integer payFlag,Integer contractFlag,Integer address_id,Integer goods_order_save,String direction,String directionPerson,Integer directionId,Integer goodsId,Integer pay_way,String desc){
		//获取时间
		DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		// The order time comes from the server clock in 'yyyy-MM-dd HH:mm', so callers do not pass
		// a date. It fills goods_order_date, right after the order number.
		String time = format.format(new Date());
		// 24 values in the column order of the insert. payFlag goes to goods_order_playFlag and
		// address_id to goods_order_address, so renaming a parameter does not change the target
		// column.
		Object[] args = {no,time,type,flag,num,orNum,serviceDate,dayLongs,content,user_id,admin_id,store_id,employee_id,price,payFlag,contractFlag,address_id,goods_order_save,direction,directionPerson,directionId,goodsId,pay_way,desc};
		String sql = "insert into goods_order (goods_order_no,goods_order_date,goods_order_type,goods_order_flag,goods_order_num,goods_order_orNum,goods_order_serviceDate,goods_order_dayLongs,goods_order_content,goods_order_user_id,goods_order_admin_id,goods_order_store_id,goods_order_employee_id,goods_order_price,goods_order_playFlag,goods_order_contractFlag,goods_order_address,goods_order_save,goods_order_direction,goods_order_direction_person,goods_order_direction_id,goods_order_goods_id,goods_order_pay_way,goods_order_desc) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
		Serializable insertedId = jdbc.insertBackId(sql, args);
		jdbc.close();
		// The returned hashCode is the new order id for an integer key. addGoodsAndOrder and
		// distributeAunt take such an order id.
		return insertedId.hashCode();
	}
	/**
	 * order_id is matched against goods_order_id.
	 */
	public String updateplayFlag(Integer order_id,Integer playFlag){
		// playFlag is written to goods_order_playFlag, which the order readers return as payFlag.
		Object[] args = {playFlag,order_id};
		String sql = "UPDATE goods_order SET goods_order_playFlag=? where goods_order_id=?";
		int flag = jdbc.executeUpdate(sql, args);
		jdbc.close();
		if(flag > 0){
			return "ok";
		}else{
			return "bad";
		}
	}
	public String updateGoodsOrder(Integer order_id,Integer store_id,Integer employee_id){
		Object[] args = {store_id,employee_id,order_id};
		// Assigning a store and an employee also sets goods_order_flag to 2 in the same statement.
		// updateOrderFlag sets the flag on its own.
		String sql = "UPDATE goods_order SET goods_order_store_id=?,goods_order_employee_id=?,goods_order_flag=2 where goods_order_id=?";
		int flag = jdbc.executeUpdate(sql, args);
		jdbc.close();
		if(flag > 0){
			return "ok";
		}else{
			return "bad";
		}
	}
	/**
	 * All orders of one user, newest first and unpaged. Unlike the other order readers it joins
	 * goods_type on goods_order_serviceId and fills serviceId and the goods type fields. It does
	 * not join goods, so goodsId and goodsName stay unset.
	 */
	public List<GoodsOrder> getGoodsOrderListByUser(Integer userId) throws SQLException{
		// All joins are left joins, so an order whose user, address, store, employee, admin or
		// type row is missing is still listed, with those fields null or 0.
		String sql = "select g.*,u.user_username,u.user_id,ua.*,se.store_employee_id,se.store_employee_name,a.admin_id,a.admin_username,s.store_id,s.store_name,gt.goods_type_id,gt.goods_type_name from goods_order g left join user u on g.goods_order_user_id=u.user_id LEFT JOIN user_address ua on g.goods_order_address=ua.user_address_id LEFT JOIN store s on g.goods_order_store_id=s.store_id LEFT JOIN store_employee se on g.goods_order_employee_id=se.store_employee_id LEFT JOIN admin a on g.goods_order_admin_id=a.admin_id LEFT JOIN goods_type gt on g.goods_order_serviceId=gt.goods_type_id where g.goods_order_id!=0 and g.goods_order_user_id=? order by g.goods_order_id desc";
		ResultSet rs = jdbc.executeQuery(sql, userId);
		GoodsOrder order = null;
		List<GoodsOrder> orderList = new ArrayList<GoodsOrder>();
		while(rs.next()){
			order = new GoodsOrder();
			order.setId(rs.getInt("goods_order_id"));
			order.setNo(rs.getString("goods_order_no"));
			order.setType(rs.getInt("goods_order_type"));
			order.setFlag(rs.getInt("goods_order_flag"));
			order.setNum(rs.getInt("goods_order_num"));
			order.setOrNum(rs.getInt("goods_order_orNum"));
			order.setServiceDate(rs.getString("goods_order_serviceDate"));
			order.setDayLongs(rs.getString("goods_order_dayLongs"));
			order.setContent(rs.getString("goods_order_content"));
			// user_id is read from the joined user row, not from goods_order_user_id, so it reads
			// 0 when the user row is gone. admin_id and store_id work the same way.
			order.setUser_id(rs.getInt("user_id"));
			order.setUsername(rs.getString("user_username"));
			order.setAdmin_id(rs.getInt("admin_id"));
			order.setAdmin_username(rs.getString("admin_username"));
			order.setStore_id(rs.getInt("store_id"));
			order.setStore_name(rs.getString("store_name"));
			// The employee id is read as a String, so a missing employee gives null rather than 0.
			order.setEmployee_id(rs.getString("store_employee_id"));
			order.setEmployee_name(rs.getString("store_employee_name"));
			order.setPrice(rs.getString("goods_order_price"));
			order.setActual_price(rs.getString("goods_order_actual_price"));
			order.setPayFlag(rs.getInt("goods_order_playFlag"));
			order.setContractFlag(rs.getInt("goods_order_contractFlag"));
			order.setAddress_id(rs.getInt("goods_order_address"));
			order.setAddress_content(rs.getString("user_address_content"));
			order.setAddress_person(rs.getString("user_address_name"));
			order.setAddress_tel(rs.getString("user_address_tel"));
			order.setSaveFlag(rs.getInt("goods_order_save"));
			order.setDirection(rs.getInt("goods_order_direction"));
			order.setDirection_person(rs.getString("goods_order_direction_person"));
			order.setDirection_id(rs.getInt("goods_order_direction_id"));
			order.setServiceId(rs.getInt("goods_order_serviceId"));
			order.setGoodsType(rs.getInt("goods_type_id"));
			order.setGoodsTypeName(rs.getString("goods_type_name"));
			order.setPay_way(rs.getInt("goods_order_pay_way"));
			order.setDesc(rs.getString("goods_order_desc"));
			orderList.add(order);
		}
		jdbc.close();
		return orderList;
	}
	/**
	 * The second parameter, named flag, is compared with goods_order_type, not goods_order_flag.
	 * getGoodsOrderListByUserForPc filters the same way, so the two line up for paging.
	 */
	public Integer getGoodsOrderByUserCount(Integer userId,Integer flag) throws SQLException{
		int resultCount = 0;
		ResultSet rs = null;
		Object[] args = {userId,flag};
		String sql = "select COUNT(*) AS rowcount from goods_order g left join user u on g.goods_order_user_id=u.user_id LEFT JOIN user_address ua on g.goods_order_address=ua.user_address_id LEFT JOIN store s on g.goods_order_store_id=s.store_id left join goods gd on g.goods_order_goods_id=gd.goods_id LEFT JOIN store_employee se on g.goods_order_employee_id=se.store_employee_id LEFT JOIN admin a on g.goods_order_admin_id=a.admin_id where g.goods_order_user_id=? and goods_order_type=?";
		rs = jdbc.executeQuery(sql,args);
		if(rs.next()){
			resultCount = rs.getInt("rowcount");
		}
		jdbc.close();
		return resultCount;
	}
	/**
	 * The paged list for one user, filtered on goods_order_type through the flag argument. It
	 * joins goods for goodsId and goodsName but not goods_type, so serviceId and the goods type
	 * fields stay unset.
	 */
	public List<GoodsOrder> getGoodsOrderListByUserForPc(Integer userId,Integer flag,Integer pageNo, Integer pageSize) throws SQLException{
		if(pageNo < 1){
			pageNo = 1;
		}
		int offset = (pageNo - 1)*pageSize;
		Integer[] args = {userId,flag};
		String sql = "select g.*,u.user_username,u.user_id,ua.*,se.store_employee_id,se.store_employee_name,a.admin_id,a.admin_username,s.store_id,s.store_name,gd.goods_id,gd.goods_name from goods_order g left join user u on g.goods_order_user_id=u.user_id LEFT JOIN user_address ua on g.goods_order_address=ua.user_address_id LEFT JOIN store s on g.goods_order_store_id=s.store_id left join goods gd on g.goods_order_goods_id=gd.goods_id LEFT JOIN store_employee se on g.goods_order_employee_id=se.store_employee_id LEFT JOIN admin a on g.goods_order_admin_id=a.admin_id where g.goods_order_id!=0 and g.goods_order_user_id=? and goods_order_type=? order by g.goods_order_id desc limit "+offset+","+pageSize;
		ResultSet rs = jdbc.executeQuery(sql,args);
		GoodsOrder order = null;
		List<GoodsOrder> orderList = new ArrayList<GoodsOrder>();
		while(rs.next()){
			order = new GoodsOrder();
			order.setId(rs.getInt("goods_order_id"));
			order.setNo(rs.getString("goods_order_no"));
			order.setType(rs.getInt("goods_order_type"));
			order.setFlag(rs.getInt("goods_order_flag"));
			order.setNum(rs.getInt("goods_order_num"));
			order.setOrNum(rs.getInt("goods_order_orNum"));
			order.setServiceDate(rs.getString("goods_order_serviceDate"));
			order.setDayLongs(rs.getString("goods_order_dayLongs"));
			order.setContent(rs.getString("goods_order_content"));
			order.setUser_id(rs.getInt("user_id"));
			order.setUsername(rs.getString("user_username"));
			order.setAdmin_id(rs.getInt("admin_id"));
			order.setAdmin_username(rs.getString("admin_username"));
			order.setStore_id(rs.getInt("store_id"));
			order.setStore_name(rs.getString("store_name"));
			order.setEmployee_id(rs.getString("store_employee_id"));
			order.setEmployee_name(rs.getString("store_employee_name"));
			order.setPrice(rs.getString("goods_order_price"));
			order.setActual_price(rs.getString("goods_order_actual_price"));
			order.setPayFlag(rs.getInt("goods_order_playFlag"));
			order.setContractFlag(rs.getInt("goods_order_contractFlag"));
			order.setAddress_id(rs.getInt("goods_order_address"));
			order.setAddress_content(rs.getString("user_address_content"));
			order.setAddress_person(rs.getString("user_address_name"));
			order.setAddress_tel(rs.getString("user_address_tel"));
			order.setSaveFlag(rs.getInt("goods_order_save"));
			order.setDirection(rs.getInt("goods_order_direction"));
			order.setDirection_person(rs.getString("goods_order_direction_person"));
			order.setDirection_id(rs.getInt("goods_order_direction_id"));
			order.setPay_way(rs.getInt("goods_order_pay_way"));
			order.setDesc(rs.getString("goods_order_desc"));
			order.setGoodsId(rs.getInt("goods_id"));
			order.setGoodsName(rs.getString("goods_name"));
			orderList.add(order);
		}
		jdbc.close();
		return orderList;
	}
	public List<GoodsOrder> getGoodsOrderList(String tel) throws SQLException{
		// The where on ua.user_address_tel means only orders whose address row carries that phone
		// are returned, so orders with no address row never match even though the join is a left
		// join.
		String sql = "select g.*,u.user_username,u.user_id,ua.*,se.store_employee_id,se.store_employee_name,a.admin_id,a.admin_username,s.store_id,s.store_name,gd.goods_id,gd.goods_name from goods_order g left join user u on g.goods_order_user_id=u.user_id left join goods gd on g.goods_order_goods_id=gd.goods_id LEFT JOIN user_address ua on g.goods_order_address=ua.user_address_id LEFT JOIN store s on g.goods_order_store_id=s.store_id LEFT JOIN store_employee se on g.goods_order_employee_id=se.store_employee_id LEFT JOIN admin a on g.goods_order_admin_id=a.admin_id where g.goods_order_id!=0 and ua.user_address_tel=? order by g.goods_order_id desc";
		ResultSet rs = jdbc.executeQuery(sql,tel);
		GoodsOrder order = null;
		List<GoodsOrder> orderList = new ArrayList<GoodsOrder>();
		while(rs.next()){
			order = new GoodsOrder();
			order.setId(rs.getInt("goods_order_id"));
			order.setNo(rs.getString("goods_order_no"));
			order.setType(rs.getInt("goods_order_type"));
			order.setFlag(rs.getInt("goods_order_flag"));
			order.setNum(rs.getInt("goods_order_num"));
			order.setOrNum(rs.getInt("goods_order_orNum"));
			order.setServiceDate(rs.getString("goods_order_serviceDate"));
			order.setDayLongs(rs.getString("goods_order_dayLongs"));
			order.setContent(rs.getString("goods_order_content"));
			order.setUser_id(rs.getInt("user_id"));
			order.setUsername(rs.getString("user_username"));
			order.setAdmin_id(rs.getInt("admin_id"));
			order.setAdmin_username(rs.getString("admin_username"));
			order.setStore_id(rs.getInt("store_id"));
			order.setStore_name(rs.getString("store_name"));
			order.setEmployee_id(rs.getString("store_employee_id"));
			order.setEmployee_name(rs.getString("store_employee_name"));
			order.setPrice(rs.getString("goods_order_price"));
			order.setActual_price(rs.getString("goods_order_actual_price"));
			order.setPayFlag(rs.getInt("goods_order_playFlag"));
			order.setContractFlag(rs.getInt("goods_order_contractFlag"));
			order.setAddress_id(rs.getInt("goods_order_address"));
			order.setAddress_content(rs.getString("user_address_content"));
			order.setAddress_person(rs.getString("user_address_name"));
			order.setAddress_tel(rs.getString("user_address_tel"));
			order.setSaveFlag(rs.getInt("goods_order_save"));
			order.setDirection(rs.getInt("goods_order_direction"));
			order.setDirection_person(rs.getString("goods_order_direction_person"));
			order.setDirection_id(rs.getInt("goods_order_direction_id"));
			order.setPay_way(rs.getInt("goods_order_pay_way"));
			order.setGoodsId(rs.getInt("goods_id"));
			order.setGoodsName(rs.getString("goods_name"));
			order.setDesc(rs.getString("goods_order_desc"));
			orderList.add(order);
		}
		jdbc.close();
		return orderList;
	}

    // 分页获取工单
    public List<GoodsOrder> getGoodsOrderList(Integer pageNo, Integer pageSize, String type,
                                              String flag) throws SQLException {
        // Example: pageNo 2 and pageSize 10 give offset 10, so 'limit 10,10' returns the 11th to
        // 20th newest orders.
        if (pageNo < 1) {
            pageNo = 1;
        }
        int offset = (pageNo - 1) * pageSize;
        ResultSet rs = null;
        String sql = "select g.*,gd.goods_id,gd.goods_name,u.user_username,u.user_id,ua.*,se.store_employee_id,se.store_employee_name,a.admin_id,a.admin_username,s.store_id,s.store_name from goods_order g left join user u on g.goods_order_user_id=u.user_id left join goods gd on g.goods_order_goods_id=gd.goods_id LEFT JOIN user_address ua on g.goods_order_address=ua.user_address_id LEFT JOIN store s on g.goods_order_store_id=s.store_id LEFT JOIN store_employee se on g.goods_order_employee_id=se.store_employee_id LEFT JOIN admin a on g.goods_order_admin_id=a.admin_id where g.goods_order_id!=0";
        // 类型和状态只允许数字，防止SQL注入
        if (type != null && !type.equals("")) {
            // Each non-empty filter is trimmed and parsed, so ' 2 ' filters on 2, while 'a' throws
            // NumberFormatException out of the method before any query runs. An empty string adds
            // no filter.
            sql += " and g.goods_order_type=" + Integer.parseInt(type.trim()) + " ";
        }
        if (flag != null && !flag.equals("")) {
            sql += " and g.goods_order_flag=" + Integer.parseInt(flag.trim()) + " ";
        }
        sql += " order by g.goods_order_id desc limit " + offset + "," + pageSize;
        // The query has no ? placeholders, since both filters were written into the text as parsed
        // numbers.
        rs = jdbc.executeQuery(sql);
        GoodsOrder order = null;
        List<GoodsOrder> orderList = new ArrayList<>();
        while (rs.next()) {
            order = new GoodsOrder();
            order.setId(rs.getInt("goods_order_id"));
            order.setNo(rs.getString("goods_order_no"));
            order.setType(rs.getInt("goods_order_type"));
            order.setFlag(rs.getInt("goods_order_flag"));
            order.setNum(rs.getInt("goods_order_num"));
            order.setOrNum(rs.getInt("goods_order_orNum"));
            order.setServiceDate(rs.getString("goods_order_serviceDate"));
            order.setDayLongs(rs.getString("goods_order_dayLongs"));
            order.setContent(rs.getString("goods_order_content"));
            order.setUser_id(rs.getInt("user_id"));
            order.setUsername(rs.getString("user_username"));
            order.setAdmin_id(rs.getInt("admin_id"));
            order.setAdmin_username(rs.getString("admin_username"));
            order.setStore_id(rs.getInt("store_id"));
            order.setStore_name(rs.getString("store_name"));
            order.setEmployee_id(rs.getString("store_employee_id"));
            order.setEmployee_name(rs.getString("store_employee_name"));
            order.setPrice(rs.getString("goods_order_price"));
            order.setActual_price(rs.getString("goods_order_actual_price"));
            order.setPayFlag(rs.getInt("goods_order_playFlag"));
            order.setContractFlag(rs.getInt("goods_order_contractFlag"));
            order.setAddress_id(rs.getInt("goods_order_address"));
            order.setAddress_content(rs.getString("user_address_content"));
            order.setAddress_person(rs.getString("user_address_name"));
            order.setAddress_tel(rs.getString("user_address_tel"));

            order.setSaveFlag(rs.getInt("goods_order_save"));
            order.setDirection(rs.getInt("goods_order_direction"));
            order.setDirection_person(rs.getString("goods_order_direction_person"));
            order.setDirection_id(rs.getInt("goods_order_direction_id"));
            order.setPay_way(rs.getInt("goods_order_pay_way"));

            order.setGoodsId(rs.getInt("goods_id"));
            order.setGoodsName(rs.getString("goods_name"));
            order.setDesc(rs.getString("goods_order_desc"));
            orderList.add(order);
        }
        jdbc.close();
        return orderList;
    }

    // 获得总个数
    public Integer getGoodsOrderCount(String type, String flag) throws SQLException {
        // Has to keep the same joins and filters as the paged getGoodsOrderList so page totals
        // match. Only the select list and the limit differ.
        int resultCount = 0;
        ResultSet rs = null;
        String sql = "select COUNT(*) AS rowcount from goods_order g left join user u on g.goods_order_user_id=u.user_id left join goods gd on g.goods_order_goods_id=gd.goods_id LEFT JOIN user_address ua on g.goods_order_address=ua.user_address_id LEFT JOIN store s on g.goods_order_store_id=s.store_id LEFT JOIN store_employee se on g.goods_order_employee_id=se.store_employee_id LEFT JOIN admin a on g.goods_order_admin_id=a.admin_id where g.goods_order_id!=0";
        // 类型和状态只允许数字，防止SQL注入
        if (type != null && !type.equals("")) {
            sql += " and g.goods_order_type=" + Integer.parseInt(type.trim()) + " ";
        }
        if (flag != null && !flag.equals("")) {
            sql += " and g.goods_order_flag=" + Integer.parseInt(flag.trim()) + " ";
        }
        rs = jdbc.executeQuery(sql);
        if (rs.next()) {
            resultCount = rs.getInt("rowcount");
        }
        jdbc.close();
        return resultCount;
    }

    // 通过id找订单
    public GoodsOrder getGoodsOrderById(Integer id) throws SQLException {
        // Reads only the first matching row and returns null when no order has the id. The left
        // joins keep the order even when related rows are missing.
        String sql = "select g.*,gd.goods_id,gd.goods_name,u.user_username,u.user_id,ua.*,se.store_employee_id,se.store_employee_name,a.admin_id,a.admin_username,s.store_id,s.store_name from goods_order g left join user u on g.goods_order_user_id=u.user_id left join goods gd on g.goods_order_goods_id=gd.goods_id LEFT JOIN user_address ua on g.goods_order_address=ua.user_address_id LEFT JOIN store s on g.goods_order_store_id=s.store_id LEFT JOIN store_employee se on g.goods_order_employee_id=se.store_employee_id LEFT JOIN admin a on g.goods_order_admin_id=a.admin_id where g.goods_order_id=?";
        ResultSet rs = jdbc.executeQuery(sql, id);
        GoodsOrder order = null;
        if (rs.next()) {
            order = new GoodsOrder();
            order.setId(rs.getInt("goods_order_id"));
            order.setNo(rs.getString("goods_order_no"));
            order.setType(rs.getInt("goods_order_type"));
            order.setFlag(rs.getInt("goods_order_flag"));
            order.setNum(rs.getInt("goods_order_num"));
            order.setOrNum(rs.getInt("goods_order_orNum"));
            order.setServiceDate(rs.getString("goods_order_serviceDate"));
            order.setDayLongs(rs.getString("goods_order_dayLongs"));
            order.setContent(rs.getString("goods_order_content"));
            order.setUser_id(rs.getInt("user_id"));
            order.setUsername(rs.getString("user_username"));
            order.setAdmin_id(rs.getInt("admin_id"));
            order.setAdmin_username(rs.getString("admin_username"));
            order.setStore_id(rs.getInt("store_id"));
            order.setStore_name(rs.getString("store_name"));
            order.setEmployee_id(rs.getString("store_employee_id"));
            order.setEmployee_name(rs.getString("store_employee_name"));
            order.setPrice(rs.getString("goods_order_price"));
            order.setActual_price(rs.getString("goods_order_actual_price"));
            order.setPayFlag(rs.getInt("goods_order_playFlag"));
            order.setContractFlag(rs.getInt("goods_order_contractFlag"));
            order.setAddress_id(rs.getInt("goods_order_address"));
            order.setAddress_content(rs.getString("user_address_content"));
            order.setAddress_person(rs.getString("user_address_name"));
            order.setAddress_tel(rs.getString("user_address_tel"));

            order.setSaveFlag(rs.getInt("goods_order_save"));
            order.setDirection(rs.getInt("goods_order_direction"));
            order.setDirection_person(rs.getString("goods_order_direction_person"));
            order.setDirection_id(rs.getInt("goods_order_direction_id"));
            order.setPay_way(rs.getInt("goods_order_pay_way"));
            order.setGoodsId(rs.getInt("goods_id"));
            order.setGoodsName(rs.getString("goods_name"));
            order.setDesc(rs.getString("goods_order_desc"));
        }
        jdbc.close();
        return order;
    }

    // 通过订单号找订单
    public GoodsOrder getGoodsOrderByNo(String order_no) throws SQLException {
        // goods_order_no is bound as a String. If several orders carried the same number, only the
        // first row returned would be mapped; with none, null is returned.
        String sql = "select g.*,gd.goods_id,gd.goods_name,u.user_username,u.user_id,ua.*,se.store_employee_id,se.store_employee_name,a.admin_id,a.admin_username,s.store_id,s.store_name from goods_order g left join user u on g.goods_order_user_id=u.user_id left join goods gd on g.goods_order_goods_id=gd.goods_id LEFT JOIN user_address ua on g.goods_order_address=ua.user_address_id LEFT JOIN store s on g.goods_order_store_id=s.store_id LEFT JOIN store_employee se on g.goods_order_employee_id=se.store_employee_id LEFT JOIN admin a on g.goods_order_admin_id=a.admin_id where g.goods_order_no=?";
        ResultSet rs = jdbc.executeQuery(sql, order_no);
        GoodsOrder order = null;
        if (rs.next()) {
            order = new GoodsOrder();
            order.setId(rs.getInt("goods_order_id"));
            order.setNo(rs.getString("goods_order_no"));
            order.setType(rs.getInt("goods_order_type"));
            order.setFlag(rs.getInt("goods_order_flag"));
            order.setNum(rs.getInt("goods_order_num"));
            order.setOrNum(rs.getInt("goods_order_orNum"));
            order.setServiceDate(rs.getString("goods_order_serviceDate"));
            order.setDayLongs(rs.getString("goods_order_dayLongs"));
            order.setContent(rs.getString("goods_order_content"));
            order.setUser_id(rs.getInt("user_id"));
            order.setUsername(rs.getString("user_username"));
            order.setAdmin_id(rs.getInt("admin_id"));
            order.setAdmin_username(rs.getString("admin_username"));
            order.setStore_id(rs.getInt("store_id"));
            order.setStore_name(rs.getString("store_name"));
            order.setEmployee_id(rs.getString("store_employee_id"));
            order.setEmployee_name(rs.getString("store_employee_name"));
            order.setPrice(rs.getString("goods_order_price"));
            order.setActual_price(rs.getString("goods_order_actual_price"));
            order.setPayFlag(rs.getInt("goods_order_playFlag"));
            order.setContractFlag(rs.getInt("goods_order_contractFlag"));
            order.setAddress_id(rs.getInt("goods_order_address"));
            order.setAddress_content(rs.getString("user_address_content"));
            order.setAddress_person(rs.getString("user_address_name"));
            order.setAddress_tel(rs.getString("user_address_tel"));
            order.setSaveFlag(rs.getInt("goods_order_save"));
            order.setDirection(rs.getInt("goods_order_direction"));
            order.setDirection_person(rs.getString("goods_order_direction_person"));
            order.setDirection_id(rs.getInt("goods_order_direction_id"));
            order.setPay_way(rs.getInt("goods_order_pay_way"));
            order.setGoodsId(rs.getInt("goods_id"));
            order.setDesc(rs.getString("goods_order_desc"));
            order.setGoodsName(rs.getString("goods_name"));
        }
        jdbc.close();
        return order;
    }

    // 结束工单：修改工单状态
    public String updateOrderEnd(Integer order_id, Integer flag) {
        // Runs the same statement as updateOrderFlag: both set goods_order_flag for one order id
        // and report by affected rows.
        Object[] args = {flag, order_id};
        String sql = "UPDATE goods_order SET goods_order_flag = ? where goods_order_id=?";
        int rows = jdbc.executeUpdate(sql, args);
        jdbc.close();
        if (rows > 0) {
            return "ok";
        }
        return "bad";
    }

    // 修改订单状态
    public String updateOrderFlag(Integer id, Integer flag) {
        // Only goods_order_flag changes. Store and employee stay as they are, unlike
        // updateGoodsOrder, which also sets them.
        Object[] args = {flag, id};
        String sql = "UPDATE goods_order SET goods_order_flag = ? where goods_order_id=?";
        int rows = jdbc.executeUpdate(sql, args);
        jdbc.close();
        if (rows > 0) {
            return "ok";
        }
        return "bad";
    }

    // 添加收货地址
    public Integer addAddress(Integer userId, String name, String tel, String address) {
        // userId is the first parameter but goes last in the array, to follow the column list that
        // ends with user_address_user. The returned hashCode is the new address id for an integer
        // key.
        Object[] args = {name, tel, address, userId};
        String sql = "insert into user_address (user_address_name,user_address_tel,user_address_content,user_address_user) values(?,?,?,?)";
        Serializable insertedId = jdbc.insertBackId(sql, args);
        jdbc.close();
        return insertedId.hashCode();
    }

    // 获取用户的收货地址
    public List<Address> getAddressByUser(Integer userId) throws SQLException {
        // No order by, so addresses come back in the order the database returns them. Each keeps
        // its id, name, content and phone.
        String sql = "select a.* from user_address a where a.user_address_user=?";
        ResultSet rs = jdbc.executeQuery(sql, userId);
        Address address = null;
        List<Address> addressList = new ArrayList<>();
        while (rs.next()) {
            address = new Address();
            address.setId(rs.getInt("user_address_id"));
            address.setName(rs.getString("user_address_name"));
            address.setAddress(rs.getString("user_address_content"));
            address.setTel(rs.getString("user_address_tel"));
            addressList.add(address);
        }
        jdbc.close();
        return addressList;
    }

    // 通过id获取收货地址
    public Address getAddressById(Integer aadress_id) throws SQLException {
        // Reads with while, so the last matching row would win. Returns null when no address has
        // the id.
        String sql = "select a.* from user_address a where a.user_address_id=?";
        ResultSet rs = jdbc.executeQuery(sql, aadress_id);
        Address address = null;
        while (rs.next()) {
            address = new Address();
            address.setId(rs.getInt("user_address_id"));
            address.setName(rs.getString("user_address_name"));
            address.setAddress(rs.getString("user_address_content"));
            address.setTel(rs.getString("user_address_tel"));
        }
        jdbc.close();
        return address;
    }

    // 删除收货地址
    public String deleteAddress(Integer address_id) {
        // Orders that point at this address through goods_order_address are not changed. After the
        // delete, their address fields read as null through the readers' left joins.
        String sql = "delete from user_address where user_address_id=?";
        int flag = jdbc.executeUpdate(sql, address_id);
        jdbc.close();
        if (flag > 0) {
            return "ok";
        }
        return "bad";
    }

    // 分页获取门店
    public List<Store> getStoreByPage(Integer pageNo, Integer pageSize) throws SQLException {
        // Lists every store whatever store_flag holds, with no order by. getAllStore returns only
        // stores with store_flag=1.
        if (pageNo < 1) {
            pageNo = 1;
        }
        int offset = (pageNo - 1) * pageSize;
        ResultSet rs = null;
        String sql = "select g.* from store g limit " + offset + "," + pageSize;
        rs = jdbc.executeQuery(sql);
        List<Store> storeList = new ArrayList<>();
        Store store = null;
        while (rs.next()) {
            store = new Store();
            store.setId(rs.getInt("store_id"));
            store.setName(rs.getString("store_name"));
            store.setAddress(rs.getString("store_address"));
            store.setTel(rs.getString("store_tel"));
            store.setFlag(rs.getInt("store_flag"));
            storeList.add(store);
        }
        jdbc.close();
        return storeList;
    }

    // 获得所有启用的门店，可排除指定门店
    public List<Store> getAllStore(String store_ids) throws SQLException {
        ResultSet rs = null;
        String sql = "select s.* from store s where s.store_flag=1 ";
        if (store_ids != null && !store_ids.equals("")) {
            // 逐个转换为数字，防止SQL注入
            StringBuilder idList = new StringBuilder();
            // store_ids lists stores to leave out. Each piece is trimmed and parsed, so '3, 5'
            // excludes stores 3 and 5. A non-number or an empty piece, as in '3,,5', throws
            // NumberFormatException before the query runs.
            for (String part : store_ids.split(",")) {
                if (idList.length() > 0) {
                    idList.append(",");
                }
                idList.append(Integer.parseInt(part.trim()));
            }
            sql += "and s.store_id not in (" + idList + ")";
        }
        rs = jdbc.executeQuery(sql);
        List<Store> storeList = new ArrayList<>();
        Store store = null;
        while (rs.next()) {
            store = new Store();
            store.setId(rs.getInt("store_id"));
            store.setName(rs.getString("store_name"));
            store.setAddress(rs.getString("store_address"));
            store.setTel(rs.getString("store_tel"));
            store.setFlag(rs.getInt("store_flag"));
            storeList.add(store);
        }
        jdbc.close();
        return storeList;
    }

    // 获得门店总个数
    public Integer getStoreCount() throws SQLException {
        // Counts all stores, including those whose store_flag is not 1, matching getStoreByPage.
        int resultCount = 0;
        ResultSet rs = null;
        String sql = "select COUNT(*) AS rowcount from store ";
        rs = jdbc.executeQuery(sql);
        if (rs.next()) {
            resultCount = rs.getInt("rowcount");
        }
        jdbc.close();
        return resultCount;
    }

    // 拓展门店
    public String addStore(String name, String address, String tel) {
        // store_flag is not written here, so whether getAllStore lists a new store depends on the
        // value the column holds after the insert. updateStore sets it through its state argument.
        Object[] args = {name, address, tel};
        String sql = "insert into store (store_name,store_address,store_tel) values(?,?,?)";
        int flag = jdbc.executeUpdate(sql, args);
        jdbc.close();
        if (flag > 0) {
            return "ok";
        }
        return "bad";
    }

    // 修改门店
    public String updateStore(Integer id, String name, String address, String tel, Integer state) {
        // state is written to store_flag. id is last because it fills the where placeholder.
        Object[] args = {name, address, tel, state, id};
        String sql = "UPDATE store SET store_name = ?,store_address=?,store_tel=?,store_flag=? where store_id=?";
        int flag = jdbc.executeUpdate(sql, args);
        jdbc.close();
        if (flag > 0) {
            return "ok";
        }
        return "bad";
    }

    // 删除门店，ids为逗号分隔的门店id
    public String deleteStore(String ids) {
        // Example: '4, 9' builds 'in (?,?)' and binds '4' and '9' after trimming. A null list
        // binds a single null. Employees and orders of the deleted stores are not touched.
        Object[] idArgs = (ids == null) ? new Object[] {null} : ids.split(",");
        StringBuilder marks = new StringBuilder();
        for (int i = 0; i < idArgs.length; i++) {
            marks.append(i == 0 ? "?" : ",?");
            if (idArgs[i] != null) {
                idArgs[i] = ((String) idArgs[i]).trim();
            }
        }
        String sql = "delete from store where store_id in (" + marks + ")";
        int flag = jdbc.executeUpdate(sql, idArgs);
        jdbc.close();
        if (flag > 0) {
            return "ok";
        }
        return "bad";
    }

    // 根据id获得门店
    public Store getStoreById(Integer store_id) throws SQLException {
        // Reads only the first matching row and returns null when no store has the id.
        ResultSet rs = null;
        String sql = "select g.* from store g where g.store_id=? ";
        rs = jdbc.executeQuery(sql, store_id);
        Store store = null;
        if (rs.next()) {
            store = new Store();
            store.setId(rs.getInt("store_id"));
            store.setName(rs.getString("store_name"));
            store.setAddress(rs.getString("store_address"));
            store.setTel(rs.getString("store_tel"));
            store.setFlag(rs.getInt("store_flag"));
        }
        jdbc.close();
        return store;
    }

    // 获得门店所有员工
    public List<Employee> getEmployeeByStore(Integer store_id) throws SQLException {
        // Each Employee includes store_employee_pass. store_employee_md5 is not read. The state
        // field comes from the store_employee_sate column.
        ResultSet rs = null;
        String sql = "select se.* from store_employee se where  se.store_employee_store_id=? ";
        rs = jdbc.executeQuery(sql, store_id);
        List<Employee> employeeList = new ArrayList<>();
        Employee employee = null;
        while (rs.next()) {
            employee = new Employee();
            employee.setId(rs.getInt("store_employee_id"));
            employee.setName(rs.getString("store_employee_name"));
            employee.setStore_id(rs.getInt("store_employee_store_id"));
            employee.setPass(rs.getString("store_employee_pass"));
            employee.setFlag(rs.getInt("store_employee_flag"));
            employee.setTel(rs.getString("store_employee_tel"));
            employee.setEmail(rs.getString("store_employee_email"));
            employee.setNo(rs.getString("store_employee_no"));
            employee.setShenfen(rs.getString("store_employee_shenfen"));
            employee.setState(rs.getInt("store_employee_sate"));
            employeeList.add(employee);
        }
        jdbc.close();
        return employeeList;
    }

    // 分页获得门店员工
    public List<Employee> getEmployeeByPage(Integer pageNo, Integer pageSize) throws SQLException {
        if (pageNo < 1) {
            pageNo = 1;
        }
        int offset = (pageNo - 1) * pageSize;
        ResultSet rs = null;
        // Inner join with store, so employees whose store row is missing are left out here and in
        // getEmployeeCount alike.
        String sql = "select se.*,s.store_name from store_employee se,store s where se.store_employee_store_id=s.store_id limit "
                + offset + "," + pageSize;
        rs = jdbc.executeQuery(sql);
        List<Employee> employeeList = new ArrayList<>();
        Employee employee = null;
        while (rs.next()) {
            employee = new Employee();
            employee.setId(rs.getInt("store_employee_id"));
            employee.setName(rs.getString("store_employee_name"));
            employee.setStore_id(rs.getInt("store_employee_store_id"));
            employee.setStore_name(rs.getString("store_name"));
            employee.setPass(rs.getString("store_employee_pass"));
            employee.setFlag(rs.getInt("store_employee_flag"));
            employee.setTel(rs.getString("store_employee_tel"));
            employee.setEmail(rs.getString("store_employee_email"));
            employee.setNo(rs.getString("store_employee_no"));
            employee.setShenfen(rs.getString("store_employee_shenfen"));
            employee.setState(rs.getInt("store_employee_sate"));
            employeeList.add(employee);
        }
        jdbc.close();
        return employeeList;
    }

    // 获得员工总个数
    public Integer getEmployeeCount() throws SQLException {
        // Uses the same inner join as getEmployeeByPage, so the count matches that method's pages.
        int resultCount = 0;
        ResultSet rs = null;
        String sql = "select COUNT(*) AS rowcount from store_employee se,store s where se.store_employee_store_id=s.store_id";
        rs = jdbc.executeQuery(sql);
        if (rs.next()) {
            resultCount = rs.getInt("rowcount");
        }
        jdbc.close();
        return resultCount;
    }

    // 拓展员工
    public Integer addEmployee(String name, String store_id, String pass, String md5, String flag,
                               String state, String tel, String email, String no, String shenfen) {
        // Every value arrives as a String, including store_id, flag and state. pass and md5 are
        // stored as given, since this method computes no hash. The returned hashCode is the new
        // employee id for an integer key.
        Object[] args = {name, store_id, pass, md5, flag, state, tel, email, no, shenfen};
        String sql = "insert into store_employee (store_employee_name,store_employee_store_id,store_employee_pass,store_employee_md5,store_employee_flag,store_employee_sate,store_employee_tel,store_employee_email,store_employee_no,store_employee_shenfen) values(?,?,?,?,?,?,?,?,?,?)";
        Serializable insertedId = jdbc.insertBackId(sql, args);
        jdbc.close();
        return insertedId.hashCode();
    }

    // 修改员工
    public String updateEmployee(String name, String store_id, String flag, String state,
                                 String tel, String email, String id, String shenfen) {
        // Number, password and md5 are not changed. id is the seventh parameter but goes last in
        // the array for the where clause, and shenfen, the last parameter, is placed just before
        // it.
        Object[] args = {name, store_id, flag, state, tel, email, shenfen, id};
        String sql = "UPDATE store_employee SET store_employee_name = ?,store_employee_store_id=?,store_employee_flag=?,store_employee_sate=?,store_employee_tel=?,store_employee_email=?,store_employee_shenfen=? where store_employee_id=?";
        int rows = jdbc.executeUpdate(sql, args);
        jdbc.close();
        if (rows > 0) {
            return "ok";

        }
        return "bad";
    }

    // 删除员工，ids为逗号分隔的员工id
    public String deleteEmployee(String ids) {
        // Uses the same binding scheme as deleteStore. The employees' store_data rows are not
        // removed; deleteEmployeeManageData does that for one employee at a time.
        Object[] idArgs = (ids == null) ? new Object[] {null} : ids.split(",");
        StringBuilder marks = new StringBuilder();
        for (int i = 0; i < idArgs.length; i++) {
            marks.append(i == 0 ? "?" : ",?");
            if (idArgs[i] != null) {
                idArgs[i] = ((String) idArgs[i]).trim();
            }
        }
        String sql = "delete from store_employee where store_employee_id in (" + marks + ")";
        int flag = jdbc.executeUpdate(sql, idArgs);
        jdbc.close();
        if (flag > 0) {
            return "ok";
        }
        return "bad";
    }

	/**
	 * The caller supplies both the password and its md5 value. getEmployeeByNoAndMd5 matches on
	 * the md5 column, so both are written in one statement.
	 */
	public String updateEmployeePass(Integer id, String pass, String md5) {
		Object[] args = { pass, md5 ,id};		
		String sql = "UPDATE store_employee SET store_employee_pass = ?,store_employee_md5=? where store_employee_id=?";
		int rows = jdbc.executeUpdate(sql, args);
		jdbc.close();
		if ( rows > 0) {
			return "ok";
		} else {
			return "bad";
		}

	}
	/**
	 * Looks an employee up by number and the md5 value the caller computed. Returns null when
	 * either does not match. The pass column is still copied into the result.
	 */
	public Employee getEmployeeByNoAndMd5(String no,String md5) throws SQLException {
		Object[] args = { no,md5};		
		ResultSet rs = null;
		String sql = "select s.* from store_employee s where s.store_employee_no=? and store_employee_md5=?";
		rs = jdbc.executeQuery(sql, args);
		Employee employee = null;
		if (rs.next()) {
			employee = new Employee();
			employee.setId(rs.getInt("store_employee_id"));
			employee.setName(rs.getString("store_employee_name"));
			employee.setStore_id(rs.getInt("store_employee_store_id"));
			employee.setPass(rs.getString("store_employee_pass"));
			employee.setFlag(rs.getInt("store_employee_flag"));
			employee.setTel(rs.getString("store_employee_tel"));
			employee.setEmail(rs.getString("store_employee_email"));
			employee.setNo(rs.getString("store_employee_no"));
			employee.setShenfen(rs.getString("store_employee_shenfen"));
			employee.setState(rs.getInt("store_employee_sate"));
		}
		jdbc.close();
		return employee;
	}
	/**
	 * The id arrives as a String and is bound as one. Returns null when no employee has it.
	 */
	public Employee getEmployeeByid(String id) throws SQLException {		
		ResultSet rs = null;
		String sql = "select s.* from store_employee s where s.store_employee_id=?";
		rs = jdbc.executeQuery(sql, id);
		Employee employee = null;
		if (rs.next()) {
			employee = new Employee();
			employee.setId(rs.getInt("store_employee_id"));
			employee.setName(rs.getString("store_employee_name"));
			employee.setStore_id(rs.getInt("store_employee_store_id"));
			employee.setPass(rs.getString("store_employee_pass"));
			employee.setFlag(rs.getInt("store_employee_flag"));
			employee.setTel(rs.getString("store_employee_tel"));
			employee.setEmail(rs.getString("store_employee_email"));
			employee.setNo(rs.getString("store_employee_no"));
			employee.setShenfen(rs.getString("store_employee_shenfen"));
			employee.setState(rs.getInt("store_employee_sate"));
		}
		jdbc.close();
		return employee;
	}

	/**
	 * Only reports whether a matching row exists. Each branch closes jdbc before it returns.
	 */
	public boolean getEmployeeByTelAndShenfen(String tel, String shenfen) throws SQLException {
		ResultSet rs = null;
		String[] args = {tel,shenfen};
		String sql = "select s.store_employee_id from store_employee s where s.store_employee_tel=? and s.store_employee_shenfen=?";
		rs = jdbc.executeQuery(sql,args);
		if (rs.next()) {
			jdbc.close();
			return true;
		}
		jdbc.close();
		return false;
	}

	/**
	 * Returns true when some employee already has this store_employee_no, which
	 * getEmployeeByNoAndMd5 uses to look employees up.
	 */
	public boolean getEmployeeByNo(String no) throws SQLException {
		ResultSet rs = null;
		String[] args = {no};
		String sql = "select s.store_employee_id from store_employee s where s.store_employee_no=?";
		rs = jdbc.executeQuery(sql,args);
		if (rs.next()) {
			jdbc.close();
			return true;
		}
		jdbc.close();
		return false;
	}

	/**
	 * Adds one store_data row linking an employee to a store. getEmployeeAndStoreData and
	 * getSotreDataForEmployee read these rows back.
	 */
	public String addEmployeeManagerStore(String employee_id, String store_id) {
		Object[] args = { employee_id, store_id };
		String sql = "insert into store_data (store_data_employee,store_data_store) values(?,?)";
		int flag = jdbc.executeUpdate(sql, args);
		jdbc.close();
		if (flag > 0) {
			return "ok";
		} else {
			return "bad";
		}
	}

	public List<EmployeeAndStore> getEmployeeAndStoreData(Integer employee_id) throws SQLException {
		ResultSet rs = null;
		// Inner joins, so store_data rows whose store or employee row is missing are left out of
		// the result.
		String sql = "select s.store_name,s.store_id,se.store_employee_id,se.store_employee_name from store_data sd,store_employee se,store s where s.store_id=sd.store_data_store and se.store_employee_id=sd.store_data_employee and sd.store_data_employee=?";
		rs = jdbc.executeQuery(sql, employee_id);
		EmployeeAndStore employee = null;
		List<EmployeeAndStore> employeeList = new ArrayList<EmployeeAndStore>();
		while (rs.next()) {
			employee = new EmployeeAndStore();

			employee.setEmployee_id(rs.getInt("store_employee_id"));
			employee.setEmployee_name(rs.getString("store_employee_name"));
			employee.setStore_id(rs.getInt("store_id"));
			employee.setStore_name(rs.getString("store_name"));

			employeeList.add(employee);
		}
		jdbc.close();
		return employeeList;
	}

	public String deleteEmployeeManageData(String ids) {
		// ids is bound whole as one value against store_data_employee, so a call removes all store
		// links of a single employee.
		String sql = "delete from store_data where store_data_employee =?";
		int flag = jdbc.executeUpdate(sql, ids);
		jdbc.close();
		if (flag > 0) {
			return "ok";
		} else {
			return "bad";
		}
	}

	public String addContent(Integer id, String content, Integer flag, Integer derection, Integer derection_id,
			String derection_name) {
		// The format stops at the hour, so entries written within the same hour share the same
		// date text. getConnectList orders by connect_detail_id, which still separates them.
		DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH");
		String time = format.format(new Date());
		Object[] args = { id, content, flag, derection, derection_id, derection_name, time };
		String sql = "insert into connect_detail (connect_detail_infoid,connect_detail_content,connect_detail_flag,connect_detail_derection,connect_detail_derection_id,connect_detail_derection_name,connect_detail_date) values(?,?,?,?,?,?,?)";
		int rows = jdbc.executeUpdate(sql, args);
		jdbc.close();
		if ( rows > 0) {
			return "ok";
		} else {
			return "bad";
		}

	}

	/**
	 * id and flag are bound from an Integer[] against the infoid and flag columns, newest id
	 * first. pageSize * (pageNo - 1) gives the same offset as the other paged readers.
	 */
	public List<Connect> getConnectList(Integer id, Integer flag, Integer pageNo, Integer pageSize) throws SQLException {
		if (pageNo < 1) {
			pageNo = 1;
		}
		int offset = pageSize * (pageNo - 1);
		ResultSet rs = null;
		Integer[] args = { id, flag };
		String sql = "select cd.* from connect_detail cd where cd.connect_detail_infoid=? and cd.connect_detail_flag=? order by cd.connect_detail_id desc limit "
				+ offset + "," + pageSize;
		rs = jdbc.executeQuery(sql, args);
		List<Connect> connectList = new ArrayList<Connect>();
		Connect connect = null;
		while (rs.next()) {
			connect = new Connect();
			connect.setId(rs.getInt("connect_detail_id"));
			connect.setInfoid(rs.getInt("connect_detail_infoid"));
			connect.setFlag(rs.getInt("connect_detail_flag"));
			connect.setDirection(rs.getInt("connect_detail_derection"));
			connect.setDirection_id(rs.getInt("connect_detail_derection_id"));
			connect.setDirection_person(rs.getString("connect_detail_derection_name"));
			connect.setDate(rs.getString("connect_detail_date"));
			connect.setContent(rs.getString("connect_detail_content"));
			connectList.add(connect);
		}
		jdbc.close();
		return connectList;
	}

	/**
	 * Same where clause as getConnectList, so the two agree when a caller works out page totals.
	 */
	public Integer getConnectCount(Integer id, Integer flag) throws SQLException {
		int resultCount = 0;
		ResultSet rs = null;
		String sql = "select COUNT(*) AS rowcount from connect_detail where connect_detail_infoid=? and connect_detail_flag=?";
		Integer[] args = { id, flag };
		rs = jdbc.executeQuery(sql, args);
		if (rs.next()) {
			resultCount = rs.getInt("rowcount");
		}
		jdbc.close();
		return resultCount;
	}

	public Integer addAunt(String name, String head, Integer type, String birthday, Integer decretion,
			Integer decretion_id, String decretion_name, String no, String tel, Integer flag, String con_stardate,
			String con_enddate, String desc) {
		// This overload also stores desc in aunt_con_desc; the twelve-parameter addAunt further
		// down leaves that column out. The returned hashCode is the new aunt id for an integer
		// key.
		Object[] args = { name, head, type, birthday, decretion, decretion_id, decretion_name, no, tel, flag,
				con_stardate, con_enddate, desc };
		String sql = "insert into aunt "
				+ "(aunt_name,aunt_head,aunt_type,aunt_birthday,aunt_decretion,aunt_decretion_id,aunt_decretion_name,aunt_no,aunt_tel,aunt_flag,aunt_con_startdate,aunt_con_enddate,aunt_con_desc) "
				+ "values(?,?,?,?,?,?,?,?,?,?,?,?,?)";
		Serializable insertedId = jdbc.insertBackId(sql, args);
		jdbc.close();
		return insertedId.hashCode();
	}

	public Aunt getAuntById(Integer id) throws SQLException {
		ResultSet rs = null;
		String sql = "select a.* from aunt a where a.aunt_id=?";
		rs = jdbc.executeQuery(sql, id);
		Aunt aunt = null;
		if (rs.next()) {
			aunt = new Aunt();
			// The id comes from the parameter rather than the row. score is not set, while
			// getAuntOrderScore fills it.
			aunt.setId(id);
			aunt.setName(rs.getString("aunt_name"));
			aunt.setTel(rs.getString("aunt_tel"));
			aunt.setNo(rs.getString("aunt_no"));
			aunt.setFlag(rs.getInt("aunt_flag"));
			aunt.setHead(rs.getString("aunt_head"));
			aunt.setType(rs.getInt("aunt_type"));
			aunt.setBirthday(rs.getString("aunt_birthday"));
			aunt.setDecretion(rs.getInt("aunt_decretion"));
			aunt.setDecretion_id(rs.getInt("aunt_decretion_id"));
			aunt.setDecretion_name(rs.getString("aunt_decretion_name"));
			aunt.setCon_enddate(rs.getString("aunt_con_enddate"));
			aunt.setCon_stardate(rs.getString("aunt_con_startdate"));
			aunt.setDesc(rs.getString("aunt_con_desc"));
		}
		jdbc.close();
		return aunt;
	}

	public List<Aunt> getAuntList(Integer pageNo, Integer pageSize, Integer flag) throws SQLException {
		if (pageNo < 1) {
			pageNo = 1;
		}
		int offset = pageSize * (pageNo - 1);
		String sql = "select a.* from aunt a where a.aunt_id!=0";
		// flag is an Integer, so concatenating it adds only a number. A null flag lists aunts of
		// every flag, newest id first.
		if (flag != null) {
			sql += " and a.aunt_flag=" + flag;
		}
		sql += " order by a.aunt_id desc limit " + offset + "," + pageSize;
		ResultSet rs = jdbc.executeQuery(sql);
		Aunt aunt = null;
		List<Aunt> auntList = new ArrayList<Aunt>();
		while (rs.next()) {
			aunt = new Aunt();
			aunt.setId(rs.getInt("aunt_id"));
			aunt.setName(rs.getString("aunt_name"));
			aunt.setTel(rs.getString("aunt_tel"));
			aunt.setNo(rs.getString("aunt_no"));
			aunt.setFlag(rs.getInt("aunt_flag"));
			aunt.setHead(rs.getString("aunt_head"));
			aunt.setType(rs.getInt("aunt_type"));
			aunt.setBirthday(rs.getString("aunt_birthday"));
			aunt.setDecretion(rs.getInt("aunt_decretion"));
			aunt.setDecretion_id(rs.getInt("aunt_decretion_id"));
			aunt.setDecretion_name(rs.getString("aunt_decretion_name"));
			aunt.setCon_enddate(rs.getString("aunt_con_enddate"));
			aunt.setCon_stardate(rs.getString("aunt_con_startdate"));
			aunt.setDesc(rs.getString("aunt_con_desc"));
			auntList.add(aunt);
		}
		jdbc.close();
		return auntList;
	}

	/**
	 * Same optional flag filter as getAuntList, so the count matches its pages.
	 */
	public Integer getAuntCount(Integer flag) throws SQLException {
		int resultCount = 0;
		ResultSet rs = null;
		String sql = "select COUNT(*) AS rowcount from aunt a where a.aunt_id!=0 ";
		if (flag != null) {
			sql += "and a.aunt_flag=" + flag;
		}
		rs = jdbc.executeQuery(sql);
		if (rs.next()) {
			resultCount = rs.getInt("rowcount");
		}
		jdbc.close();
		return resultCount;
	}

	/**
	 * Selects whole rows but only tests whether one exists, returning true when some aunt already
	 * has this aunt_no.
	 */
	public boolean getAuntByNo(String no) throws SQLException {
		ResultSet rs = null;
		String sql = "select a.* from aunt a where a.aunt_no=? ";
		rs = jdbc.executeQuery(sql, no);
		if (rs.next()) {
			jdbc.close();
			return true;
		}
		jdbc.close();
		return false;
	}

	/**
	 * Only the flag and the two contract dates change; every other aunt field keeps its value.
	 */
	public String updateAunt(Integer aunt_id, Integer flag, String con_stardate, String con_enddate) {
		Object[] args = { flag, con_stardate, con_enddate, aunt_id };
		String sql = "UPDATE aunt SET aunt_flag = ?,aunt_con_startdate=?,aunt_con_enddate=? where aunt_id=?";
		int rows = jdbc.executeUpdate(sql, args);
		jdbc.close();
		if (rows > 0) {
			return "ok";
		} else {
			return "bad";
		}
	}

	public String deleteAunt(String ids) {
		// the id list is put into the SQL text, so only digits and commas are accepted
		if (ids != null && !ids.matches("[0-9,\\s]*")) {
			return "bad";
		}
		// Example: '3,4' deletes aunts 3 and 4. Their aunt_img and order_aunt rows are left in
		// place.
		String sql = "delete from aunt where aunt_id in (" + ids + ")";
		int flag = jdbc.executeUpdate(sql);
		jdbc.close();
		if (flag > 0) {
			return "ok";
		} else {
			return "bad";
		}
	}

	/**
	 * aunt_img also holds images of other owners. Rows with flag 'cm' are read back for combine
	 * markets and rows with flag 'ta' for thematic activities, so aunt_id holds whichever owner's
	 * id goes with the flag.
	 */
	public Integer addAuntImg(Integer aunt_id, String img_path, String small_img, String flag) {
		Object[] args = { aunt_id, img_path, small_img, flag };
		String sql = "insert into aunt_img (aunt_img_aunt,aunt_img_path,aunt_img_small_path,aunt_img_flag) values(?,?,?,?)";
		Serializable insertedId = jdbc.insertBackId(sql, args);
		jdbc.close();
		return insertedId.hashCode();
	}

	/**
	 * Removes one image row by its own aunt_img_id.
	 */
	public String deleteAuntImg(Integer img_id) {
		String sql = "delete from aunt_img where aunt_img_id=?";
		int flag = jdbc.executeUpdate(sql, img_id);
		jdbc.close();
		if (flag > 0) {
			return "ok";
		} else {
			return "bad";
		}
	}

	public List<AuntImg> getAuntImgByAunt(Integer aunt_id, String flag) throws SQLException {
		ResultSet rs = null;
		Object[] args = { aunt_id, flag };
		// Oldest image first. The flag must match exactly, so images stored under a different flag
		// for the same owner id are not returned.
		String sql = "select ai.* from aunt_img ai where ai.aunt_img_aunt=? and ai.aunt_img_flag=? order by ai.aunt_img_id asc";
		rs = jdbc.executeQuery(sql, args);
		AuntImg img = null;
		List<AuntImg> imgList = new ArrayList<AuntImg>();
		while (rs.next()) {
			img = new AuntImg();
			img.setId(rs.getInt("aunt_img_id"));
			img.setAunt_id(rs.getInt("aunt_img_aunt"));
			img.setImg_path(rs.getString("aunt_img_path"));
			img.setSmall_path(rs.getString("aunt_img_small_path"));
			imgList.add(img);
		}
		jdbc.close();
		return imgList;
	}

	/**
	 * comment_cms is matched against id and comment_mode against mid. Comments are inner-joined to
	 * userbase on comment_user = userbase_username, so a comment whose user has no userbase row is
	 * left out. userImg comes from that joined row.
	 */
	public List<Comment> getCommentByCmsId(Integer pageNo, Integer pageSize, Integer flag, String id, String mid)
			throws SQLException {
		Object[] args = { id, mid, flag };
		ResultSet rs = null;
		if (pageNo < 1) {
			pageNo = 1;
		}
		int offset = pageSize * (pageNo - 1);
		Comment comment = null;
		List<Comment> commentList = new ArrayList<Comment>();
		// A null flag drops the comment_flag condition, so comments of every flag are listed. args
		// would hold three values against two placeholders, hence the separate argsWithoutFlag.
		if (flag == null) {
			Object[] argsWithoutFlag = { id, mid };
			String sql = "select c.*,u.* from comment c,userbase u where c.comment_cms=? and c.comment_mode=? and c.comment_user=u.userbase_username order by c.comment_id desc limit "
					+ offset + "," + pageSize;
			rs = jdbc.executeQuery(sql, argsWithoutFlag);
		} else {
			String sql = "select c.*,u.* from comment c,userbase u where c.comment_cms=? and c.comment_mode=? and c.comment_flag=? and c.comment_user=u.userbase_username order by c.comment_id desc limit "
					+ offset + "," + pageSize;
			rs = jdbc.executeQuery(sql, args);
		}

		while (rs.next()) {
			comment = new Comment();
			comment.setId(rs.getString("comment_id"));
			comment.setDate(rs.getString("comment_date"));
			comment.setTitle(rs.getString("comment_tile"));
			comment.setContent(rs.getString("comment_content"));
			comment.setUser(rs.getString("comment_user"));
			comment.setUserImg(rs.getString("userbase_headimg"));
			// nick is filled with comment_user, the same value as user, not with a userbase
			// column.
			comment.setNick(rs.getString("comment_user"));
			comment.setCms(rs.getString("comment_cms"));
			comment.setMode(rs.getString("comment_mode"));
			comment.setGrade(rs.getString("comment_grade"));
			comment.setGrade_img(rs.getString("comment_grade_img"));
			comment.setFlag(rs.getString("comment_flag"));
			commentList.add(comment);
		}
		jdbc.close();
		return commentList;
	}

	/**
	 * Same join and the same null-flag rule as getCommentByCmsId, so the count matches its pages.
	 */
	public Integer getCommentCount(String id, String mid, Integer flag) throws SQLException {
		int resultCount = 0;
		Object[] args = { id, mid, flag };
		Object[] argsWithoutFlag = { id, mid };
		ResultSet rs = null;
		if (flag == null) {
			String sql = "select COUNT(*) AS rowcount from comment c,userbase u where c.comment_cms=? and c.comment_mode=? and c.comment_user=u.userbase_username";
			rs = jdbc.executeQuery(sql, argsWithoutFlag);
		} else {
			String sql = "select COUNT(*) AS rowcount from comment c,userbase u where c.comment_cms=? and c.comment_mode=? and c.comment_flag=? and c.comment_user=u.userbase_username";
			rs = jdbc.executeQuery(sql, args);
		}

		if (rs.next()) {
			resultCount = rs.getInt("rowcount");
		}
		jdbc.close();
		return resultCount;
	}

	public String updateBatchComment(String ids, String flag) {
		// ids is printed to standard output before it is checked.
		System.out.println(ids);
		// the id list is put into the SQL text, so only digits and commas are accepted
		if (ids != null && !ids.matches("[0-9,\\s]*")) {
			return "bad";
		}
		// flag is the only bound value. For example, ids '5,6' with flag '1' sets comment_flag to
		// '1' on comments 5 and 6.
		Object[] args = { flag };

		String sql = "update comment set comment_flag = ? where comment_id in (" + ids + ")";
		int rows = jdbc.executeUpdate(sql, args);
		jdbc.close();
		if (rows > 0) {
			return "ok";
		} else {
			return "bad";
		}
	}

	public String updateComment(String id, String flag) {
		// flag comes first and id last, to match the SET and where placeholders.
		Object[] args = { flag, id };

		String sql = "update comment set comment_flag = ? where comment_id =?";
		int rows = jdbc.executeUpdate(sql, args);
		jdbc.close();
		if (rows > 0) {
			return "ok";
		} else {
			return "bad";
		}
	}

	public String deleteComment(String ids) {
		// the id list is put into the SQL text, so only digits and commas are accepted
		if (ids != null && !ids.matches("[0-9,\\s]*")) {
			return "bad";
		}
		// Example: '7,9' removes comments 7 and 9. Any other text is refused before this line.
		String sql = "delete from comment where comment_id in (" + ids + ")";
		int flag = jdbc.executeUpdate(sql);
		jdbc.close();
		if (flag > 0) {
			return "ok";
		} else {
			return "bad";
		}
	}

	public List<Aunt> getAuntOrderScore(Integer pageNo, Integer pageSize) throws SQLException {
		if (pageNo < 1) {
			pageNo = 1;
		}
		int offset = pageSize * (pageNo - 1);
		// aav is the average comment_grade over comments whose comment_mode is 'aunt' and whose
		// comment_cms is the aunt's id. The sort is ascending, so in MySQL aunts with no such
		// comments (a null average) come first, then the lowest averages.
		String sql = "select a.*,(select avg(c.comment_grade) as oar from comment c where c.comment_mode='aunt' and c.comment_cms=a.aunt_id) as aav from aunt a where a.aunt_id!=0 order by aav limit "
				+ offset + "," + pageSize;
		ResultSet rs = jdbc.executeQuery(sql);
		Aunt aunt = null;
		List<Aunt> auntList = new ArrayList<Aunt>();
		while (rs.next()) {
			aunt = new Aunt();
			aunt.setId(rs.getInt("aunt_id"));
			aunt.setName(rs.getString("aunt_name"));
			aunt.setTel(rs.getString("aunt_tel"));
			aunt.setNo(rs.getString("aunt_no"));
			aunt.setFlag(rs.getInt("aunt_flag"));
			aunt.setHead(rs.getString("aunt_head"));
			aunt.setType(rs.getInt("aunt_type"));
			aunt.setBirthday(rs.getString("aunt_birthday"));
			aunt.setDecretion(rs.getInt("aunt_decretion"));
			aunt.setDecretion_id(rs.getInt("aunt_decretion_id"));
			aunt.setDecretion_name(rs.getString("aunt_decretion_name"));
			aunt.setCon_enddate(rs.getString("aunt_con_enddate"));
			aunt.setCon_stardate(rs.getString("aunt_con_startdate"));
			aunt.setDesc(rs.getString("aunt_con_desc"));
			// intValue truncates, so an average of 4.8 gives score 4. An aunt without graded
			// comments gets score 0.
			int score = 0;
			Double score_dou = rs.getDouble("aav");
			if (score_dou != null) {
				score = score_dou.intValue();
				aunt.setScore(score);
			} else {
				aunt.setScore(0);
			}
			auntList.add(aunt);
		}
		jdbc.close();
		return auntList;
	}

	/**
	 * Adds one ? for each non-blank piece and appends the trimmed piece to params in the same
	 * order. For example, ' 3, ,7' returns '?,?' and adds '3' and '7'. If every piece is blank it
	 * returns an empty string. ids must not be null, since split is called on it directly.
	 */
	private static String inPlaceholders(String ids, List<Object> params){
		StringBuilder sb = new StringBuilder();
		for(String id : ids.split(",")){
			String v = id.trim();
			if(v.equals("")){
				continue;
			}
			if(sb.length() > 0){
				sb.append(",");
			}
			sb.append("?");
			params.add(v);
		}
		return sb.toString();
	}

	/**
	 * 获取拼团列表
	 * @return
	 * @throws SQLException
	 */
	public List<CombineMarket> getCombineMarketList(Integer pageNo,Integer pageSize,Integer flag,String cerrentDate) throws SQLException{
        // Example: pageNo 1 and pageSize 8 give offset 0, so the eight newest markets that pass
        // the filters are returned.
        if(pageNo < 1){
        	pageNo = 1;
        }
        int offset = (pageNo - 1)* pageSize;
		String sql = "";
		List<Object> params = new ArrayList<Object>();
		sql += "select cm.* from combine_market cm where cm.combine_market_id!=0 ";
		if(flag!=null){
			// flag is an Integer, so concatenating it adds only a number. A null flag keeps
			// markets of every flag.
			sql += "and cm.combine_market_flag="+flag+" ";
		}
		if(cerrentDate!=null && !cerrentDate.equals("")){
			// cerrentDate is bound twice, so only markets with starttime <= cerrentDate <= enddate
			// are kept, both ends inclusive.
			sql += "and cm.combine_market_starttime<=? and cm.combine_market_enddate>=? ";
			params.add(cerrentDate);
			params.add(cerrentDate);
		}
		sql += "order by cm.combine_market_id desc limit "+offset+","+pageSize;
		// params is empty when no date was given, matching a statement with no ? placeholders.
		ResultSet rs = jdbc.executeQuery(sql, params.toArray());
		CombineMarket market=null;
		List<CombineMarket> marketList = new ArrayList<CombineMarket>();
		while(rs.next()){
			market = new CombineMarket();
			market.setId(rs.getInt("combine_market_id"));
			market.setTitle(rs.getString("combine_market_title"));
			market.setKeywords(rs.getString("combine_market_keywords"));
			market.setDesc(rs.getString("combine_market_desc"));
			market.setPrice(rs.getString("combine_market_price"));
			market.setStartDate(rs.getString("combine_market_starttime"));
			market.setEndDate(rs.getString("combine_market_enddate"));
			market.setFlag(rs.getInt("combine_market_flag"));
			market.setImg(rs.getString("combine_market_img"));
			market.setLongText(rs.getString("combine_market_long_desc"));
			//拼团关联商品
			String goodsSql = "select g.goods_id,g.goods_name,g.goods_thumb,g.shop_price from combine_market cm,goods g,combine_market_goods cmg where cmg.combine_market_goods_id=g.goods_id and cmg.combine_market_active_id=cm.combine_market_id and cm.combine_market_id=?";
			ResultSet rsGoods = jdbc.executeQuery(goodsSql, market.getId());
			List<GoodsPojo> goodsList = new ArrayList<GoodsPojo>();
			GoodsPojo goodsTem = null;
			while (rsGoods.next()) {
				goodsTem = new GoodsPojo();
				goodsTem.setGoodsId(rsGoods.getInt("goods_id"));
				goodsTem.setGoodsName(rsGoods.getString("goods_name"));
				goodsTem.setGoodsThumb(rsGoods.getString("goods_thumb"));
				goodsTem.setShopPrice(rsGoods.getString("shop_price"));
				goodsList.add(goodsTem);
			}
			market.setGoodsList(goodsList);
			//图片
			List<AuntImg> imgList = getAuntImgByAunt(market.getId(),"cm");
			market.setImgList(imgList);
			
			marketList.add(market);
		}
		jdbc.close();
		return marketList;
	}
	/**
	 * 分页总行数
	 * @param flag
	 * @return
	 * @throws SQLException
	 */
	public Integer getCombineMarketCount(Integer flag,String cerrentDate) throws SQLException{
        // Same filters as getCombineMarketList, in the same order, so its count matches that
        // method's pages.
        int resultCount = 0;
        ResultSet rs = null;
        List<Object> params = new ArrayList<Object>();
        
        String sql = "select COUNT(*) AS rowcount from combine_market cm where cm.combine_market_id!=0 ";
		if(flag!=null){
			sql += "and cm.combine_market_flag="+flag+" ";
		}
		if(cerrentDate!=null && !cerrentDate.equals("")){
			sql += "and cm.combine_market_starttime<=? and cm.combine_market_enddate>=? ";
			params.add(cerrentDate);
			params.add(cerrentDate);
		}
        rs = jdbc.executeQuery(sql, params.toArray());
        if(rs.next()){
        	resultCount = rs.getInt("rowcount");
        }
        jdbc.close();
        return resultCount;
	}
	/**
	 * 更改拼团标识
	 * @param market_id
	 * @param flag
	 * @return
	 */
	public String updateCombineMarketFlag(Integer market_id,Integer flag){
		// flag comes first and market_id last, to match the SET and where placeholders.
		Object[] args = {flag,market_id};
		String sql = "update combine_market set combine_market_flag = ? where combine_market_id =?";
		int rows = jdbc.executeUpdate(sql, args);
		jdbc.close();
		if(rows>0){
			return "ok";
		}else{
			return "bad";
		}
	}
	/**
	 * 更改拼团风采
	 * @param market_id
	 * @param title
	 * @param price
	 * @param img
	 * @param keywords
	 * @param desc
	 * @param startDate
	 * @param endDate
	 * @return
	 */
	public String updateCombineMarket(Integer market_id,String title,String keywords,String desc,String price,String startDate,String endDate,String img) throws Exception{
		// The long description and flag are not touched here. The two-argument updateCombineMarket
		// writes the long text, and updateCombineMarketFlag writes the flag.
		Object[] args = {title,keywords,desc,price,startDate,endDate,img,market_id};
		String sql = "UPDATE combine_market SET combine_market_title =?,combine_market_keywords=?,combine_market_desc=?,combine_market_price=?,combine_market_starttime=?,combine_market_enddate=?,combine_market_img=? WHERE combine_market_id=?";
		int rows = jdbc.executeUpdate(sql, args);
		jdbc.close();
		if(rows>0){
			return "ok";
		}else{
			return "bad";
		}
	}
	/**
	 * 更改详情
	 * @param market_id
	 * @param longText
	 * @return
	 */
	public String updateCombineMarket(Integer market_id,String longText){
		// Writes only combine_market_long_desc, which the readers return as longText.
		Object[] args = {longText,market_id};
		String sql = "UPDATE combine_market SET combine_market_long_desc =? WHERE combine_market_id=?";
		int rows = jdbc.executeUpdate(sql, args);
		jdbc.close();
		if(rows>0){
			return "ok";
		}else{
			return "bad";
		}
	}
	
	/**
	 * 删除
	 * @param ids
	 * @return
	 */
	public String deleteCombineMarket(String ids){
		// 0.删除
		deleteCombineMarketGoods(ids);
		// 1.删除
		List<Object> params = new ArrayList<Object>();
		// The goods links are removed first through deleteCombineMarketGoods, and its result is
		// ignored, so a market without goods is still deleted. Both statements run inPlaceholders
		// on the same ids; for example, '2,5' becomes 'in (?,?)' each time. Image rows flagged
		// 'cm' remain.
		String sql = "delete from combine_market where combine_market_id in ("+inPlaceholders(ids, params)+")";
		int flag = jdbc.executeUpdate(sql, params.toArray());
		jdbc.close();
		if(flag>0){
			return "ok";
		}else{
			return "bad";
		}
	}
	/**
	 * 根据id获取拼团风采内容
	 * @param market_id
	 * @return
	 * @throws SQLException 
	 */
	public CombineMarket getCombineMarketById(Integer market_id) throws SQLException{
		// Reads only the first matching row and returns null when no market has the id.
		String sql = "select cm.* from combine_market cm where cm.combine_market_id=?";
		ResultSet rs =  jdbc.executeQuery(sql,market_id);
		CombineMarket market = null;
		if(rs.next()){
			market = new CombineMarket();
			market.setId(rs.getInt("combine_market_id"));
			market.setTitle(rs.getString("combine_market_title"));
			market.setKeywords(rs.getString("combine_market_keywords"));
			market.setDesc(rs.getString("combine_market_desc"));
			market.setPrice(rs.getString("combine_market_price"));
			market.setStartDate(rs.getString("combine_market_starttime"));
			market.setEndDate(rs.getString("combine_market_enddate"));
			market.setFlag(rs.getInt("combine_market_flag"));
			market.setImg(rs.getString("combine_market_img"));
			market.setLongText(rs.getString("combine_market_long_desc"));
			//拼团关联商品
			String goodsSql = "select g.goods_id,g.goods_name,g.goods_thumb,g.shop_price,cmg.combine_market_price from combine_market cm,goods g,combine_market_goods cmg where cmg.combine_market_goods_id=g.goods_id and cmg.combine_market_active_id=cm.combine_market_id and cm.combine_market_id=?";
			ResultSet rsGoods = jdbc.executeQuery(goodsSql, market.getId());
			List<GoodsPojo> goodsList = new ArrayList<GoodsPojo>();
			GoodsPojo goodsTem = null;
			while (rsGoods.next()) {
				goodsTem = new GoodsPojo();
				goodsTem.setGoodsId(rsGoods.getInt("goods_id"));
				goodsTem.setGoodsName(rsGoods.getString("goods_name"));
				goodsTem.setGoodsThumb(rsGoods.getString("goods_thumb"));
				// combine_market_price from the link row is put into shopPrice, so each goods
				// shows the market's price rather than its normal shop price.
				goodsTem.setShopPrice(rsGoods.getString("combine_market_price"));
				goodsList.add(goodsTem);
			}
			market.setGoodsList(goodsList);
			//图片
			List<AuntImg> imgList = getAuntImgByAunt(market.getId(),"cm");
			// Images are aunt_img rows flagged 'cm' whose owner id is this market's id.
			market.setImgList(imgList);
		}
		jdbc.close();
		return market;
	}
	/**
	 * 添加市场表
	 * @param title
	 * @param keywords
	 * @param desc
	 * @param price
	 * @param startDate
	 * @param endDate
	 * @param img
	 * @return  
	 */
	public Integer addCombineMarket(String title,String keywords,String desc,String price,String startDate,String endDate,String img){
		// Flag and long description are not written here. The returned hashCode is the new market
		// id for an integer key, the id addCombineMarketGoods and addAuntImg take as owner.
		Object[] args = {title,keywords,desc,price,startDate,endDate,img};
		String sql = "insert into combine_market (combine_market_title,combine_market_keywords,combine_market_desc,combine_market_price,combine_market_starttime,combine_market_enddate,combine_market_img) values(?,?,?,?,?,?,?)";
		Serializable insertedId = jdbc.insertBackId(sql, args);
		jdbc.close();
		return insertedId.hashCode();
	}
	/**
	 * 添加活动中间商品表
	 * @param market_id
	 * @param goods_id
	 * @param price
	 * @return
	 */
	public String addCombineMarketGoods(Integer market_id,Integer goods_id,String price){
		// market_id is the first parameter, but goods_id goes first in the array to follow the
		// column list: combine_market_goods_id holds the goods id and combine_market_active_id
		// holds the market id.
		Object[] args = {goods_id,market_id,price};
		String sql = "insert into combine_market_goods (combine_market_goods_id,combine_market_active_id,combine_market_price) values(?,?,?)";
		int flag = jdbc.executeUpdate(sql, args);
		jdbc.close();
		if(flag>0){
			return "ok";
		}else{
			return "bad";
		}
	}
	/**
	 * Matches combine_market_active_id, so every goods link of each listed market is removed. ids
	 * must not be null, because inPlaceholders splits it directly.
	 */
	public String deleteCombineMarketGoods(String ids){
		List<Object> params = new ArrayList<Object>();
		String sql = "delete from combine_market_goods where combine_market_active_id in ("+inPlaceholders(ids, params)+")";
		int flag = jdbc.executeUpdate(sql, params.toArray());
		jdbc.close();
		if(flag>0){
			return "ok";
		}else{
			return "bad";
		}
	}
	/**
	 * 获得商品类别
	 * @param parent_id
	 * @return
	 * @throws SQLException
	 */
	public List<GoodsCategory> getCategoryList(Integer parent_id) throws SQLException{
		// Returns only the direct children of parent_id, in no set order. Each category carries
		// just its id, name, title and keywords.
		String sqlGoodsCat = "select gc.* from goods_category gc where gc.goods_category_parent=?";
		ResultSet rs = jdbc.executeQuery(sqlGoodsCat,parent_id);
		List<GoodsCategory> catList = new ArrayList<GoodsCategory>();
		GoodsCategory cat = null;
		while(rs.next()){
			cat = new GoodsCategory();
			cat.setId(rs.getInt("goods_category_id"));
			cat.setName(rs.getString("goods_category_name"));
			cat.setTitle(rs.getString("goods_category_title"));
			cat.setKeywords(rs.getString("goods_category_keywords"));
			catList.add(cat);
		}
		jdbc.close();
		return catList;
	}
	/**
	 * 获取商品列表byCat_idAndType_id
	 * @return
	 * @throws SQLException
	 */
	public List<GoodsPojo> getGoodsPojoListByTypeAndcatAndBranAndPrice(Integer pageNo,Integer pageSize,String cat_ids,String type_ids,String brand_ids,String price,String order) throws SQLException{
        // Filters shelved goods by main category_id (goods_cat is not used), type, brand and
        // price. Every id and price is bound through params in the order the clauses are added. No
        // category is attached to the results.
        if(pageNo < 1){
        	pageNo = 1;
        }
        int offset = (pageNo - 1)* pageSize;
		String sql = "select gd.*,gt.goods_type_name,gt.goods_type_id from goods gd,goods_type gt where gd.is_shelves=1 and gd.goods_type=gt.goods_type_id";
		List<Object> params = new ArrayList<Object>();
		if(cat_ids!=null&&!cat_ids.equals("")){
			sql +=" and gd.category_id in ("+inPlaceholders(cat_ids, params)+")";
		}
		if(type_ids!=null&&!type_ids.equals("")){
			sql +=" and gd.goods_type in (" +inPlaceholders(type_ids, params)+")";
		}
		if(brand_ids!=null&&!brand_ids.equals("")){
			sql +=" and gd.brand_id in ("+inPlaceholders(brand_ids, params)+")";
		}
		if(price != null && !price.equals("x")){
			// 价格区间格式: 最低-最高, 最高为x时不设上限
			String[] price_arr = price.split("-");
			if(!price_arr[1].equals("x")){
				// Each bound value is the raw text of one side of the range: '50-200' binds '50'
				// and '200', and '50-x' binds only '50'.
				sql += " and gd.shop_price>=? and gd.shop_price<=?";
				params.add(price_arr[0]);
				params.add(price_arr[1]);
			}else{
				sql += " and gd.shop_price>=? ";
				params.add(price_arr[0]);
			}
		}
		// order 'extension' sorts by extension_code descending. Any other non-empty value sorts by
		// shop_price descending, and null or empty keeps newest id first.
		if(order != null && order.equals("extension")){
			sql += " order by gd.extension_code desc";
		}else if(order != null && !order.equals("")){
			sql += " order by gd.shop_price desc";
		}else if(order == null || order.equals("")){
			sql += " order by gd.goods_id desc";
		}
		sql += " limit "+offset+","+pageSize;
		// Because params follows the clause order, a new filter has to add its values at the point
		// where it adds its placeholders.
		ResultSet rs = jdbc.executeQuery(sql, params.toArray());
		GoodsPojo goods = null;
		List<GoodsPojo> goodsList = new ArrayList<GoodsPojo>();
		while(rs.next()){
			goods = new GoodsPojo();
			GoodsType goodsType = new GoodsType();
			goods.setGoodsId(rs.getInt("goods_id"));
			goods.setGoodsSn(rs.getString("goods_sn"));
			goods.setGoodsName(rs.getString("goods_name"));
			goods.setGoodsNameStyle(rs.getString("goods_name_style"));
			goods.setClickCount(rs.getInt("click_count"));
			goods.setGoodsWeight(rs.getString("goods_weight"));
			goods.setMarketPrice(rs.getString("market_price"));
			goods.setShopPrice(rs.getString("shop_price"));
			goods.setPromotePrice(rs.getString("promote_price"));
			goods.setPromoteStartDate(rs.getString("promote_start_date"));
			goods.setPromoteEndDate(rs.getString("promote_end_date"));
			goods.setGoodsNumber(rs.getInt("goods_number"));
			goods.setWarnNumber(rs.getInt("warn_number"));
			goods.setKeywords(rs.getString("keywords"));
			goods.setGoodsBrief(rs.getString("goods_brief"));
			goods.setGoodsDesc(rs.getString("goods_desc"));
			goods.setGoodsThumb(rs.getString("goods_thumb"));
			goods.setGoodsImg(rs.getString("goods_img"));
			goods.setOriginalImg(rs.getString("original_img"));
			goods.setIsReal(rs.getInt("is_real"));
			goods.setExtensionCode(rs.getString("extension_code"));
			goods.setIsOnSale(rs.getInt("is_on_sale"));
			goods.setIsShipping(rs.getInt("Is_shipping"));
			goods.setIntegral(rs.getInt("integral"));
			goods.setAddTime(rs.getString("add_time"));
			goods.setIsDelete(rs.getInt("is_delete"));
			goods.setSortOrder(rs.getInt("sort_order"));
			goods.setIsBest(rs.getInt("is_best"));
			goods.setIsNew(rs.getInt("is_new"));
			goods.setIsHot(rs.getInt("is_hot"));
			goods.setIsPromote(rs.getInt("is_promote"));
			goods.setBonusTypeId(rs.getInt("bonus_type_id"));
			goods.setLastUpdate(rs.getString("last_update"));
			goods.setSellerNote(rs.getString("seller_note"));
			goods.setGiveIntegral(rs.getInt("give_integral"));
			goods.setIsShelves(rs.getInt("is_shelves"));
			goodsType.setName(rs.getString("goods_type_name"));
			goodsType.setId(rs.getInt("goods_type_id"));
			goods.setGoodsType(goodsType);
			goods.setUserPrice(rs.getString("user_price"));
			goods.setConsPrice(rs.getString("cons_price"));
			goods.setVipPrice(rs.getString("vip_price"));
				//商品属性
				GoodsAttr attr = null;
				List<GoodsAttr> attrList = new ArrayList<GoodsAttr>();
				String sqlAttr = "select a.*,gt.goods_type_attribute_name from goods_attr a,goods_type_attribute gt where a.attr_id=gt.goods_type_attribute_id and a.goods_id=?";
				// One attribute query runs per listed goods. setAttrList is called only when a
				// goods has at least one attribute row.
				ResultSet rsAttr = jdbc.executeQuery(sqlAttr, goods.getGoodsId());
				while(rsAttr.next()){
					attr = new GoodsAttr();
					attr.setId(rsAttr.getInt("goods_attr_id"));
					attr.setAttr_id(rsAttr.getInt("attr_id"));
					attr.setGoods_id(rsAttr.getInt("goods_id"));
					attr.setValue(rsAttr.getString("goods_attr_value"));
					attr.setPrice(rsAttr.getString("goods_attr_price"));
					attr.setName(rsAttr.getString("goods_type_attribute_name"));
					attrList.add(attr);
					goods.setAttrList(attrList);
				}
			goodsList.add(goods);
		}
		jdbc.close();
		return goodsList;
	}
	/**
	 * 获取商品列表byCat_idAndType_id的行数
	 * @return
	 * @throws SQLException
	 */
	public Integer getGoodsPojoListByTypeAndcatAndBranAndPriceCount(String cat_ids,String type_ids,String brand_ids,String price) throws SQLException{
        // Has to keep the same filters and param order as the list above. order is left out
        // because sorting does not change the count.
        int resultCount = 0;
        ResultSet rs = null;
        List<Object> params = new ArrayList<Object>();
        
        String sql = "select COUNT(*) AS rowcount from goods gd,goods_type gt  where gd.is_shelves=1 and gd.goods_type=gt.goods_type_id";
		if(cat_ids!=null&&!cat_ids.equals("")){
			sql +=" and gd.category_id in ("+inPlaceholders(cat_ids, params)+")";
		}
		if(type_ids!=null&&!type_ids.equals("")){
			sql +=" and gd.goods_type in (" +inPlaceholders(type_ids, params)+")";
		}
		if(brand_ids!=null&&!brand_ids.equals("")){
			sql +=" and gd.brand_id in ("+inPlaceholders(brand_ids, params)+")";
		}
		if(price != null && !price.equals("x")){
			String[] price_arr = price.split("-");
			if(!price_arr[1].equals("x")){
				sql += " and gd.shop_price>=? and gd.shop_price<=?";
				params.add(price_arr[0]);
				params.add(price_arr[1]);
			}else{
				sql += " and gd.shop_price>=? ";
				params.add(price_arr[0]);
			}
		}
        rs = jdbc.executeQuery(sql, params.toArray());
        if(rs.next()){
        	resultCount = rs.getInt("rowcount");
        }
        jdbc.close();
        return resultCount;
	}
	/**
	 * 根据电话和密码查找用户
	 * @param tel
	 * @param pass
	 * @return
	 * @throws SQLException 
	 */
	public User getUserByTelAndPass(String tel,String pass) throws SQLException{
		// The password is hashed with Md5Util before binding and compared with user_pass_md5, so
		// the plain password column plays no part in the match.
		String args[] = {tel,Md5Util.getMD5Str(pass)};
		ResultSet rs = null;
		String sql = "select u.*,ut.* from user u left join user_type ut on u.user_type=ut.user_type_id where user_tel=? and user_pass_md5=?";
		rs = jdbc.executeQuery(sql,args);
		List<User> userList = new ArrayList<User>();
		User user = null;
		// Reads with while, so the last matching user would win. Returns null when tel and hash
		// match no user. flagName is set to the raw user_flag value, the same as flag.
		while(rs.next()){
			user = new User();
			user.setId(rs.getInt("user_id"));
			user.setUsername(rs.getString("user_username"));
			user.setPass(rs.getString("user_pass"));
			user.setMd5(rs.getString("user_pass_md5"));
			user.setTel(rs.getString("user_tel"));
			user.setEmail(rs.getString("user_email"));
			user.setType(rs.getString("user_type"));
			user.setTypeName(rs.getString("user_type_name"));
			user.setName(rs.getString("user_name"));
			user.setFlag(rs.getString("user_flag"));
			user.setFlagName(rs.getString("user_flag"));
			user.setMoney(rs.getDouble("user_money"));
			user.setIntegel(rs.getInt("user_integel"));
			userList.add(user);
		}
		jdbc.close();
		return user;
	}
	/**
	 * 判断手机号是否存在
	 * @param tel
	 * @return
	 * @throws SQLException 
	 */
	public boolean  getUserOrByTel(String tel) throws SQLException{
		// Returns true when any user already has this phone number in user_tel.
		String args[] = {tel};
		ResultSet rs = null;
		String sql = "select u.user_id from user u where user_tel=?";
		rs = jdbc.executeQuery(sql,args);
		if(rs.next()){
			jdbc.close();
			return true;
		}
		jdbc.close();
		return false;
	}
	
	/**
	 * 添加优惠券
	 * @param title
	 * @param price
	 * @return
	 */
	public Integer addCoupon(String title,String price,Integer service,Integer end,String endDate,Integer saveFlag){
		// The coupon number is the literal prefix 'YOUHUI' followed by StringUtil.getStrByDate().
		// coupon_date is today's date in yyyy-MM-dd from the server clock.
		String no = "YOUHUI"+StringUtil.getStrByDate();
		DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		String now_time = format.format(new Date());
		
		Object[] args = {no,title,price,service,end,endDate,saveFlag,now_time};
		String sql = "insert into coupon (coupon_no,coupon_title,coupon_price,coupon_service,coupon_end,coupon_enddate,coupon_saveFlag,coupon_date) values(?,?,?,?,?,?,?,?)";
		Serializable insertedId = jdbc.insertBackId(sql, args);
		jdbc.close();
		return insertedId.hashCode();
	}
	/**
	 * 更改优惠券
	 * @param title
	 * @param price
	 * @return
	 */
	public String updateCoupon(String title,String price,Integer service,Integer end,String endDate,Integer saveFlag,Integer coupon_id){
		// The number and creation date are not changed. coupon_id is last because it fills the
		// where placeholder.
		Object[] args = {title,price,service,end,endDate,saveFlag,coupon_id};
		String sql = "UPDATE coupon SET coupon_title = ?,coupon_price=?,coupon_service=?,coupon_end=?,coupon_enddate=?,coupon_saveFlag=? where coupon_id=?";
		int rows = jdbc.executeUpdate(sql, args);
		jdbc.close();
		if(rows>0){
			return "ok";
		}else{
			return "bad";
		}
	}
    /**
     * 获得代金券详情
     * @param coupon_id
     * @return
     * @throws SQLException 
     */
    public Coupon getCouponById(Integer coupon_id) throws SQLException{
    	// Reads only the first matching row and returns null when no coupon has the id.
    	ResultSet rs = null;
    	String sql = "select c.* from coupon c where c.coupon_id=? ";
    	rs = jdbc.executeQuery(sql,coupon_id);
    	Coupon coupon = null;
    	if (rs.next()) {
    		coupon = new Coupon();
    		coupon.setId(rs.getInt("coupon_id"));
    		coupon.setTitle(rs.getString("coupon_title"));
    		coupon.setPrice(rs.getString("coupon_price"));
    		coupon.setEnddate(rs.getString("coupon_enddate"));
    		coupon.setService_id(rs.getInt("coupon_service"));
    		coupon.setEnd(rs.getInt("coupon_end"));
    		coupon.setDate(rs.getString("coupon_date"));
    		coupon.setNo(rs.getString("coupon_no"));
    		coupon.setSaveFlag(rs.getInt("coupon_saveFlag"));
    	}
    	jdbc.close();
    	return coupon;
    }
 /**
  * 删除代金券
  * @param ids 逗号分隔的代金券ID
  * @return
  */
    public String deleteCouPon(String ids){
    	if (ids==null) {
			return "bad";
		}
    	// 每个ID作为参数绑定
    	String[] idArr = ids.split(",");
    	StringBuilder placeholders = new StringBuilder();
    	for (int i = 0; i < idArr.length; i++) {
    		// Example: '3, 8' builds 'in (?,?)' and binds '3' and '8' after trimming. A null list
    		// returns 'bad' before any statement runs.
    		idArr[i] = idArr[i].trim();
    		placeholders.append(i==0 ? "?" : ",?");
    	}
    	String sql = "delete from coupon where coupon_id in ("
    			+ placeholders + ")";
    	int flag=jdbc.executeUpdate(sql,idArr);
    	jdbc.close();
    	if (flag>0) {
			return "ok";
		}
    	return "bad";
    }
    /**
     * 添加用户优惠券
     * @param username
     * @param couponId
     * @param price
     * @param enddate
     * @param receive
     * @param title
     * @return
     */
    public String addUserCoupon(String username,Integer couponId,String price,String enddate,String receive,
    		String title){
    	// The user row stores its own copy of price, end date and title, so later edits through
    	// updateCoupon do not change coupons a user already holds. coupon_user_flag is not written
    	// here.
    	Object[] args = {username,couponId,price,enddate,receive,title};
    	String sql = "insert into coupon_user (coupon_user_user,coupon_user_coupon,coupon_user_price,coupon_user_enddate,coupon_user_receive,coupon_user_title) values(?,?,?,?,?,?)";
    	int flag=jdbc.executeUpdate(sql,args);
    	jdbc.close();
    	if (flag>0) {
			return "ok";
		}
    	return "bad";
    }
    /**
     * 修改用户优惠券状态
     * @param coupon_user_id
     * @param flag
     * @return
     */
    public String updateUserCoupon(Integer coupon_user_id,Integer flag){
    	// flag comes first and coupon_user_id last, to match the SET and where placeholders.
    	Object[] args = {flag,coupon_user_id};
    	String sql = "UPDATE coupon_user SET coupon_user_flag =? where coupon_user_id=?";
    	int rows=jdbc.executeUpdate(sql,args);
    	jdbc.close();
    	if (rows>0) {
			return "ok";
		}
    	return "bad";
    }
    /**
     * 获得用户优惠券详情
     * @param id
     * @return
     * @throws SQLException 
     */
    public Coupon getUserCouponById(Integer id) throws SQLException{
    	// id is a coupon_user_id, and the returned Coupon's id is that value, not the coupon's own
    	// id. The number comes from the joined coupon row.
    	String sql = "select cu.*,c.coupon_no from coupon_user cu,coupon c where cu.coupon_user_id=? and cu.coupon_user_coupon=c.coupon_id order by cu.coupon_user_id desc";
    	ResultSet rs = jdbc.executeQuery(sql,id);
    	Coupon coupon = null;
    	if (rs.next()) {
    		coupon = new Coupon();
    		coupon.setNo(rs.getString("coupon_no"));
    		coupon.setId(rs.getInt("coupon_user_id"));
    		coupon.setTitle(rs.getString("coupon_user_title"));
    		coupon.setPrice(rs.getString("coupon_user_price"));
    		coupon.setEnddate(rs.getString("coupon_user_enddate"));
    		coupon.setDate(rs.getString("coupon_user_receive"));
    		//比较优惠券截止日期和当前日期
    		//如果当前日期大于优惠券截止日期，优惠券失效
    		DateFormat format=new SimpleDateFormat("yyyy-MM-dd");
			String now_time=format.format(new Date());
    		// Dates are compared as yyyy-MM-dd text, which follows calendar order when the stored
    		// end date uses the same zero-padded layout. A day after the end date reports flag 3
    		// in place of the stored flag, without writing it back.
    		if (rs.getString("coupon_user_enddate")!=null &&
    				!rs.getString("coupon_user_enddate").equals("")) {
				if (now_time.compareTo(rs.getString("coupon_user_enddate")) > 0) {
					coupon.setFlag(3);
				}else {
					coupon.setFlag(rs.getInt("coupon_user_flag"));
				}
			}else {
				coupon.setFlag(rs.getInt("coupon_user_flag"));
			}
    		
    	}
    	jdbc.close();
    	return coupon;
    }
    /**
     * 获得用户优惠劵
     * @param username
     * @param flag
     * @return
     * @throws SQLException 
     */
    public List<Coupon> getUserCouponByUsername(String username,Integer flag) throws SQLException{
    	// flag filters on the stored coupon_user_flag before the expiry check, so asking for flag
    	// 1 can still return rows reported as 3 because they have passed their end date.
    	String sql = "select cu.*,c.coupon_no from coupon_user cu,coupon c where cu.coupon_user_user=? and cu.coupon_user_coupon=c.coupon_id ";
    	if (flag!=null) {
			sql += " and cu.coupon_user_flag=" + flag + " ";
		}
    	sql += " order by cu.coupon_user_id desc";
    	ResultSet rs = jdbc.executeQuery(sql,username);
    	Coupon coupon = null;
    	List<Coupon> couponList = new ArrayList<Coupon>();
    	while (rs.next()) {
    		coupon = new Coupon();
    		coupon.setNo(rs.getString("coupon_no"));
    		coupon.setId(rs.getInt("coupon_user_id"));
    		coupon.setTitle(rs.getString("coupon_user_title"));
    		coupon.setPrice(rs.getString("coupon_user_price"));
    		coupon.setEnddate(rs.getString("coupon_user_enddate"));
    		coupon.setDate(rs.getString("coupon_user_receive"));
    		//比较优惠券截止日期和当前日期
    		//如果当前日期大于优惠券截止日期，优惠券失效
    		DateFormat format=new SimpleDateFormat("yyyy-MM-dd");
			String now_time=format.format(new Date());
    		if (rs.getString("coupon_user_enddate")!=null &&
    				!rs.getString("coupon_user_enddate").equals("")) {
				if (now_time.compareTo(rs.getString("coupon_user_enddate")) > 0) {
					coupon.setFlag(3);
				}else {
					coupon.setFlag(rs.getInt("coupon_user_flag"));
				}
			}else {
				coupon.setFlag(rs.getInt("coupon_user_flag"));
			}
    		couponList.add(coupon);
    	}
    	jdbc.close();
    	return couponList;
    }
    
    /**
     * 获得代金券列表
     * @param pageNo
     * @param pageSize
     * @return
     * @throws SQLException
     */
    public List<Coupon> getCouponList(Integer pageNo, Integer pageSize) throws SQLException{
    	// Left join with goods_type, so a coupon whose service type row is missing is still
    	// listed, with service id 0 and a null name.
    	if (pageNo<1)
            pageNo=1;
        int offset=(pageNo-1)*pageSize;
    	String sql= "select c.*,gt.goods_type_id,gt.goods_type_name from coupon c left join goods_type gt on c.coupon_service=gt.goods_type_id order by c.coupon_id desc limit "
  			+ offset + "," + pageSize;
    	ResultSet rs = jdbc.executeQuery(sql);
    	Coupon coupon = null;
    	List<Coupon> couponList = new ArrayList<Coupon>();
    	while (rs.next()) {
    		coupon = new Coupon();
    		coupon.setId(rs.getInt("coupon_id"));
    		coupon.setTitle(rs.getString("coupon_title"));
    		coupon.setPrice(rs.getString("coupon_price"));
    		coupon.setEnddate(rs.getString("coupon_enddate"));
    		coupon.setEnd(rs.getInt("coupon_end"));
    		coupon.setDate(rs.getString("coupon_date"));
    		coupon.setNo(rs.getString("coupon_no"));
    		coupon.setSaveFlag(rs.getInt("coupon_saveFlag"));
    		coupon.setService_id(rs.getInt("goods_type_id"));
    		coupon.setService_name(rs.getString("goods_type_name"));
    		couponList.add(coupon);
    	}
    	jdbc.close();
    	return couponList;
    }
    /**
     * 获得所有的代金券数量
     * @return
     * @throws SQLException
     */
    public Integer getCouponCount() throws SQLException{
    	// The left join keeps one row per coupon as long as each coupon_service matches at most
    	// one type, so this counts the rows getCouponList pages through.
    	ResultSet rs = null;
    	int resultCount =0;
    	String sql = "select COUNT(*) AS rowcount from coupon left join goods_type on coupon_service=goods_type_id";
    	rs = jdbc.executeQuery(sql);
    	if (rs.next()) {
    		resultCount = rs.getInt("rowcount");
    	}
    	jdbc.close();
    	return resultCount;
    }
    /**
     * 判断用户的代金券状态
     * @param username 用户名
     * @param coupon 用户代金券ID
     * @return true 代金券状态为1 false 其他情况
     * @throws SQLException 
     */
    public boolean getUserOrHaveCoupon(String username,Integer coupon) throws SQLException{
    	// coupon is a coupon_user_id. Returns true only when that row belongs to username and its
    	// stored flag is '1'; expiry is not checked here, unlike getUserCouponById.
    	ResultSet rs = null;
    	Object[] args = {username,coupon};
    	String sql = "select c.coupon_user_flag from coupon_user c where c.coupon_user_user=? and c.coupon_user_id=?";
    	rs = jdbc.executeQuery(sql,args);
    	if (rs.next()) {
    		String flag = rs.getString("coupon_user_flag");
    		if (flag.equals("1")) {
    			jdbc.close();
    			return true;
    		}
    		jdbc.close();
    		return false;
    	}
    	jdbc.close();
    	return false;
    }
    /**
     * 根据用户id获得账户明细
     * @param user_id
     * @return
     * @throws SQLException 
     */
    public List<OrderMoneyRecord> getMoneyRecordByUserId(Integer user_id, Integer pageNo,Integer pageSize) throws SQLException {
    	// Records of one user, newest first. The record id and the flag are not set on these
    	// objects, while getOrderMoneyRecordByOrderId sets both.
    	if (pageNo<1)
            pageNo=1;
        int offset=(pageNo-1)*pageSize;
    	String sql = "select u.* from user_card_user u where u.user_recharge_record_user=? order by u.user_recharge_record_id desc limit "
  			+ offset + "," + pageSize;
    	ResultSet rs = jdbc.executeQuery(sql,user_id);
    	OrderMoneyRecord record = null;
    	List<OrderMoneyRecord> recordList = new ArrayList<OrderMoneyRecord>();
    	while (rs.next()) {
    		record = new OrderMoneyRecord();
    		record.setDirection(rs.getInt("user_recharge_record_direction"));
    		record.setSource(rs.getInt("user_recharge_record_source"));
    		record.setAccount(rs.getString("user_recharge_record_account"));
    		record.setMoney(rs.getString("user_recharge_record_money"));
    		record.setYear(rs.getInt("user_recharge_record_year"));
    		record.setMonth(rs.getInt("user_recharge_record_month"));
    		record.setDay(rs.getInt("user_recharge_record_day"));
    		record.setDeriction(rs.getInt("user_recharge_record_deriction"));
    		record.setStore(rs.getInt("user_recharge_record_store"));
    		record.setAdmin(rs.getString("user_recharge_record_admin"));
    		record.setOrder(rs.getInt("user_recharge_record_order"));
    		record.setTradeNo(rs.getString("user_recharge_record_tradeno"));
    		recordList.add(record);
    	}
    	jdbc.close();
    	return recordList;
    }
    /**
     * 根据用户id获得账户明细总数
     * @param user_id
     * @return
     * @throws SQLException 
     */
    public Integer getMoneyRecordCountByUserId(Integer user_id) throws SQLException {
    	// Same where clause as getMoneyRecordByUserId, so the count matches its pages.
    	ResultSet rs = null;
    	int resultCount = 0;
    	String sql = "select COUNT(*) AS rowcount from user_card_user u where u.user_recharge_record_user=?";
    	rs = jdbc.executeQuery(sql,user_id);
    	if (rs.next()) {
    		resultCount = rs.getInt("rowcount");
    	}
    	jdbc.close();
    	return resultCount;
    }
    /**
     * 根据订单ID获得账户明细
     * @param order_id
     * @return
     * @throws SQLException 
     */
    public List<OrderMoneyRecord> getOrderMoneyRecordByOrderId(Integer order_id) throws SQLException {
    	// Every record tied to one order, in no set order. Unlike the other readers, each record
    	// also carries its id and the user_recharge_record_falg value as flag.
    	String sql = "select u.* from user_card_user u where u.user_recharge_record_order=?";
    	ResultSet rs = jdbc.executeQuery(sql,order_id);
    	OrderMoneyRecord record = null;
    	List<OrderMoneyRecord> recordList = new ArrayList<OrderMoneyRecord>();
    	while (rs.next()) {
    		record = new OrderMoneyRecord();
    		record.setId(rs.getInt("user_recharge_record_id"));
    		record.setDirection(rs.getInt("user_recharge_record_direction"));
    		record.setSource(rs.getInt("user_recharge_record_source"));
    		record.setAccount(rs.getString("user_recharge_record_account"));
    		record.setMoney(rs.getString("user_recharge_record_money"));
    		record.setYear(rs.getInt("user_recharge_record_year"));
    		record.setMonth(rs.getInt("user_recharge_record_month"));
    		record.setDay(rs.getInt("user_recharge_record_day"));
    		record.setDeriction(rs.getInt("user_recharge_record_deriction"));
    		record.setStore(rs.getInt("user_recharge_record_store"));
    		record.setAdmin(rs.getString("user_recharge_record_admin"));
    		record.setOrder(rs.getInt("user_recharge_record_order"));
    		record.setTradeNo(rs.getString("user_recharge_record_tradeno"));
    		record.setFlag(rs.getInt("user_recharge_record_falg"));
    		recordList.add(record);
    	}
    	jdbc.close();
    	return recordList;
    }
    /**
     * 根据门店id获得所有账户明细
     * @param store_id
     * @param direction
     * @param source
     * @param stratDate
     * @param endDate
     * @param pageNo
     * @param pageSize
     * @return
     * @throws SQLException 
     */
    public List<OrderMoneyRecord> getOrderMoneyRecordByStoreId(String store_id, Integer direction, Integer source, String stratDate,
    		String endDate, Integer pageNo,Integer pageSize) throws SQLException {
    	ResultSet rs = null;
    	if (pageNo<1)
            pageNo=1;
        int offset=(pageNo-1)*pageSize;
        String sql = "";
        sql = "select u.* from user_card_user u where u.user_recharge_record_store=?"
        		+ " ";
        // direction and source are Integers, so concatenating them adds only numbers. A null skips
        // that filter.
        if (direction!=null) {
			sql += " and u.user_recharge_record_direction=" + direction + " ";
		}
        if (source!=null) {
        	sql += " and u.user_recharge_record_source=" + source + " ";
        }
        // Both dates are needed for the range filter. The first ten characters, expected as
        // yyyy-MM-dd, are split on '-', and month and day are written again as two digits after
        // the year: month 1 and day 5 give year followed by 0105. The CONCAT with LPAD pads the
        // stored columns the same way, so the comparison runs on eight-digit values, inclusive at
        // both ends.
        if (stratDate!=null && !stratDate.equals("") && endDate!=null && !endDate.equals("")) {
			String startDay = stratDate.substring(0,10);
			String endDay = endDate.substring(0,10);
			String[] startParts = startDay.split("-");
			String[] endParts = endDay.split("-");
			startDay = startParts[0] + String.format("%02d%02d", Integer.parseInt(startParts[1]), Integer.parseInt(startParts[2]));
			endDay = endParts[0] + String.format("%02d%02d", Integer.parseInt(endParts[1]), Integer.parseInt(endParts[2]));
			sql += " and CONCAT(user_recharge_record_year,LPAD(user_recharge_record_month,2,'0'),LPAD(user_recharge_record_day,2,'0'))>=" + startDay
			+ " and CONCAT(user_recharge_record_year,LPAD(user_recharge_record_month,2,'0'),LPAD(user_recharge_record_day,2,'0'))<=" + endDay + " ";
		}
        sql += " order by u.user_recharge_record_id desc limit "
        		+ offset + "," + pageSize;
        	
    	// store_id is the one bound value. Everything else was written into the text above.
    	rs = jdbc.executeQuery(sql,store_id);
    	OrderMoneyRecord record = null;
    	List<OrderMoneyRecord> recordList = new ArrayList<OrderMoneyRecord>();
    	while (rs.next()) {
    		record = new OrderMoneyRecord();
    		record.setDirection(rs.getInt("user_recharge_record_direction"));
    		record.setSource(rs.getInt("user_recharge_record_source"));
    		record.setAccount(rs.getString("user_recharge_record_account"));
    		record.setMoney(rs.getString("user_recharge_record_money"));
    		record.setYear(rs.getInt("user_recharge_record_year"));
    		record.setMonth(rs.getInt("user_recharge_record_month"));
    		record.setDay(rs.getInt("user_recharge_record_day"));
    		record.setDeriction(rs.getInt("user_recharge_record_deriction"));
    		record.setStore(rs.getInt("user_recharge_record_store"));
    		record.setAdmin(rs.getString("user_recharge_record_admin"));
    		record.setOrder(rs.getInt("user_recharge_record_order"));
    		record.setTradeNo(rs.getString("user_recharge_record_tradeno"));
    		recordList.add(record);
    	}
    	jdbc.close();
    	return recordList;
    }
    /**
     * 根据门店id获得所有账户明细总数
     * @param store_id
     * @param direction
     * @param source
     * @param stratDate
     * @param endDate
     * @return
     * @throws SQLException 
     */
    public Integer getOrderMoneyRecordByStoreIdCount(String store_id, Integer direction, Integer source, String stratDate,
    		String endDate) throws SQLException {
    	// Same filters as getOrderMoneyRecordByStoreId, so the count matches its pages.
    	ResultSet rs = null;
    	int resultCount = 0;
    	String sql = "";
    	sql = "select COUNT(*) AS rowcount from user_card_user u where u.user_recharge_record_store=?"
    			+ " ";
    	if (direction!=null) {
			sql += " and u.user_recharge_record_direction=" + direction + " ";
		}
        if (source!=null) {
        	sql += " and u.user_recharge_record_source=" + source + " ";
        }
        if (stratDate!=null && !stratDate.equals("") && endDate!=null && !endDate.equals("")) {
			String startDay = stratDate.substring(0,10);
			String endDay = endDate.substring(0,10);
			String[] startParts = startDay.split("-");
			String[] endParts = endDay.split("-");
			startDay = startParts[0] + String.format("%02d%02d", Integer.parseInt(startParts[1]), Integer.parseInt(startParts[2]));
			endDay = endParts[0] + String.format("%02d%02d", Integer.parseInt(endParts[1]), Integer.parseInt(endParts[2]));
			sql += " and CONCAT(user_recharge_record_year,LPAD(user_recharge_record_month,2,'0'),LPAD(user_recharge_record_day,2,'0'))>=" + startDay
			+ " and CONCAT(user_recharge_record_year,LPAD(user_recharge_record_month,2,'0'),LPAD(user_recharge_record_day,2,'0'))<=" + endDay + " ";
		}
    	rs = jdbc.executeQuery(sql,store_id);
    	if (rs.next()) {
    		resultCount = rs.getInt("rowcount");
    	}
    	jdbc.close();
    	return resultCount;
    }
    /**
     * 根据门店id获得所有账户明细总计
     * @param store_id
     * @param direction
     * @param source
     * @param stratDate
     * @param endDate
     * @return
     * @throws SQLException 
     */
    public Double getOrderMoneyRecordByStoreIdSum(String store_id, Integer direction, Integer source, String stratDate,
    		String endDate) throws SQLException {
    	// SUM over the matching money values. With no matching rows SUM is NULL, which getDouble
    	// reads as 0, so an empty range returns 0.0. Without a direction filter, amounts of every
    	// direction are added together.
    	ResultSet rs = null;
    	double resultCount = 0;
    	String sql = "";
    	sql = "select SUM(u.user_recharge_record_money) AS rowcount from user_card_user u where u.user_recharge_record_store=?"
    			+ " ";
    	if (direction!=null) {
			sql += " and u.user_recharge_record_direction=" + direction + " ";
		}
        if (source!=null) {
        	sql += " and u.user_recharge_record_source=" + source + " ";
        }
        if (stratDate!=null && !stratDate.equals("") && endDate!=null && !endDate.equals("")) {
			String startDay = stratDate.substring(0,10);
			String endDay = endDate.substring(0,10);
			String[] startParts = startDay.split("-");
			String[] endParts = endDay.split("-");
			startDay = startParts[0] + String.format("%02d%02d", Integer.parseInt(startParts[1]), Integer.parseInt(startParts[2]));
			endDay = endParts[0] + String.format("%02d%02d", Integer.parseInt(endParts[1]), Integer.parseInt(endParts[2]));
			sql += " and CONCAT(user_recharge_record_year,LPAD(user_recharge_record_month,2,'0'),LPAD(user_recharge_record_day,2,'0'))>=" + startDay
			+ " and CONCAT(user_recharge_record_year,LPAD(user_recharge_record_month,2,'0'),LPAD(user_recharge_record_day,2,'0'))<=" + endDay + " ";
		}
    	rs = jdbc.executeQuery(sql,store_id);
    	if (rs.next()) {
    		resultCount = rs.getDouble("rowcount");
    	}
    	jdbc.close();
    	return resultCount;
    }
    /**
     * 根据用户id获得所有账户明细
     * @param user_id
     * @param direction
     * @param source
     * @param stratDate
     * @param endDate
     * @param pageNo
     * @param pageSize
     * @return
     * @throws SQLException 
     */
    public List<OrderMoneyRecord> getOrderMoneyRecordByUserId(String user_id, Integer direction, Integer source, String stratDate,
    		String endDate, Integer pageNo,Integer pageSize) throws SQLException {
    	// Same filters as the store version, but matched on user_recharge_record_user, newest
    	// record first.
    	ResultSet rs = null;
    	if (pageNo<1)
            pageNo=1;
        int offset=(pageNo-1)*pageSize;
        String sql = "";
        sql = "select u.* from user_card_user u where u.user_recharge_record_user=?"
        		+ " ";
        if (direction!=null) {
			sql += " and u.user_recharge_record_direction=" + direction + " ";
		}
        if (source!=null) {
        	sql += " and u.user_recharge_record_source=" + source + " ";
        }
        if (stratDate!=null && !stratDate.equals("") && endDate!=null && !endDate.equals("")) {
			String startDay = stratDate.substring(0,10);
			String endDay = endDate.substring(0,10);
			String[] startParts = startDay.split("-");
			String[] endParts = endDay.split("-");
			startDay = startParts[0] + String.format("%02d%02d", Integer.parseInt(startParts[1]), Integer.parseInt(startParts[2]));
			endDay = endParts[0] + String.format("%02d%02d", Integer.parseInt(endParts[1]), Integer.parseInt(endParts[2]));
			sql += " and CONCAT(user_recharge_record_year,LPAD(user_recharge_record_month,2,'0'),LPAD(user_recharge_record_day,2,'0'))>=" + startDay
			+ " and CONCAT(user_recharge_record_year,LPAD(user_recharge_record_month,2,'0'),LPAD(user_recharge_record_day,2,'0'))<=" + endDay + " ";
		}
        sql += " order by u.user_recharge_record_id desc limit "
        		+ offset + "," + pageSize;
        	
    	rs = jdbc.executeQuery(sql,user_id);
    	OrderMoneyRecord record = null;
    	List<OrderMoneyRecord> recordList = new ArrayList<OrderMoneyRecord>();
    	while (rs.next()) {
    		record = new OrderMoneyRecord();
    		record.setDirection(rs.getInt("user_recharge_record_direction"));
    		record.setSource(rs.getInt("user_recharge_record_source"));
    		record.setAccount(rs.getString("user_recharge_record_account"));
    		record.setMoney(rs.getString("user_recharge_record_money"));
    		record.setYear(rs.getInt("user_recharge_record_year"));
    		record.setMonth(rs.getInt("user_recharge_record_month"));
    		record.setDay(rs.getInt("user_recharge_record_day"));
    		record.setDeriction(rs.getInt("user_recharge_record_deriction"));
    		record.setStore(rs.getInt("user_recharge_record_store"));
    		record.setAdmin(rs.getString("user_recharge_record_admin"));
    		record.setOrder(rs.getInt("user_recharge_record_order"));
    		record.setTradeNo(rs.getString("user_recharge_record_tradeno"));
    		recordList.add(record);
    	}
    	jdbc.close();
    	return recordList;
    }

	/**
	 * Counts with the same filters as getOrderMoneyRecordByUserId, so the two agree when a caller
	 * pages a user's records.
	 */
	public Integer getOrderMoneyRecordByUserIdCount(String user_id, Integer direction,
			Integer source, String stratDate, String endDate)
			throws SQLException {
		ResultSet rs = null;
		int resultCount = 0;
		String sql = "";
		sql = "select COUNT(*) AS rowcount from user_card_user u where u.user_recharge_record_user=?"
				+ " ";
		if (direction != null) {
			sql += " and u.user_recharge_record_direction=" + direction + " ";
		}
		if (source != null) {
			sql += " and u.user_recharge_record_source=" + source + " ";
		}
		if (stratDate != null && !stratDate.equals("") && endDate != null
				&& !endDate.equals("")) {
			String startDay = stratDate.substring(0, 10);
			String endDay = endDate.substring(0, 10);
			String[] startParts = startDay.split("-");
			String[] endParts = endDay.split("-");
			// only digits of the year may reach the SQL text
			startDay = startParts[0].replaceAll("[^0-9]", "") + String.format("%02d%02d", Integer.parseInt(startParts[1]), Integer.parseInt(startParts[2]));
			endDay = endParts[0].replaceAll("[^0-9]", "") + String.format("%02d%02d", Integer.parseInt(endParts[1]), Integer.parseInt(endParts[2]));
			// Month and day are padded to two digits, so "2023-01-05" becomes 20230105; this mirrors
			// the padded CONCAT over the year, month and day columns, and MySQL compares the string
			// with the bare number numerically.
			sql += " and CONCAT(user_recharge_record_year,LPAD(user_recharge_record_month,2,'0'),LPAD(user_recharge_record_day,2,'0'))>="+startDay+" and CONCAT(user_recharge_record_year,LPAD(user_recharge_record_month,2,'0'),LPAD(user_recharge_record_day,2,'0'))<="+endDay +" ";
		}
		rs = jdbc.executeQuery(sql, user_id);
		if (rs.next()) {
			resultCount = rs.getInt("rowcount");
		}
		jdbc.close();
		return resultCount;
	}
	
	/**
	 * Adds up user_recharge_record_money over the user's matching records. Amounts are summed as
	 * stored whatever their direction, unless the direction filter picks one.
	 */
	public Double getOrderMoneyRecordByUserIdSum(String user_id, Integer direction,
			Integer source, String stratDate, String endDate)
			throws SQLException {
		ResultSet rs = null;
		double resultCount = 0;
		String sql = "";
		sql = "select SUM(u.user_recharge_record_money) AS rowcount from user_card_user u where u.user_recharge_record_user=?"
				+ " ";
		if (direction != null) {
			sql += " and u.user_recharge_record_direction=" + direction + " ";
		}
		if (source != null) {
			sql += " and u.user_recharge_record_source=" + source + " ";
		}
		if (stratDate != null && !stratDate.equals("") && endDate != null
				&& !endDate.equals("")) {
			String startDay = stratDate.substring(0, 10);
			String endDay = endDate.substring(0, 10);
			String[] startParts = startDay.split("-");
			String[] endParts = endDay.split("-");
			// only digits of the year may reach the SQL text
			startDay = startParts[0].replaceAll("[^0-9]", "") + String.format("%02d%02d", Integer.parseInt(startParts[1]), Integer.parseInt(startParts[2]));
			endDay = endParts[0].replaceAll("[^0-9]", "") + String.format("%02d%02d", Integer.parseInt(endParts[1]), Integer.parseInt(endParts[2]));
			sql += " and CONCAT(user_recharge_record_year,LPAD(user_recharge_record_month,2,'0'),LPAD(user_recharge_record_day,2,'0'))>="+startDay+" and CONCAT(user_recharge_record_year,LPAD(user_recharge_record_month,2,'0'),LPAD(user_recharge_record_day,2,'0'))<="+endDay +" ";
		}
		rs = jdbc.executeQuery(sql, user_id);
		if (rs.next()) {
			resultCount = rs.getDouble("rowcount");
		}
		jdbc.close();
		return resultCount;
	}


	/**
	 * Removes every aunt assignment of the order in one statement, whatever its end date or flag.
	 */
	public String deleteOrderAunt(Integer order_id) {
		String sql = "delete from order_aunt where order_aunt_order=?";
		int flag = jdbc.executeUpdate(sql, new Object[] { order_id });
		jdbc.close();
		if (flag > 0) {
			return "ok";
		}
		return "bad";
	}

	/**
	 * The addition happens inside the database in one statement, so a negative integel lowers the
	 * balance.
	 */
	public String updateUserIntgel(Integer userId,Integer integel){
		Object[] args= {integel,userId};
		String sql="UPDATE user SET user_integel = user_integel+? where user_id=?";
		int rows = jdbc.executeUpdate(sql, args);
		jdbc.close();
		if(rows>0){
			return "ok";
		}else{
			return "bad";
		}
	}
	
	public String innertUserIntgel(Integer count,Integer user,Integer dericte,Integer order,String desc){
		DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		String time = format.format(new Date());
		// The order of values follows the column list: count, user, date, desc, dericte, order.
		// The date is today in yyyy-MM-dd. This only logs a change; updateUserIntgel changes the
		// stored total.
		Object[] args = {count,user,time,desc,dericte,order};
		String sql="insert into user_intgel("
				+ "user_intgel_count,"
				+ "user_intgel_user,"
				+ "user_intgel_date,"
				+ "user_intgel_desc,"
				+ "user_intgel_dericte,"
				+ "user_intgel_order"
				+ ") values(?,?,?,?,?,?)";
		int flag = jdbc.executeUpdate(sql, args);
		jdbc.close();
		if (flag > 0) {
			return "ok";
		}
		return "bad";
	}
	
	/**
	 * Records of one order, oldest id first, each carrying only id, account and money.
	 */
	public List<UserCardUser> getUserCardUserByOrder(Integer order_id) throws SQLException{
		ResultSet rs = null;
		String sql = "select u.* from user_card_user u where u.user_recharge_record_order=? order by u.user_recharge_record_id";
		rs = jdbc.executeQuery(sql, order_id);
		List<UserCardUser> recordList = new ArrayList<UserCardUser>();
		UserCardUser record = null;
		while(rs.next()){
			record = new UserCardUser();
			record.setId(rs.getInt("user_recharge_record_id"));
			record.setAccount(rs.getString("user_recharge_record_account"));
			record.setMoney(rs.getString("user_recharge_record_money"));
			recordList.add(record);
		}
		jdbc.close();
		return recordList;
	}
	
	public Integer addRechargeRecord(Integer user,Integer direction,Integer source,String account,String money,Integer year,Integer month,Integer day,Integer deriction,Integer store,String admin,Integer order,Integer flag){
		// year, month and day are stored as separate numbers, which the money-record readers join
		// again with CONCAT and LPAD for their date filters. flag fills user_recharge_record_falg.
		Object[] args = {user,direction,source,account,money,year,month,day,deriction,store,admin,order,flag};
		String sql = "insert into user_card_user("
				+ "user_recharge_record_user,"
				+ "user_recharge_record_direction,"
				+ "user_recharge_record_source,"
				+ "user_recharge_record_account,"
				+ "user_recharge_record_money,"
				+ "user_recharge_record_year,"
				+ "user_recharge_record_month,"
				+ "user_recharge_record_day,"
				+ "user_recharge_record_deriction,"
				+ "user_recharge_record_store,"
				+ "user_recharge_record_admin,"
				+ "user_recharge_record_order,"
				+ "user_recharge_record_falg"
				+ ") values("
				+ "?,"
				+ "?,"
				+ "?,"
				+ "?,"
				+ "?,"
				+ "?,"
				+ "?,"
				+ "?,"
				+ "?,"
				+ "?,"
				+ "?,"
				+ "?,"
				+ "?"
				+ ")";
		Serializable insertedId=jdbc.insertBackId(sql, args);
		jdbc.close();
		// For an Integer key, or a Long key within int range, hashCode() equals the key itself, so
		// this returns the new record id; a failed insert returns 0.
		return insertedId == null ? 0 : insertedId.hashCode();
	}
	
	/**
	 * Writes user_recharge_record_falg, which getOrderMoneyRecordByOrderId returns as flag.
	 */
	public String updateuserCardFlag(Integer id,Integer flag){
		Object[] args= {flag,id};
		String sql="UPDATE user_card_user SET user_recharge_record_falg =? where user_recharge_record_id=?";
		int rows = jdbc.executeUpdate(sql, args);
		jdbc.close();
		if(rows>0){
			return "ok";
		}else{
			return "bad";
		}
	}
	
	/**
	 * The addition runs inside the database in one statement. A negative amount lowers the
	 * balance, and nothing in this method keeps it at or above zero.
	 */
	public String updateUserMoney(Integer userId,Double money){
		Object[] args= {money,userId};
		String sql="UPDATE user SET user_money = user_money+? where user_id=?";
		int rows = jdbc.executeUpdate(sql, args);
		jdbc.close();
		if(rows>0){
			return "ok";
		}else{
			return "bad";
		}
	}
	
	/**
	 * 'add' adds money and 'reduce' subtracts it for the user found by user_tel, with money bound
	 * as a String. Any other action closes jdbc and returns 'bad' without a statement. Every user
	 * row with that tel is changed.
	 */
	public String updateUserMoney(String tel,String money,String action){
		Object[] args= {money,tel};
		if(action.equals("add")){
			String sql = "update user SET user_money=user_money+? where user_tel=?";
			int flag = jdbc.executeUpdate(sql, args);
			jdbc.close();
			if(flag>0){
				return "ok";
			}else{
				return "bad";
			}
		}else if(action.equals("reduce")){
			String sql = "update user SET user_money=user_money-? where user_tel=?";
			int flag = jdbc.executeUpdate(sql, args);
			jdbc.close();
			if(flag>0){
				return "ok";
			}else{
				return "bad";
			}
		}else{
			jdbc.close();
			return "bad";
		}
	}
	
	/**
	 * Reads with while, so the last row would win, and returns null when no user has the id.
	 * Unlike getUserByTelAndPass, it also sets card from user_card.
	 */
	public User getUserById(Integer id) throws SQLException{
		ResultSet rs = null;
		String sql = "select u.*,ut.* from user u left join user_type ut on u.user_type=ut.user_type_id where u.user_id=?";
		rs = jdbc.executeQuery(sql, id);
		List<User> userList = new ArrayList<User>();
		User user = null;
		while(rs.next()){
			user = new User();
			user.setId(rs.getInt("user_id"));
			user.setUsername(rs.getString("user_username"));
			user.setPass(rs.getString("user_pass"));
			user.setMd5(rs.getString("user_pass_md5"));
			user.setTel(rs.getString("user_tel"));
			user.setEmail(rs.getString("user_email"));
			user.setType(rs.getString("user_type"));
			user.setTypeName(rs.getString("user_type_name"));
			user.setName(rs.getString("user_name"));
			user.setFlag(rs.getString("user_flag"));
			user.setFlagName(rs.getString("user_flag"));
			user.setMoney(rs.getDouble("user_money"));
			user.setIntegel(rs.getInt("user_integel"));
			user.setCard(rs.getString("user_card"));
			userList.add(user);
		}
		jdbc.close();
		return user;
	}
	
	/**
	 * Links one goods to one order. getGoodsPojoByOrder reads these links back.
	 */
	public String addGoodsAndOrder(Integer goods_id,Integer order_id){
		Object[] args = {goods_id,order_id};
		String sql="insert into goods_and_order("
				+ "goods_and_goods_id,"
				+ "goods_and_order_id"
				+ ") values(?,?)";
		int flag=jdbc.executeUpdate(sql, args);
		jdbc.close();
		if(flag>0){
			return "ok";
		}else{
			return "bad";
		}
	}
	
	public List<GoodsPojo> getGoodsPojoByOrder(Integer order_id) throws SQLException{
			// The inner join also includes goods_order, so links to an order that no longer exists
			// return nothing. Attributes are then loaded with one query per goods.
			String sql = "select gd.* from goods_and_order gao,goods gd,goods_order go where gao.goods_and_order_id=go.goods_order_id and gao.goods_and_goods_id=gd.goods_id and gao.goods_and_order_id=?";
			ResultSet rs = jdbc.executeQuery(sql,order_id);
			GoodsPojo goods = null;
			List<GoodsPojo> goodsList = new ArrayList<GoodsPojo>();
			while (rs.next()) {
				goods = new GoodsPojo();
				goods.setGoodsId(rs.getInt("goods_id"));
				goods.setGoodsSn(rs.getString("goods_sn"));
				goods.setGoodsName(rs.getString("goods_name"));
				goods.setGoodsNameStyle(rs.getString("goods_name_style"));
				goods.setClickCount(rs.getInt("click_count"));
				goods.setGoodsWeight(rs.getString("goods_weight"));
				goods.setMarketPrice(rs.getString("market_price"));
				goods.setShopPrice(rs.getString("shop_price"));
				goods.setPromotePrice(rs.getString("promote_price"));
				goods.setPromoteStartDate(rs.getString("promote_start_date"));
				goods.setPromoteEndDate(rs.getString("promote_end_date"));
				goods.setGoodsNumber(rs.getInt("goods_number"));
				goods.setWarnNumber(rs.getInt("warn_number"));
				goods.setKeywords(rs.getString("keywords"));
				goods.setGoodsBrief(rs.getString("goods_brief"));
				goods.setGoodsDesc(rs.getString("goods_desc"));
				goods.setGoodsThumb(rs.getString("goods_thumb"));
				goods.setGoodsImg(rs.getString("goods_img"));
				goods.setOriginalImg(rs.getString("original_img"));
				goods.setIsReal(rs.getInt("is_real"));
				goods.setExtensionCode(rs.getString("extension_code"));
				goods.setIsOnSale(rs.getInt("is_on_sale"));
				goods.setIsShipping(rs.getInt("Is_shipping"));
				goods.setIntegral(rs.getInt("integral"));
				goods.setAddTime(rs.getString("add_time"));
				goods.setIsDelete(rs.getInt("is_delete"));
				goods.setSortOrder(rs.getInt("sort_order"));
				goods.setIsBest(rs.getInt("is_best"));
				goods.setIsNew(rs.getInt("is_new"));
				goods.setIsHot(rs.getInt("is_hot"));
				goods.setIsPromote(rs.getInt("is_promote"));
				goods.setBonusTypeId(rs.getInt("bonus_type_id"));
				goods.setLastUpdate(rs.getString("last_update"));
				goods.setSellerNote(rs.getString("seller_note"));
				goods.setGiveIntegral(rs.getInt("give_integral"));
				goods.setIsShelves(rs.getInt("is_shelves"));
				GoodsAttr attr = null;
				List<GoodsAttr> attrList = new ArrayList<GoodsAttr>();
				String sqlAttr = "select a.*,gt.goods_type_attribute_name from goods_attr a,goods_type_attribute gt where a.attr_id=gt.goods_type_attribute_id and a.goods_id=?";
				ResultSet rsAttr = jdbc.executeQuery(sqlAttr, goods.getGoodsId());
				while(rsAttr.next()){
					attr = new GoodsAttr();
					attr.setId(rsAttr.getInt("goods_attr_id"));
					attr.setAttr_id(rsAttr.getInt("attr_id"));
					attr.setGoods_id(rsAttr.getInt("goods_id"));
					attr.setValue(rsAttr.getString("goods_attr_value"));
					attr.setPrice(rsAttr.getString("goods_attr_price"));
					attr.setName(rsAttr.getString("goods_type_attribute_name"));
					attrList.add(attr);
					goods.setAttrList(attrList);
				}
				
				goodsList.add(goods);
			}
			jdbc.close();
			return goodsList;
		
	}
	
	public String updateUserPass(Integer userId,String pass){
		// Only the MD5 string is kept; the plain password column is cleared in the same update.
		Object[] args = {null,Md5Util.getMD5Str(pass),userId};
		String sql="update user SET user_pass=?,user_pass_md5=? where user_id=?";
		int flag = jdbc.executeUpdate(sql, args);
		jdbc.close();
		if(flag>0){
			return "ok";
		}else{
			return "bad";
		}
	}
	
	public List<Coupon> getCouponListByUser(String username) throws SQLException{
		// Lists coupons the user has not yet taken whose coupon_enddate, compared as text with
		// today in yyyy-MM-dd, is today or later. The inner join with goods_type drops coupons
		// whose service type row is missing.
		DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		String time = format.format(new Date());
		String[] args= {username,time};
		String sql="select c.*,gt.goods_type_name,gt.goods_type_id from coupon c,goods_type gt where gt.goods_type_id=c.coupon_service and c.coupon_id not in (select cu.coupon_user_coupon from coupon_user cu where cu.coupon_user_user=?) and c.coupon_enddate>=? order by c.coupon_id desc";
		ResultSet rs = jdbc.executeQuery(sql, args);
		Coupon coupon = null;
		List<Coupon> couponList = new ArrayList<Coupon>();
		while(rs.next()){
			coupon = new Coupon();
			coupon.setId(rs.getInt("coupon_id"));
			coupon.setTitle(rs.getString("coupon_title"));
			coupon.setPrice(rs.getString("coupon_price"));
			coupon.setEnddate(rs.getString("coupon_enddate"));
			coupon.setFlag(rs.getInt("coupon_service"));
			coupon.setEnd(rs.getInt("coupon_end"));
			coupon.setDate(rs.getString("coupon_date"));
			coupon.setNo(rs.getString("coupon_no"));
			coupon.setSaveFlag(rs.getInt("coupon_saveFlag"));
			coupon.setService_id(rs.getInt("goods_type_id"));
			coupon.setService_name(rs.getString("goods_type_name"));
			couponList.add(coupon);
		}
		jdbc.close();
		return couponList;
	}
	
	public String updateUserInfo(Integer userId,String name,String email,String tel){
		// Changes the phone too. getUserByTelAndPass and the tel-based updateUserMoney find users
		// by that column.
		Object[] args= {name,email,tel,userId};
		String sql="UPDATE user SET user_name=?,user_email =?,user_tel=? where user_id=?";
		int rows = jdbc.executeUpdate(sql, args);
		jdbc.close();
		if(rows>0){
			return "ok";
		}else{
			return "bad";
		}
	}
	
	public Integer addAunt(String name,String head,Integer type,String birthday,Integer decretion,Integer decretion_id,String decretion_name,String no,String tel,Integer flag,String con_stardate,String con_enddate){
		// Unlike the thirteen-parameter overload above, this leaves aunt_con_desc unwritten. It
		// returns the new key's hashCode in the same way.
		Object[] args = {name,head,type,birthday,decretion,decretion_id,decretion_name,no,tel,flag,con_stardate,con_enddate};
		String sql="insert into aunt ("
				+ "aunt_name,"
				+ "aunt_head,"
				+ "aunt_type,"
				+ "aunt_birthday,"
				+ "aunt_decretion,"
				+ "aunt_decretion_id,"
				+ "aunt_decretion_name,"
				+ "aunt_no,"
				+ "aunt_tel,"
				+ "aunt_flag,"
				+ "aunt_con_startdate,"
				+ "aunt_con_enddate"
				+ ") values(?,?,?,?,?,?,?,?,?,?,?,?)";
		Serializable insertedId=jdbc.insertBackId(sql, args);
		jdbc.close();
		return insertedId.hashCode();
	}
	
	public Integer getGoodsOrderForStoreCount(String ids, Integer flag) throws SQLException {
		int resultCount = 0;
		ResultSet rs = null;
		// keep only characters of a numeric id list
		String safeIds = ids == null ? null : ids.replaceAll("[^0-9,\\- ]", "");
		// Example: '3, 5' keeps all its characters and gives 'in (3, 5)', matched against
		// goods_order_store_id. flag is an Integer and adds only a number.
		String sql = "select COUNT(*) AS rowcount from goods_order g left join user u on g.goods_order_user_id=u.user_id LEFT JOIN user_address ua on g.goods_order_address=ua.user_address_id LEFT JOIN store s on g.goods_order_store_id=s.store_id LEFT JOIN store_employee se on g.goods_order_employee_id=se.store_employee_id LEFT JOIN admin a on g.goods_order_admin_id=a.admin_id left join goods gd on g.goods_order_goods_id=gd.goods_id where g.goods_order_id!=0 and g.goods_order_store_id in ("
				+ safeIds + ") ";
		if (flag != null) {
			sql += " and g.goods_order_flag=" + flag;
		}
		rs = jdbc.executeQuery(sql);
		if (rs.next()) {
			resultCount = rs.getInt("rowcount");
		}
		jdbc.close();
		return resultCount;
	}

	public List<GoodsOrder> getGoodsOrderForStore(String ids, Integer flag, Integer pageNo, Integer pageSize) throws SQLException {
		if (pageNo < 1){
			pageNo = 1;
		}
		// Same store filter and flag rule as getGoodsOrderForStoreCount, so the two agree for
		// paging. Newest order first.
		int offset = (pageNo - 1) * pageSize;
		// keep only characters of a numeric id list
		String safeIds = ids == null ? null : ids.replaceAll("[^0-9,\\- ]", "");
		String sql = "select g.*,u.user_username,u.user_id,ua.*,se.store_employee_id,se.store_employee_name,a.admin_id,a.admin_username,s.store_id,s.store_name,gd.goods_id,gd.goods_name from goods_order g left join user u on g.goods_order_user_id=u.user_id LEFT JOIN user_address ua on g.goods_order_address=ua.user_address_id LEFT JOIN store s on g.goods_order_store_id=s.store_id LEFT JOIN store_employee se on g.goods_order_employee_id=se.store_employee_id LEFT JOIN admin a on g.goods_order_admin_id=a.admin_id left join goods gd on g.goods_order_goods_id=gd.goods_id where g.goods_order_id!=0 and g.goods_order_store_id in (" + safeIds + ") ";
		if(flag!=null){
			sql+=" and g.goods_order_flag="+flag;
		}
		sql += " order by g.goods_order_id desc limit " + offset + "," + pageSize;
		ResultSet rs = jdbc.executeQuery(sql);
		GoodsOrder order = null;
		List<GoodsOrder> orderList = new ArrayList<GoodsOrder>();
		while (rs.next()) {
			order = new GoodsOrder();
			order.setId(rs.getInt("goods_order_id"));
			order.setNo(rs.getString("goods_order_no"));
			order.setType(rs.getInt("goods_order_type"));
			order.setFlag(rs.getInt("goods_order_flag"));
			order.setNum(rs.getInt("goods_order_num"));
			order.setOrNum(rs.getInt("goods_order_orNum"));
			order.setServiceDate(rs.getString("goods_order_serviceDate"));
			order.setDayLongs(rs.getString("goods_order_dayLongs"));
			order.setContent(rs.getString("goods_order_content"));
			order.setUser_id(rs.getInt("user_id"));
            order.setUsername(rs.getString("user_username"));
			order.setAdmin_id(rs.getInt("admin_id"));
			order.setAdmin_username(rs.getString("admin_username"));
			order.setStore_id(rs.getInt("store_id"));
			order.setStore_name(rs.getString("store_name"));
			order.setEmployee_id(rs.getString("store_employee_id"));
			order.setEmployee_name(rs.getString("store_employee_name"));
			order.setPrice(rs.getString("goods_order_price"));
			order.setActual_price(rs.getString("goods_order_actual_price"));
			order.setPayFlag(rs.getInt("goods_order_playFlag"));
			order.setContractFlag(rs.getInt("goods_order_contractFlag"));
			order.setAddress_id(rs.getInt("goods_order_address"));
			order.setAddress_content(rs.getString("user_address_content"));
			order.setAddress_person(rs.getString("user_address_name"));
			order.setAddress_tel(rs.getString("user_address_tel"));
			order.setSaveFlag(rs.getInt("goods_order_save"));
			order.setDirection(rs.getInt("goods_order_direction"));
			order.setDirection_person(rs.getString("goods_order_direction_person"));
			order.setDirection_id(rs.getInt("goods_order_direction_id"));
			order.setGoodsId(rs.getInt("goods_id"));
			order.setGoodsName(rs.getString("goods_name"));
			order.setPay_way(rs.getInt("goods_order_pay_way"));
			order.setDesc(rs.getString("goods_order_desc"));
			orderList.add(order);
		}
		jdbc.close();
		return orderList;
	}

	// 根据用户获取部门
	public List<CommonPojo> getSotreDataForEmployee(Integer emmployee_id)
			throws SQLException {
		// Each CommonPojo carries only its id, set from store_data_store, so the list holds the
		// store ids linked to the employee.
		List<CommonPojo> dataList = new ArrayList<CommonPojo>();
		ResultSet rs = null;
		String sql = "select d.* from store_data d where d.store_data_employee=?";
		rs = jdbc.executeQuery(sql, emmployee_id);
		CommonPojo data = null;
		while (rs.next()) {
			data = new CommonPojo();
			data.setId(rs.getInt("store_data_store"));
			dataList.add(data);
		}
		jdbc.close();
		return dataList;
	}

	// 获取可分配订单的阿姨
	public List<Aunt> getOrderAunt(Integer pageNo, Integer pageSize)
			throws SQLException {
		ResultSet rs = null;
		if (pageNo < 1) {
			pageNo = 1;
		}
		// Example: pageNo 3 and pageSize 10 give offset 20, so "limit 20,10" returns rows 21 to
		// 30. Page numbers below 1 are clamped to 1, so pageNo never makes the offset negative. A
		// null pageNo or pageSize throws NullPointerException on unboxing.
		int offset = (pageNo - 1) * pageSize;
		DateFormat format = new SimpleDateFormat("yyyy-MM-dd"); // 日期的格式
		String time = format.format(new Date());
		// The literal is today's date at midnight in yyyy-MM-dd HH:mm:ss from the server clock, so
		// only digits, dashes, colons and a space are quoted into the SQL text.
		time += " 00:00:00";
		String sql = "select aa.* from aunt aa where aa.aunt_id not in (select order_aunt.order_aunt_aunt from order_aunt,goods_order,order_aunt oa where '"
				+ time
				+ "'<order_aunt.order_aunt_endate and order_aunt.order_aunt_aunt = aa.aunt_id and order_aunt.order_aunt_order = goods_order.goods_order_id or (oa.order_aunt_flag=0 AND oa.order_aunt_flag=2)) ";

		sql += " limit " + offset + "," + pageSize;
		rs = jdbc.executeQuery(sql);
		Aunt aunt = null;
		List<Aunt> auntList = new ArrayList<Aunt>();
		while (rs.next()) {
			aunt = new Aunt();
			aunt.setId(rs.getInt("aunt_id"));
			aunt.setName(rs.getString("aunt_name"));
			aunt.setTel(rs.getString("aunt_tel"));
			aunt.setNo(rs.getString("aunt_no"));
			aunt.setFlag(rs.getInt("aunt_flag"));
			aunt.setHead(rs.getString("aunt_head"));
			aunt.setType(rs.getInt("aunt_type"));
			aunt.setBirthday(rs.getString("aunt_birthday"));
			aunt.setDecretion(rs.getInt("aunt_decretion"));
			aunt.setDecretion_id(rs.getInt("aunt_decretion_id"));
			aunt.setDecretion_name(rs.getString("aunt_decretion_name"));
			aunt.setCon_enddate(rs.getString("aunt_con_enddate"));
			aunt.setCon_stardate(rs.getString("aunt_con_startdate"));
			auntList.add(aunt);
		}
		jdbc.close();
		return auntList;
	}

	// 获取未分配阿姨的数量
	public Integer getOrderAuntCount() throws SQLException {
		// Repeats the subquery of getOrderAunt, with the same midnight literal, so the count and
		// the pages use the same condition.
		int resultCount = 0;
		ResultSet rs = null;
		DateFormat format = new SimpleDateFormat("yyyy-MM-dd"); // 日期的格式
		String time = format.format(new Date());
		time += " 00:00:00";
		String sql = "select COUNT(*) AS rowcount from aunt aa where aa.aunt_id not in (select order_aunt.order_aunt_aunt from order_aunt,goods_order,order_aunt oa where '"
				+ time
				+ "'<order_aunt.order_aunt_endate and order_aunt.order_aunt_aunt = aa.aunt_id and order_aunt.order_aunt_order = goods_order.goods_order_id or (oa.order_aunt_flag=0 AND oa.order_aunt_flag=2))";
		rs = jdbc.executeQuery(sql);
		if (rs.next()) {
			resultCount = rs.getInt("rowcount");
		}
		jdbc.close();
		return resultCount;
	}

	// 分配阿姨到订单中
	public String distributeAunt(Integer order_id, Integer aunt_id,
			String endDate, Integer flag) {

		// Writes one order_aunt row. endDate fills order_aunt_endate, which getOrderAunt compares
		// with today at midnight.
		Object[] args = { order_id, aunt_id, endDate, flag };
		String sql = "insert into order_aunt (order_aunt_order,order_aunt_aunt,order_aunt_endate,order_aunt_flag) values(?,?,?,?)";
		int rows = jdbc.executeUpdate(sql, args);
		jdbc.close();
		if (rows > 0) {
			return "ok";
		}
		return "bad";

	}

	// 获取订单下的阿姨
	public List<Aunt> getAuntListForOrder(Integer order_id) throws SQLException {
		// Aunts assigned to one order, latest assignment first. desc and score are not read.
		String sql = "select aa.* from aunt aa,goods_order go,order_aunt oa where oa.order_aunt_order=go.goods_order_id and oa.order_aunt_aunt=aa.aunt_id and go.goods_order_id=? order by oa.order_aunt_id desc";
		ResultSet rs = jdbc.executeQuery(sql, order_id);
		Aunt aunt = null;
		List<Aunt> auntList = new ArrayList<Aunt>();
		while (rs.next()) {
			aunt = new Aunt();
			aunt.setId(rs.getInt("aunt_id"));
			aunt.setName(rs.getString("aunt_name"));
			aunt.setTel(rs.getString("aunt_tel"));
			aunt.setNo(rs.getString("aunt_no"));
			aunt.setFlag(rs.getInt("aunt_flag"));
			aunt.setHead(rs.getString("aunt_head"));
			aunt.setType(rs.getInt("aunt_type"));
			aunt.setBirthday(rs.getString("aunt_birthday"));
			aunt.setDecretion(rs.getInt("aunt_decretion"));
			aunt.setDecretion_id(rs.getInt("aunt_decretion_id"));
			aunt.setDecretion_name(rs.getString("aunt_decretion_name"));
			aunt.setCon_enddate(rs.getString("aunt_con_enddate"));
			aunt.setCon_stardate(rs.getString("aunt_con_startdate"));
			auntList.add(aunt);
		}
		jdbc.close();
		return auntList;
	}

	// 用户管理用户列表
	public List<User> getUserListForStore(Integer pageNo, Integer pageSize,
			String ids) throws SQLException {
		// Example: ids '2,7' lists users whose user_store is 2 or 7, newest first. user_type_name
		// is not read, because user_type is not joined here.
		ResultSet rs = null;
		if (pageNo < 1) {
			pageNo = 1;
		}
		int offset = (pageNo - 1) * pageSize;
		// id 列表只保留数字、逗号和负号
		ids = ids == null ? null : ids.replaceAll("[^0-9,-]", "");

		String sql = "select u.* from user u where u.user_store in (" + ids
				+ ") order by u.user_id desc" + " limit " + offset + ","
				+ pageSize;
		rs = jdbc.executeQuery(sql);
		List<User> userList = new ArrayList<User>();
		User user = null;
		while (rs.next()) {
			user = new User();
			user.setId(rs.getInt("user_id"));
			user.setUsername(rs.getString("user_username"));
			user.setPass(rs.getString("user_pass"));
			user.setMd5(rs.getString("user_pass_md5"));
			user.setTel(rs.getString("user_tel"));
			user.setEmail(rs.getString("user_email"));
			user.setType(rs.getString("user_type"));
			user.setName(rs.getString("user_name"));
			user.setFlag(rs.getString("user_flag"));
			user.setFlagName(rs.getString("user_flag"));
			user.setMoney(rs.getDouble("user_money"));
			user.setIntegel(rs.getInt("user_integel"));
			user.setCard(rs.getString("user_card"));
			userList.add(user);
		}
		jdbc.close();
		return userList;
	}

	// 获取所用此店铺的用户数量
	public Integer getUserForStoreCount(String ids) throws SQLException {
		// Same stripped store list as getUserListForStore, so its count matches that method's
		// pages.
		int resultCount = 0;
		ResultSet rs = null;
		ids = ids == null ? null : ids.replaceAll("[^0-9,-]", "");
		String sql = "select COUNT(*) AS rowcount from user u where u.user_store in ("
				+ ids + ")";
		rs = jdbc.executeQuery(sql);
		if (rs.next()) {
			resultCount = rs.getInt("rowcount");
		}
		jdbc.close();
		return resultCount;
	}

	// 添加用户
	public String addUser(String username, String pass, String md5,
			String name, String tel, String email, String userflag,
			String userType, String money, String integal, String card,
			Integer store_id) {
		// The pass parameter is not stored: user_pass is bound to null and only md5 goes in.
		// getUserByTelAndPass finds the user only if md5 was made with Md5Util.getMD5Str.
		Object[] args = { username, null, md5, name, tel, email, userflag,
				userType, money, integal, card, store_id };
		String sql = "insert into user (user_username,user_pass,user_pass_md5,user_name,user_tel,user_email,user_flag,user_type,user_money,user_integel,user_card,user_store) values(?,?,?,?,?,?,?,?,?,?,?,?)";
		int flag = jdbc.executeUpdate(sql, args);
		jdbc.close();
		if (flag > 0) {
			return "ok";
		}
		return "bad";
	}

	// 修改用户信息
	public String updateUser(String userflag, String userType, String email,
			String name, String id) {
		// id is last because it fills the where placeholder. Phone, money, points and card are not
		// changed here.
		Object[] args = { userflag, userType, email, name, id };
		String sql = "update user SET user_flag=?,user_type=?,user_email=?,user_name=? where user_id=?";
		int flag = jdbc.executeUpdate(sql, args);
		jdbc.close();
		if (flag > 0) {
			return "ok";
		}
		return "bad";
	}

	// 获取营销活动首页列表
	public List<ThematicActivity> goThematicActivity(Integer pageNo,
			Integer pageSize, Integer flag, String cerrentDate)
			throws SQLException {
		// Example: pageNo 2 and pageSize 6 give offset 6, so activities 7 to 12 of the
		// newest-first order are returned.
		ResultSet rs = null;
		if (pageNo < 1) {
			pageNo = 1;
		}
		int offset = (pageNo - 1) * pageSize;
		String sql = "select t.* from thematic_activity t where t.thematic_activity_id!=0 ";
		if (flag != null) {
			sql += " and t.thematic_activity_flag=" + flag + " ";
		}
		if (cerrentDate != null && !cerrentDate.equals("")) {
			// 转义日期中的引号和反斜杠
			cerrentDate = cerrentDate.replace("\\", "\\\\").replace("'", "''");
			// The escaped date is compared as text with startdate and enddate, inclusive at both
			// ends. flag above is an Integer and adds only a number.
			sql += " and t.thematic_activity_startdate<='" + cerrentDate + "' "
					+ "and t.thematic_activity_enddate>='" + cerrentDate + "' ";
		}
		sql += " order by t.thematic_activity_id desc" + " limit " + offset
				+ "," + pageSize;
		rs = jdbc.executeQuery(sql);
		List<ThematicActivity> activityList = new ArrayList<ThematicActivity>();
		ThematicActivity activity = null;
		while (rs.next()) {
			activity = new ThematicActivity();
			activity.setId(rs.getInt("thematic_activity_id"));
			activity.setName(rs.getString("thematic_activity_name"));
			activity.setTitle(rs.getString("thematic_activity_title"));
			activity.setKeywords(rs.getString("thematic_activity_keywords"));
			activity.setDesc(rs.getString("thematic_activity_desc"));
			activity.setFlag(rs.getInt("thematic_activity_flag"));
			activity.setImg(rs.getString("thematic_activity_img"));
			activity.setLongdesc(rs.getString("thematic_activity_longdesc"));
			activity.setStartDate(rs.getString("thematic_activity_startdate"));
			activity.setEndDate(rs.getString("thematic_activity_enddate"));
			activity.setTemplate(rs.getString("thematic_activity_template"));
			activity.setStyle(rs.getString("thematic_activity_style"));
			activityList.add(activity);
		}
		jdbc.close();
		return activityList;
	}

	// 获取营销活动首页列表的数量
	public Integer goThematicActivityCount(Integer flag, String cerrentDate)
			throws SQLException {
		// Same filters as goThematicActivity, including the escaping of cerrentDate, so the count
		// matches its pages.
		int resultCount = 0;
		ResultSet rs = null;
		String sql = "select COUNT(*) AS rowcount from thematic_activity t where t.thematic_activity_id!=0 ";
		if (flag != null) {
			sql += " and t.thematic_activity_flag=" + flag + " ";
		}
		if (cerrentDate != null && !cerrentDate.equals("")) {
			cerrentDate = cerrentDate.replace("\\", "\\\\").replace("'", "''");
			sql += " and t.thematic_activity_startdate<='" + cerrentDate + "' "
					+ "and t.thematic_activity_enddate>='" + cerrentDate + "' ";
		}
		rs = jdbc.executeQuery(sql);
		if (rs.next()) {
			resultCount = rs.getInt("rowcount");
		}
		jdbc.close();
		return resultCount;
	}

	// 添加活动
	public Integer addThematicActivity(String name, String title,
			String keywords, String desc, String style, String template,
			String startDate, String endDate, String img) {
		// Flag and long description are not written here. The returned hashCode is the new
		// activity id for an integer key, the id addThematicGoods, addThematicCms and addAuntImg
		// take as owner.
		Object[] args = { name, title, keywords, desc, style, template,
				startDate, endDate, img };
		String sql = "insert into thematic_activity (thematic_activity_name,thematic_activity_title,thematic_activity_keywords,thematic_activity_desc,thematic_activity_style,thematic_activity_template,thematic_activity_startdate,thematic_activity_enddate,thematic_activity_img) values(?,?,?,?,?,?,?,?,?)";
		Serializable insertedId = jdbc.insertBackId(sql, args);
		jdbc.close();
		return insertedId.hashCode();
	}

	// 添加活动长描述
	public String updateThematicLongtext(Integer thematic_id, String longtext) {
		// Writes thematic_activity_longdesc, which the readers return as longdesc.
		Object[] args = { longtext, thematic_id };
		String sql = "update thematic_activity SET thematic_activity_longdesc=? where thematic_activity_id=?";
		int flag = jdbc.executeUpdate(sql, args);
		jdbc.close();
		if (flag > 0) {
			return "ok";
		}
		return "bad";
	}

	// 设置活动上架下架
	public String updateThematicFlag(Integer thematic_id, Integer flag) {
		// goThematicActivity and its count filter on this column when a flag is passed.
		Object[] args = { flag, thematic_id };
		String sql = "update thematic_activity SET thematic_activity_flag=? where thematic_activity_id=?";
		int rows = jdbc.executeUpdate(sql, args);
		jdbc.close();
		if (rows > 0) {
			return "ok";
		}
		return "bad";
	}

	// 删除活动
	public String deleteThematic(String ids) {
		// The strip keeps digits, commas and '-', so '4, 6' becomes '4,6'. Only activity rows are
		// deleted; deleteThematicActivity also removes the goods links first.
		ids = ids == null ? null : ids.replaceAll("[^0-9,-]", "");
		String sql = "delete from thematic_activity where thematic_activity_id in ("
				+ ids + ")";
		int flag = jdbc.executeUpdate(sql);
		jdbc.close();
		if (flag > 0) {
			return "ok";
		}
		return "bad";
	}

	// 添加活动商品
	public String addThematicGoods(Integer thematic_id, Integer goods_id,
			String price) {
		// goods_id goes first in the array to follow the column list, with thematic_id second and
		// price third. price is what getThematicById shows as each goods' shopPrice.
		Object[] args = { goods_id, thematic_id, price };
		String sql = "insert into thematic_activity_goods (thematic_activity_goods_goodsid,thematic_activity_goods_activityid,thematic_activity_goods_price) values(?,?,?)";
		int flag = jdbc.executeUpdate(sql, args);
		jdbc.close();
		if (flag > 0) {
			return "ok";
		}
		return "bad";
	}

	// 根据活动id查找活动
	public ThematicActivity getThematicById(Integer thematic_id)
			throws SQLException {
		// Reads only the first matching row and returns null when no activity has the id. The
		// goods, cms and image lists are filled only when the activity exists.
		String sql = "select ta.* from thematic_activity ta where ta.thematic_activity_id=?";
		ResultSet rs = jdbc.executeQuery(sql, thematic_id);
		ThematicActivity activity = null;
		if (rs.next()) {
			activity = new ThematicActivity();
			activity.setId(rs.getInt("thematic_activity_id"));
			activity.setName(rs.getString("thematic_activity_name"));
			activity.setTitle(rs.getString("thematic_activity_title"));
			activity.setKeywords(rs.getString("thematic_activity_keywords"));
			activity.setDesc(rs.getString("thematic_activity_desc"));
			activity.setFlag(rs.getInt("thematic_activity_flag"));
			activity.setImg(rs.getString("thematic_activity_img"));
			activity.setLongdesc(rs.getString("thematic_activity_longdesc"));
			activity.setStartDate(rs.getString("thematic_activity_startdate"));
			activity.setEndDate(rs.getString("thematic_activity_enddate"));
			activity.setTemplate(rs.getString("thematic_activity_template"));
			activity.setStyle(rs.getString("thematic_activity_style"));
			// 设置活动商品
			String goodsSql = "select g.goods_id,g.goods_name,g.goods_thumb,g.shop_price,cmg.thematic_activity_goods_price from thematic_activity ta,goods g,thematic_activity_goods cmg"
					+ " where cmg.thematic_activity_goods_goodsid=g.goods_id and cmg.thematic_activity_goods_activityid=ta.thematic_activity_id"
					+ " and ta.thematic_activity_id=?";
			ResultSet rsGoods = jdbc.executeQuery(goodsSql,
					activity.getId());
			List<GoodsPojo> goodsList = new ArrayList<GoodsPojo>();
			GoodsPojo goodsTem = null;
			while (rsGoods.next()) {
				goodsTem = new GoodsPojo();
				goodsTem.setGoodsId(rsGoods.getInt("goods_id"));
				goodsTem.setGoodsName(rsGoods.getString("goods_name"));
				goodsTem.setGoodsThumb(rsGoods.getString("goods_thumb"));
				// The activity price from the link row replaces the goods' own shop_price in
				// shopPrice.
				goodsTem.setShopPrice(rsGoods
						.getString("thematic_activity_goods_price"));
				goodsList.add(goodsTem);
			}
			// 设置新闻
			String cmssql = "select c.cms_id,c.cms_name,c.cms_time,c.cms_suroce,c.cms_peron,c.cms_img,c.cms_keyword,c.cms_description from cms c,thematic_activity_cms tac,thematic_activity ta"
					+ " where tac.thematic_activity_cms_cmsid=c.cms_id and ta.thematic_activity_id=tac.thematic_activity_cms_thematicid"
					+ " and tac.thematic_activity_cms_thematicid=?";
			// Articles come through thematic_activity_cms. Each Cms carries id, name, time, source
			// fields, image, keyword and description, but not its content.
			ResultSet rsCms = jdbc.executeQuery(cmssql, activity.getId());
			List<Cms> cmsList = new ArrayList<Cms>();
			Cms cms = null;
			while (rsCms.next()) {
				cms = new Cms();
				cms.setId(rsCms.getInt("cms_id"));
				cms.setName(rsCms.getString("cms_name"));
				cms.setTime(rsCms.getString("cms_time"));
				cms.setSuroce(rsCms.getString("cms_suroce"));
				cms.setPerson(rsCms.getString("cms_peron"));
				cms.setImg(rsCms.getString("cms_img"));
				cms.setKeyword(rsCms.getString("cms_keyword"));
				cms.setDescription(rsCms.getString("cms_description"));
				cmsList.add(cms);
			}
			activity.setCmsList(cmsList);
			activity.setGoodsList(goodsList);
			// 设置活动图片
			List<AuntImg> imgList = getAuntImgByAunt(activity.getId(), "ta");
			activity.setImgList(imgList);
		}

		jdbc.close();
		return activity;
	}

	// 删除活动商品
	public String deleteThematicGoods(String ids) {
		// Matches thematic_activity_goods_activityid, so every goods link of each listed activity
		// is removed.
		ids = ids == null ? null : ids.replaceAll("[^0-9,-]", "");
		String sql = "delete from thematic_activity_goods where thematic_activity_goods_activityid in ("
				+ ids + ")";
		int flag = jdbc.executeUpdate(sql);
		jdbc.close();
		if (flag > 0) {
			return "ok";
		}
		return "bad";
	}

	// 删除营销活动
	public String deleteThematicActivity(String ids) {
		// Goods links are removed first by deleteThematicGoods, which strips the raw ids itself,
		// and its result is ignored. Cms links and 'ta' image rows stay; deleteThematicCms removes
		// the cms links.
		deleteThematicGoods(ids);// 删除营销活动商品关联
		ids = ids == null ? null : ids.replaceAll("[^0-9,-]", "");
		String sql = "delete from thematic_activity where thematic_activity_id in ("
				+ ids + ")";
		int flag = jdbc.executeUpdate(sql);
		jdbc.close();
		if (flag > 0) {
			return "ok";
		}
		return "bad";
	}

	// 添加活动相关新闻
	public String addThematicCms(Integer thematic_id, Integer cms_id) {
		// cms_id goes first in the array to follow the column list, even though thematic_id is the
		// first parameter.
		Object[] args = { cms_id, thematic_id };
		String sql = "insert into thematic_activity_cms (thematic_activity_cms_cmsid,thematic_activity_cms_thematicid) values(?,?)";
		int flag = jdbc.executeUpdate(sql, args);
		jdbc.close();
		if (flag > 0) {
			return "ok";
		}
		return "bad";
	}

	// 删除活动新闻
	public String deleteThematicCms(String ids) {
		// Matches thematic_activity_cms_thematicid, so every article link of each listed activity
		// is removed.
		ids = ids == null ? null : ids.replaceAll("[^0-9,-]", "");
		String sql = "delete from thematic_activity_cms where thematic_activity_cms_thematicid in ("
				+ ids + ")";
		int flag = jdbc.executeUpdate(sql);
		jdbc.close();
		if (flag > 0) {
			return "ok";
		}
		return "bad";
	}
}
