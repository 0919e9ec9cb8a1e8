package com.lordenor.my.service;

import com.lordenor.my.pojo.Aunt;
import com.lordenor.my.pojo.AuntImg;
import com.lordenor.my.pojo.Comment;
import com.lordenor.my.pojo.Connect;
import com.lordenor.my.pojo.Employee;
import com.lordenor.my.pojo.EmployeeAndStore;
import com.lordenor.tool.JdbcConnection;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ShopService {
	/**
	 * One JdbcConnection is shared by every method of this instance, and each method closes it
	 * after use.
	 */
	JdbcConnection jdbc = new JdbcConnection();
	public String updateEmployeePass(Integer id, String pass, String md5) {
		// Values are in placeholder order: new pass, new md5, then the employee id.
		Object[] args = { pass, md5 ,id};		
		String sql = "UPDATE store_employee SET store_employee_pass = ?,store_employee_md5=? where store_employee_id=?";
		int teflag = jdbc.executeUpdate(sql, args);
		jdbc.close();
		// "ok" means at least one row changed. "bad" also covers an id that matches no employee.
		if ( teflag > 0) {
			return "ok";
		} else {
			return "bad";
		}

	}
	public Employee getEmployeeByNoAndMd5(String no,String md5) throws SQLException {
		Object[] args = { no,md5};		
		ResultSet rs = null;
		String sql = "select s.* from store_employee s where s.store_employee_no=? and store_employee_md5=?";
		rs = jdbc.executeQuery(sql, args);
		// All fields are copied out of the result set before jdbc.close() so nothing reads it
		// after the close.
		Employee employee = null;
		// Returns null when no employee has this number and md5 pair; only the first matching row
		// is read.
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
	 * True when any employee has both this tel and this shenfen; no row data is returned.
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
	 * True when the employee number is already taken.
	 */
	public boolean getEmployeeByNo(String no) throws SQLException {
		ResultSet rs = null;
		String[] args = {no};
		String sql = "select s.store_employee_id from store_employee s where s.store_employee_no=?";
		rs = jdbc.executeQuery(sql,args);
		// jdbc is closed on both paths before returning.
		if (rs.next()) {
			jdbc.close();
			return true;
		}
		jdbc.close();
		return false;
	}

	/**
	 * Adds one link row between an employee and a store; the same pair can be inserted again.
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
		// Lists every store linked to the employee through store_data. An employee with no links
		// gives an empty list, never null.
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

	/**
	 * Removes every store link of this employee, not one row by its own id.
	 */
	public String deleteEmployeeManageData(String ids) {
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
		// The timestamp is kept only to the hour, so entries written within the same hour share a
		// date. Ordering therefore uses connect_detail_id.
		DateFormat format2 = new SimpleDateFormat("yyyy-MM-dd HH");
		Date dDate = new Date();
		String time = format2.format(dDate);
		Object[] args = { id, content, flag, derection, derection_id, derection_name, time };
		String sql = "insert into connect_detail (connect_detail_infoid,connect_detail_content,connect_detail_flag,connect_detail_derection,connect_detail_derection_id,connect_detail_derection_name,connect_detail_date) values(?,?,?,?,?,?,?)";
		int teflag = jdbc.executeUpdate(sql, args);
		jdbc.close();
		if ( teflag > 0) {
			return "ok";
		} else {
			return "bad";
		}

	}

	public List<Connect> getConnectList(Integer id, Integer flag, Integer pageNo, Integer pageSize) throws SQLException {
		if (pageNo < 1) {
			pageNo = 1;
		}
		// Page numbers start at 1 and anything lower is treated as page 1. With pageNo 3 and
		// pageSize 10 the offset is 20, so rows 21 to 30 are returned. pageNo and pageSize must be
		// non-null or unboxing throws.
		int offset = pageSize * (pageNo - 1);
		ResultSet rs = null;
		Integer[] args = { id, flag };
		// The limit values are ints computed above, so only numbers reach the SQL text. Rows come
		// newest first by id, not by date.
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

	public Integer getConnectCount(Integer id, Integer flag) throws SQLException {
		int resultCount = 0;
		ResultSet rs = null;
		// Same filter as getConnectList, so this total can drive its paging.
		String sql = "select COUNT(*) AS rowcount from connect_detail where connect_detail_infoid=? and connect_detail_flag=?";
		Integer[] args = { id, flag };
		rs = jdbc.executeQuery(sql, args);
		if (rs.next()) {
			resultCount = rs.getInt("rowcount");
		}
		jdbc.close();
		return resultCount;
	}

	/**
	 * Argument order must follow the column list below, thirteen values for thirteen placeholders.
	 */
	public Integer addAunt(String name, String head, Integer type, String birthday, Integer decretion,
			Integer decretion_id, String decretion_name, String no, String tel, Integer flag, String con_stardate,
			String con_enddate, String desc) {
		Object[] args = { name, head, type, birthday, decretion, decretion_id, decretion_name, no, tel, flag,
				con_stardate, con_enddate, desc };
		String sql = "insert into aunt "
				+ "(aunt_name,aunt_head,aunt_type,aunt_birthday,aunt_decretion,aunt_decretion_id,aunt_decretion_name,aunt_no,aunt_tel,aunt_flag,aunt_con_startdate,aunt_con_enddate,aunt_con_desc) "
				+ "values(?,?,?,?,?,?,?,?,?,?,?,?,?)";
		// The generated key is turned into an int by hashCode. For an Integer key that is the id
		// itself, and for a Long key it equals the id while the id is non-negative and below 2^31.
		Serializable teflag = jdbc.insertBackId(sql, args);
		return teflag.hashCode();
	}

	public Aunt getAuntById(Integer id) throws SQLException {
		ResultSet rs = null;
		String sql = "select a.* from aunt a where a.aunt_id=?";
		rs = jdbc.executeQuery(sql, id);
		Aunt aunt = null;
		if (rs.next()) {
			aunt = new Aunt();
			// The id is taken from the argument, which equals aunt_id for the matched row.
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
		// aunt_id 0 is left out here and in getAuntCount; both filters must stay alike or page
		// counts will not match the list.
		String sql = "select a.* from aunt a where a.aunt_id!=0";
		if (flag != null) {
			// flag is an Integer, so only a number can be appended here. A null flag lists aunts
			// of every flag.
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

	public boolean getAuntByNo(String no) throws SQLException {
		ResultSet rs = null;
		// True when an aunt already has this number.
		String sql = "select a.* from aunt a where a.aunt_no=? ";
		rs = jdbc.executeQuery(sql, no);
		if (rs.next()) {
			jdbc.close();
			return true;
		}
		jdbc.close();
		return false;
	}

	public String updateAunt(Integer aunt_id, Integer flag, String con_stardate, String con_enddate) {
		// Values follow placeholder order, with aunt_id last for the where clause.
		Object[] args = { flag, con_stardate, con_enddate, aunt_id };
		String sql = "UPDATE aunt SET aunt_flag = ?,aunt_con_startdate=?,aunt_con_enddate=? where aunt_id=?";
		int teflag = jdbc.executeUpdate(sql, args);
		jdbc.close();
		if (teflag > 0) {
			return "ok";
		} else {
			return "bad";
		}
	}

	/**
	 * ids is a comma separated list of aunt ids, e.g. "3,7,9".
	 */
	public String deleteAunt(String ids) {
		// the id list is put into the SQL text, so only digits and commas are accepted
		if (ids != null && !ids.matches("[0-9,\\s]*")) {
			return "bad";
		}
		String sql = "delete from aunt where aunt_id in (" + ids + ")";
		int flag = jdbc.executeUpdate(sql);
		jdbc.close();
		if (flag > 0) {
			return "ok";
		} else {
			return "bad";
		}
	}

	public Integer addAuntImg(Integer aunt_id, String img_path, String small_img, String flag) {
		Object[] args = { aunt_id, img_path, small_img, flag };
		String sql = "insert into aunt_img (aunt_img_aunt,aunt_img_path,aunt_img_small_path,aunt_img_flag) values(?,?,?,?)";
		Serializable teflag = jdbc.insertBackId(sql, args);
		jdbc.close();
		return teflag.hashCode();
	}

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

	/**
	 * Images come in upload order by id and only those with the given flag; no match gives an
	 * empty list.
	 */
	public List<AuntImg> getAuntImgByAunt(Integer aunt_id, String flag) throws SQLException {
		ResultSet rs = null;
		Object[] args = { aunt_id, flag };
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
		// would hold three values against two placeholders, hence the separate args1.
		if (flag == null) {
			Object[] args1 = { id, mid };
			// The join on userbase_username keeps only comments whose user exists in userbase.
			// getCommentCount uses the same join and filters so totals match the pages.
			String sql = "select c.*,u.* from comment c,userbase u where c.comment_cms=? and c.comment_mode=? and c.comment_user=u.userbase_username order by c.comment_id desc limit "
					+ offset + "," + pageSize;
			rs = jdbc.executeQuery(sql, args1);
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

	public Integer getCommentCount(String id, String mid, Integer flag) throws SQLException {
		int resultCount = 0;
		Object[] args = { id, mid, flag };
		Object[] args1 = { id, mid };
		ResultSet rs = null;
		if (flag == null) {
			// Same conditions as getCommentByCmsId without the limit; change both together.
			String sql = "select COUNT(*) AS rowcount from comment c,userbase u where c.comment_cms=? and c.comment_mode=? and c.comment_user=u.userbase_username";
			rs = jdbc.executeQuery(sql, args1);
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
		System.out.println(ids);
		// the id list is put into the SQL text, so only digits and commas are accepted
		if (ids != null && !ids.matches("[0-9,\\s]*")) {
			return "bad";
		}
		Object[] args = { flag };

		// Only flag is bound; the checked id list is written into the IN clause.
		String sql = "update comment set comment_flag = ? where comment_id in (" + ids + ")";
		int teflag = jdbc.executeUpdate(sql, args);
		jdbc.close();
		if (teflag > 0) {
			return "ok";
		} else {
			return "bad";
		}
	}

	public String updateComment(String id, String flag) {
		Object[] args = { flag, id };

		// Sets the flag of one comment; "bad" when the id matches nothing.
		String sql = "update comment set comment_flag = ? where comment_id =?";
		int teflag = jdbc.executeUpdate(sql, args);
		jdbc.close();
		if (teflag > 0) {
			return "ok";
		} else {
			return "bad";
		}
	}

	/**
	 * ids is a comma separated list of comment ids.
	 */
	public String deleteComment(String ids) {
		// the id list is put into the SQL text, so only digits and commas are accepted
		if (ids != null && !ids.matches("[0-9,\\s]*")) {
			return "bad";
		}
		String sql = "delete from comment where comment_id in (" + ids + ")";
		int flag = jdbc.executeUpdate(sql, ids);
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
		// Average grade per aunt from comments in mode 'aunt', sorted ascending, so the
		// lowest-rated aunts come first on page 1. It must stay a correlated subquery on a.aunt_id
		// so each row gets its own average.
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
			int score = 0;
			// getDouble yields 0.0 for an aunt with no graded comments, so such an aunt gets score
			// 0. intValue truncates, e.g. an average of 4.8 gives score 4.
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
}
