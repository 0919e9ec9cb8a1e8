/*
 * Backs an administration back office with direct SQL over the single JdbcConnection held in the
 * jdbc field. Each public method builds one query or update, binds its arguments, and reads the
 * ResultSet into pojo objects, hand-built JSON strings or counts. It then closes the connection
 * and returns. Write methods report "ok" or "bad" from the affected row count, and paged list
 * methods have companion COUNT methods that repeat their WHERE clauses. Many lists take a flag
 * where 1 reads every qualifying row and 2 narrows to one user. The role menu tree comes from
 * sqltree, which loads top-level modules and recurses through diguitree for their children.
 */
package com.lordenor.service;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lordenor.pojo.Admin;
import com.lordenor.pojo.AdminMod;
import com.lordenor.pojo.Cms;
import com.lordenor.pojo.Connect;
import com.lordenor.pojo.Cooperation;
import com.lordenor.pojo.Customer;
import com.lordenor.pojo.Info;
import com.lordenor.pojo.Recept;
import com.lordenor.pojo.Role;
import com.lordenor.pojo.Sign;
import com.lordenor.pojo.Slide;
import com.lordenor.pojo.Smtp;
import com.lordenor.pojo.Template;
import com.lordenor.pojo.User;
import com.lordenor.pojo.UserAliply;
import com.lordenor.pojo.UserType;
import com.lordenor.tool.JdbcConnection;
import com.lordenor.tool.TimeCalculate;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AdminService {
	/**
	 * Shared by every method in the class: each one runs its statement through this object and
	 * calls close() before its normal return, so each ResultSet is read completely before that
	 * close.
	 */
	JdbcConnection jdbc = new JdbcConnection();

	/**
	 * Matches username and pass exactly against admin_username and admin_pass. The result is never
	 * null: when no row matches, the returned Admin carries none of the values set here, so
	 * callers must test a field such as the id rather than test for null.
	 */
	public Admin login(String username, String pass) throws SQLException {
		Admin admin = new Admin();
		String[] args = { username, pass };
		String sql = "select a.* from admin a where a.admin_username=? and a.admin_pass=?";
		ResultSet rs = jdbc.executeQuery(sql, args);
		// If several rows matched, each pass overwrites the same Admin, so the last row read wins.
		while (rs.next()) {
			admin.setId(rs.getInt("admin_id"));
			admin.setUsername(rs.getString("admin_username"));
			admin.setRole(rs.getInt("admin_role"));
			admin.setAdminName(rs.getString("admin_name"));
		}
		jdbc.close();
		return admin;
	}

	/**
	 * Joins every adminmod_code value, in adminmod_id order, into one JSON array; the codes are
	 * stored JSON object text and are spliced in unchanged. With codes A and B the loop builds
	 * "[A,B," and the trim plus "]" give "[A,B]".
	 */
	public String getAllMod() throws SQLException {
		String json = "[";
		String sql = "select am.* from adminmod am order by am.adminmod_id asc";
		ResultSet rs = jdbc.executeQuery(sql);
		while (rs.next()) {
			json += rs.getString("adminmod_code") + ",";
		}
		// The trim runs only when a row was appended, so with no rows the opening bracket survives
		// and the result is "[]".
		if (json.endsWith(","))
			json = json.substring(0, json.length() - 1);
		json += "]";
		jdbc.close();
		return json;
	}

	/**
	 * Same array shape as getAllMod but limited to modules linked to roleId through rolemod rows;
	 * a role with no links yields "[]".
	 */
	public String getModByRole(String roleId) throws SQLException {
		String json = "[";
		String sql = "select am.* from rolemod rm,adminrole ar,adminmod am where am.adminmod_id=rm.mod_fk_id and ar.adminrole_id=rm.role_fk_id and ar.adminrole_id=? order by am.adminmod_id asc";
		ResultSet rs = jdbc.executeQuery(sql, roleId);
		while (rs.next()) {
			json += rs.getString("adminmod_code") + ",";
		}
		if (json.endsWith(","))
			json = json.substring(0, json.length() - 1);
		json += "]";
		jdbc.close();
		return json;
	}

	/**
	 * Builds AdminMod objects for every module linked to the role, taking title and url from the
	 * JSON held in adminmod_code rather than from separate columns. The query has no ORDER BY, so
	 * the list follows database order.
	 */
	public List<AdminMod> getUserMod(Integer roleId) throws SQLException {
		String sql = "select am.* from rolemod rd ,adminmod am,adminrole ar where ar.adminrole_id=? and ar.adminrole_id=rd.role_fk_id and am.adminmod_id=rd.mod_fk_id";
		ResultSet rs = jdbc.executeQuery(sql, roleId);
		AdminMod mod = null;
		List<AdminMod> modList = new ArrayList<AdminMod>();
		while (rs.next()) {
			Integer id = rs.getInt("adminmod_id");
			String code = rs.getString("adminmod_code");
			String css = rs.getString("adminmod_css");
			Integer parent = rs.getInt("adminmod_parent");
			// adminmod_code must parse to a JSON object carrying both text and url, because each
			// is read with toString() and a missing key would throw.
			JSONObject obj = (JSONObject) JSON.parse(code);
			String title = obj.get("text").toString();
			String url = obj.get("url").toString();
			Integer is_cms = rs.getInt("adminmod_is_cms");
			Integer style = rs.getInt("adminmod_style");
			Integer order = rs.getInt("adminmod_order");
			mod = new AdminMod(id, title, css, parent, url, is_cms, style, code, order);
			modList.add(mod);
		}
		jdbc.close();
		return modList;
	}

	/**
	 * Returns null when the id matches nothing; the id is bound as a string, leaving the
	 * conversion to the database.
	 */
	public AdminMod getModById(String id) throws SQLException {
		String sql = "select am.* from adminmod am where am.adminmod_id=?";
		ResultSet rs = jdbc.executeQuery(sql, id);
		AdminMod mod = null;
		while (rs.next()) {
			Integer modid = rs.getInt("adminmod_id");
			String code = rs.getString("adminmod_code");
			String css = rs.getString("adminmod_css");
			Integer parent = rs.getInt("adminmod_parent");
			JSONObject obj = (JSONObject) JSON.parse(code);
			String title = obj.get("text").toString();
			String url = obj.get("url").toString();
			Integer is_cms = rs.getInt("adminmod_is_cms");
			Integer style = rs.getInt("adminmod_style");
			Integer order = rs.getInt("adminmod_order");
			mod = new AdminMod(modid, title, css, parent, url, is_cms, style, code, order);
		}
		jdbc.close();
		return mod;
	}

	/**
	 * Inner join with adminrole: an admin whose admin_role has no matching adminrole row is not
	 * found, and the method then returns null just as for an unknown id.
	 */
	public Admin getAdminbyId(Integer id) throws SQLException {
		String sql = "select a.*,ar.adminrole_name from admin a,adminrole ar where a.admin_role=ar.adminrole_id and a.admin_id=?";
		ResultSet rs = jdbc.executeQuery(sql, id);
		Admin admin = null;
		while (rs.next()) {
			admin = new Admin();
			admin.setId(rs.getInt("admin_id"));
			admin.setUsername(rs.getString("admin_username"));
			admin.setAdminName(rs.getString("admin_name"));
			admin.setAdminSex(rs.getString("admin_sex"));
			admin.setRoleName(rs.getString("adminrole_name"));
			admin.setRole(rs.getInt("admin_role"));
			admin.setQq(rs.getString("admin_qq"));
		}
		jdbc.close();
		return admin;
	}

	/**
	 * Lists every admin that has a matching role, by ascending id, with the role name filled in.
	 * The role id and the password columns are not copied into these objects.
	 */
	public List<Admin> getAllAdmin() throws SQLException {
		String sql = "select a.*,ar.adminrole_name from admin a,adminrole ar where a.admin_role=ar.adminrole_id order by a.admin_id asc";
		ResultSet rs = jdbc.executeQuery(sql);
		List<Admin> adminList = new ArrayList<Admin>();
		Admin admin = null;
		while (rs.next()) {
			admin = new Admin();
			admin.setId(rs.getInt("admin_id"));
			admin.setUsername(rs.getString("admin_username"));
			admin.setAdminName(rs.getString("admin_name"));
			admin.setAdminSex(rs.getString("admin_sex"));
			admin.setRoleName(rs.getString("adminrole_name"));
			admin.setQq(rs.getString("admin_qq"));
			adminList.add(admin);
		}
		jdbc.close();
		return adminList;
	}

	/**
	 * Same rows as getAllAdmin, written out as a JSON array of objects with item, username, name,
	 * sex and role keys. Values are concatenated between quotes as read, so a SQL NULL column
	 * appears as the text null.
	 */
	public String getAllAdminForSelect() throws SQLException {
		String json = "[";
		String sql = "select a.*,ar.adminrole_name from admin a,adminrole ar where a.admin_role=ar.adminrole_id order by a.admin_id asc";
		ResultSet rs = jdbc.executeQuery(sql);
		while (rs.next()) {
			json += "{\"item\":\"" + rs.getString("admin_id") + "\",\"username\":\""
					+ rs.getString("admin_username") + "\",\"name\":\"" + rs.getString("admin_name")
					+ "\",\"sex\":\"" + rs.getString("admin_sex") + "\",\"role\":\""
					+ rs.getString("adminrole_name") + "\"},";
		}
		if (json.endsWith(","))
			json = json.substring(0, json.length() - 1);
		json += "]";
		jdbc.close();
		return json;
	}

	/**
	 * Reads every role in id order; each row becomes a fresh Role with id and name.
	 */
	public List<Role> getAllRole() throws SQLException {
		String sql = "select ar.* from adminrole ar order by ar.adminrole_id asc";
		ResultSet rs = jdbc.executeQuery(sql);
		Role role = null;
		List<Role> roleList = new ArrayList<Role>();
		while (rs.next()) {
			role = new Role();
			role.setId(rs.getInt("adminrole_id"));
			role.setName(rs.getString("adminrole_name"));
			roleList.add(role);
		}
		jdbc.close();
		return roleList;
	}

	/**
	 * Returns a filled Role when the id exists and null otherwise; the Role created before the
	 * query is simply dropped on the miss path.
	 */
	public Role getRoleById(Integer id) throws SQLException {
		String sql = "select ar.* from adminrole ar where ar.adminrole_id=?";
		ResultSet rs = jdbc.executeQuery(sql, id);
		Role role = new Role();
		if (rs.next()) {
			role.setId(rs.getInt("adminrole_id"));
			role.setName(rs.getString("adminrole_name"));
			jdbc.close();
			return role;
		}
		jdbc.close();
		return null;
	}

	/**
	 * Inserts a role carrying only its name; "ok" means executeUpdate reported at least one
	 * inserted row.
	 */
	public String saveRole(String name) {
		String sql = "insert into adminrole (adminrole_name) values(?)";
		int flag = jdbc.executeUpdate(sql, name);
		jdbc.close();
		if (flag > 0) {
			return "ok";
		} else {
			return "bad";
		}
	}

	/**
	 * args put name before id to match the placeholder order of SET and WHERE; swapping them would
	 * target the wrong row or none.
	 */
	public String updateRole(String id, String name) {
		Object[] args = { name, id };
		String sql = "UPDATE adminrole SET adminrole_name = ? where adminrole_id=?";
		int flag = jdbc.executeUpdate(sql, args);
		jdbc.close();
		if (flag > 0) {
			return "ok";
		} else {
			return "bad";
		}
	}

	/**
	 * Removes only the adminrole row; its rolemod links are removed through deleteRoleByRole.
	 */
	public String deleteRole(String roleId){
		String sql = "DELETE FROM adminrole WHERE adminrole_id=?";
		int flag = jdbc.executeUpdate(sql, roleId);
		jdbc.close();
		if (flag > 0){
			return "ok";
		}else{
			return "bad";
		}		
	}
	
	/**
	 * Clears every rolemod link of a role. The test is >= 0 rather than > 0, so a role with no
	 * links still reports "ok"; only a negative count from executeUpdate gives "bad".
	 */
	public String deleteRoleByRole(String roleId){
		String sql = "DELETE FROM rolemod WHERE role_fk_id=?";
		int flag = jdbc.executeUpdate(sql, roleId);
		jdbc.close();
		if (flag >= 0){
			return "ok";
		}else{
			return "bad";
		}		
	}

	/**
	 * Links one module to a role through a rolemod row. args list modId first to match the column
	 * order mod_fk_id, role_fk_id. Granting several modules takes one call per module, and nothing
	 * here rejects a pair that already exists.
	 */
	public String saveModByRole(String roleId, String modId) {
		Object[] args = { modId, roleId };

		String sql = "insert into rolemod (mod_fk_id,role_fk_id) values(?,?)";
		int flag = jdbc.executeUpdate(sql, args);
		jdbc.close();
		if (flag > 0) {
			return "ok";
		} else {
			return "bad";
		}
	}

	/**
	 * Though named for the name, this returns the adminrole_id of the first role with exactly that
	 * name, or null when none has it, which lets a caller test whether a role name is taken.
	 */
	public String getRoleName(String roleName) throws SQLException {
		String sql = "select ar.adminrole_id from adminrole ar where ar.adminrole_name=?";
		ResultSet rs = jdbc.executeQuery(sql, roleName);
		String adminrole_id = null;
		if (rs.next()) {
			adminrole_id = rs.getString("adminrole_id");
		}
		jdbc.close();
		return adminrole_id;
	}

	/**
	 * Returns true when no admin row holds this username and false when one does, so true is the
	 * "available" answer.
	 */
	public boolean geyUser(String username) throws SQLException {
		String sql = "select a.admin_id from admin a where a.admin_username=?";
		ResultSet rs = jdbc.executeQuery(sql, username);
		if (rs.next()) {
			jdbc.close();
			return false;
		} else {
			jdbc.close();
			return true;
		}
	}

	/**
	 * Stores admin_pass and admin_passbak exactly as passed; admin_role is bound as a string
	 * holding the role id.
	 */
	public String saveAdmin(String admin_username, String admin_pass, String admin_passbak, String admin_role,
			String admin_name, String admin_sex, String qq) {
		Object[] args = { admin_username, admin_pass, admin_passbak, admin_role, admin_name, admin_sex, qq };
		String sql = "insert into admin (admin_username,admin_pass,admin_passbak,admin_role,admin_name,admin_sex,admin_qq) values(?,?,?,?,?,?,?)";
		int flag = jdbc.executeUpdate(sql, args);
		jdbc.close();
		if (flag > 0) {
			return "ok";
		} else {
			return "bad";
		}
	}

	/**
	 * Changes role, name, sex and the qq column but leaves the username and both password columns
	 * untouched; passwords change through updatePass.
	 */
	public String updateAdmin(String id, String admin_role, String admin_name, String admin_sex, String qq) {
		Object[] args = { admin_role, admin_name, admin_sex, qq, id };
		String sql = "UPDATE admin SET admin_role=?,admin_name=?,admin_sex=?,admin_qq=? where admin_id=?";
		int flag = jdbc.executeUpdate(sql, args);
		jdbc.close();
		if (flag > 0) {
			return "ok";
		} else {
			return "bad";
		}
	}

	/**
	 * Deletes by id and reports "bad" when no row had that id.
	 */
	public String deleteAdmin(String adminid){
		String sql = "DELETE FROM admin WHERE admin_id=?";
		int flag = jdbc.executeUpdate(sql, adminid);
		jdbc.close();
		if (flag > 0) {
			return "ok";
		} else {
			return "bad";
		}
	}

	/**
	 * Serialises every net row as a JSON array. The title goes under the key tile as spelled here,
	 * so a reader of this JSON must use that key; net_logo and net_tel, which updateNet writes,
	 * are not included.
	 */
	public String getNet() throws SQLException {
		String json = "[";
		String sql = "select n.* from net n";
		ResultSet rs = jdbc.executeQuery(sql);
		while (rs.next()) {
			json += "{\"id\":\"" + rs.getString("net_id") + "\",\"tile\":\"" + rs.getString("net_title")
					+ "\",\"descript\":\"" + rs.getString("net_descript") + "\",\"keywords\":\""
					+ rs.getString("net_keywords") + "\",\"company\":\"" + rs.getString("net_company")
					+ "\",\"copyright\":\"" + rs.getString("net_copyright") + "\",\"info\":\""
					+ rs.getString("net_info") + "\"},";
		}
		if (json.endsWith(","))
			json = json.substring(0, json.length() - 1);
		json += "]";
		jdbc.close();
		return json;
	}

	/**
	 * The UPDATE has no WHERE clause, so every row in net receives the same eight values; "bad"
	 * comes back when executeUpdate reports no row changed.
	 */
	public String updateNet(String tile, String descript, String keywords, String company, String copyright,
			String info,String logo,String tel) {
		Object[] args = { tile, descript, keywords, company, copyright, info ,logo,tel };
		String sql = "UPDATE net SET net_title=?,net_descript=?,net_keywords=?,net_company=?,net_copyright=?,net_info=?,net_logo=?,net_tel=?";
		int flag = jdbc.executeUpdate(sql, args);
		jdbc.close();
		if (flag > 0) {
			return "ok";
		} else {
			return "bad";
		}
	}

	/**
	 * Pages authorization rows, newest id first. flag 1 reads all rows; flag 2 only those whose
	 * authorization_admin equals admin. For pageNo 3 and pageSize 10 the offset is (3-1)*10 = 20,
	 * the query ends in limit 20,10, and rows 21 to 30 come back.
	 */
	public String getAllAuthorization(Integer pageNo, Integer pageSize, Integer flag, String admin)
			throws SQLException {
		String json = "[";
		String sql = "";
		ResultSet rs = null;
		// A pageNo of 0 or below is treated as page 1, so a positive pageSize never yields a
		// negative offset.
		if (pageNo < 1) {
			pageNo = 1;
		}
		int offset = (pageNo - 1) * pageSize;
		// offset and pageSize are Integers written into the SQL text; only admin is bound as a
		// parameter in the flag 2 branch.
		if (flag.equals(1)) {
			sql = "select a.* from authorization a order by a.authorization_id desc limit " + offset + ","
					+ pageSize;
			rs = jdbc.executeQuery(sql);

		} else if (flag.equals(2)) {
			sql = "select a.* from authorization a where a.authorization_admin=? order by a.authorization_id desc limit "
					+ offset + "," + pageSize;
			rs = jdbc.executeQuery(sql, admin);
		}
		// Each row becomes an object with id, www, name, user, tel, qq, admin, price, time and
		// endtime keys; the trailing comma is trimmed after the loop as in getAllMod.
		while (rs.next()) {
			json += "{\"id\":\"" + rs.getString("authorization_id") + "\",\"www\":\""
					+ rs.getString("authorization_www") + "\",\"name\":\"" + rs.getString("authorization_name")
					+ "\",\"user\":\"" + rs.getString("authorization_user") + "\",\"tel\":\""
					+ rs.getString("authorization_tel") + "\",\"qq\":\"" + rs.getString("authorization_qq")
					+ "\",\"admin\":\"" + rs.getString("authorization_admin") + "\",\"price\":\""
					+ rs.getString("authorization_price") + "\",\"time\":\""
					+ rs.getString("authorization_time") + "\",\"endtime\":\""
					+ rs.getString("authorization_endtime") + "\"},";
		}
		if (json.endsWith(","))
			json = json.substring(0, json.length() - 1);
		json += "]";
		jdbc.close();
		return json;
	}

	/**
	 * Counts the rows getAllAuthorization pages through for the same flag and admin, so the two
	 * WHERE clauses must stay identical for page totals to match. COUNT(*) yields one row, which
	 * sets resultCount.
	 */
	public Integer getAllAuthorizationCount(Integer flag, String admin) throws SQLException {
		int resultCount = 0;
		ResultSet rs = null;
		if (flag.equals(1)) {
			String sql = "select COUNT(*) AS rowcount from authorization ";
			rs = jdbc.executeQuery(sql);
		} else if (flag.equals(2)) {
			String sql = "select COUNT(*) AS rowcount from authorization where authorization_admin=?";
			rs = jdbc.executeQuery(sql, admin);
		}
		if (rs.next()) {
			resultCount = rs.getInt("rowcount");
		}
		jdbc.close();
		return resultCount;
	}

	/**
	 * Inserts an authorization record; price is bound as a Double and both times are passed as
	 * strings in whatever format the caller supplies.
	 */
	public String saveNet(String www, String name, String user, String tel, String qq, String admin, Double price,
			String time, String endTime) {
		Object[] args = { www, name, user, tel, qq, admin, price, time, endTime };
		String sql = "insert into authorization (authorization_www,authorization_name,authorization_user,authorization_tel,authorization_qq,authorization_admin,authorization_price,authorization_time,authorization_endtime) values(?,?,?,?,?,?,?,?,?)";
		int flag = jdbc.executeUpdate(sql, args);
		jdbc.close();
		if (flag > 0) {
			return "ok";
		} else {
			return "bad";
		}
	}

	/**
	 * Deletes one authorization row by its id.
	 */
	public String deleteNet(Integer id) {
		String sql = "DELETE FROM authorization WHERE authorization_id=?";
		int flag = jdbc.executeUpdate(sql, id);
		jdbc.close();
		if (flag > 0) {
			return "ok";
		} else {
			return "bad";
		}
	}

	/**
	 * Rewrites every authorization field except authorization_admin, so the owning admin set at
	 * insert is kept; id goes last to match the WHERE placeholder.
	 */
	public String editNet(Integer id, String www, String name, String person, String tel, String qq,
			Double price, String time, String endtime) {
		Object[] args = { www, name, person, tel, qq, price, time, endtime, id };
		String sql = "UPDATE authorization SET authorization_www=?,authorization_name=?,authorization_user=?,authorization_tel=?,authorization_qq=?,authorization_price=?,authorization_time=?,authorization_endtime=? where authorization_id=?";
		int flag = jdbc.executeUpdate(sql, args);
		jdbc.close();
		if (flag > 0) {
			return "ok";
		} else {
			return "bad";
		}
	}

	// **********************************************************************************
	// *********************客户管理*****************************************************
	// **********************************************************************************
	public List<Customer> getCustomerForPublic(Integer pageNo, Integer pageSize, Integer flag) throws SQLException {
		// Pages the customer pool with customer_flag 2, customer_flag2 2 and a state other than 4
		// or 5, newest id first, filling every customer column into each Customer.
		String sql = "";
		ResultSet rs = null;
		if (pageNo < 1) {
			pageNo = 1;
		}
		int offset = (pageNo - 1) * pageSize;
		sql = "select c.* from customer c where c.customer_flag=2 and c.customer_flag2=2 and c.customer_state!=4 and c.customer_state!=5 order by c.customer_id desc limit "
				+ offset + "," + pageSize;
		rs = jdbc.executeQuery(sql);

		List<Customer> cusList = new ArrayList<Customer>();
		Customer cus = null;
		while (rs.next()) {
			cus = new Customer();
			cus.setId(rs.getInt("customer_id"));
			cus.setType(rs.getString("customer_type"));
			cus.setName(rs.getString("customer_name"));
			cus.setPerson(rs.getString("customer_person"));
			cus.setTel(rs.getString("customer_tel"));
			cus.setQq(rs.getString("customer_qq"));
			cus.setProduct(rs.getString("customer_product"));
			cus.setFlag(rs.getString("customer_flag"));
			cus.setFlag2(rs.getString("customer_flag2"));
			cus.setTime(rs.getString("customer_time"));
			cus.setTime1(rs.getString("customer_time1"));
			cus.setTime1_end(rs.getString("customer_time1_end"));
			cus.setTime2(rs.getString("customer_time2"));
			cus.setTime3(rs.getString("customer_time3"));
			cus.setUser(rs.getString("customer_user"));
			cus.setUser1(rs.getString("customer_user1"));
			cus.setUser3(rs.getString("customer_user3"));
			cus.setState(rs.getString("customer_state"));
			cus.setAdd_admin(rs.getString("customer_add_admin"));
			cus.setSuorce(rs.getString("customer_suorce"));
			cusList.add(cus);
		}
		jdbc.close();
		return cusList;
	}

	/**
	 * Uses the same WHERE clause as getCustomerForPublic so its count matches that method's pages.
	 */
	public Integer countCustomerForPublic(Integer flag) throws SQLException {
		int resultCount = 0;
		String sql = "select COUNT(*) AS rowcount from customer c where c.customer_flag=2 and c.customer_flag2=2 and c.customer_state!=4 and c.customer_state!=5";
		ResultSet rs = jdbc.executeQuery(sql);
		if (rs.next()) {
			resultCount = rs.getInt("rowcount");
		}
		jdbc.close();
		return resultCount;
	}

	/**
	 * Duplicate test: true if any customer already has this tel or this qq value; the conditions
	 * are joined with or, so a match on either one is enough.
	 */
	public boolean getOrCustomer(String tel, String qq) throws SQLException {
		String sql = "";

		String[] args = { tel, qq };
		sql = "select c.customer_id from customer c where c.customer_tel=? or c.customer_qq=?";
		ResultSet rs = null;
		rs = jdbc.executeQuery(sql, args);
		if (rs.next()) {
			jdbc.close();
			return true;
		} else {
			jdbc.close();
			return false;
		}
	}

	/**
	 * Two shapes of update: state 4 also stamps customer_time3 and customer_user3 with time and
	 * user, while any other state changes only customer_state. Both arrays are built up front, but
	 * only the one matching the chosen SQL is bound, with id last for the WHERE.
	 */
	public String updateCustomer(Integer id, Integer state, String time, String user) {
		Object[] args = { state, time, user, id };

		Object[] args1 = { state, id };

		String sql = "";
		int flag = -1;
		// state is an Integer, so equals(4) compares values; a null state would throw here before
		// any SQL runs.
		if (state.equals(4)) {
			sql = "UPDATE customer SET customer_state=?,customer_time3=?,customer_user3=? where customer_id=?";
			flag = jdbc.executeUpdate(sql, args);
		} else {
			sql = "UPDATE customer SET customer_state=? where customer_id=?";
			flag = jdbc.executeUpdate(sql, args1);
		}
		jdbc.close();
		if (flag > 0) {
			return "ok";
		} else {
			return "bad";
		}
	}

	/**
	 * Marks a customer with customer_flag 1 and records the time and user in customer_time and
	 * customer_user; goCrawl issues the identical statement.
	 */
	public String updateCustomerForCrawl(Integer id, String time, String user) {
		Object[] args = { time, user, id };
		String sql = "UPDATE customer SET customer_flag=1,customer_time=?,customer_user=? where customer_id=?";
		int flag = jdbc.executeUpdate(sql, args);
		jdbc.close();
		if (flag > 0) {
			return "ok";
		} else {
			return "bad";
		}
	}

	/**
	 * Adds a customer; time lands in customer_time2 and admin in customer_add_admin. The flag,
	 * state and other time and user columns are not set by this insert.
	 */
	public String saveCustomer(String type, String name, String person, String tel, String qq, String product,
			String admin, String time, String suorce) {
		Object[] args = { type, name, person, tel, qq, product, admin, time, suorce };
		String sql = "insert into customer (customer_type,customer_name,customer_person,customer_tel,customer_qq,customer_product,customer_add_admin,customer_time2,customer_suorce) values(?,?,?,?,?,?,?,?,?)";
		int flag = jdbc.executeUpdate(sql, args);
		jdbc.close();
		if (flag > 0) {
			return "ok";
		} else {
			return "bad";
		}
	}

	/**
	 * Records one contact: id is the customer and user the admin, stored in
	 * customer_connect_customer and customer_connect_user, with type, conclusion and time as
	 * given.
	 */
	public String addConnect(Integer id, Integer user, String type, String conclusion, String time) {
		Object[] args = { id, user, type, conclusion, time };
		String sql = "insert into customer_connect (customer_connect_customer,customer_connect_user,customer_connect_type,customer_connect_conclusion,customer_connect_time) values(?,?,?,?,?)";
		int flag = jdbc.executeUpdate(sql, args);
		jdbc.close();
		if (flag > 0) {
			return "ok";
		} else {
			return "bad";
		}
	}

	/**
	 * Pages the contact log of one customer, newest first, joining admin so each Connect carries
	 * the admin's name; entries whose user has no admin row drop out of the join.
	 */
	public List<Connect> lookConnect(Integer pageNo, Integer pageSize, Integer id) throws SQLException {
		String sql = "";
		if (pageNo < 1) {
			pageNo = 1;
		}
		int offset = (pageNo - 1) * pageSize;
		List<Connect> conList = new ArrayList<Connect>();
		Connect con = null;
		sql = "select cc.*,a.admin_username,a.admin_name from customer_connect cc,admin a where cc.customer_connect_user=a.admin_id and cc.customer_connect_customer=? order by cc.customer_connect_id desc limit "
				+ offset + "," + pageSize;
		ResultSet rs = null;
		rs = jdbc.executeQuery(sql, id);
		while (rs.next()) {
			con = new Connect();
			con.setId(rs.getInt("customer_connect_id"));
			con.setType(rs.getString("customer_connect_type"));
			con.setConclusion(rs.getString("customer_connect_conclusion"));
			con.setTime(rs.getString("customer_connect_time"));
			con.setName(rs.getString("admin_name"));

			conList.add(con);
		}
		jdbc.close();
		return conList;
	}

	/**
	 * Counts with the same join as lookConnect, so entries lacking an admin row are not counted
	 * either and the totals match the pages.
	 */
	public Integer countConnect(Integer id) throws SQLException {
		Integer resultCount = 0;
		String sql = "select COUNT(*) AS rowcount from customer_connect cc,admin a where cc.customer_connect_user=a.admin_id and cc.customer_connect_customer=? ";
		ResultSet rs = jdbc.executeQuery(sql, id);
		if (rs.next()) {
			resultCount = rs.getInt("rowcount");
		}
		jdbc.close();
		return resultCount;
	}

	/**
	 * True when the customer exists and already has customer_flag 1, the value
	 * updateCustomerForCrawl and goCrawl set.
	 */
	public boolean orCrawl(Integer id) throws SQLException {
		String sql = "";
		sql = "select c.* from customer c where c.customer_id=? and c.customer_flag=1";
		ResultSet rs = null;
		rs = jdbc.executeQuery(sql, id);
		// The row test is taken before close(), so the result set is not read after the connection
		// is closed.
		boolean found = rs.next();
		jdbc.close();
		if (found) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Same statement as updateCustomerForCrawl: customer_flag becomes 1 with time and user
	 * recorded.
	 */
	public String goCrawl(Integer id, String time, String user) {
		Object[] args = { time, user, id };
		String sql = "UPDATE customer SET customer_flag=1,customer_time=?,customer_user=? where customer_id=?";
		int flag = jdbc.executeUpdate(sql, args);
		jdbc.close();
		if (flag > 0) {
			return "ok";
		} else {
			return "bad";
		}
	}

	/**
	 * Counts grab rows for this user id; it reads the grab log written by saveGraw, not the
	 * customer table.
	 */
	public Integer getCrawlsCount(Integer id) throws SQLException {
		int resultCount = 0;
		ResultSet rs = null;
		String sql = "select COUNT(*) AS rowcount from grab where grab_user=?";
		rs = jdbc.executeQuery(sql, id);

		if (rs.next()) {
			resultCount = rs.getInt("rowcount");
		}
		jdbc.close();
		return resultCount;
	}

	/**
	 * Looks for a grab row of this customer by this user and returns true only when
	 * TimeCalculate.days, given the current time and that grab_time, reports less than 1. Only the
	 * first matching row is checked; no row, or a result of 1 or more, gives false.
	 */
	public boolean culacur(Integer id, Integer user) throws SQLException {
		Object[] args = { id, user };
		String sql = "select g.grab_time from grab g where g.grab_customer=? and g.grab_user=?";
		ResultSet rs = null;
		rs = jdbc.executeQuery(sql, args);
		long days = 0;
		if (rs.next()) {
			TimeCalculate tc = new TimeCalculate();
			// The current time is formatted as yyyy-MM-dd HH:mm:ss and passed with the stored
			// grab_time string to TimeCalculate.days.
			DateFormat format2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			Date dDate = new Date();
			String time = format2.format(dDate);
			days = tc.days(time, rs.getString("grab_time"));
			if (days < 1) {
				jdbc.close();
				return true;
			}
		}
		jdbc.close();
		return false;
	}

	/**
	 * Appends a grab log row; args order user, customer, time follows the column list.
	 */
	public String saveGraw(Integer user, Integer customer, String time) {
		Object[] args = { user, customer, time };
		String sql = "insert into grab (grab_user,grab_customer,grab_time) values(?,?,?)";
		int flag = jdbc.executeUpdate(sql, args);
		jdbc.close();
		if (flag > 0) {
			return "ok";
		} else {
			return "bad";
		}
	}

	/**
	 * Pages customers with customer_flag 1, customer_flag2 2 (the value proCustomer changes to 1)
	 * and a state other than 4 or 5. flag 1 lists them all; flag 2 only those whose customer_user
	 * equals username, so username is a value of that column, not an id.
	 */
	public List<Customer> getCrawlByUsername(Integer flag, Integer pageNo, Integer pageSize, String username)
			throws SQLException {
		String sql = "";
		ResultSet rs = null;
		if (pageNo < 1) {
			pageNo = 1;
		}
		int offset = (pageNo - 1) * pageSize;
		if (flag.equals(1)) {
			sql = "select c.* from customer c where c.customer_flag=1 and c.customer_flag2=2 and c.customer_state!=4 and c.customer_state!=5 order by c.customer_id desc limit "
					+ offset + "," + pageSize;
			rs = jdbc.executeQuery(sql);
		} else if (flag.equals(2)) {
			sql = "select c.* from customer c where c.customer_flag=1 and c.customer_flag2=2 and c.customer_state!=4 and c.customer_state!=5 and c.customer_user=? order by c.customer_id desc limit "
					+ offset + "," + pageSize;
			rs = jdbc.executeQuery(sql, username);
		}

		List<Customer> cusList = new ArrayList<Customer>();
		Customer cus = null;
		while (rs.next()) {
			cus = new Customer();
			cus.setId(rs.getInt("customer_id"));
			cus.setType(rs.getString("customer_type"));
			cus.setName(rs.getString("customer_name"));
			cus.setPerson(rs.getString("customer_person"));
			cus.setTel(rs.getString("customer_tel"));
			cus.setQq(rs.getString("customer_qq"));
			cus.setProduct(rs.getString("customer_product"));
			cus.setFlag(rs.getString("customer_flag"));
			cus.setFlag2(rs.getString("customer_flag2"));
			cus.setTime(rs.getString("customer_time"));
			cus.setTime1(rs.getString("customer_time1"));
			cus.setTime1_end(rs.getString("customer_time1_end"));
			cus.setTime2(rs.getString("customer_time2"));
			cus.setTime3(rs.getString("customer_time3"));
			cus.setUser(rs.getString("customer_user"));
			cus.setUser1(rs.getString("customer_user1"));
			cus.setUser3(rs.getString("customer_user3"));
			cus.setState(rs.getString("customer_state"));
			cus.setAdd_admin(rs.getString("customer_add_admin"));
			cus.setSuorce(rs.getString("customer_suorce"));
			cusList.add(cus);
		}
		jdbc.close();
		return cusList;
	}

	/**
	 * Repeats the conditions of getCrawlByUsername for each flag so the count matches its pages.
	 */
	public Integer countCrawlByUsername(Integer flag, String username) throws SQLException {
		int resultCount = 0;
		ResultSet rs = null;
		String sql = "";
		if (flag.equals(1)) {
			sql = "select COUNT(*) AS rowcount from customer c where c.customer_flag=1 and c.customer_flag2=2 and c.customer_state!=4 and c.customer_state!=5 ";
			rs = jdbc.executeQuery(sql);
		} else if (flag.equals(2)) {
			sql = "select COUNT(*) AS rowcount from customer c where c.customer_flag=1 and c.customer_flag2=2 and c.customer_state!=4 and c.customer_state!=5 and c.customer_user=? ";
			rs = jdbc.executeQuery(sql, username);
		}

		if (rs.next()) {
			resultCount = rs.getInt("rowcount");
		}
		jdbc.close();
		return resultCount;
	}

	/**
	 * Moves a customer into protection in two steps: a protection row (userid, id, time) first,
	 * then the customer update setting customer_flag2 to 1, customer_time1, customer_user1 and
	 * customer_time1_end from TimeCalculate.addTime(time, 30). The statements are separate, so if
	 * the update reports no row the protection row remains and "bad" is returned.
	 */
	public String proCustomer(Integer id, Integer userid, String username, String time) throws ParseException {
		TimeCalculate tc = new TimeCalculate();
		// addTime runs here, before either statement, so a ParseException from a malformed time
		// leaves both tables unchanged.
		Object[] args = { time, username, tc.addTime(time, 30), id };
		Object[] args1 = { userid, id, time };
		String sql = "insert into protection (protection_user,protection_customer,protection_time) values(?,?,?)";
		String sql1 = "UPDATE customer SET customer_flag2=1,customer_time1=?,customer_user1=?,customer_time1_end=? where customer_id=?";
		int flag = jdbc.executeUpdate(sql, args1);
		// The customer update runs only when the protection insert reported a row.
		if (flag > 0) {
			int flag1 = jdbc.executeUpdate(sql1, args);
			if (flag1 > 0) {
				jdbc.close();
				return "ok";
			} else {
				jdbc.close();
				return "bad";
			}
		} else {
			jdbc.close();
			return "bad";
		}
	}

	/**
	 * Returns a customer to the pool: customer_flag and customer_flag2 go back to 2, and the first
	 * four args slots, never assigned, stay null, so customer_time1, customer_time1_end,
	 * customer_user1 and customer_user are bound from null. Only slot 4 holds the id for the
	 * WHERE.
	 */
	public String GiveUp(Integer id) {
		Object[] args = new Object[5];
		args[4] = id;
		String sql1 = "UPDATE customer SET customer_flag=2,customer_flag2=2,customer_time1=?,customer_time1_end=?,customer_user1=?,customer_user=? where customer_id=?";
		int flag1 = jdbc.executeUpdate(sql1, args);
		jdbc.close();
		if (flag1 > 0) {
			return "ok";
		} else {
			return "bad";
		}
	}

	/**
	 * Counts protection rows created for this user through protection_user.
	 */
	public Integer getProCount(Integer id) throws SQLException {
		int resultCount = 0;
		ResultSet rs = null;
		String sql = "select COUNT(*) AS rowcount from protection where protection_user=?";
		rs = jdbc.executeQuery(sql, id);

		if (rs.next()) {
			resultCount = rs.getInt("rowcount");
		}
		jdbc.close();
		return resultCount;
	}

	/**
	 * Pages customers with both flags at 1 and a state other than 4 or 5; flag 2 narrows to those
	 * whose customer_user1, the username proCustomer stores, equals username.
	 */
	public List<Customer> getProtectionByUser(Integer flag, Integer pageNo, Integer pageSize, String username)
			throws SQLException {
		String sql = "";
		ResultSet rs = null;
		if (pageNo < 1) {
			pageNo = 1;
		}
		int offset = (pageNo - 1) * pageSize;
		if (flag.equals(1)) {
			sql = "select c.* from customer c where c.customer_flag=1 and c.customer_flag2=1 and c.customer_state!=4 and c.customer_state!=5 order by c.customer_id desc limit "
					+ offset + "," + pageSize;
			rs = jdbc.executeQuery(sql);
		} else if (flag.equals(2)) {
			sql = "select c.* from customer c where c.customer_flag=1 and c.customer_flag2=1 and c.customer_state!=4 and c.customer_state!=5 and c.customer_user1=? order by c.customer_id desc limit "
					+ offset + "," + pageSize;
			rs = jdbc.executeQuery(sql, username);
		}

		List<Customer> cusList = new ArrayList<Customer>();
		Customer cus = null;
		while (rs.next()) {
			cus = new Customer();
			cus.setId(rs.getInt("customer_id"));
			cus.setType(rs.getString("customer_type"));
			cus.setName(rs.getString("customer_name"));
			cus.setPerson(rs.getString("customer_person"));
			cus.setTel(rs.getString("customer_tel"));
			cus.setQq(rs.getString("customer_qq"));
			cus.setProduct(rs.getString("customer_product"));
			cus.setFlag(rs.getString("customer_flag"));
			cus.setFlag2(rs.getString("customer_flag2"));
			cus.setTime(rs.getString("customer_time"));
			cus.setTime1(rs.getString("customer_time1"));
			cus.setTime1_end(rs.getString("customer_time1_end"));
			cus.setTime2(rs.getString("customer_time2"));
			cus.setTime3(rs.getString("customer_time3"));
			cus.setUser(rs.getString("customer_user"));
			cus.setUser1(rs.getString("customer_user1"));
			cus.setUser3(rs.getString("customer_user3"));
			cus.setState(rs.getString("customer_state"));
			cus.setAdd_admin(rs.getString("customer_add_admin"));
			cus.setSuorce(rs.getString("customer_suorce"));
			cusList.add(cus);
		}
		jdbc.close();
		return cusList;
	}

	/**
	 * Mirrors the WHERE clauses of getProtectionByUser for each flag.
	 */
	public Integer countProtectionByUser(Integer flag, String username) throws SQLException {
		int resultCount = 0;
		ResultSet rs = null;
		String sql = "";
		if (flag.equals(1)) {
			sql = "select COUNT(*) AS rowcount from customer c where c.customer_flag=1 and c.customer_flag2=1 and c.customer_state!=4 and c.customer_state!=5";
			rs = jdbc.executeQuery(sql);
		} else if (flag.equals(2)) {
			sql = "select COUNT(*) AS rowcount from customer c where c.customer_flag=1 and c.customer_flag2=1 and c.customer_state!=4 and c.customer_state!=5 and c.customer_user1=?";
			rs = jdbc.executeQuery(sql, username);
		}
		if (rs.next()) {
			resultCount = rs.getInt("rowcount");
		}
		jdbc.close();
		return resultCount;
	}

	/**
	 * Pages customers in state 4 together with their sign row, joining admin on sign_user. Rows
	 * sort by sign_user1 ascending, then newest sign first; flag 2 keeps only signs whose
	 * sign_user is user. A customer with several sign rows appears once per row.
	 */
	public List<Customer> getSignByUser(Integer flag, Integer pageNo, Integer pageSize, Integer user) throws SQLException {
		String sql = "";
		ResultSet rs = null;
		if (pageNo < 1) {
			pageNo =1;
		}
		int offset = (pageNo - 1) * pageSize;
		if (flag.equals(1)) {
			sql = "select c.*,s.*,a.admin_username,a.admin_name from customer c,sign s,admin a where c.customer_id=s.sign_client and s.sign_user=a.admin_id and c.customer_state=4 order by s.sign_user1 asc, s.sign_id desc limit "
					+ offset + "," + pageSize;
			rs = jdbc.executeQuery(sql);
		} else if (flag.equals(2)) {
			sql = "select c.*,s.*,a.admin_username,a.admin_name from customer c,sign s,admin a where c.customer_id=s.sign_client and s.sign_user=a.admin_id and c.customer_state=4 and s.sign_user=? order by s.sign_user1 asc,s.sign_id desc limit "
					+ offset + "," + pageSize;
			rs = jdbc.executeQuery(sql, user);
		}

		List<Customer> cusList = new ArrayList<Customer>();
		Customer cus = null;
		Sign sign =null;
		while (rs.next()) {
			// A fresh Customer and Sign are built per row and joined through setSign, so each list
			// entry carries the sign fields of its own row.
			cus = new Customer();
			sign = new Sign();
			cus.setId(rs.getInt("customer_id"));
			cus.setType(rs.getString("customer_type"));
			cus.setName(rs.getString("customer_name"));
			cus.setPerson(rs.getString("customer_person"));
			cus.setTel(rs.getString("customer_tel"));
			cus.setQq(rs.getString("customer_qq"));
			cus.setProduct(rs.getString("customer_product"));
			cus.setFlag(rs.getString("customer_flag"));
			cus.setFlag2(rs.getString("customer_flag2"));
			cus.setTime(rs.getString("customer_time"));
			cus.setTime1(rs.getString("customer_time1"));
			cus.setTime1_end(rs.getString("customer_time1_end"));
			cus.setTime2(rs.getString("customer_time2"));
			cus.setTime3(rs.getString("customer_time3"));
			cus.setUser(rs.getString("customer_user"));
			cus.setUser1(rs.getString("customer_user1"));
			cus.setUser3(rs.getString("customer_user3"));
			cus.setState(rs.getString("customer_state"));
			cus.setAdd_admin(rs.getString("customer_add_admin"));
			cus.setSuorce(rs.getString("customer_suorce"));
			sign.setClient(rs.getInt("sign_client"));
			sign.setUser(rs.getInt("sign_user"));
			sign.setContent(rs.getString("sign_content"));
			sign.setPrice(rs.getString("sign_price"));
			sign.setTime(rs.getString("sign_time"));
			sign.setUser1(rs.getInt("sign_user1"));
			sign.setTime1(rs.getString("sign_time1"));
			cus.setSign(sign);
			cusList.add(cus);
		}
		jdbc.close();
		return cusList;
	}

	/**
	 * Counts with the same three-table join and state 4 filter as getSignByUser, per flag.
	 */
	public Integer countSignByUser(Integer flag, Integer user) throws SQLException {
		int resultCount = 0;
		ResultSet rs = null;
		String sql = "";
		if (flag.equals(1)) {
			sql = "select COUNT(*) AS rowcount from customer c,sign s,admin a where c.customer_id=s.sign_client and s.sign_user=a.admin_id and c.customer_state=4";
			rs = jdbc.executeQuery(sql);
		} else if (flag.equals(2)) {
			sql = "select COUNT(*) AS rowcount from customer c,sign s,admin a where c.customer_id=s.sign_client and s.sign_user=a.admin_id and c.customer_state=4 and s.sign_user=?";
			rs = jdbc.executeQuery(sql, user);
		}
		if (rs.next()) {
			resultCount = rs.getInt("rowcount");
		}
		jdbc.close();
		return resultCount;
	}

	/**
	 * Pages customers in state 5, newest first; flag 2 narrows by customer_user3, and no flag
	 * column is checked.
	 */
	public List<Customer> getGiveUpByUser(Integer flag, Integer pageNo, Integer pageSize, String username)
			throws SQLException {
		String sql = "";
		ResultSet rs = null;
		if (pageNo < 1) {
			pageNo = 1;
		}
		int offset = (pageNo - 1) * pageSize;
		if (flag.equals(1)) {
			sql = "select c.* from customer c where c.customer_state=5 order by  c.customer_id desc limit "
					+ offset + "," + pageSize;
			rs = jdbc.executeQuery(sql);
		} else if (flag.equals(2)) {
			sql = "select c.* from customer c where c.customer_state=5 and c.customer_user3=? order by c.customer_id desc limit "
					+ offset + "," + pageSize;
			rs = jdbc.executeQuery(sql, username);
		}
		List<Customer> cusList = new ArrayList<Customer>();
		Customer cus = null;
		while (rs.next()) {
			cus = new Customer();
			cus.setId(rs.getInt("customer_id"));
			cus.setType(rs.getString("customer_type"));
			cus.setName(rs.getString("customer_name"));
			cus.setPerson(rs.getString("customer_person"));
			cus.setTel(rs.getString("customer_tel"));
			cus.setQq(rs.getString("customer_qq"));
			cus.setProduct(rs.getString("customer_product"));
			cus.setFlag(rs.getString("customer_flag"));
			cus.setFlag2(rs.getString("customer_flag2"));
			cus.setTime(rs.getString("customer_time"));
			cus.setTime1(rs.getString("customer_time1"));
			cus.setTime1_end(rs.getString("customer_time1_end"));
			cus.setTime2(rs.getString("customer_time2"));
			cus.setTime3(rs.getString("customer_time3"));
			cus.setUser(rs.getString("customer_user"));
			cus.setUser1(rs.getString("customer_user1"));
			cus.setUser3(rs.getString("customer_user3"));
			cus.setState(rs.getString("customer_state"));
			cus.setAdd_admin(rs.getString("customer_add_admin"));
			cus.setSuorce(rs.getString("customer_suorce"));
			cusList.add(cus);
		}
		jdbc.close();
		return cusList;
	}

	/**
	 * Mirrors getGiveUpByUser's conditions for each flag.
	 */
	public Integer countGiveUpByUser(Integer flag, String username) throws SQLException {
		int resultCount = 0;
		ResultSet rs = null;
		String sql = "";
		if (flag.equals(1)) {
			sql = "select COUNT(*) AS rowcount from customer c where c.customer_state=5 ";
			rs = jdbc.executeQuery(sql);
		} else if (flag.equals(2)) {
			sql = "select COUNT(*) AS rowcount from customer c where c.customer_state=5 and c.customer_user3=?";
			rs = jdbc.executeQuery(sql, username);
		}
		if (rs.next()) {
			resultCount = rs.getInt("rowcount");
		}
		jdbc.close();
		return resultCount;
	}

	/**
	 * Records a signing for customer cid by admin uid, stamping sign_time with the current time as
	 * yyyy-MM-dd HH:mm:ss. sign_user1 and sign_time1 are not set here; updatesignForAllocation
	 * fills them.
	 */
	public String addSign(Integer cid,Integer uid,String content,double price){
		DateFormat format2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date dDate = new Date();
		String time = format2.format(dDate);
		Object [] args = {cid,uid,content,price,time};
		String sql = "insert into sign (sign_client,sign_user,sign_content,sign_price,sign_time) values(?,?,?,?,?)";
		int flag = jdbc.executeUpdate(sql, args);
		jdbc.close();
		if (flag > 0) {
			return "ok";
		}else{
			return "bad";
		}
	}
	
	
	/**
	 * Lists admins whose admin_role equals 17, by ascending id, without role names or role ids.
	 */
	public List<Admin> getAllocation() throws SQLException {
		String sql = "select a.* from admin a where a.admin_role=17 order by a.admin_id asc";
		ResultSet rs = jdbc.executeQuery(sql);
		List<Admin> adminList = new ArrayList<Admin>();
		Admin admin = null;
		while (rs.next()) {
			admin = new Admin();
			admin.setId(rs.getInt("admin_id"));
			admin.setUsername(rs.getString("admin_username"));
			admin.setAdminName(rs.getString("admin_name"));
			admin.setAdminSex(rs.getString("admin_sex"));
			admin.setQq(rs.getString("admin_qq"));
			adminList.add(admin);
		}
		jdbc.close();
		return adminList;
	}
	
	/**
	 * Sets sign_user1 of sign row id to uid and stamps sign_time1 with the current time;
	 * getCustomerService then finds the sign through that sign_user1.
	 */
	public String updatesignForAllocation(Integer id,Integer uid){
	 
	    DateFormat format2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date dDate = new Date();
		String time = format2.format(dDate);
		Object [] args = { uid,time,id} ;
	 
		String sql = "UPDATE sign SET sign_user1=?,sign_time1=? where sign_id=?";
		int flag1 = jdbc.executeUpdate(sql, args);
		jdbc.close();
		if(flag1 > 0){
			return "ok";
		}else{
			return "bad";
		}
		 
	}
	
	/**
	 * Like getSignByUser but joins admin on sign_user1, so only signs whose sign_user1 matches an
	 * admin id appear, and flag 2 filters by that assigned admin uid.
	 */
	public List<Customer> getCustomerService(Integer flag, Integer pageNo, Integer pageSize, Integer uid) throws SQLException {
		String sql = "";
		ResultSet rs = null;
		if (pageNo < 1) {
			pageNo = 1;
		}
		int offset = (pageNo - 1) * pageSize;
		if (flag.equals(1)) {
			sql = "select c.*,s.*,a.admin_username,a.admin_name from customer c,sign s,admin a where c.customer_id=s.sign_client and s.sign_user1=a.admin_id and c.customer_state=4 order by s.sign_user1 asc, s.sign_id desc limit "
					+ offset + "," + pageSize;
			rs = jdbc.executeQuery(sql);
		} else if (flag.equals(2)) {
			sql = "select c.*,s.*,a.admin_username,a.admin_name from customer c,sign s,admin a where c.customer_id=s.sign_client and s.sign_user1=a.admin_id and c.customer_state=4 and s.sign_user1=? order by s.sign_user1 asc,s.sign_id desc limit "
					+ offset + "," + pageSize;
			rs = jdbc.executeQuery(sql, uid);
		}

		List<Customer> cusList = new ArrayList<Customer>();
		Customer cus = null;
		Sign sign =null;
		while (rs.next()) {
			cus = new Customer();
			sign = new Sign();
			cus.setId(rs.getInt("customer_id"));
			cus.setType(rs.getString("customer_type"));
			cus.setName(rs.getString("customer_name"));
			cus.setPerson(rs.getString("customer_person"));
			cus.setTel(rs.getString("customer_tel"));
			cus.setQq(rs.getString("customer_qq"));
			cus.setProduct(rs.getString("customer_product"));
			cus.setFlag(rs.getString("customer_flag"));
			cus.setFlag2(rs.getString("customer_flag2"));
			cus.setTime(rs.getString("customer_time"));
			cus.setTime1(rs.getString("customer_time1"));
			cus.setTime1_end(rs.getString("customer_time1_end"));
			cus.setTime2(rs.getString("customer_time2"));
			cus.setTime3(rs.getString("customer_time3"));
			cus.setUser(rs.getString("customer_user"));
			cus.setUser1(rs.getString("customer_user1"));
			cus.setUser3(rs.getString("customer_user3"));
			cus.setState(rs.getString("customer_state"));
			cus.setAdd_admin(rs.getString("customer_add_admin"));
			cus.setSuorce(rs.getString("customer_suorce"));
			sign.setClient(rs.getInt("sign_client"));
			sign.setUser(rs.getInt("sign_user"));
			sign.setContent(rs.getString("sign_content"));
			sign.setPrice(rs.getString("sign_price"));
			sign.setTime(rs.getString("sign_time"));
			sign.setUser1(rs.getInt("sign_user1"));
			sign.setTime1(rs.getString("sign_time1"));
			cus.setSign(sign);
			cusList.add(cus);
		}
		jdbc.close();
		return cusList;
	}

	/**
	 * Counts with the same sign_user1 join as getCustomerService, per flag.
	 */
	public Integer countCustomerService(Integer flag, Integer uid) throws SQLException {
		int resultCount = 0;
		ResultSet rs = null;
		String sql = "";
		if (flag.equals(1)) {
			sql = "select COUNT(*) AS rowcount from customer c,sign s,admin a where c.customer_id=s.sign_client and s.sign_user1=a.admin_id and c.customer_state=4";
			rs = jdbc.executeQuery(sql);
		} else if (flag.equals(2)) {
			sql = "select COUNT(*) AS rowcount from customer c,sign s,admin a where c.customer_id=s.sign_client and s.sign_user1=a.admin_id and c.customer_state=4 and s.sign_user1=?";
			rs = jdbc.executeQuery(sql, uid);
		}
		if (rs.next()) {
			resultCount = rs.getInt("rowcount");
		}
		jdbc.close();
		return resultCount;
	}
	
	/**
	 * True when this user already has an apply_admin row for this customer, whatever its
	 * apply_admin_flag.
	 */
	public boolean getOrAlipy(Integer user,Integer customer) throws SQLException{
		Object [] args = { user,customer} ;
		String sql = "select aa.apply_admin_id from apply_admin aa where aa.apply_admin_user=? and aa.apply_admin_customer=? ";
		ResultSet rs = null;
		rs = jdbc.executeQuery(sql, args);
		if(rs.next()){
			jdbc.close();
			return true;
		}else{
			jdbc.close();
			return false;
		}
	}
	
	
	/**
	 * Opens a request with apply_admin_flag 0 and the current time; alipyExtension later writes
	 * flag 1 or 2. The reason and day columns are not set here.
	 */
	public String addAlipy(Integer user,Integer customer){
		DateFormat format2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date dDate = new Date();
		String time = format2.format(dDate);
		Object [] args = {user,customer,0,time};
		String sql = "insert into apply_admin (apply_admin_user,apply_admin_customer,apply_admin_flag,apply_admin_time) values(?,?,?,?)";
		int flag = jdbc.executeUpdate(sql, args);
		jdbc.close();
		if (flag > 0) {
			return "ok";
		}else{
			return "bad";
		}
	}
	
	
	/**
	 * Pages requests joined to their customer and requesting admin. Sorting by apply_admin_flag
	 * ascending puts flag 0 requests ahead of those alipyExtension has set, newest id first within
	 * each flag; flag 2 limits to requests by uid.
	 */
	public List<Customer> getAlipyForUser(Integer flag, Integer pageNo, Integer pageSize, Integer uid) throws SQLException {
		String sql = "";
		ResultSet rs = null;
		if (pageNo < 1) {
			pageNo = 1;
		}
		int offset = (pageNo - 1) * pageSize;
		if (flag.equals(1)) {
			sql = "select c.customer_time1_end,c.customer_id,c.customer_type,c.customer_name,c.customer_person,c.customer_tel,c.customer_qq,aa.*,a.admin_name,a.admin_username from customer c,apply_admin aa,admin a where aa.apply_admin_user=a.admin_id and aa.apply_admin_customer=c.customer_id order by aa.apply_admin_flag asc,aa.apply_admin_id desc limit "
					+ offset + "," + pageSize;
			rs = jdbc.executeQuery(sql);
		} else if (flag.equals(2)) {
			sql = "select c.customer_time1_end,c.customer_id,c.customer_type,c.customer_name,c.customer_person,c.customer_tel,c.customer_qq,aa.*,a.admin_name,a.admin_username from customer c,apply_admin aa,admin a where aa.apply_admin_user=a.admin_id and aa.apply_admin_customer=c.customer_id and aa.apply_admin_user=? order by aa.apply_admin_flag asc,aa.apply_admin_id desc limit "
					+ offset + "," + pageSize;
			rs = jdbc.executeQuery(sql,uid);
		}

		List<Customer> cusList = new ArrayList<Customer>();
		Customer cus = null;
		UserAliply ua = null;
		while (rs.next()) {
			cus = new Customer();
			ua = new UserAliply();
			// The Customer gets only the columns the SELECT names; request details go into a
			// UserAliply attached to it, whose user is the admin_name text.
			cus.setId(rs.getInt("customer_id"));
			cus.setTime1_end(rs.getString("customer_time1_end"));
			cus.setType(rs.getString("customer_type"));
			cus.setName(rs.getString("customer_name"));
			cus.setPerson(rs.getString("customer_person"));
			cus.setTel(rs.getString("customer_tel"));
			cus.setQq(rs.getString("customer_qq"));
			ua.setId(rs.getInt("apply_admin_id"));
			ua.setReason(rs.getString("apply_admin_reason"));
			ua.setDay(rs.getInt("apply_admin_day"));
			ua.setTime(rs.getString("apply_admin_time"));
			ua.setUser(rs.getString("admin_name"));
			ua.setFlag(rs.getInt("apply_admin_flag"));
			cus.setUserAliply(ua);
			cusList.add(cus);
		}
		jdbc.close();
		return cusList;
	}

	/**
	 * Counts with the same join as getAlipyForUser, per flag.
	 */
	public Integer countAlipyForUser(Integer flag, Integer uid) throws SQLException {
		int resultCount = 0;
		ResultSet rs = null;
		String sql = "";
		if (flag.equals(1)) {
			sql = "select COUNT(*) AS rowcount from customer c,apply_admin aa,admin a where aa.apply_admin_user=a.admin_id and aa.apply_admin_customer=c.customer_id";
			rs = jdbc.executeQuery(sql);
		} else if (flag.equals(2)) {
			sql = "select COUNT(*) AS rowcount from customer c,apply_admin aa,admin a where aa.apply_admin_user=a.admin_id and aa.apply_admin_customer=c.customer_id and aa.apply_admin_user=?";
			rs = jdbc.executeQuery(sql, uid);
		}
		if (rs.next()) {
			resultCount = rs.getInt("rowcount");
		}
		jdbc.close();
		return resultCount;
	}
	
	
	/**
	 * Settles a request. flag 1 stores flag and content on request aid and moves customer cid's
	 * customer_time1_end to TimeCalculate.addTime(endTiem, days * 24), so days 3 passes 72; flag 2
	 * stores flag and content only; any other flag writes nothing. The result is "ok" in every
	 * case because no row count is checked.
	 */
	public String alipyExtension(Integer flag,String content,String endTiem,Integer aid,Integer cid,Integer days) throws ParseException{
		String sql = "update apply_admin SET apply_admin_flag=?,apply_admin_reason=? where apply_admin_id=?";
		String sql1 = "update customer SET customer_time1_end=? where customer_id=?";
		if(flag.equals(1)){
			Object [] args = { flag,content,aid};
			TimeCalculate tc = new TimeCalculate();
			// addTime is evaluated before either update, so a ParseException leaves the request
			// and the customer unchanged.
			Object [] args1 = {tc.addTime(endTiem, days * 24),cid};
			jdbc.executeUpdate(sql, args);
			jdbc.executeUpdate(sql1, args1);
		}else if(flag.equals(2)){
			Object [] args = { flag,content,aid};
			jdbc.executeUpdate(sql, args);
		}
 		jdbc.close();
 		return "ok";
	}
	
	/**
	 * Inserts a case row; type chooses which case_type list getCooperation shows it in, and order
	 * sets its place there, larger first.
	 */
	public String addCooperation(String name,String url,String img,Integer order,Integer type){
		Object [] args = {name,url,img,order,type};
		String sql = "insert into cooperation (case_name,case_url,case_img,case_order,case_type) values(?,?,?,?,?)";
		int flag = jdbc.executeUpdate(sql, args);
		jdbc.close();
		if (flag > 0) {
			return "ok";
		}else{
			return "bad";
		}
	}
	
	/**
	 * Deletes one case row by case_id.
	 */
	public String deleteCooperation(Integer id){
		String sql = "DELETE FROM cooperation WHERE case_id=?";
		int flag = jdbc.executeUpdate(sql, id);
		jdbc.close();
		if (flag > 0) {
			return "ok";
		}else{
			return "bad";
		}
	}
	
	/**
	 * Pages the cases of one case_type, largest case_order first, building each through the
	 * four-argument Cooperation constructor with id, name, url and img.
	 */
	public List<Cooperation> getCooperation(Integer pageNo, Integer pageSize, String flag) throws SQLException{
		ResultSet rs = null;
		if (pageNo < 1) {
			pageNo = 1;
		}
		int offset = (pageNo - 1) * pageSize;
		// The type arrives as the String flag and is bound as a parameter; offset and pageSize are
		// written into the SQL text.
		String sql = "select c.* from cooperation c where c.case_type=? order by c.case_order desc limit " + offset + "," + pageSize;
		rs = jdbc.executeQuery(sql,flag);
		Cooperation coo = null;
		List<Cooperation> cooList = new ArrayList<Cooperation>();
		while (rs.next()) {
			coo = new Cooperation(rs.getInt("case_id"), rs.getString("case_name"),rs.getString("case_url"),rs.getString("case_img"));
			cooList.add(coo);
		}
		jdbc.close();
		return cooList;
	}
	
	/**
	 * Counts the cases of one case_type to match getCooperation's pages.
	 */
	public Integer getCooperationSum(String flag) throws SQLException {
		int resultCount = 0;
		String sql = "select COUNT(*) AS rowcount from cooperation c where c.case_type=?";
		ResultSet rs = jdbc.executeQuery(sql,flag);
		if (rs.next()) {
			resultCount = rs.getInt("rowcount");
		}
		jdbc.close();
		return resultCount;
	}
	
	/**
	 * Writes the same temp_name into every temp row, since there is no WHERE; getFileName reads it
	 * back from the first row.
	 */
	public String updateFileName(String name){
		String sql = "update temp SET temp_name=?";
		int flag = jdbc.executeUpdate(sql, name);
		jdbc.close();
		if (flag > 0) {
			return "ok";
		}else{
			return "bad";
		}
	}
	
	/**
	 * Returns an empty string when temp has no rows, and null when the first row holds SQL NULL.
	 */
	public String getFileName() throws SQLException{
		String sql = "select t.* from temp t";
		ResultSet rs = jdbc.executeQuery(sql);
		String filename ="";
		if(rs.next()){
			filename = rs.getString("temp_name");
		}
		jdbc.close();
		return filename;
	}
	
	/**
	 * Sets both password columns of one admin; args put pass before passbak to match the SET
	 * order, which differs from the parameter order.
	 */
	public String updatePass(Integer id,String passbak,String pass){
		Object [] args = {pass,passbak,id};
		String sql = "update admin SET admin_pass=?,admin_passbak=? where admin_id=?";
		int flag = jdbc.executeUpdate(sql, args);
		jdbc.close();
		if (flag > 0) {
			return "ok";
		}else{
			return "bad";
		}
	}
	
	/**
	 * Loads every customer with customer_flag 1 or customer_flag2 1 and a state other than 4 or 5,
	 * unpaged, newest first. Only the id, both flags, customer_time and customer_time1_end are
	 * filled.
	 */
	public List<Customer> getScan() throws SQLException{
		List<Customer> customerList = new ArrayList<Customer>();
		ResultSet rs = null;
		String sql = "select c.customer_id,c.customer_flag,c.customer_flag2,c.customer_time,c.customer_time1_end from customer c where (c.customer_flag=1 or c.customer_flag2=1) and c.customer_state!=4 and c.customer_state!=5 order by c.customer_id desc";
		rs = jdbc.executeQuery(sql);
		Customer cu = null;
		while (rs.next()) {
			cu = new Customer();
			cu.setId(rs.getInt("customer_id"));
			cu.setTime(rs.getString("customer_time"));
			cu.setTime1_end(rs.getString("customer_time1_end"));
			cu.setFlag(rs.getString("customer_flag"));
			cu.setFlag2(rs.getString("customer_flag2"));
			customerList.add(cu);
		}
		jdbc.close();
		return customerList;
	}
	
	
	/**
	 * Pages the content rows of module tid, joined with adminmod to take the module title from the
	 * text key of adminmod_code. Sorting by cms_flag then cms_order, both descending, puts higher
	 * flag values first.
	 */
	public List<Cms> getCmsByPage(Integer pageNo, Integer pageSize,Integer tid) throws SQLException{
		ResultSet rs = null;
		if (pageNo < 1) {
			pageNo = 1;
		}
		int offset = (pageNo - 1) * pageSize;
		List<Cms> cmsList = new ArrayList<Cms>();
		String sql = "select c.*,am.* from cms c,adminmod am where c.cms_admin_mod=am.adminmod_id and c.cms_admin_mod=? order by c.cms_flag desc,c.cms_order desc limit " + offset + "," + pageSize;
		rs = jdbc.executeQuery(sql,tid);
		Cms cms = null;
		while (rs.next()) {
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
			// As in getUserMod, adminmod_code must parse to a JSON object with a text key for the
			// title lookup to succeed.
			JSONObject obj = (JSONObject) JSON.parse(code);
			String title = obj.get("text").toString();
			cms.setModName(title);
			cms.setFlag(rs.getString("cms_flag"));
			cms.setOrder(rs.getInt("cms_order"));
			cms.setImg(rs.getString("cms_img"));
			cms.setDescription(rs.getString("cms_description"));
			cms.setKeyword(rs.getString("cms_keyword"));
			cms.setSpare1(rs.getString("cms_spare1"));
			cmsList.add(cms);
		}
		jdbc.close();
		return cmsList;
	}
	
	/**
	 * Counts with the same join and module filter as getCmsByPage.
	 */
	public Integer countCmsByMod(Integer id) throws SQLException{
		int resultCount = 0;
		ResultSet rs = null;
		String sql = "select COUNT(*) AS rowcount from cms c,adminmod am where c.cms_admin_mod=am.adminmod_id and c.cms_admin_mod=?";
		rs = jdbc.executeQuery(sql,id);
		if (rs.next()) {
			resultCount = rs.getInt("rowcount");
		}
		jdbc.close();
		return resultCount;
	}
	
	/**
	 * Returns the first cms row of a module, or null. With several rows, which one comes back
	 * depends on database order since there is no ORDER BY; mod and modName are not filled.
	 */
	public Cms getCmsByModId(Integer id) throws SQLException{
		ResultSet rs = null;
		String sql = "select c.* from cms c where c.cms_admin_mod=? ";
		rs = jdbc.executeQuery(sql,id);
		Cms cms = null;
		if (rs.next()) {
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
			cms.setSpare1(rs.getString("cms_spare1"));
		}
		jdbc.close();
		return cms;
	}
	
	/**
	 * Single row by id, null when absent; mod comes from cms_admin_mod and modName is not set.
	 */
	public Cms getCmsById(Integer id) throws SQLException{
		ResultSet rs = null;
		String sql = "select c.* from cms c where c.cms_id=? ";
		rs = jdbc.executeQuery(sql,id);
		Cms cms = null;
		if (rs.next()) {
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
			cms.setSpare1(rs.getString("cms_spare1"));
		}
		jdbc.close();
		return cms;
	}
	
	/**
	 * type is written to cms_admin_mod, the module id that getCmsByPage and countCmsByMod filter
	 * on. All thirteen values bind in column order.
	 */
	public String addCms(String name,String style,String suroce,String person,String content,String time,String type,String flag,String order,String img,String descript,String keyword,String spare1){
		Object [] args = {name,style,suroce,person,content,time,type,flag,order,img,descript,keyword,spare1};
		String sql = "insert into cms (cms_name,cms_style,cms_suroce,cms_peron,cms_content,cms_time,cms_admin_mod,cms_flag,cms_order,cms_img,cms_description,cms_keyword,cms_spare1) values(?,?,?,?,?,?,?,?,?,?,?,?,?)";
		int rows = jdbc.executeUpdate(sql, args);
		jdbc.close();
		if (rows > 0) {
			return "ok";
		}else{
			return "bad";
		}
	}
	
	public String deleteCms(Integer id){
		String sql = "DELETE FROM cms WHERE cms_id=?";
		int flag = jdbc.executeUpdate(sql, id);
		jdbc.close();
		if (flag > 0) {
			return "ok";
		}else{
			return "bad";
		}
	}
	
	/**
	 * Updates every field except cms_style and cms_time, which keep their insert values; id binds
	 * last for the WHERE.
	 */
	public String updateCms(String id,String name,String suroce,String person,String content,String type,String flag,String order,String img,String descript,String keyword,String spare1){
		Object [] args = {name,suroce,person,content,type,flag,order,img,descript,keyword,spare1,id};
		String sql = "update cms SET cms_name=?,cms_suroce=?,cms_peron=?,cms_content=?,cms_admin_mod=?,cms_flag=?,cms_order=?,cms_img=?,cms_description=?,cms_keyword=?,cms_spare1=? where cms_id=?";
		int rows = jdbc.executeUpdate(sql, args);
		jdbc.close();
		if (rows > 0) {
			return "ok";
		}else{
			return "bad";
		}
	}
	
	/**
	 * Serialises every cms_type row; cms_type_bak_id repeats cms_type_id, so the receiver gets two
	 * copies of the same id.
	 */
	public String getCmsType() throws SQLException{
		String json = "[";
		String sql = "select ct.* from cms_type ct ";
		ResultSet rs = null;
		rs = jdbc.executeQuery(sql);
		while (rs.next()) {
			json += "{\"cms_type_id\":\"" + rs.getString("cms_type_id") +"\",\"cms_type_bak_id\":\"" + rs.getString("cms_type_id") + "\",\"cms_type_name\":\""
					+ rs.getString("cms_type_name") + "\",\"cms_type_title\":\"" + rs.getString("cms_type_title") + "\",\"cms_type_keyword\":\"" +
					rs.getString("cms_type_keyword") + "\",\"cms_type_descript\":\"" + rs.getString("cms_type_descript")+ "\"},";
		}
		if (json.endsWith(","))
			json = json.substring(0, json.length() - 1);
		json += "]";
		jdbc.close();
		return json;
	}
	
	/**
	 * Changes name, title, keyword and description of one cms_type row, id last.
	 */
	public String updateCmsType(Integer id,String name,String title,String keywords,String descript){
		Object [] args = {name,title,keywords,descript,id};
		String sql = "update cms_type SET cms_type_name=?,cms_type_title=?,cms_type_keyword=?,cms_type_descript=? where cms_type_id=?";
		int flag = jdbc.executeUpdate(sql, args);
		jdbc.close();
		if (flag > 0) {
			return "ok";
		}else{
			return "bad";
		}
	}
	
	
	/**
	 * One slide by id, or null; the ORDER BY matters only if several rows share that id.
	 */
	public Slide getSlideById(String id) throws SQLException{
		String sql = "select s.* from slide s where s.slide_id=? order by s.slide_order desc";
		ResultSet rs = null;
		Slide slide = null;
		rs = jdbc.executeQuery(sql,id);
		if(rs.next()) {
			slide = new Slide();
			slide.setId(rs.getInt("slide_id"));
			slide.setTitle(rs.getString("slide_title"));
			slide.setUrl(rs.getString("slide_url"));
			slide.setOrder(rs.getString("slide_order"));
			slide.setImg(rs.getString("slide_img"));
		}
		jdbc.close();
		return slide;
	}
	
	/**
	 * Every slide, largest slide_order first; the order value is read as a string.
	 */
	public List<Slide> getSlide() throws SQLException{
		String sql = "select s.* from slide s order by s.slide_order desc";
		ResultSet rs = null;
		List<Slide> slideList = new ArrayList<Slide>();
		Slide slide = null;
		rs = jdbc.executeQuery(sql);
		while (rs.next()) {
			slide = new Slide();
			slide.setId(rs.getInt("slide_id"));
			slide.setTitle(rs.getString("slide_title"));
			slide.setUrl(rs.getString("slide_url"));
			slide.setOrder(rs.getString("slide_order"));
			slide.setImg(rs.getString("slide_img"));
			slideList.add(slide);
		}
		jdbc.close();
		return slideList;
	}
	
	/**
	 * Inserts a slide with args in column order title, img, url, order.
	 */
	public String addSlide(String title,String img,String url,String order){
		Object [] args = {title,img,url,order};
		String sql = "insert into slide (slide_title,slide_img,slide_url,slide_order) values(?,?,?,?)";
		int rows = jdbc.executeUpdate(sql, args);
		jdbc.close();
		if (rows > 0) {
			return "ok";
		}else{
			return "bad";
		}
	}
	
	/**
	 * Deletes one slide by slide_id.
	 */
	public String deleteSlide(String id){
		String sql = "DELETE FROM slide WHERE slide_id=?";
		int flag = jdbc.executeUpdate(sql, id);
		jdbc.close();
		if (flag > 0) {
			return "ok";
		}else{
			return "bad";
		}
	}
	
	/**
	 * Rewrites all four slide fields, with id last for the WHERE.
	 */
	public String updateSlide(String id,String title,String img,String url,String order){
		Object [] args = {title,img,url,order,id};
		String sql = "update slide SET slide_title=?,slide_img=?,slide_url=?,slide_order=? where slide_id=?";
		int flag = jdbc.executeUpdate(sql, args);
		jdbc.close();
		if (flag > 0) {
			return "ok";
		}else{
			return "bad";
		}
	}
	
	/**
	 * Serialises every column_order row with keys id, bak_id, name, title, keywords and descrip;
	 * bak_id repeats id, as in getCmsType.
	 */
	public String getColumnOrder() throws SQLException{
		String json = "[";
		String sql = "select co.* from column_order co ";
		ResultSet rs = null;
		rs = jdbc.executeQuery(sql);
		while (rs.next()) {
			json += "{\"id\":\"" + rs.getString("column_order_id") + "\",\"bak_id\":\"" + rs.getString("column_order_id") + "\",\"name\":\"" + rs.getString("column_order_name") 
					+ "\",\"title\":\"" + rs.getString("column_order_title") + "\",\"keywords\":\"" + rs.getString("column_order_keywords") +
					 "\",\"descrip\":\"" + rs.getString("column_order_descript")+ "\"},";
		}
		if (json.endsWith(","))
			json = json.substring(0, json.length() - 1);
		json += "]";
		jdbc.close();
		return json;
	}
	
	/**
	 * Changes name, title, keywords and description of one column_order row, id last.
	 */
	public String updateColumnOrder(Integer id,String name,String title,String keywords,String descript){
		Object [] args = {name,title,keywords,descript,id};
		String sql = "update column_order SET column_order_name=?,column_order_title=?,column_order_keywords=?,column_order_descript=? where column_order_id=?";
		int flag = jdbc.executeUpdate(sql, args);
		jdbc.close();
		if (flag > 0) {
			return "ok";
		}else{
			return "bad";
		}
	}
	
	/**
	 * Returns a JSON fragment rather than a full value: "leaf":"false","children":[...] with one
	 * object per module in list. Each object's fields end with a comma; when the module has
	 * children granted to roleId, the recursive fragment is appended after that comma, otherwise
	 * the comma is cut. The caller splices the result inside an object it left open.
	 */
	public String diguitree(final ArrayList list,Integer roleId) throws SQLException {
		String mlt = "\"leaf\":\"false\",";
		mlt += "\"children\":[";
		// list must be non-empty: with an empty list the final cut would remove the opening
		// bracket instead of a comma. Both callers check the size first.
		for (Object obj : list) {
			AdminMod mp = (AdminMod) obj;
			mlt += "{\"id\":\"" + mp.getId() + "\",";
			mlt += "\"name\":\"" + mp.getTitle() + "\",";
			mlt += "\"css\":\"" + mp.getCss() + "\",";
			mlt += "\"url\":\"" + mp.getUrl() + "\",";
			mlt += "\"style\":\"" + mp.getStyle() + "\",";
			mlt += "\"is_not_cms\":\"" + mp.getIs_not_cms() + "\",";
			mlt += "\"parentId\":\"" + mp.getParent() + "\",";
			Object [] args = { roleId, mp.getId() };
			// Children are fetched per module with role and parent bound, largest adminmod_order
			// first, so only children also granted to the role appear; each level costs one query
			// per module.
			String sql = "select am.* from rolemod rd ,adminmod am,adminrole ar where ar.adminrole_id=? and am.adminmod_parent=? and ar.adminrole_id=rd.role_fk_id and am.adminmod_id=rd.mod_fk_id order by am.adminmod_order desc";
			ResultSet rs = jdbc.executeQuery(sql, args);
			AdminMod mod = null;
			ArrayList modList = new ArrayList();
			while (rs.next()) {
				Integer id = rs.getInt("adminmod_id");
				String code = rs.getString("adminmod_code");
				String css = rs.getString("adminmod_css");
				Integer parent = rs.getInt("adminmod_parent");
				JSONObject codeJson = (JSONObject) JSON.parse(code);
				String title = codeJson.get("text").toString();
				String url = codeJson.get("url").toString();
				Integer is_cms = rs.getInt("adminmod_is_cms");
				Integer style = rs.getInt("adminmod_style");
				Integer order = rs.getInt("adminmod_order");
				mod = new AdminMod(id, title, css, parent, url, is_cms, style, code, order);
				modList.add(mod);
			}
			// For module 5 with one childless child 7, the child is written as {..."parentId":"5"}
			// and module 5's object gets "leaf":"false","children":[{...}] after its parentId.
			if (modList != null && modList.size() > 0) {
				mlt += diguitree(modList,roleId);
			} else {
				// No granted children: drop the comma after parentId so the object closes cleanly
				// with "}".
				mlt = mlt.substring(0, mlt.length() - 1);
			}
			mlt += "},";
		}
		// Cuts the comma after the last object, then appends "]," and cuts its comma, which leaves
		// the children array closed with "]".
		mlt = mlt.substring(0, mlt.length() - 1);
		mlt += "],";
		mlt = mlt.substring(0, mlt.length() - 1);
		jdbc.close();
		return mlt;
	}
	/**
	 * Builds a role's full menu tree as a JSON array: loads the role's modules with
	 * adminmod_parent 0, largest order first, writes each with parentId "null", queries its
	 * granted children and appends diguitree's fragment when there are any. Recursion stops where
	 * a module has no granted children; a child whose parent is not granted is never reached.
	 */
	public String sqltree(Integer roleId) throws SQLException {
		ArrayList modList1 = null;
		String sql1 = "select am.* from rolemod rd ,adminmod am,adminrole ar where ar.adminrole_id=? and am.adminmod_parent =0 and ar.adminrole_id=rd.role_fk_id and am.adminmod_id=rd.mod_fk_id order by am.adminmod_order desc";
		ResultSet rs = jdbc.executeQuery(sql1, roleId);
		AdminMod mod = null;
		modList1 = new ArrayList();
		while (rs.next()) {
			Integer id = rs.getInt("adminmod_id");
			String code = rs.getString("adminmod_code");
			String css = rs.getString("adminmod_css");
			Integer parent = rs.getInt("adminmod_parent");
			JSONObject codeJson = (JSONObject) JSON.parse(code);
			String title = codeJson.get("text").toString();
			String url = codeJson.get("url").toString();
			Integer is_cms = rs.getInt("adminmod_is_cms");
			Integer style = rs.getInt("adminmod_style");
			Integer order = rs.getInt("adminmod_order");
			mod = new AdminMod(id, title, css, parent, url, is_cms, style, code, order);
			modList1.add(mod);
		}

		ResultSet rs1 = null;
		String mlt = "[";
		for (Object obj : modList1) {
			AdminMod mp = (AdminMod) obj;
			// The SQL already limits rows to parent 0, so this test holds for each module loaded.
			if (mp.getParent().equals(0)) {
				mlt += "{\"id\":\"" + mp.getId() + "\",";
				mlt += "\"name\":\"" + mp.getTitle() + "\",";
				mlt += "\"css\":\"" + mp.getCss() + "\",";
				mlt += "\"url\":\"" + mp.getUrl() + "\",";
				mlt += "\"style\":\"" + mp.getStyle() + "\",";
				mlt += "\"is_not_cms\":\"" + mp.getIs_not_cms() + "\",";
				// Roots carry the string "null" as parentId, while diguitree writes the numeric
				// parent for deeper levels.
				mlt += "\"parentId\":\"null\",";
				String sql = "select am.* from rolemod rd ,adminmod am,adminrole ar where ar.adminrole_id=? and am.adminmod_parent=? and ar.adminrole_id=rd.role_fk_id and am.adminmod_id=rd.mod_fk_id order by am.adminmod_order desc";
				Object [] args = { roleId, mp.getId() };
				rs1 = jdbc.executeQuery(sql, args);
				ArrayList modList2 = new ArrayList();
				while (rs1.next()) {
					Integer id = rs1.getInt("adminmod_id");
					String code = rs1.getString("adminmod_code");
					String css = rs1.getString("adminmod_css");
					Integer parent = rs1.getInt("adminmod_parent");
					JSONObject codeJson = (JSONObject) JSON.parse(code);
					String title = codeJson.get("text").toString();
					String url = codeJson.get("url").toString();
					Integer is_cms = rs1.getInt("adminmod_is_cms");
					Integer style = rs1.getInt("adminmod_style");
					Integer order = rs1.getInt("adminmod_order");
					// mp is reassigned to each child here; the root's fields were all written
					// before this loop, and only modList2 is used after it.
					mp = new AdminMod(id, title, css, parent, url, is_cms, style, code, order);
					modList2.add(mp);
				}
				if (modList2 != null && modList2.size() > 0) {
					mlt += diguitree(modList2, roleId);
				} else {
					mlt = mlt.substring(0, mlt.length() - 1);
				}
				mlt += "},";
			}			
		}
		// With no top-level modules the string is still "[", so no trim happens and the result is
		// "[]".
		if (mlt.endsWith(","))
			mlt = mlt.substring(0, mlt.length() - 1);
		mlt += "]";
		jdbc.close();
		return mlt;
	}
	
	
	/**
	 * Every tpl row, with id, flag, folder and name.
	 */
	public List<Template> getAllTemplate() throws SQLException{
		List<Template> tplList = new ArrayList<Template>();
		ResultSet rs = null;
		Template tpl = null;
		String sql = "select t.* from tpl t";
		rs = jdbc.executeQuery(sql);
		while(rs.next()){
			tpl = new Template();
			tpl.setId(rs.getInt("tpl_id"));
			tpl.setFlag(rs.getInt("tpl_flag"));
			tpl.setFolder(rs.getString("tpl_folder"));
			tpl.setName(rs.getString("tpl_name"));
			tplList.add(tpl);
		}
		jdbc.close();
		return tplList;
	}
	
	/**
	 * Sets tpl_flag of one template; args is an Integer array with flag first to match SET before
	 * WHERE.
	 */
	public String updateTemplate(Integer flag,Integer id){
		Integer [] args = {flag,id};
		String sql = "UPDATE tpl SET tpl_flag = ? where tpl_id=?";
		int rows = jdbc.executeUpdate(sql, args);
		jdbc.close();
		if (rows > 0) {
			return "ok";
		}else{
			return "bad";
		}
	}
	
	/**
	 * Overload with no arguments: writes tpl_flag 2 into every tpl row at once, reporting "ok"
	 * when executeUpdate reports any row.
	 */
	public String updateTemplate(){
		String sql = "UPDATE tpl SET tpl_flag = 2";
		int rows = jdbc.executeUpdate(sql);
		jdbc.close();
		if (rows > 0) {
			return "ok";
		}else{
			return "bad";
		}
	}
	
	/**
	 * Never returns null: when smtp has no row an empty Smtp comes back. Only the first row is
	 * read, and updateSmtp writes the same values into every row.
	 */
	public Smtp getSmtp() throws SQLException{
		String sql = "select s.* from smtp s";
		ResultSet rs = null;
		rs = jdbc.executeQuery(sql);
		Smtp smtp = new Smtp();
		if(rs.next()){
			smtp.setId(rs.getInt("smtp_id"));
			smtp.setAddress(rs.getString("smtp_address"));
			smtp.setFrom(rs.getString("smtp_from"));
			smtp.setUser(rs.getString("smtp_user"));
			smtp.setPass(rs.getString("smtp_pass"));
		}
		jdbc.close();
		return smtp;
	}
	
	/**
	 * No WHERE: every smtp row receives these four values in SET order.
	 */
	public String updateSmtp(String address,String from,String user,String pass){
		String [] args = {address,from,user,pass};
		String sql = "UPDATE smtp SET smtp_address = ? ,smtp_from=?,smtp_user=?,smtp_pass=?";
		int rows = jdbc.executeUpdate(sql, args);
		jdbc.close();
		if (rows > 0) {
			return "ok";
		}else{
			return "bad";
		}
	}
	
	/**
	 * Every info_tpl row, with id, name, title and content.
	 */
	public List<Info> getAllInfoTpl() throws SQLException{
		List<Info> infoList = new ArrayList<Info>();
		ResultSet rs = null;
		Info info = null;
		String sql = "select t.* from info_tpl t";
		rs = jdbc.executeQuery(sql);
		while(rs.next()){
			info = new Info();
			info.setId(rs.getInt("info_tpl_id"));
			info.setName(rs.getString("info_tpl_name"));
			info.setTitle(rs.getString("info_tpl_title"));
			info.setContent(rs.getString("info_tpl_content"));
			infoList.add(info);
		}
		jdbc.close();
		return infoList;
	}

	/**
	 * Only title and content change; info_tpl_name keeps its stored value.
	 */
	public String updateInfoTpl(Integer id,String title,String content){
		Object [] args = {title,content,id};
		String sql = "UPDATE info_tpl SET info_tpl_title=?,info_tpl_content=? where info_tpl_id=?";
		int rows = jdbc.executeUpdate(sql, args);
		jdbc.close();
		if (rows > 0) {
			return "ok";
		}else{
			return "bad";
		}
	}
	
	/**
	 * One info_tpl row by id, or null when absent.
	 */
	public Info getInfoTplById(Integer id) throws SQLException{
		String sql = "select t.* from info_tpl t where t.info_tpl_id=?";
		ResultSet rs = null;
		Info info = null;
		rs = jdbc.executeQuery(sql,id);
		if(rs.next()){
			info = new Info();
			info.setId(rs.getInt("info_tpl_id"));
			info.setName(rs.getString("info_tpl_name"));
			info.setTitle(rs.getString("info_tpl_title"));
			info.setContent(rs.getString("info_tpl_content"));
		}
		jdbc.close();
		return info;
	}
	
	/**
	 * Builds adminmod_code as {"id":1,"text":name,"url":url}, which getUserMod, getCmsByPage and
	 * the tree methods parse. name and url are concatenated without escaping, so a double quote or
	 * backslash in either leaves text JSON.parse cannot read. The strings bind as code, is_cms,
	 * parent, style, order.
	 */
	public String addModular(String name,String url,String order,String parent,String is_cms,String style){
		String code = "{\"id\":1,\"text\":\""+name+"\",\"url\":\""+url+"\"}";
		String [] args = {code,is_cms,parent,style,order};
		String sql = "insert into adminmod (adminmod_code,adminmod_is_cms,adminmod_parent,adminmod_style,adminmod_order) values(?,?,?,?,?)";
		int flag = jdbc.executeUpdate(sql, args);
		jdbc.close();
		if (flag > 0) {
			return "ok";
		}else{
			return "bad";
		}
	}
	
	/**
	 * Rebuilds adminmod_code the same way and changes only code and order; css, parent, is_cms and
	 * style keep their values.
	 */
	public String updateModular(Integer id,String name,String url,String order){
		String code = "{\"id\":1,\"text\":\""+name+"\",\"url\":\""+url+"\"}";
		Object [] args = {code,order,id};
		String sql = "update adminmod SET adminmod_code=?,adminmod_order=? where adminmod_id=?";
		int flag = jdbc.executeUpdate(sql, args);
		jdbc.close();
		if (flag > 0) {
			return "ok";
		}else{
			return "bad";
		}
	}
	
	/**
	 * Counts modules whose adminmod_parent equals parent, that is, the direct children of a
	 * module.
	 */
	public Integer countMuneBuParent(Integer parent) throws SQLException{
		int resultCount = 0;
		ResultSet rs = null;
		String sql = "select COUNT(*) AS rowcount from adminmod where adminmod_parent=? ";
		rs = jdbc.executeQuery(sql, parent);
		if (rs.next()) {
			resultCount = rs.getInt("rowcount");
		}
		jdbc.close();
		return resultCount;
	}
	
	/**
	 * Deletes the adminmod row alone; it checks no child count and removes no rolemod links.
	 */
	public String deleteModular(Integer id){
		String sql = "DELETE FROM adminmod WHERE adminmod_id=?";
		int flag = jdbc.executeUpdate(sql, id);
		jdbc.close();
		if (flag > 0){
			return "ok";
		}else{
			return "bad";
		}
	}
	
	/**
	 * Reads the auto_increment value the database lists in information_schema.TABLES for this
	 * schema and table, the id the next insert would get, and returns 0 when no such table is
	 * listed. The value is only read, not reserved, so another insert can take it first.
	 */
	public Integer getNextId(String scheme,String table) throws SQLException{
		String [] args = {scheme,table};
		int countid = 0;
		String sql = "SELECT auto_increment AS countid FROM information_schema.`TABLES` WHERE TABLE_SCHEMA=? AND TABLE_NAME=?";
		ResultSet rs = null;
		rs = jdbc.executeQuery(sql,args);
		if(rs.next()){
			countid = rs.getInt("countid");
		}
		jdbc.close();
		return countid;
	}
	
	/**
	 * One recept row or null; recept_mod maps to jspMod and recept_url to modUrl.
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
	
	/**
	 * All thirteen values are strings bound in column order; numeric columns such as recept_parent
	 * and recept_order receive text, leaving conversion to the database.
	 */
	public String addRecept(String name,String title,String keywords,String descript,String data_mod,
			 String data_modcode,String parent,String addr,String url,String mod,String order,String is_display,String is_self){
		String [] args = {name,title,keywords,descript,data_mod,data_modcode,parent,addr,url,mod,order,is_display,is_self};
		String sql = "insert into recept (recept_name,recept_title,recept_keywords,recept_descript,recept_data_mod,recept_data_modcode,recept_parent,recept_addr,recept_url,recept_mod,recept_order,recept_is_display,recept_is_self) values(?,?,?,?,?,?,?,?,?,?,?,?,?)";
		int flag = jdbc.executeUpdate(sql, args);
		jdbc.close();
		if (flag > 0) {
			return "ok";
		}else{
			return "bad";
		}
	}
	
	/**
	 * Rewrites all thirteen recept fields, with id last for the WHERE.
	 */
	public String updateRecept(String id,String name,String title,String keywords,String descript,String data_mod,
			 String data_modcode,String parent,String addr,String url,String mod,String order,String is_display,String is_self){
		Object [] args = {name,title,keywords,descript,data_mod,data_modcode,parent,addr,url,mod,order,is_display,is_self,id};
		String sql = "update recept SET recept_name=?,recept_title=?,recept_keywords=?,recept_descript=?,recept_data_mod=?,recept_data_modcode=?,recept_parent=?,recept_addr=?,recept_url=?,recept_mod=?,recept_order=?,recept_is_display=?,recept_is_self=? where recept_id=?";
		int flag = jdbc.executeUpdate(sql, args);
		jdbc.close();
		if (flag > 0) {
			return "ok";
		}else{
			return "bad";
		}
	}
	
	/**
	 * Deletes one recept row by recept_id.
	 */
	public String deleteRecept(Integer id){
		String sql = "DELETE FROM recept WHERE recept_id=?";
		int flag = jdbc.executeUpdate(sql, id);
		jdbc.close();
		if (flag > 0) {
			return "ok";
		}else{
			return "bad";
		}
	}
	
	/**
	 * The user_pass slot is bound from null and md5 goes to user_pass_md5, so the plain pass
	 * argument is not stored.
	 */
	public String addUser(String username,String pass,String md5,String name,String tel,String email,String userflag,String userType){
		String [] args ={username,null,md5,name,tel,email,userflag,userType};
		String sql = "insert into user (user_username,user_pass,user_pass_md5,user_name,user_tel,user_email,user_flag,user_type) values(?,?,?,?,?,?,?,?)";
		int flag	=	jdbc.executeUpdate(sql, args);
		jdbc.close();
		if (flag > 0) {
			return "ok";
		}else{
			return "bad";
		}
	}
	
	/**
	 * Changes only user_flag and user_type of one user.
	 */
	public String updateUser(String userflag,String userType,String id){
		Object [] args = {userflag,userType,id};
		String sql = "update user SET user_flag=?,user_type=? where user_id=?";
		int flag = jdbc.executeUpdate(sql, args);
		jdbc.close();
		if (flag > 0) {
			return "ok";
		}else{
			return "bad";
		}
	}
	
	/**
	 * Pages users newest first, joined with user_type so typeName is filled; a user whose type has
	 * no user_type row is left out of the page.
	 */
	public List<User> getAllUser(Integer pageNo,Integer pageSize) throws SQLException{
		ResultSet rs = null;
		if (pageNo < 1) {
			pageNo = 1;
		}
		int offset = (pageNo - 1) * pageSize;
		String sql = "select u.*,ut.* from user u,user_type ut where u.user_type=ut.user_type_id order by u.user_id desc limit " + offset + "," + pageSize;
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
			user.setTypeName(rs.getString("user_type_name"));
			user.setName(rs.getString("user_name"));
			user.setFlag(rs.getString("user_flag"));
			// flagName receives the raw user_flag value, the same text as flag.
			user.setFlagName(rs.getString("user_flag"));
			userList.add(user);
		}
		jdbc.close();
		return userList;
	}
	
	
	/**
	 * True when any user shares the tel, the username or the email; a match on one is enough.
	 */
	public boolean getUserByTelAndUsernameAndEmail(String tel,String username,String email) throws SQLException{
		String [] args = {tel,username,email};
		ResultSet rs = null;
		String sql = "select u.* from user u where u.user_tel=? or u.user_username=? or u.user_email=? ";
		rs = jdbc.executeQuery(sql, args);
		boolean found = rs.next();
		jdbc.close();
		if(found) {
			return true;
		}else{
			return false;
		}
	}
	
	/**
	 * Counts the user table without the user_type join, so users lacking a type row are counted
	 * here though getAllUser leaves them out.
	 */
	public Integer getUserCount() throws SQLException{
		Integer resultCount = 0;
		String sql = "select COUNT(*) AS rowcount from user";
		ResultSet rs = jdbc.executeQuery(sql);
		if (rs.next()) {
			resultCount = rs.getInt("rowcount");
		}
		jdbc.close();
		return resultCount;
	}
	
	/**
	 * One user by id with typeName filled; null when the id is absent or its type has no user_type
	 * row.
	 */
	public User getUserById(Integer id) throws SQLException{
		ResultSet rs = null;
		String sql = "select u.*,ut.* from user u,user_type ut where u.user_id=? and u.user_type=ut.user_type_id";
		rs = jdbc.executeQuery(sql, id);
		User user = null;
		if(rs.next()){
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
		}
		jdbc.close();
		return user;
	}
	
	/**
	 * Inserts a user type; plus goes into user_type_plu.
	 */
	public String addUserType(String name,String plus){
		String [] args = {name,plus};
		String sql = "insert into user_type (user_type_name,user_type_plu) values(?,?)";
		int flag = jdbc.executeUpdate(sql,args);
		jdbc.close();
		if (flag > 0) {
			return "ok";
		}else{
			return "bad";
		}
	}
	
	
	/**
	 * Every user type, newest id first.
	 */
	public List<UserType> getUserType() throws SQLException{
		ResultSet rs = null;
		String sql = "select u.* from user_type u order by u.user_type_id desc";
		rs = jdbc.executeQuery(sql);
		List<UserType> typeList = new ArrayList<UserType>();
		UserType type = null;
		while(rs.next()){
			type = new UserType();
			type.setId(rs.getInt("user_type_id"));
			type.setName(rs.getString("user_type_name"));
			type.setPlu(rs.getString("user_type_plu"));
			typeList.add(type);
		}
		jdbc.close();
		return typeList;
	}

	/**
	 * Overload by id returning one UserType, or null when absent.
	 */
	public UserType getUserType(String id) throws SQLException{
		ResultSet rs = null;
		String sql = "select u.* from user_type u where u.user_type_id=?";
		rs = jdbc.executeQuery(sql, id);
		UserType type = null;
		if(rs.next()){
			type = new UserType();
			type.setId(rs.getInt("user_type_id"));
			type.setName(rs.getString("user_type_name"));
			type.setPlu(rs.getString("user_type_plu"));
		}
		jdbc.close();
		return type;
	}
	
	/**
	 * Changes name and user_type_plu of one type, id last.
	 */
	public String updateUserType(String id,String name,String plu){
		Object [] args = {name,plu,id};
		String sql = "update user_type SET user_type_name=?,user_type_plu=? where user_type_id=?";
		int flag = jdbc.executeUpdate(sql, args);
		jdbc.close();
		if (flag > 0) {
			return "ok";
		}else{
			return "bad";
		}
	}
	
	/**
	 * Takes a comma-separated id list and builds one placeholder per entry: for "3,5,9" the
	 * replaceAll turns each run of non-comma characters into ?, giving in (?,?,?), and split
	 * yields the three values bound to them. An empty entry such as in "3,,5" gets no placeholder
	 * but is still produced by split, so the counts then differ.
	 */
	public String deleteUserType(String ids){
		String sql = "delete from user_type where user_type_id in (" + ids.replaceAll("[^,]+", "?") + ")";
		int flag = jdbc.executeUpdate(sql, ids.split(","));
		jdbc.close();
		if (flag > 0) {
			return "ok";
		}else{
			return "bad";
		}
	}
	
	/**
	 * Largest cms_order within a module. MAX over no rows is SQL NULL, which getInt reads as 0, so
	 * an empty module gives 0.
	 */
	public Integer getMaxOrderForCms(Integer mod_id) throws SQLException{
		Integer resultCount = 0;
		String sql = "select max(cms_order) as order_id from cms where cms_admin_mod=?";
		ResultSet rs = jdbc.executeQuery(sql, mod_id);
		if (rs.next()) {
			resultCount = rs.getInt("order_id");
		}
		jdbc.close();
		return resultCount;
	}
	
	/**
	 * Largest adminmod_order among the children of parent_id; 0 when there are none, because
	 * getInt reads the NULL MAX as 0.
	 */
	public Integer getMaxOrderForMod(Integer parent_id) throws SQLException{
		Integer resultCount = 0;
		String sql = "select max(adminmod_order) as order_id from adminmod where adminmod_parent=?";
		ResultSet rs = jdbc.executeQuery(sql, parent_id);
		if (rs.next()) {
			resultCount = rs.getInt("order_id");
		}
		jdbc.close();
		return resultCount;
	}
	
	/**
	 * Largest recept_order among the children of parent_id; 0 when there are none, for the same
	 * reason as getMaxOrderForCms.
	 */
	public Integer getMaxOrderForRecept(Integer parent_id) throws SQLException{
		Integer resultCount = 0;
		String sql = "select max(recept_order) as order_id from recept where recept_parent=?";
		ResultSet rs = jdbc.executeQuery(sql, parent_id);
		if (rs.next()) {
			resultCount = rs.getInt("order_id");
		}
		jdbc.close();
		return resultCount;
	}
	
}
