package com.lordenor.my.service;
import com.lordenor.my.pojo.Address;
import com.lordenor.my.pojo.Employee;
import com.lordenor.my.pojo.GoodsOrder;
import com.lordenor.my.pojo.Store;
import com.lordenor.tool.JdbcConnection;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds the SQL for orders, addresses, stores and employees. Write methods report "ok" or "bad" by
 * whether any row was affected.
 */
public class ShopService {

    /**
     * One connection helper per service instance, shared by every method and closed at the end of
     * most of them. Calls on the same instance therefore share it.
     */
    JdbcConnection jdbc = new JdbcConnection();

    // 分页获取工单
    public List<GoodsOrder> getGoodsOrderList(Integer pageNo, Integer pageSize, String type,
                                              String flag) throws SQLException {
        // Page numbers below 1 are treated as the first page, so the offset is never negative.
        if (pageNo < 1) {
            pageNo = 1;
        }
        // For example, pageNo 3 with pageSize 10 gives offset 20, so rows 21 to 30 are returned. A
        // null pageNo or pageSize fails on unboxing, and a very large product overflows int.
        int offset = (pageNo - 1) * pageSize;
        ResultSet rs = null;
        // The always-true goods_order_id!=0 base condition lets each optional filter below start
        // with " and". This select must keep the same joins and filters as the count query in
        // getGoodsOrderCount, so that page totals match.
        String sql = "select g.*,gd.goods_id,gd.goods_name,u.user_username,u.user_id,ua.*,se.store_employee_id,se.store_employee_name,a.admin_id,a.admin_username,s.store_id,s.store_name from goods_order g left join user u on g.goods_order_user_id=u.user_id left join goods gd on g.goods_order_goods_id=gd.goods_id LEFT JOIN user_address ua on g.goods_order_address=ua.user_address_id LEFT JOIN store s on g.goods_order_store_id=s.store_id LEFT JOIN store_employee se on g.goods_order_employee_id=se.store_employee_id LEFT JOIN admin a on g.goods_order_admin_id=a.admin_id where g.goods_order_id!=0";
        // 类型和状态只允许数字，防止SQL注入
        if ((type != null) && (!(type.equals("")))) {
            // parseInt throws NumberFormatException on non-numeric text. Only a decimal int is
            // ever concatenated into the SQL.
            sql += " and g.goods_order_type=" + Integer.parseInt(type.trim()) + " ";
        }
        if ((flag != null) && (!(flag.equals("")))) {
            sql += " and g.goods_order_flag=" + Integer.parseInt(flag.trim()) + " ";
        }
        sql += " order by g.goods_order_id desc limit " + offset + "," + pageSize;
        rs = jdbc.executeQuery(sql);
        GoodsOrder order = null;
        List<GoodsOrder> orderList = new ArrayList<>();
        // With LEFT JOIN, orders without a matching user, store, employee, admin, address or goods
        // row are still returned. getInt then gives 0 and getString gives null for those columns.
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
        // Called only after the loop, once every row has been read from the result set.
        jdbc.close();
        return orderList;
    }

