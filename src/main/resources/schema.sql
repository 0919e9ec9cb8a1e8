-- Schema and seed rows of database `cms` (MariaDB), loaded by scripts/mariadb.sh into an empty database.
-- Names are exactly as the code's SQL writes them (odd spellings included).
-- Dates and raw form prices are VARCHAR: the code binds every value with setString, compares dates as
-- strings and does its date maths in Java; strict mode would refuse '' in DATE/DECIMAL/INT columns.
SET NAMES utf8mb4;

-- ---------------------------------------------------------------- back office, CMS, CRM

CREATE TABLE admin (
	admin_id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	admin_username VARCHAR(50) NULL,
	admin_pass VARCHAR(64) NULL,
	admin_passbak VARCHAR(64) NULL,
	admin_role INT NULL,
	admin_name VARCHAR(50) NULL,
	admin_sex VARCHAR(10) NULL,
	admin_qq VARCHAR(30) NULL
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE adminrole (
	adminrole_id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	adminrole_name VARCHAR(50) NULL
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE rolemod (
	role_fk_id INT NULL,
	mod_fk_id INT NULL,
	KEY idx_rolemod_role (role_fk_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- adminmod_code holds JSON {"id":N,"text":"...","url":"..."}; every menu builder parses it.
CREATE TABLE adminmod (
	adminmod_id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	adminmod_code VARCHAR(1000) NOT NULL,
	adminmod_css VARCHAR(100) NULL,
	adminmod_parent INT NULL DEFAULT 0,
	adminmod_is_cms INT NULL DEFAULT 0,
	adminmod_style INT NULL DEFAULT 0,
	adminmod_order INT NULL DEFAULT 0
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE net (
	net_id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	net_title VARCHAR(255) NULL,
	net_descript VARCHAR(1000) NULL,
	net_keywords VARCHAR(500) NULL,
	net_company VARCHAR(255) NULL,
	net_copyright VARCHAR(500) NULL,
	net_info TEXT NULL,
	net_logo VARCHAR(255) NULL,
	net_tel VARCHAR(50) NULL
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE `authorization` (
	authorization_id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	authorization_www VARCHAR(255) NULL,
	authorization_name VARCHAR(255) NULL,
	authorization_user VARCHAR(100) NULL,
	authorization_tel VARCHAR(50) NULL,
	authorization_qq VARCHAR(50) NULL,
	authorization_admin VARCHAR(50) NULL,
	authorization_price DECIMAL(12,2) NULL,
	authorization_time VARCHAR(30) NULL,
	authorization_endtime VARCHAR(30) NULL
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- customer_flag 1 grabbed / 2 public, customer_flag2 1 protected / 2 not, customer_state 1..5:
-- never inserted, always filtered, hence the defaults.
CREATE TABLE customer (
	customer_id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	customer_type VARCHAR(20) NULL,
	customer_name VARCHAR(255) NULL,
	customer_person VARCHAR(100) NULL,
	customer_tel VARCHAR(50) NULL,
	customer_qq VARCHAR(50) NULL,
	customer_product VARCHAR(500) NULL,
	customer_add_admin VARCHAR(50) NULL,
	customer_suorce VARCHAR(255) NULL,
	customer_flag INT NOT NULL DEFAULT 2,
	customer_flag2 INT NOT NULL DEFAULT 2,
	customer_state INT NOT NULL DEFAULT 1,
	customer_time VARCHAR(30) NULL,
	customer_time1 VARCHAR(30) NULL,
	customer_time1_end VARCHAR(30) NULL,
	customer_time2 VARCHAR(30) NULL,
	customer_time3 VARCHAR(30) NULL,
	customer_user VARCHAR(50) NULL,
	customer_user1 VARCHAR(50) NULL,
	customer_user3 VARCHAR(50) NULL
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE customer_connect (
	customer_connect_id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	customer_connect_customer INT NULL,
	customer_connect_user INT NULL,
	customer_connect_type VARCHAR(50) NULL,
	customer_connect_conclusion TEXT NULL,
	customer_connect_time VARCHAR(30) NULL
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE grab (
	grab_user INT NULL,
	grab_customer INT NULL,
	grab_time VARCHAR(30) NULL
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE protection (
	protection_user INT NULL,
	protection_customer INT NULL,
	protection_time VARCHAR(30) NULL
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE sign (
	sign_id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	sign_client INT NULL,
	sign_user INT NULL,
	sign_content TEXT NULL,
	sign_price DECIMAL(12,2) NULL,
	sign_time VARCHAR(30) NULL,
	sign_user1 INT NULL,
	sign_time1 VARCHAR(30) NULL
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE apply_admin (
	apply_admin_id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	apply_admin_user INT NULL,
	apply_admin_customer INT NULL,
	apply_admin_flag INT NULL DEFAULT 0,
	apply_admin_time VARCHAR(30) NULL,
	apply_admin_reason VARCHAR(1000) NULL,
	apply_admin_day INT NULL
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE cooperation (
	case_id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	case_name VARCHAR(255) NULL,
	case_url VARCHAR(500) NULL,
	case_img VARCHAR(255) NULL,
	case_order INT NULL DEFAULT 0,
	case_type INT NULL
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE temp (
	temp_name VARCHAR(255) NULL
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE cms (
	cms_id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	cms_name VARCHAR(255) NULL,
	cms_style VARCHAR(50) NULL,
	cms_suroce VARCHAR(255) NULL,
	cms_peron VARCHAR(100) NULL,
	cms_content LONGTEXT NULL,
	cms_time VARCHAR(30) NULL,
	cms_admin_mod INT NULL,
	cms_type_type INT NULL,
	cms_flag INT NULL,
	cms_order INT NULL DEFAULT 0,
	cms_img VARCHAR(255) NULL,
	cms_description VARCHAR(1000) NULL,
	cms_keyword VARCHAR(500) NULL,
	cms_spare1 VARCHAR(500) NULL
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE cms_type (
	cms_type_id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	cms_type_name VARCHAR(100) NULL,
	cms_type_title VARCHAR(255) NULL,
	cms_type_keyword VARCHAR(500) NULL,
	cms_type_descript VARCHAR(1000) NULL
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE slide (
	slide_id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	slide_title VARCHAR(255) NULL,
	slide_img VARCHAR(255) NULL,
	slide_url VARCHAR(500) NULL,
	slide_order INT NULL DEFAULT 0
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE column_order (
	column_order_id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	column_order_name VARCHAR(100) NULL,
	column_order_title VARCHAR(255) NULL,
	column_order_keywords VARCHAR(500) NULL,
	column_order_descript VARCHAR(1000) NULL
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- tpl_flag 1 = the template in use, 2 = not in use
CREATE TABLE tpl (
	tpl_id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	tpl_flag INT NULL DEFAULT 2,
	tpl_folder VARCHAR(100) NULL,
	tpl_name VARCHAR(100) NULL
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE smtp (
	smtp_id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	smtp_address VARCHAR(255) NULL,
	smtp_from VARCHAR(255) NULL,
	smtp_user VARCHAR(255) NULL,
	smtp_pass VARCHAR(255) NULL
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE info_tpl (
	info_tpl_id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	info_tpl_name VARCHAR(100) NULL,
	info_tpl_title VARCHAR(255) NULL,
	info_tpl_content TEXT NULL
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- recept_mod names /template/<tpl_folder>/page/<recept_mod>.jsp; recept_is_self 1 own url, 2 auto/<id>.html
CREATE TABLE recept (
	recept_id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	recept_name VARCHAR(100) NULL,
	recept_title VARCHAR(255) NULL,
	recept_keywords VARCHAR(500) NULL,
	recept_descript VARCHAR(1000) NULL,
	recept_mod VARCHAR(100) NULL,
	recept_url VARCHAR(500) NULL,
	recept_data_mod VARCHAR(255) NULL,
	recept_data_modcode VARCHAR(1000) NULL,
	recept_parent INT NULL DEFAULT 0,
	recept_addr INT NULL,
	recept_order INT NULL DEFAULT 0,
	recept_is_display INT NULL DEFAULT 1,
	recept_is_self INT NULL DEFAULT 2
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- members of the shop front; user_money and user_integel are added to with col=col+?
CREATE TABLE user (
	user_id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	user_username VARCHAR(50) NULL,
	user_pass VARCHAR(64) NULL,
	user_pass_md5 VARCHAR(64) NULL,
	user_name VARCHAR(50) NULL,
	user_email VARCHAR(100) NULL,
	user_tel VARCHAR(30) NULL,
	user_flag VARCHAR(20) NULL,
	user_type INT NULL,
	user_money DECIMAL(12,2) NULL DEFAULT 0,
	user_integel INT NULL DEFAULT 0,
	user_card VARCHAR(50) NULL,
	user_store INT NULL,
	KEY idx_user_tel (user_tel)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- user_type_plu: comma list of privilege ids (split by GoAddUserType)
CREATE TABLE user_type (
	user_type_id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	user_type_name VARCHAR(50) NULL,
	user_type_plu VARCHAR(500) NULL
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- comment_mode: target kind ('aunt', '0', a module id); comment_flag never inserted: 1 = pending
CREATE TABLE comment (
	comment_id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	comment_date VARCHAR(30) NULL,
	comment_tile VARCHAR(255) NULL,
	comment_content TEXT NULL,
	comment_user VARCHAR(50) NULL,
	comment_cms INT NULL,
	comment_mode VARCHAR(20) NULL,
	comment_grade INT NULL,
	comment_grade_img VARCHAR(255) NULL,
	comment_flag INT NULL DEFAULT 1
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- joined from comment_user; nothing in the code writes it
CREATE TABLE userbase (
	userbase_username VARCHAR(50) NULL,
	userbase_headimg VARCHAR(255) NULL
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- ---------------------------------------------------------------- shop

CREATE TABLE goods_type (
	goods_type_id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	goods_type_name VARCHAR(100) NULL,
	goods_type_enabled INT NULL DEFAULT 1,
	goods_type_attr_group TEXT NULL
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE goods_type_attribute (
	goods_type_attribute_id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	goods_type_attribute_cat INT NULL,
	goods_type_attribute_name VARCHAR(100) NULL,
	goods_type_attribute_input_type INT NULL,
	goods_type_attribute_type INT NULL,
	goods_type_attribute_values TEXT NULL,
	goods_type_attribute_index INT NULL,
	goods_type_attribute_order INT NULL DEFAULT 0,
	goods_type_attribute_linked INT NULL,
	goods_type_attribute_group VARCHAR(100) NULL
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE goods_brand (
	goods_brand_id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	goods_brand_name VARCHAR(100) NULL,
	goods_brand_logo VARCHAR(255) NULL,
	goods_brand_url VARCHAR(500) NULL,
	goods_brand_desc TEXT NULL,
	goods_brand_order INT NULL DEFAULT 0,
	goods_brand_is_show INT NULL DEFAULT 1
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE goods_category (
	goods_category_id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	goods_category_name VARCHAR(100) NULL,
	goods_category_title VARCHAR(255) NULL,
	goods_category_keywords VARCHAR(500) NULL,
	goods_category_desc VARCHAR(1000) NULL,
	goods_category_parent INT NULL DEFAULT 0,
	goods_category_order INT NULL DEFAULT 0,
	goods_category_measure_unit VARCHAR(20) NULL,
	goods_category_style VARCHAR(100) NULL,
	goods_category_filter_attr VARCHAR(255) NULL,
	goods_category_is_show INT NULL DEFAULT 1,
	goods_category_template_file VARCHAR(255) NULL,
	goods_category_show_in_nav INT NULL,
	goods_category_grade VARCHAR(100) NULL
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- shop_price stays numeric (price range filter and ORDER BY); the other prices are raw form text
CREATE TABLE goods (
	goods_id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	category_id INT NULL,
	goods_sn VARCHAR(60) NULL,
	goods_name VARCHAR(255) NULL,
	goods_name_style VARCHAR(60) NULL,
	brand_id INT NULL,
	click_count INT NULL DEFAULT 0,
	goods_weight VARCHAR(20) NULL,
	market_price VARCHAR(20) NULL,
	shop_price DECIMAL(10,2) NULL DEFAULT 0,
	vip_price VARCHAR(20) NULL,
	cons_price VARCHAR(20) NULL,
	user_price VARCHAR(20) NULL,
	promote_price VARCHAR(20) NULL,
	promote_start_date VARCHAR(30) NULL,
	promote_end_date VARCHAR(30) NULL,
	goods_number INT NULL DEFAULT 0,
	warn_number INT NULL DEFAULT 0,
	keywords VARCHAR(255) NULL,
	goods_brief VARCHAR(500) NULL,
	goods_desc LONGTEXT NULL,
	goods_thumb VARCHAR(255) NULL,
	goods_img VARCHAR(255) NULL,
	original_img VARCHAR(255) NULL,
	is_real INT NULL DEFAULT 1,
	extension_code VARCHAR(30) NULL,
	is_on_sale INT NULL DEFAULT 1,
	is_alone_sale INT NULL DEFAULT 1,
	Is_shipping INT NULL DEFAULT 0,
	integral INT NULL DEFAULT 0,
	add_time VARCHAR(30) NULL,
	is_delete INT NULL DEFAULT 0,
	sort_order INT NULL DEFAULT 0,
	is_best INT NULL DEFAULT 0,
	is_new INT NULL DEFAULT 0,
	is_hot INT NULL DEFAULT 0,
	is_shelves INT NULL DEFAULT 0,
	is_promote INT NULL DEFAULT 0,
	bonus_type_id INT NULL DEFAULT 0,
	last_update VARCHAR(30) NULL,
	goods_type INT NULL,
	seller_note VARCHAR(500) NULL,
	give_integral INT NULL DEFAULT 0,
	is_freight INT NULL DEFAULT 0
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE goods_attr (
	goods_attr_id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	goods_id INT NULL,
	attr_id INT NULL,
	goods_attr_value TEXT NULL,
	goods_attr_price VARCHAR(20) NULL
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE goods_gallery (
	goods_gallery_id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	goods_id INT NULL,
	img_desc VARCHAR(255) NULL,
	thumb_url VARCHAR(255) NULL,
	img_original VARCHAR(255) NULL
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE group_goods (
	parent_id INT NULL,
	goods_id INT NULL,
	goods_price VARCHAR(20) NULL,
	admin_id INT NULL
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE goods_article (
	goods_id INT NULL,
	article_id INT NULL,
	admin_id INT NULL
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE goods_cat (
	goods_id INT NULL,
	cat_id INT NULL
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE link_goods (
	goods_id INT NULL,
	link_goods_id INT NULL,
	is_double INT NULL,
	admin_id INT NULL
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE goods_order (
	goods_order_id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	goods_order_no VARCHAR(50) NULL,
	goods_order_date VARCHAR(30) NULL,
	goods_order_type INT NULL,
	goods_order_flag INT NULL,
	goods_order_num INT NULL,
	goods_order_orNum INT NULL,
	goods_order_serviceDate VARCHAR(50) NULL,
	goods_order_dayLongs VARCHAR(30) NULL,
	goods_order_content TEXT NULL,
	goods_order_user_id INT NULL,
	goods_order_admin_id INT NULL,
	goods_order_store_id INT NULL,
	goods_order_employee_id INT NULL,
	goods_order_price VARCHAR(20) NULL,
	goods_order_playFlag INT NULL,
	goods_order_contractFlag INT NULL,
	goods_order_address INT NULL,
	goods_order_save INT NULL,
	goods_order_direction INT NULL,
	goods_order_direction_person VARCHAR(50) NULL,
	goods_order_direction_id INT NULL,
	goods_order_goods_id INT NULL,
	goods_order_pay_way INT NULL,
	goods_order_desc TEXT NULL,
	goods_order_actual_price VARCHAR(20) NULL,
	goods_order_serviceId INT NULL,
	KEY idx_goods_order_no (goods_order_no)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE goods_and_order (
	goods_and_goods_id INT NULL,
	goods_and_order_id INT NULL
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE user_address (
	user_address_id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	user_address_name VARCHAR(50) NULL,
	user_address_tel VARCHAR(30) NULL,
	user_address_content VARCHAR(500) NULL,
	user_address_user INT NULL
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- store_flag 1 = in use (addStore does not set it)
CREATE TABLE store (
	store_id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	store_name VARCHAR(100) NULL,
	store_address VARCHAR(255) NULL,
	store_tel VARCHAR(50) NULL,
	store_flag INT NULL DEFAULT 1
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE store_employee (
	store_employee_id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	store_employee_name VARCHAR(50) NULL,
	store_employee_store_id INT NULL,
	store_employee_pass VARCHAR(64) NULL,
	store_employee_md5 VARCHAR(64) NULL,
	store_employee_flag INT NULL,
	store_employee_sate INT NULL,
	store_employee_tel VARCHAR(30) NULL,
	store_employee_email VARCHAR(100) NULL,
	store_employee_no VARCHAR(50) NULL,
	store_employee_shenfen VARCHAR(30) NULL
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE store_data (
	store_data_employee INT NULL,
	store_data_store INT NULL
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE connect_detail (
	connect_detail_id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	connect_detail_infoid INT NULL,
	connect_detail_content TEXT NULL,
	connect_detail_flag INT NULL,
	connect_detail_derection INT NULL,
	connect_detail_derection_id INT NULL,
	connect_detail_derection_name VARCHAR(50) NULL,
	connect_detail_date VARCHAR(30) NULL
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE aunt (
	aunt_id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	aunt_name VARCHAR(50) NULL,
	aunt_head VARCHAR(255) NULL,
	aunt_type INT NULL,
	aunt_birthday VARCHAR(30) NULL,
	aunt_decretion INT NULL,
	aunt_decretion_id INT NULL,
	aunt_decretion_name VARCHAR(50) NULL,
	aunt_no VARCHAR(30) NULL,
	aunt_tel VARCHAR(30) NULL,
	aunt_flag INT NULL,
	aunt_con_startdate VARCHAR(30) NULL,
	aunt_con_enddate VARCHAR(30) NULL,
	aunt_con_desc TEXT NULL
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- aunt_img_flag: 'aunt', 'cm' (combine_market) or 'ta' (thematic_activity); aunt_img_aunt is that owner's id
CREATE TABLE aunt_img (
	aunt_img_id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	aunt_img_aunt INT NULL,
	aunt_img_path VARCHAR(255) NULL,
	aunt_img_small_path VARCHAR(255) NULL,
	aunt_img_flag VARCHAR(10) NULL
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE order_aunt (
	order_aunt_id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	order_aunt_order INT NULL,
	order_aunt_aunt INT NULL,
	order_aunt_endate VARCHAR(30) NULL,
	order_aunt_flag INT NULL DEFAULT 0
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- combine_market_flag never inserted: 1 = not published (the front lists flag 2)
CREATE TABLE combine_market (
	combine_market_id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	combine_market_title VARCHAR(255) NULL,
	combine_market_keywords VARCHAR(500) NULL,
	combine_market_desc VARCHAR(1000) NULL,
	combine_market_price VARCHAR(20) NULL,
	combine_market_starttime VARCHAR(30) NULL,
	combine_market_enddate VARCHAR(30) NULL,
	combine_market_img VARCHAR(255) NULL,
	combine_market_flag INT NULL DEFAULT 1,
	combine_market_long_desc LONGTEXT NULL
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- combine_market_goods_id is the goods id, combine_market_active_id the combine_market id
CREATE TABLE combine_market_goods (
	combine_market_goods_id INT NULL,
	combine_market_active_id INT NULL,
	combine_market_price VARCHAR(20) NULL
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- coupon_end 1 = no end date, 2 = has one
CREATE TABLE coupon (
	coupon_id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	coupon_no VARCHAR(50) NULL,
	coupon_title VARCHAR(255) NULL,
	coupon_price VARCHAR(20) NULL,
	coupon_service INT NULL,
	coupon_end INT NULL,
	coupon_enddate VARCHAR(30) NULL,
	coupon_saveFlag INT NULL,
	coupon_date VARCHAR(30) NULL
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- coupon_user_flag never inserted: 1 = usable, 2 = used
CREATE TABLE coupon_user (
	coupon_user_id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	coupon_user_user VARCHAR(50) NULL,
	coupon_user_coupon INT NULL,
	coupon_user_price VARCHAR(20) NULL,
	coupon_user_enddate VARCHAR(30) NULL,
	coupon_user_receive VARCHAR(30) NULL,
	coupon_user_title VARCHAR(255) NULL,
	coupon_user_flag INT NOT NULL DEFAULT 1
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- account ledger; _direction (1 in, 2 out) and _deriction (1 admin, 2 employee, 3 online) are two columns
CREATE TABLE user_card_user (
	user_recharge_record_id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	user_recharge_record_user INT NULL,
	user_recharge_record_direction INT NULL,
	user_recharge_record_source INT NULL,
	user_recharge_record_account VARCHAR(50) NULL,
	user_recharge_record_money DECIMAL(12,2) NULL DEFAULT 0,
	user_recharge_record_year INT NULL,
	user_recharge_record_month INT NULL,
	user_recharge_record_day INT NULL,
	user_recharge_record_deriction INT NULL,
	user_recharge_record_store INT NULL,
	user_recharge_record_admin VARCHAR(50) NULL,
	user_recharge_record_order INT NULL DEFAULT 0,
	user_recharge_record_falg INT NULL DEFAULT 1,
	user_recharge_record_tradeno VARCHAR(64) NULL
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- points ledger; user_intgel_dericte 1 = earn, 2 = spend
CREATE TABLE user_intgel (
	user_intgel_count INT NULL,
	user_intgel_user INT NULL,
	user_intgel_date VARCHAR(30) NULL,
	user_intgel_desc VARCHAR(255) NULL,
	user_intgel_dericte INT NULL,
	user_intgel_order INT NULL
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- thematic_activity_flag never inserted: 1 = not published
CREATE TABLE thematic_activity (
	thematic_activity_id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	thematic_activity_name VARCHAR(255) NULL,
	thematic_activity_title VARCHAR(255) NULL,
	thematic_activity_keywords VARCHAR(500) NULL,
	thematic_activity_desc VARCHAR(1000) NULL,
	thematic_activity_style VARCHAR(100) NULL,
	thematic_activity_template VARCHAR(100) NULL,
	thematic_activity_startdate VARCHAR(30) NULL,
	thematic_activity_enddate VARCHAR(30) NULL,
	thematic_activity_img VARCHAR(255) NULL,
	thematic_activity_flag INT NULL DEFAULT 1,
	thematic_activity_longdesc LONGTEXT NULL
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE thematic_activity_goods (
	thematic_activity_goods_goodsid INT NULL,
	thematic_activity_goods_activityid INT NULL,
	thematic_activity_goods_price VARCHAR(20) NULL
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE thematic_activity_cms (
	thematic_activity_cms_cmsid INT NULL,
	thematic_activity_cms_thematicid INT NULL
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- ---------------------------------------------------------------- seed rows

INSERT INTO tpl (tpl_id, tpl_flag, tpl_folder, tpl_name) VALUES (1, 1, 'default', '默认模板');

INSERT INTO net (net_id, net_title, net_descript, net_keywords, net_company, net_copyright, net_info, net_logo, net_tel)
VALUES (1, '家政服务', '家政服务网站', '家政,保洁,月嫂', '家政服务有限公司', 'Copyright 2024', '网站简介', '', '400-000-0000');

INSERT INTO smtp (smtp_id, smtp_address, smtp_from, smtp_user, smtp_pass) VALUES (1, 'localhost', 'noreply@localhost', 'noreply', '');

INSERT INTO temp (temp_name) VALUES ('');

INSERT INTO column_order (column_order_id, column_order_name, column_order_title, column_order_keywords, column_order_descript) VALUES
(1, '首页', '首页', '', ''),
(2, '新闻动态', '新闻动态', '', ''),
(3, '服务项目', '服务项目', '', '');

-- ids 7 and 8 are left out of the public type list (UserService.getCmsType)
INSERT INTO cms_type (cms_type_id, cms_type_name, cms_type_title, cms_type_keyword, cms_type_descript) VALUES
(1, '新闻', '新闻', '', ''),
(2, '公告', '公告', '', ''),
(7, '单页', '单页', '', ''),
(8, '内部', '内部', '', '');

-- message templates used by SendMessageInfo with types 1, 2, 3
INSERT INTO info_tpl (info_tpl_id, info_tpl_name, info_tpl_title, info_tpl_content) VALUES
(1, '下单通知', '订单通知', '您的订单已提交。'),
(2, '支付通知', '支付通知', '您的订单已支付。'),
(3, '派单通知', '派单通知', '您的订单已安排服务人员。');

-- role 1 sees everything; role 17 is the customer-service role (AdminService.getAllocation)
INSERT INTO adminrole (adminrole_id, adminrole_name) VALUES (1, '管理员'), (17, '客服');

-- admin / admin123 (admin_pass = lowercase hex MD5 of the password)
INSERT INTO admin (admin_id, admin_username, admin_pass, admin_passbak, admin_role, admin_name, admin_sex, admin_qq)
VALUES (1, 'admin', '0192023a7bbd73250516f069df18b500', 'admin123', 1, '管理员', '男', '');

-- back-office menu: groups (parent 0) and their pages; ORDER BY adminmod_order desc
INSERT INTO adminmod (adminmod_id, adminmod_code, adminmod_css, adminmod_parent, adminmod_is_cms, adminmod_style, adminmod_order) VALUES
(1, '{"id":1,"text":"客户管理","url":""}', NULL, 0, 0, 0, 70),
(2, '{"id":2,"text":"客服客户","url":"/admin/getClientService"}', NULL, 1, 0, 0, 10),
(3, '{"id":3,"text":"内容管理","url":""}', NULL, 0, 1, 0, 60),
(4, '{"id":4,"text":"新闻动态","url":"/admin/modularCms?id=4"}', NULL, 3, 1, 1, 10),
(5, '{"id":5,"text":"前台管理","url":""}', NULL, 0, 0, 0, 50),
(6, '{"id":6,"text":"前台栏目","url":"/admin/goAddRecept"}', NULL, 5, 0, 0, 40),
(7, '{"id":7,"text":"幻灯片","url":"/admin/goAddSlide"}', NULL, 5, 0, 0, 30),
(8, '{"id":8,"text":"合作伙伴","url":"/admin/goCooperation?flag=1"}', NULL, 5, 0, 0, 20),
(9, '{"id":9,"text":"友情链接","url":"/admin/goCooperation?flag=2"}', NULL, 5, 0, 0, 10),
(10, '{"id":10,"text":"会员管理","url":""}', NULL, 0, 0, 0, 40),
(11, '{"id":11,"text":"会员类型","url":"/admin/goAddUserType"}', NULL, 10, 0, 0, 10),
(12, '{"id":12,"text":"商品管理","url":""}', NULL, 0, 0, 0, 30),
(13, '{"id":13,"text":"添加商品","url":"/admin/goAddGoods"}', NULL, 12, 0, 0, 40),
(14, '{"id":14,"text":"商品分类","url":"/admin/goAddGoodsCategory"}', NULL, 12, 0, 0, 30),
(15, '{"id":15,"text":"订单列表","url":"/admin/myAdmin?action=goGoodsOrderList"}', NULL, 12, 0, 0, 20),
(16, '{"id":16,"text":"站点管理","url":"/admin/myAdmin?action=goStore"}', NULL, 12, 0, 0, 10),
(17, '{"id":17,"text":"阿姨管理","url":""}', NULL, 0, 0, 0, 20),
(18, '{"id":18,"text":"阿姨列表","url":"/admin/goAdminAuntList"}', NULL, 17, 0, 0, 20),
(19, '{"id":19,"text":"添加阿姨","url":"/admin/goAddAunt"}', NULL, 17, 0, 0, 10),
(20, '{"id":20,"text":"专题活动","url":""}', NULL, 0, 0, 0, 10),
(21, '{"id":21,"text":"活动列表","url":"/admin/thematic?action=goActivity"}', NULL, 20, 0, 0, 20),
(22, '{"id":22,"text":"添加活动","url":"/admin/thematic?action=goAddActivity"}', NULL, 20, 0, 0, 10),
(23, '{"id":23,"text":"客户池","url":"/admin/customer_pool.jsp"}', NULL, 1, 0, 0, 5),
(24, '{"id":24,"text":"系统管理","url":""}', NULL, 0, 0, 0, 5),
(25, '{"id":25,"text":"网站设置","url":"/admin/net.jsp"}', NULL, 24, 0, 0, 20),
(26, '{"id":26,"text":"账号管理","url":"/admin/accounts.jsp"}', NULL, 24, 0, 0, 10);

INSERT INTO rolemod (role_fk_id, mod_fk_id)
SELECT 1, adminmod_id FROM adminmod ORDER BY adminmod_id;

-- the customer-service role sees its group and GetClientService's page
INSERT INTO rolemod (role_fk_id, mod_fk_id) VALUES (17, 1), (17, 2);

INSERT INTO user_type (user_type_id, user_type_name, user_type_plu) VALUES (1, '普通会员', '1');

-- front page: "index" is /template/default/page/index.jsp, "goods" goods.jsp; MyBean lists the children of recept 14
INSERT INTO recept (recept_id, recept_name, recept_title, recept_keywords, recept_descript, recept_mod, recept_url, recept_data_mod, recept_data_modcode, recept_parent, recept_addr, recept_order, recept_is_display, recept_is_self) VALUES
(1, '首页', '首页', '', '', 'index', '', '', '', 0, 1, 20, 1, 2),
(14, '服务项目', '服务项目', '', '', 'index', '', '', '', 0, 1, 10, 1, 2),
(15, '日常保洁', '日常保洁', '', '', 'index', '', '', '', 14, 0, 20, 1, 2),
(16, '月嫂服务', '月嫂服务', '', '', 'index', '', '', '', 14, 0, 10, 1, 2),
(17, '商品', '商品', '', '', 'goods', '', '', '', 0, 1, 5, 1, 2);

INSERT INTO store (store_id, store_name, store_address, store_tel, store_flag) VALUES (1, '总店', '总店地址', '400-000-0000', 1);
