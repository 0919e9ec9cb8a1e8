/*
 * Holds one GoodsOrder record as a flat set of fields with a getter and setter each; it keeps ids
 * for the user, admin, store, employee, address, service and goods next to stored copies of their
 * names or details, and carries amounts and dates as strings. Nothing is validated or derived,
 * every field starts null, and setters never touch any other field.
 */
package com.lordenor.my.pojo;

public class GoodsOrder {
	private Integer id;
	private String no;
	/**
	 * type, flag, payFlag, contractFlag, saveFlag, direction, goodsType and pay_way are nullable
	 * Integer codes whose values are not defined here; unboxing an unset one throws
	 * NullPointerException.
	 */
	private Integer type;
	private Integer flag;
	/**
	 * num and orNum are separate Integers; nothing here ties them together or keeps them
	 * non-negative.
	 */
	private Integer num;
	private Integer orNum;
	/**
	 * serviceDate and dayLongs are raw strings, so date parsing and duration math belong to the
	 * caller.
	 */
	private String serviceDate;
	private String dayLongs;
	private String content;
	private Integer user_id;
	/**
	 * username is a copy beside user_id, as admin_username is beside admin_id; setting an id
	 * leaves its name unchanged, so both must be set together.
	 */
	private String username;
	private Integer admin_id;
	private String admin_username;
	private Integer store_id;
	private String store_name;
	/**
	 * employee_id is a String while the other ids are Integer, so comparing it with an Integer id
	 * needs an explicit conversion.
	 */
	private String employee_id;
	private String employee_name;
	/**
	 * price, actual_price and money are strings; any difference or total between them has to be
	 * parsed and computed outside this class.
	 */
	private String price;
	private String actual_price;
	private Integer payFlag;
	private Integer contractFlag;
	/**
	 * address_content, address_person and address_tel are copied values, not read through
	 * address_id, so changing an Address elsewhere does not alter them.
	 */
	private Integer address_id;
	private String address_content;
	private String address_person;
	private String address_tel;
	private Integer saveFlag;
	private Integer direction;
	/**
	 * direction_person and direction_id are set independently of direction and of each other.
	 */
	private String direction_person;
	private Integer direction_id;
	/**
	 * serviceId is an Integer with no link to goodsId checked here.
	 */
	private Integer serviceId;
	private Integer goodsType;
	/**
	 * goodsTypeName and goodsName are name copies beside goodsType and goodsId, with the same
	 * set-together rule.
	 */
	private String goodsTypeName;
	private Integer pay_way;
	/**
	 * desc and content are separate free-text strings.
	 */
	private String desc;
	private Integer goodsId;
	private String goodsName;
	private String money;
	public Integer getId() {
		return id;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public String getNo() {
		return no;
	}
	public void setNo(String no) {
		this.no = no;
	}
	public Integer getType() {
		return type;
	}
	public void setType(Integer type) {
		this.type = type;
	}
	public Integer getFlag() {
		return flag;
	}
	public void setFlag(Integer flag) {
		this.flag = flag;
	}
	public Integer getNum() {
		return num;
	}
	public void setNum(Integer num) {
		this.num = num;
	}
	public Integer getOrNum() {
		return orNum;
	}
	public void setOrNum(Integer orNum) {
		this.orNum = orNum;
	}
	public String getServiceDate() {
		return serviceDate;
	}
	public void setServiceDate(String serviceDate) {
		this.serviceDate = serviceDate;
	}
	public String getDayLongs() {
		return dayLongs;
	}
	public void setDayLongs(String dayLongs) {
		this.dayLongs = dayLongs;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public Integer getUser_id() {
		return user_id;
	}
	public void setUser_id(Integer user_id) {
		this.user_id = user_id;
	}
	public String getUsername() {
		return username;
	}
	public void setUsername(String username) {
		this.username = username;
	}
	public Integer getAdmin_id() {
		return admin_id;
	}
	public void setAdmin_id(Integer admin_id) {
		this.admin_id = admin_id;
	}
	public String getAdmin_username() {
		return admin_username;
	}
	public void setAdmin_username(String admin_username) {
		this.admin_username = admin_username;
	}
	public Integer getStore_id() {
		return store_id;
	}
	public void setStore_id(Integer store_id) {
		this.store_id = store_id;
	}
	public String getStore_name() {
		return store_name;
	}
	public void setStore_name(String store_name) {
		this.store_name = store_name;
	}
	public String getEmployee_id() {
		return employee_id;
	}
	public void setEmployee_id(String employee_id) {
		this.employee_id = employee_id;
	}
	public String getEmployee_name() {
		return employee_name;
	}
	public void setEmployee_name(String employee_name) {
		this.employee_name = employee_name;
	}
	public String getPrice() {
		return price;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public String getActual_price() {
		return actual_price;
	}
	public void setActual_price(String actual_price) {
		this.actual_price = actual_price;
	}
	public Integer getPayFlag() {
		return payFlag;
	}
	public void setPayFlag(Integer payFlag) {
		this.payFlag = payFlag;
	}
	public Integer getContractFlag() {
		return contractFlag;
	}
	public void setContractFlag(Integer contractFlag) {
		this.contractFlag = contractFlag;
	}
	public Integer getAddress_id() {
		return address_id;
	}
	public void setAddress_id(Integer address_id) {
		this.address_id = address_id;
	}
	public String getAddress_content() {
		return address_content;
	}
	public void setAddress_content(String address_content) {
		this.address_content = address_content;
	}
	public String getAddress_person() {
		return address_person;
	}
	public void setAddress_person(String address_person) {
		this.address_person = address_person;
	}
	public String getAddress_tel() {
		return address_tel;
	}
	public void setAddress_tel(String address_tel) {
		this.address_tel = address_tel;
	}
	public Integer getSaveFlag() {
		return saveFlag;
	}
	public void setSaveFlag(Integer saveFlag) {
		this.saveFlag = saveFlag;
	}
	public Integer getDirection() {
		return direction;
	}
	public void setDirection(Integer direction) {
		this.direction = direction;
	}
	public String getDirection_person() {
		return direction_person;
	}
	public void setDirection_person(String direction_person) {
		this.direction_person = direction_person;
	}
	public Integer getDirection_id() {
		return direction_id;
	}
	public void setDirection_id(Integer direction_id) {
		this.direction_id = direction_id;
	}
	public Integer getServiceId() {
		return serviceId;
	}
	public void setServiceId(Integer serviceId) {
		this.serviceId = serviceId;
	}
	public Integer getGoodsType() {
		return goodsType;
	}
	public void setGoodsType(Integer goodsType) {
		this.goodsType = goodsType;
	}
	public String getGoodsTypeName() {
		return goodsTypeName;
	}
	public void setGoodsTypeName(String goodsTypeName) {
		this.goodsTypeName = goodsTypeName;
	}
	public Integer getPay_way() {
		return pay_way;
	}
	public void setPay_way(Integer pay_way) {
		this.pay_way = pay_way;
	}
	public String getDesc() {
		return desc;
	}
	public void setDesc(String desc) {
		this.desc = desc;
	}
	public Integer getGoodsId() {
		return goodsId;
	}
	public void setGoodsId(Integer goodsId) {
		this.goodsId = goodsId;
	}
	public String getGoodsName() {
		return goodsName;
	}
	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}
	public String getMoney() {
		return money;
	}
	public void setMoney(String money) {
		this.money = money;
	}
	
}
