/*
 * Reads and writes user rows, balance changes, recharge records and content entries through one
 * JdbcConnection held in a field. Each method builds SQL and runs it through that helper. It then
 * either copies columns from the ResultSet into User or Cms objects or checks the affected-row
 * count, and calls jdbc.close() on its normal path before returning. A later call on the same
 * instance reuses that helper after an earlier call has closed it, so calls on one instance are
 * meant to run one after another.
 */
package com.lordenor.my.service;

import com.lordenor.my.pojo.User;
import com.lordenor.pojo.Cms;
import com.lordenor.tool.JdbcConnection;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class OtherExtendService {
	/**
	 * Shared by every method below; each one closes it once its SQL has run.
	 */
	JdbcConnection jdbc = new JdbcConnection();
	
	
	/** 新增用户  */
	public Integer addUser(String username,String pass,String md5,String name,String tel,String email,String userflag,String userType,String money,Integer integal,String card,Integer store_id){
		Object[] args={username,null,md5,name,tel,email,userflag,userType,money,integal,card,store_id};
		String sql = "insert into user (user_username,user_pass,user_pass_md5,user_name,user_tel,user_email,user_flag,user_type,user_money,user_integel,user_card,user_store) values(?,?,?,?,?,?,?,?,?,?,?,?)";
		// insertBackId returns the generated key as a Serializable, and hashCode() turns it into
		// the Integer result; for an Integer key that is the key itself, so key 42 gives 42.
		Serializable flag = jdbc.insertBackId(sql, args);
		jdbc.close();
		return flag.hashCode(); 
	}
	
	/** 分页获取所有用户*/
	public List<User> getAllUser(Integer pageNo,Integer pageSize) throws SQLException{
		ResultSet rs=null;
		// Page numbers below 1 are clamped to 1; a null pageNo or pageSize throws
		// NullPointerException when unboxed.
		if(pageNo<1){pageNo=1;}
		// Example: pageNo 3 and pageSize 10 give offset 20, so LIMIT 20,10 returns the 21st to
		// 30th users, highest user_id first.
		int offset = (pageNo-1) * pageSize;
		String sql = "select u.*,ut.* from user u,user_type ut where u.user_type=ut.user_type_id order by u.user_id desc limit "+offset+","+pageSize;
		rs = jdbc.executeQuery(sql);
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
			// user_type holds the type id, while the joined user_type row supplies the readable
			// name read on the next line.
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
		return userList;
	}
	/** 根据ID获取用户*/
	public User getUserById(Integer id) throws SQLException{
		ResultSet rs=null;
		String sql = "select u.*,ut.* from user u,user_type ut where u.user_type=ut.user_type_id and u.user_id=?";
		rs = jdbc.executeQuery(sql,id);
		List<User> userList = new ArrayList<User>();
		User user = null;
		// The loop keeps the last row read; when nothing matches, user stays null and null is
		// returned.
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
	
	/** 根据条件获取用户*/
	public List<User> getUserListForSearch(String tel) throws SQLException{
		ResultSet rs=null;
		// One search term is matched against phone, username or email, so a single input can find
		// a user by any of them; the type name is not loaded because user_type is not joined here.
		String sql = "select u.* from user u where u.user_tel=? or u.user_username=? or u.user_email=? order by u.user_id desc ";
		String[] args={tel,tel,tel};
		rs = jdbc.executeQuery(sql,args);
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
	/**
	 * 根据用户电话号码获取用户信息
	 * @param tel
	 * @return
	 * @throws SQLException 
	 */
	public User getUserByTel(String tel) throws SQLException{
		String[] args={tel};
		ResultSet rs=null;
		String sql = "select u.* from user u where user_tel=?";
		rs = jdbc.executeQuery(sql,args);
		User user=null;
		// Only the first matching row is read; a null result means no user has that phone number.
		if(rs.next()){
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
		}
		jdbc.close();
		return user;
	}
	/**
	 * 更新缓存中的钱
	 * */
	public String updateUserMoney(Integer userId,Double money){
		Object[] args={money,userId};
		// The change is applied in SQL as an increment, so a negative amount lowers the balance:
		// 50 with money -20 becomes 30.
		String sql = "UPDATE user SET user_money = user_money+? where user_id=?";
		int rows = jdbc.executeUpdate(sql, args);
		jdbc.close();
		// rows counts the users that matched; zero means no such user_id and yields "bad".
		if(rows>0){
			return "ok";
		}else{
			return "bad";
		}
	}
	/**
	 * 根据用户电话号码增加或减少用户余额
	 * @param tel 用户电话号码
	 * @param money 金额
	 * @param action add 或 reduce
	 * @return
	 */
	public String updateUserMoney(String tel,String money,String action){
		Object[] args={money,tel};
		// action is compared case-sensitively and must not be null; "add" and "reduce" choose the
		// sign, and in both cases money is bound as a string parameter.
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
		}
		// Any other action changes nothing and reports "bad" after closing the helper.
		jdbc.close();
		return "bad";
	}
	/**
	 * 记录充值记录
	 * @param money 充值金额
	 * @param year 开始日期
	 * @param month 开始日期
	 * @param day 开始日期
	 * @param deriction 充值方式
	 * @param store 站点
	 * @param admin 管理员
	 * @param order 订单ID
	 * @return
	 */
	public Integer addRechargeRecord(Integer user,Integer direction,Integer source,String account,String money,Integer year,Integer month,Integer day,Integer deriction,Integer store,String admin,Integer order){
		Object[] args={user,direction,source,account,money,year,month,day,deriction,store,admin,order};
		String sql = "insert into user_card_user(user_recharge_record_user,user_recharge_record_direction,user_recharge_record_source,user_recharge_record_account,user_recharge_record_money,user_recharge_record_year,user_recharge_record_month,user_recharge_record_day,user_recharge_record_deriction,user_recharge_record_store,user_recharge_record_admin,user_recharge_record_order) values(?,?,?,?,?,?,?,?,?,?,?,?)";
		// As in addUser, the generated record key is returned through hashCode().
		Serializable flag = jdbc.insertBackId(sql, args);
		jdbc.close();
		return flag.hashCode();
		
	}
	/** 根据模块ID查询内容*/
	public  List<Cms> getCmsByMod(Integer mod) throws SQLException{
		ResultSet rs = null;
		List<Cms> cmsList = new ArrayList<Cms>();
		
		// The join to adminmod keeps only entries whose module row exists, ordered by cms_flag and
		// then cms_order, both descending; only id and name are selected, so other Cms fields stay
		// unset.
		String sql="select c.cms_id,c.cms_name from cms c,adminmod am where c.cms_admin_mod=am.adminmod_id and c.cms_admin_mod=? order by c.cms_flag desc,c.cms_order desc";
		
		rs = jdbc.executeQuery(sql,mod);
		Cms cms = null;
		
		while(rs.next()){
			cms = new Cms();
			cms.setId(rs.getInt("cms_id"));
			cms.setName(rs.getString("cms_name"));
			cmsList.add(cms);
		}
		jdbc.close();
		return cmsList;
	}
}
