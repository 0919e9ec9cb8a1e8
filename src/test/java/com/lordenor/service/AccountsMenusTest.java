/*
 * Tests AdminService, with some menu services, against the seeded admin, role and module rows. It
 * covers sign-in, the role-filtered menu JSON, roles and module grants, admin accounts, menu
 * modules, and members and member types. Tests that add rows look them up by a Db.unique name and
 * remove them at the end.
 */
package com.lordenor.service;

import static com.lordenor.service.Db.id;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lordenor.my.service.OtherExtendService;
import com.lordenor.pojo.User;
import com.lordenor.tool.Md5Util;

/** Admin accounts, roles, menu modules, members and member types (C1 AdminService, C2 menu services). */
public class AccountsMenusTest {

	AdminService as = new AdminService();

	@Test
	public void theSeededAdminSignsInAndEveryMenuBuilderReadsTheSeededModules() throws Exception {
		// login compares the MD5 form; passing the plain password returns an object with a null id
		// rather than null.
		assertEquals(Integer.valueOf(1), as.login("admin", Md5Util.getMD5Str("admin123")).getRole());
		assertNull(as.login("admin", "admin123").getId());

		// sqltree returns a JSON array of groups, each with children holding name and url.
		JSONArray menu = JSON.parseArray(as.sqltree(1));
		JSONObject group = menu.getJSONObject(0);
		assertEquals("客户管理", group.getString("name"));
		assertEquals("/admin/getClientService", group.getJSONArray("children").getJSONObject(0).getString("url"));
		// Role 17 also sees the client-service link as the first child of its first group.
		JSONArray service = JSON.parseArray(as.sqltree(17));
		assertEquals("/admin/getClientService", service.getJSONObject(0).getJSONArray("children").getJSONObject(0).getString("url"));
		// The unfiltered tree from PrivaliteService has as many groups as role 1, so role 1 sees
		// every group.
		assertEquals(menu.size(), JSON.parseArray(new PrivaliteService().sqltree()).size());
		assertEquals("内容管理", JSON.parseArray(new GetNoCmsService().sqltree()).getJSONObject(0).getString("name"));
		assertEquals(JSON.parseArray(as.getModByRole("1")).size(), as.getUserMod(1).size());
		assertTrue(JSON.parseArray(as.getAllMod()).size() >= as.getUserMod(1).size());
		// A role with no grants gets the literal "[]" from both builders.
		assertEquals("[]", as.getModByRole("0"));
		assertEquals("[]", as.sqltree(0));
	}

	@Test
	public void aRoleSeesOnlyTheModulesGivenToIt() throws Exception {
		String name = Db.unique("role");
		assertEquals("ok", as.saveRole(name));
		// getRoleName returns the new role's id as a string, which the grant and delete calls take
		// as is.
		String role = as.getRoleName(name);
		// Modules 5 and 7 sit under one group, so the role's menu has exactly one group.
		assertEquals("ok", as.saveModByRole(role, "5"));
		assertEquals("ok", as.saveModByRole(role, "7"));
		JSONArray menu = JSON.parseArray(as.sqltree(Integer.valueOf(role)));
		assertEquals(1, menu.size());
		assertEquals("幻灯片", menu.getJSONObject(0).getJSONArray("children").getJSONObject(0).getString("name"));

		assertEquals("ok", as.updateRole(role, name + "x"));
		assertEquals(name + "x", as.getRoleById(Integer.valueOf(role)).getName());
		// deleteRoleByRole removes the grants first; deleteRole then removes the role, and looking
		// up its name gives null.
		assertEquals("ok", as.deleteRoleByRole(role));
		assertEquals(0, as.getUserMod(Integer.valueOf(role)).size());
		assertEquals("ok", as.deleteRole(role));
		assertNull(as.getRoleName(name + "x"));
	}

