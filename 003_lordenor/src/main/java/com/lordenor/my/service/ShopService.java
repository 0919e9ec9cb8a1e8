package com.lordenor.my.service;
import com.lordenor.my.pojo.GoodsBrand;
import com.lordenor.my.pojo.GoodsCategory;
import com.lordenor.my.pojo.GoodsType;
import com.lordenor.my.pojo.GoodsTypeAttribute;
import com.lordenor.tool.JdbcConnection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class ShopService {
	JdbcConnection jdbc = new JdbcConnection();public String addGoodsType(String name,Integer enabled,String attr_group){
		Object[] args = {name,enabled,attr_group};
		String sql = "insert into goods_type (goods_type_name,goods_type_enabled,goods_type_attr_group) values(?,?,?)";
		// The method returns "ok" when at least one row was inserted and "bad" otherwise. The
		// other write methods use the same convention.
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
	
	public String updateAttribute(Integer attribute_id, String name, Integer input_type, Integer type,String values, Integer indexs, Integer order,Integer linked, String group) {
		// The argument order is not the parameter order: attribute_id goes last because it fills
		// the where placeholder after the eight SET columns.
		Object[] args = {name,input_type,type,values,indexs,order,linked,group,attribute_id};
		String sql = "UPDATE goods_type_attribute SET goods_type_attribute_name = ?,goods_type_attribute_input_type=?,goods_type_attribute_type=?,"
				+ "goods_type_attribute_values=?,goods_type_attribute_index=?,goods_type_attribute_order=?,goods_type_attribute_linked=?,goods_type_attribute_group=? where goods_type_attribute_id=?";
		// An id that matches no row affects zero rows and so returns "bad", the same as a failed
		// update.
		int flag = jdbc.executeUpdate(sql,args);
		jdbc.close();
		if(flag>0){
			return "ok";
		}else{
			return "bad";
		}
	}
	
	public String deleteAttribute(String ids) {
		// 只允许逗号分隔的数字id
		if(ids==null || !ids.matches("\\s*\\d+\\s*(,\\s*\\d+\\s*)*")){
			return "bad";
		}
		String sql = new StringBuilder("delete from goods_type_attribute where goods_type_attribute_id in (").append(ids).append(")").toString();
		int flag = jdbc.executeUpdate(sql);
		jdbc.close();
		if(flag>0){
			return "ok";
		}else{
			return "bad";
		}
	}
	
	public List<GoodsTypeAttribute> getGoodsTypeAttribute(Integer type_id, Integer pageNo, Integer pageSize) throws SQLException {
		// Pages below 1 are clamped to the first page. pageNo and pageSize are unboxed here, so
		// neither may be null. With pageNo 3 and pageSize 10 the offset is 20, so "limit 20,10"
		// returns rows 21 to 30.
		if(pageNo<1){
			pageNo=1;
		}
		int offset = (pageNo-1)*pageSize;
		ResultSet rs = null;
		String sql = new StringBuilder("select g.* from goods_type_attribute g where g.goods_type_attribute_cat=? limit ").append(offset).append(",").append(pageSize).toString();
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
	 * Unlike the paged overload, this returns only attributes whose index flag is 1, and it
	 * returns all of them without a limit.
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
	
	public Integer getCountByGoodsTypeForAttribute(Integer type_id) throws SQLException {
		int resultCount = 0;
		ResultSet rs = null;
		// This counts every attribute of the type with no index filter, matching the paged
		// getGoodsTypeAttribute rather than the unpaged one.
		String sql = "select COUNT(*) AS rowcount from goods_type_attribute g where g.goods_type_attribute_cat=? ";
		rs = jdbc.executeQuery(sql,type_id);
		if(rs.next()) {
			resultCount = rs.getInt("rowcount");
		}
		jdbc.close();
		return resultCount;
	}
	
	public GoodsTypeAttribute getGoodsTypeAttributeById(Integer attribute_id) throws SQLException {
		ResultSet rs = null;
		String sql = "select g.* from goods_type_attribute g where g.goods_type_attribute_id=? ";
		rs = jdbc.executeQuery(sql,attribute_id);
		GoodsTypeAttribute attribute = null;
		// If several rows matched, the last one read would win. The method returns null when the
		// id is not found.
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

	public List<GoodsType> getGoodsType(Integer pageNo, Integer pageSize) throws SQLException {
		// Same clamping and offset as the attribute paging. Rows come ordered by id ascending, so
		// pages stay stable as long as rows are only appended.
		if(pageNo<1){
			pageNo=1;
		}
		int offset = (pageNo-1)*pageSize;
		String sql = new StringBuilder("select gt.* from goods_type gt order by gt.goods_type_id asc limit ").append(offset).append(",").append(pageSize).toString();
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
	
	public GoodsType getGoodsTypeById(Integer type_id) throws SQLException {
		String sql = "select gt.* from goods_type gt where gt.goods_type_id=?";
		ResultSet rs = jdbc.executeQuery(sql,type_id);
		GoodsType type = null;
		// Returns null when no goods_type row has this id.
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

	public String updateGoodsType(Integer type_id, String name, String grade) {
		// grade is written to goods_type_attr_group, and type_id fills the where placeholder last.
		// The enabled flag is left unchanged.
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
	 * This counts goods rows that reference the category, which callers can check before deleting
	 * it.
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
	
	public List<GoodsBrand> getGoodsBrand(Integer pageNo, Integer pageSize) throws SQLException {
		// Same clamping and offset arithmetic. Brands are ordered by goods_brand_order descending,
		// so higher order values come first.
		if(pageNo<1){
			pageNo=1;
		}
		int offset = (pageNo-1)*pageSize;
		String sql = new StringBuilder("select gd.* from goods_brand gd order by gd.goods_brand_order desc limit ").append(offset).append(",").append(pageSize).toString();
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
	
	public GoodsBrand getGoodsBrandById(Integer brand_id) throws SQLException {
		String sql = "select gd.* from goods_brand gd where gd.goods_brand_id=?";
		ResultSet rs = jdbc.executeQuery(sql,brand_id);
		GoodsBrand brand = null;
		// Returns null when no brand has this id.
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
	
	public String deleteGoodsBrand(String ids){
		// 只允许逗号分隔的数字id
		if(ids==null || !ids.matches("\\s*\\d+\\s*(,\\s*\\d+\\s*)*")){
			return "bad";
		}
		String sql = new StringBuilder("delete from goods_brand where goods_brand_id in (").append(ids).append(")").toString();
		int flag = jdbc.executeUpdate(sql);
		jdbc.close();
		if(flag>0){
			return "ok";
		}else{
			return "bad";
		}
	}

	public String addGoodsCategory(String name, String title, String keywords, String desc, Integer parent,
			Integer order,String unit,String style,Integer filter_attr,Integer is_show,Integer template_file) {
		// The argument order must match the eleven columns listed in the insert.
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
			String style, Integer filter_attr,Integer is_show,Integer type_id,Integer template_file) {
		// template_file comes before type_id here, unlike in the parameter list, to follow the SET
		// column order. type_id fills the final where placeholder and is matched against
		// goods_category_id. The parent column is never changed by this update.
		Object[] args = {name,title,keywords,desc,order,unit,style,filter_attr,is_show,template_file,type_id};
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

	public String deleteGoodsCategory(String type_id) {
		// type_id is bound as one value, so the whole string is compared against
		// goods_category_id.
		String sql = "delete from goods_category where goods_category_id in (?)";
		int flag = jdbc.executeUpdate(sql,type_id);
		jdbc.close();
		if(flag>0){
			return "ok";
		}else{
			return "bad";
		}
	}
	
	public GoodsCategory getCategoryById(Integer cat_id) throws SQLException {
		String sql = "select gc.* from goods_category gc where gc.goods_category_id=?";
		ResultSet rs = jdbc.executeQuery(sql,cat_id);
		GoodsCategory category = null;
		// Returns null when the id is unknown. goods_category_parent is not read into the object,
		// and filter_attr is read as a string although it is inserted as an Integer.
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

	public boolean getOrChidren(String parent) throws SQLException {
		// Only existence matters, so one row is enough. The method returns true when at least one
		// category names this parent.
		String sql = "select gc.goods_category_id from goods_category gc where gc.goods_category_parent=? limit 0,1";
		// close runs on both branches so the helper is released whether or not a child exists.
		ResultSet rs = jdbc.executeQuery(sql,parent);
		if(rs.next()){
			jdbc.close();
			return true;
		}else{
			jdbc.close();
			return false;
		}
	}
}