    // 获得总个数
    public Integer getGoodsOrderCount(String type, String flag) throws SQLException {
        int resultCount = 0;
        ResultSet rs = null;
        // Uses the same joins and filters as getGoodsOrderList, so this count equals the number of
        // rows that paging walks through.
        String sql = "select COUNT(*) AS rowcount from goods_order g left join user u on g.goods_order_user_id=u.user_id left join goods gd on g.goods_order_goods_id=gd.goods_id LEFT JOIN user_address ua on g.goods_order_address=ua.user_address_id LEFT JOIN store s on g.goods_order_store_id=s.store_id LEFT JOIN store_employee se on g.goods_order_employee_id=se.store_employee_id LEFT JOIN admin a on g.goods_order_admin_id=a.admin_id where g.goods_order_id!=0";
        // 类型和状态只允许数字，防止SQL注入
        if ((type != null) && (!(type.equals("")))) {
            sql += " and g.goods_order_type=" + Integer.parseInt(type.trim()) + " ";
        }
        if ((flag != null) && (!(flag.equals("")))) {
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
        String sql = "select g.*,gd.goods_id,gd.goods_name,u.user_username,u.user_id,ua.*,se.store_employee_id,se.store_employee_name,a.admin_id,a.admin_username,s.store_id,s.store_name from goods_order g left join user u on g.goods_order_user_id=u.user_id left join goods gd on g.goods_order_goods_id=gd.goods_id LEFT JOIN user_address ua on g.goods_order_address=ua.user_address_id LEFT JOIN store s on g.goods_order_store_id=s.store_id LEFT JOIN store_employee se on g.goods_order_employee_id=se.store_employee_id LEFT JOIN admin a on g.goods_order_admin_id=a.admin_id where g.goods_order_id=?";
        ResultSet rs = jdbc.executeQuery(sql, id);
        GoodsOrder order = null;
        // Only the first matching row is mapped. The method returns null when no order has this
        // id.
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
        return order;
    }

    // 通过订单号找订单
    public GoodsOrder getGoodsOrderByNo(String order_no) throws SQLException {
        String sql = "select g.*,gd.goods_id,gd.goods_name,u.user_username,u.user_id,ua.*,se.store_employee_id,se.store_employee_name,a.admin_id,a.admin_username,s.store_id,s.store_name from goods_order g left join user u on g.goods_order_user_id=u.user_id left join goods gd on g.goods_order_goods_id=gd.goods_id LEFT JOIN user_address ua on g.goods_order_address=ua.user_address_id LEFT JOIN store s on g.goods_order_store_id=s.store_id LEFT JOIN store_employee se on g.goods_order_employee_id=se.store_employee_id LEFT JOIN admin a on g.goods_order_admin_id=a.admin_id where g.goods_order_no=?";
        ResultSet rs = jdbc.executeQuery(sql, order_no);
        GoodsOrder order = null;
        // The method returns null when no order has this number. If several rows share the number,
        // only the first is used.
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
        return order;
    }

    // 结束工单：修改工单状态
    public String updateOrderEnd(Integer order_id, Integer flag) {
        // flag comes first and order_id second, to match the SET and where placeholders.
        Object[] args = {flag, order_id};
        String sql = "UPDATE goods_order SET goods_order_flag = ? where goods_order_id=?";
        int teflag = jdbc.executeUpdate(sql, args);
        jdbc.close();
        if (teflag > 0) {
            return "ok";
        }
        return "bad";
    }

    // 修改订单状态
    public String updateOrderFlag(Integer id, Integer flag) {
        // The SQL is the same as in updateOrderEnd. "ok" means at least one row was reported
        // changed, and "bad" means none matched.
        Object[] args = {flag, id};
        String sql = "UPDATE goods_order SET goods_order_flag = ? where goods_order_id=?";
        int teflag = jdbc.executeUpdate(sql, args);
        jdbc.close();
        if (teflag > 0) {
            return "ok";
        }
        return "bad";
    }

    // 添加收货地址
    public Integer addAddress(Integer userId, String name, String tel, String address) {
        Object[] args = {name, tel, address, userId};
        String sql = "insert into user_address (user_address_name,user_address_tel,user_address_content,user_address_user) values(?,?,?,?)";
        // The generated key of the new row is returned as a Serializable.
        Serializable flag = jdbc.insertBackId(sql, args);
        jdbc.close();
        // hashCode of an Integer key is the id itself, and so is that of a Long key that fits in
        // int range. A null key throws NullPointerException.
        return flag.hashCode();
    }

    // 获取用户的收货地址
    public List<Address> getAddressByUser(Integer userId) throws SQLException {
        // Returns an empty list when the user has no addresses.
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
        return addressList;
    }

    // 通过id获取收货地址
    public Address getAddressById(Integer aadress_id) throws SQLException {
        String sql = "select a.* from user_address a where a.user_address_id=?";
        ResultSet rs = jdbc.executeQuery(sql, aadress_id);
        Address address = null;
        // The loop keeps only the last row read. The method returns null when no address has this
        // id.
        while (rs.next()) {
            address = new Address();
            address.setId(rs.getInt("user_address_id"));
            address.setName(rs.getString("user_address_name"));
            address.setAddress(rs.getString("user_address_content"));
            address.setTel(rs.getString("user_address_tel"));
        }
        return address;
    }

    // 删除收货地址
    public String deleteAddress(Integer address_id) {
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
        if (pageNo < 1) {
            pageNo = 1;
        }
        int offset = (pageNo - 1) * pageSize;
        ResultSet rs = null;
        // Same offset rule as the order list: pageNo 2 with pageSize 5 gives "limit 5,5".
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
    public List<Store> getAllStore(String employee_ids) throws SQLException {
        ResultSet rs = null;
        // Only stores with store_flag 1 are listed.
        String sql = "select s.* from store s where s.store_flag=1 ";
        if ((employee_ids != null) && (!(employee_ids.equals("")))) {
            // 逐个转换为数字，防止SQL注入
            StringBuilder idList = new StringBuilder();
            for (String part : employee_ids.split(",")) {
                if (idList.length() > 0) {
                    idList.append(",");
                }
                // parseInt rejects any non-numeric part with NumberFormatException before the
                // query runs. An empty middle part such as in "1,,2" throws too. A trailing comma
                // does not, since split drops trailing empty parts.
                idList.append(Integer.parseInt(part.trim()));
            }
            // The ids are compared against s.store_id. The leading space of this clause comes from
            // the trailing space in the base query.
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
        // The argument order follows the SET list, with id last for the where clause.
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
        // A null ids still yields one placeholder bound to null. IN (NULL) matches no row, so the
        // method returns "bad" rather than building an empty "in ()" list. An empty string
        // likewise yields one placeholder bound to "".
        Object[] idArgs = (ids == null) ? new Object[] {null} : ids.split(",");
        StringBuilder marks = new StringBuilder();
        // There is one "?" per element, so the placeholder count always equals the bound argument
        // count. For example, "3, 5,8" becomes "in (?,?,?)" bound to "3","5","8". split drops
        // trailing empty parts, so "3,5," binds two values.
        for (int i = 0; i < idArgs.length; i++) {
            marks.append(i == 0 ? "?" : ",?");
            if (idArgs[i] != null) {
                // split keeps the spaces around commas, so each part is trimmed before binding.
                // The values are bound as strings, not numbers.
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
        ResultSet rs = null;
        String sql = "select g.* from store g where g.store_id=? ";
        rs = jdbc.executeQuery(sql, store_id);
        Store store = null;
        // The method returns null when no store has this id.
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
        ResultSet rs = null;
        // This reads from one table only, so unlike getEmployeeByPage no store name is filled in.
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
        // The comma join drops employees whose store id has no store row. getEmployeeCount uses
        // the same join so the totals agree.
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
        int resultCount = 0;
        ResultSet rs = null;
        // This must stay the same join as getEmployeeByPage.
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
        // The argument order matches the column list one to one. Both pass and md5 are stored as
        // given.
        Object[] args = {name, store_id, pass, md5, flag, state, tel, email, no, shenfen};
        String sql = "insert into store_employee (store_employee_name,store_employee_store_id,store_employee_pass,store_employee_md5,store_employee_flag,store_employee_sate,store_employee_tel,store_employee_email,store_employee_no,store_employee_shenfen) values(?,?,?,?,?,?,?,?,?,?)";
        // Returns the generated employee id the same way addAddress does. A null key throws
        // NullPointerException.
        Serializable teflag = jdbc.insertBackId(sql, args);
        jdbc.close();
        return teflag.hashCode();
    }

    // 修改员工
    public String updateEmployee(String name, String store_id, String flag, String state,
                                 String tel, String email, String id, String shenfen) {
        // The argument order differs from the parameter order: shenfen comes before id to match
        // the SET list and the trailing where placeholder. Keep the two in step if columns change.
        Object[] args = {name, store_id, flag, state, tel, email, shenfen, id};
        String sql = "UPDATE store_employee SET store_employee_name = ?,store_employee_store_id=?,store_employee_flag=?,store_employee_sate=?,store_employee_tel=?,store_employee_email=?,store_employee_shenfen=? where store_employee_id=?";
        int teflag = jdbc.executeUpdate(sql, args);
        jdbc.close();
        if (teflag > 0) {
            return "ok";

        }
        return "bad";
    }

    // 删除员工，ids为逗号分隔的员工id
    public String deleteEmployee(String ids) {
        // Same placeholder building as deleteStore. A null ids gives a single null-bound "?" that
        // deletes nothing, and "4, 9" binds "4" and "9".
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

}