	@Test
	public void anAdminAccountIsCreatedChangedAndRemoved() throws Exception {
		String name = Db.unique("adm");
		// geyUser is true while the username is free and false once the admin exists.
		assertTrue(as.geyUser(name));
		assertEquals("ok", as.saveAdmin(name, Md5Util.getMD5Str("p1"), "p1", "17", "客服甲", "女", "10001"));
		assertFalse(as.geyUser(name));
		Integer id = id("select admin_id from admin where admin_username=?", name);
		// The role name follows the role id: "17" at creation, then "1" after updateAdmin.
		assertEquals("客服", as.getAdminbyId(id).getRoleName());
		assertEquals("ok", as.updateAdmin("" + id, "1", "客服乙", "女", "10001"));
		assertEquals("管理员", as.getAdminbyId(id).getRoleName());
		assertEquals("ok", as.updatePass(id, "p2", Md5Util.getMD5Str("p2")));
		assertEquals(id, as.login(name, Md5Util.getMD5Str("p2")).getId());
		assertTrue(as.getAllAdminForSelect().contains("\"username\":\"" + name + "\""));
		assertEquals("ok", as.deleteAdmin("" + id));
		assertNull(as.getAdminbyId(id));
	}

	@Test
	public void aMenuModuleIsAddedUnderItsParentAndRenamed() throws Exception {
		int count = as.countMuneBuParent(5);
		String name = Db.unique("menu");
		assertEquals("ok", as.addModular(name, "/admin/goAddSlide", "99", "5", "0", "0"));
		// The module's code contains its name, so LIKE with wildcards finds it.
		Integer id = id("select adminmod_id from adminmod where adminmod_code like ?", "%" + name + "%");
		assertEquals(count + 1, (int) as.countMuneBuParent(5));
		assertTrue(as.getMaxOrderForMod(5) >= 99);
		// getNextId reads the next auto-increment for adminmod in the cms schema, which must
		// exceed the id just used.
		assertTrue(as.getNextId("cms", "adminmod") > id);
		assertEquals("ok", as.updateModular(id, name + "x", "/admin/goAddRecept", "1"));
		assertEquals(name + "x", as.getModById("" + id).getTitle());
		assertEquals("/admin/goAddRecept", new UserService().getModById("" + id).getUrl());
		assertEquals("ok", as.deleteModular(id));
		assertEquals(count, (int) as.countMuneBuParent(5));
	}

	@Test
	public void membersBelongToAMemberType() throws Exception {
		String typeName = Db.unique("type");
		// The plu list is kept as the given comma string and read back unchanged after the update.
		assertEquals("ok", as.addUserType(typeName, "3,1,2"));
		Integer type = id("select user_type_id from user_type where user_type_name=?", typeName);
		// The newest member type comes first in getUserType.
		assertEquals(type, as.getUserType().get(0).getId());
		assertEquals("ok", as.updateUserType("" + type, typeName, "1,2"));
		assertEquals("1,2", as.getUserType("" + type).getPlu());

		String username = Db.unique("m");
		String tel = Db.tel();
		// This is false while no member has the phone, username or email; after the add it is true
		// with only the phone given.
		assertFalse(as.getUserByTelAndUsernameAndEmail(tel, username, username + "@x.invalid"));
		assertEquals("ok", as.addUser(username, "pw", Md5Util.getMD5Str("pw"), "会员", tel, username + "@x.invalid", "1", "" + type));
		assertTrue(as.getUserByTelAndUsernameAndEmail(tel, "", ""));
		Integer id = id("select user_id from user where user_tel=?", tel);
		// The plain password column stays null for members added by either service.
		assertNull(Db.one("select user_pass from user where user_id=?", id));
		User user = as.getUserById(id);
		assertEquals(typeName, user.getTypeName());
		// Setting type "2" switches the member to the seeded type whose name is asserted next.
		assertEquals("ok", as.updateUser("2", "1", "" + id));
		assertEquals("普通会员", as.getUserById(id).getTypeName());
		assertTrue(as.getUserCount() >= 1);
		assertEquals(id, as.getAllUser(1, 5).get(0).getId());
		Integer other = new OtherExtendService().addUser(Db.unique("m"), "pw", Md5Util.getMD5Str("pw"), "会员", Db.tel(), "", "1", "1", "0", 0, "", null);
		assertNull(Db.one("select user_pass from user where user_id=?", other));
		String otherType = Db.unique("type");
		assertEquals("ok", as.addUserType(otherType, "1"));
		Integer type2 = id("select user_type_id from user_type where user_type_name=?", otherType);
		// One comma-joined id string deletes both types.
		assertEquals("ok", as.deleteUserType(type + "," + type2));
		assertNull(Db.one("select user_type_id from user_type where user_type_id in (?,?)", type, type2));
	}
}
