/*
 * Runs the customer-pool and customer-service servlets against the database. customer adds a
 * customer with a new phone number and returns its id; post sends a POST as a given admin and
 * returns the JSON reply. Each test then checks both the tip text and the columns the servlet
 * changed.
 */
package com.lordenor.action.admin;

import static com.lordenor.service.Db.id;
import static com.lordenor.service.Db.one;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;

import com.lordenor.pojo.Admin;
import com.lordenor.pojo.Customer;
import com.lordenor.service.AdminService;
import com.lordenor.service.Db;

/** B2 customer pool and B3 customer service, through their servlets. */
public class CustomerServletsTest {
	AdminService as = new AdminService();

	/**
	 * The new row is looked up by its phone number, so the number from Db.tel must not already
	 * exist in the customer table.
	 */
	Integer customer(String name) throws Exception {
		String tel = Db.tel();
		as.saveCustomer("个人", name, "张三", tel, "", "保洁", "admin", "2024-01-01 00:00:00", "web");
		return id("select customer_id from customer where customer_tel=?", tel);
	}

	String post(Object servlet, Admin user, String... params) throws Exception {
		// servlet is typed Object and cast here, so passing something that is not an HttpServlet
		// fails with a ClassCastException at run time.
		return new ServletCall("POST", user, params).run((javax.servlet.http.HttpServlet) servlet).reply();
	}

	@Test
	public void grabProtectAndGiveUpACustomer() throws Exception {
		Admin user = ServletCall.admin(2);
		String cid = customer(Db.unique("c")).toString();
		assertEquals("{\"tip\":\"抓取成功\"}", post(new CrawlCustomer(), user, "cid", cid));
		assertEquals("1", one("select customer_flag from customer where customer_id=?", cid));
		// A second admin of the same role tries to grab the customer that was already grabbed and
		// is refused.
		assertEquals("{\"tip\":\"该客户已被抓取\"}", post(new CrawlCustomer(), ServletCall.admin(2), "cid", cid));
		assertEquals("{\"tip\":\"保护成功\"}", post(new ProtectCustomer(), user, "cid", cid));
		assertEquals("1", one("select customer_flag2 from customer where customer_id=?", cid));
		assertEquals("{\"tip\":\"已放弃该客户\"}", post(new GiveUpCustomer(), user, "cid", cid));
		// Giving up sets both customer_flag and customer_flag2 to 2, which are read back together
		// as "2 2".
		assertEquals("2 2", one("select concat(customer_flag,' ',customer_flag2) from customer where customer_id=?", cid));
	}

	@Test
	public void extendExamineAndSignACustomer() throws Exception {
		Admin user = ServletCall.admin(2);
		String cid = customer(Db.unique("c")).toString();
		// This step is prepared through AdminService before the extension request. A second
		// extension from the same user is then refused.
		as.proCustomer(Integer.valueOf(cid), user.getId(), user.getUsername(), "2024-01-01 00:00:00");
		assertEquals("{\"tip\":\"延期成功\"}", post(new ExtensionAction(), user, "cid", cid));
		assertTrue(post(new ExtensionAction(), user, "cid", cid).contains("延期失败，您已经提交过"));
		String aid = one("select apply_admin_id from apply_admin where apply_admin_customer=?", cid);
		// The aid comes from the apply_admin row that the first extension created.
		assertEquals("{\"tip\":\"审核成功\"}", post(new Examine(), user, "cid", cid, "aid", aid, "endTiem", "2024-02-10 00:00:00",
				"conclusion", "1", "content", "同意", "days", "10"));
		assertEquals("1", one("select apply_admin_flag from apply_admin where apply_admin_id=?", aid));
		assertEquals("{\"tip\":\"签单成功\"}", post(new SignAction(), user, "cid", cid, "content", "年卡", "price", "1200"));
		// Signing moves customer_state to 4.
		assertEquals("4", one("select customer_state from customer where customer_id=?", cid));
	}

	@Test
	public void allocateASignToCustomerServiceAndListIt() throws Exception {
		String name = Db.unique("c");
		Integer cid = customer(name);
		as.addSign(cid, 1, "年卡", 1200);
		as.updateCustomer(cid, 4, "2024-01-02 00:00:00", "admin");
		String sid = one("select sign_id from sign where sign_client=?", cid);
		assertEquals("{\"tip\":\"分配成功\"}", post(new Allocation(), ServletCall.admin(1), "sign_id", sid, "user", "1"));
		assertEquals("1", one("select sign_user1 from sign where sign_id=?", sid));
		// A sign_id of 0 matches no sign, so the allocation reports failure.
		assertEquals("{\"tip\":\"分配失败\"}", post(new Allocation(), ServletCall.admin(1), "sign_id", "0", "user", "1"));
		Admin service = ServletCall.admin(17);
		// This role-17 admin gets id 1, the user the sign was allocated to above, so the service
		// list is expected to show this customer.
		service.setId(1);
		ServletCall call = new ServletCall("GET", service).run(new GetClientService());
		assertEquals("/WEB-INF/jsp/service_lib.jsp", call.forward);
		assertEquals(name, ((List<Customer>) call.attr("cusList")).get(0).getName());
	}
}
