/*
 * Tests the site-setting, account and member-type servlets against shared database rows. Where a
 * test changes rows other code relies on, such as the net settings, template 1 and info template
 * 3, it saves the old values first. It puts them back in a finally block, so a failed assertion
 * still restores them. Accounts, roles and member types are created fresh and then deleted.
 */
package com.lordenor.action.admin;

import static com.lordenor.service.Db.one;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.List;

import org.junit.Test;

import com.lordenor.pojo.CommonPojo;
import com.lordenor.pojo.UserType;
import com.lordenor.service.AdminService;
import com.lordenor.service.Db;

/** B8 site settings, B9 accounts, B10 member types, through their servlets. */
public class SettingsAccountsServletsTest {
	AdminService as = new AdminService();

	String post(javax.servlet.http.HttpServlet servlet, String... params) throws Exception {
		// Each post runs as a new role-1 admin.
		return new ServletCall("POST", ServletCall.admin(1), params).run(servlet).reply();
	}

	@Test
	public void updateTheSiteTemplateUseAndAMessageTemplate() throws Exception {
		// There are eight column suffixes. Their indexes 0 to 7 match the argument order updateNet
		// uses in the finally block, while the POST passes them by name.
		String[] net = "title descript keywords company copyright info logo tel".split(" ");
		for (int i = 0; i < net.length; i++) {
			net[i] = one("select net_" + net[i] + " from net");
		}
		String title = Db.unique("站点");
		try {
			assertEquals("{\"tip\":\"修改成功\"}", post(new UpdateNet(), "title", title, "descript", net[1], "keywords", net[2],
					"copyright", net[4], "company", net[3], "info", net[5], "tel", net[7], "logo", net[6]));
			assertEquals(title, one("select net_title from net"));
		} finally {
			as.updateNet(net[0], net[1], net[2], net[3], net[4], net[5], net[6], net[7]);
		}
		try {
			// With flag 1, OperaTpl is expected to store tpl_flag 2; with flag 2 it stores 1. The
			// finally call uses flag 2 to undo the change.
			assertEquals("{\"tip\":\"修改成功\"}", post(new OperaTpl(), "flag", "1", "id", "1"));
			assertEquals("2", one("select tpl_flag from tpl where tpl_id=1"));
		} finally {
			assertEquals("{\"tip\":\"修改成功\"}", post(new OperaTpl(), "flag", "2", "id", "1"));
		}
		assertEquals("1", one("select tpl_flag from tpl where tpl_id=1"));
		String[] tpl = { one("select info_tpl_title from info_tpl where info_tpl_id=3"), one("select info_tpl_content from info_tpl where info_tpl_id=3") };
		try {
			assertEquals("{\"tip\":\"修改成功\"}", post(new ModifyInfoTpl(), "id", "3", "title", title, "content", "内容"));
			assertEquals(title, one("select info_tpl_title from info_tpl where info_tpl_id=3"));
		} finally {
			as.updateInfoTpl(3, tpl[0], tpl[1]);
		}
	}

	@Test
	public void deleteAnAdminAndARole() throws Exception {
		String name = Db.unique("adm");
		as.saveAdmin(name, "x", "x", "1", name, "男", "");
		String id = one("select admin_id from admin where admin_username=?", name);
		// DeleteAdmin is called with GET and reads the id parameter.
		assertEquals("{\"tip\":\"删除成功\"}", new ServletCall("GET", ServletCall.admin(1), "id", id).run(new DeleteAdmin()).reply());
		assertNull(one("select admin_id from admin where admin_id=?", id));
		as.saveRole(name);
		String role = one("select adminrole_id from adminrole where adminrole_name=?", name);
		assertEquals("{\"tip\":\"删除成功\"}", post(new DeleteRole(), "role_id", role));
		assertNull(one("select adminrole_id from adminrole where adminrole_id=?", role));
		// A repeated delete of the same role must report failure.
		assertEquals("{\"tip\":\"删除失败\"}", post(new DeleteRole(), "role_id", role));
	}

	@Test
	public void openAndDeleteAMemberType() throws Exception {
		String name = Db.unique("会员");
		as.addUserType(name, "1");
		String id = one("select user_type_id from user_type where user_type_name=?", name);
		ServletCall page = new ServletCall("GET", ServletCall.admin(1), "tem", id).run(new GoAddUserType());
		assertEquals("/WEB-INF/jsp/add_user_type.jsp", page.forward);
		assertEquals(name, ((UserType) page.attr("userType")).getName());
		// The page must also carry a cp2 list whose first entry has this name.
		assertEquals("发布众筹信息", ((List<CommonPojo>) page.attr("cp2")).get(0).getName());
		// DeleteUserType reads the member type's id from a parameter named role_id.
		assertEquals("{\"tip\":\"删除成功\"}", post(new DeleteUserType(), "role_id", id));
		assertNull(one("select user_type_id from user_type where user_type_id=?", id));
	}
}
