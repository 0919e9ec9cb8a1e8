/*
 * Changes a member's balance through UpdateUserMoney, which finds the member by phone and adds or
 * charges the posted amount. The top-up records are then read back through
 * GoUserCapitalTransactions.
 */
package com.lordenor.my.admin;

import static com.lordenor.service.Db.one;
import static org.junit.Assert.assertEquals;

import java.util.List;

import org.junit.Test;

import com.lordenor.action.admin.ServletCall;
import com.lordenor.my.pojo.OrderMoneyRecord;
import com.lordenor.my.service.OtherExtendService;
import com.lordenor.service.Db;

/** B15 member funds: top-up and charge through UpdateUserMoney, the record list through GoUserCapitalTransactions. */
public class MemberFundsServletsTest {

	/**
	 * Posts tel, action ("add" or "reduce") and money as admin 1, and returns the JSON tip.
	 */
	String money(String tel, String action, String amount) throws Exception {
		return new ServletCall("POST", ServletCall.admin(1), "tel", tel, "action", action, "money", amount).run(new UpdateUserMoney()).reply();
	}

	@Test
	public void topUpChargeAndListTheRecords() throws Exception {
		String tel = Db.tel();
		Integer user = new OtherExtendService().addUser(Db.unique("m"), "pw", "", "会员", tel, "", "1", "1", "0", 0, "CARD1", null);
		assertEquals("{\"tip\":\"充值成功，用户账户增加了50元\"}", money(tel, "add", "50"));
		// A charge of 80 against a balance of 50 is refused and changes nothing. That is why the
		// balance after the 20 charge is 30.00.
		assertEquals("{\"tip\":\"扣费失败，用户的金额小于要扣除的金额\"}", money(tel, "reduce", "80"));
		assertEquals("{\"tip\":\"扣费成功，用户账户减少了20元\"}", money(tel, "reduce", "20"));
		assertEquals("30.00", one("select user_money from user where user_id=?", user));
		// With direction 1 only the top-up is listed: one record for account CARD1 of 50.00, and a
		// sum of 50.0 as a Double.
		ServletCall page = new ServletCall("GET", ServletCall.admin(1), "user_id", user.toString(), "direction", "1").run(new GoUserCapitalTransactions());
		assertEquals("/WEB-INF/jsp/user_capital_transactions.jsp", page.forward);
		List<OrderMoneyRecord> records = (List<OrderMoneyRecord>) page.attr("moneyList");
		assertEquals(1, records.size());
		assertEquals("CARD1 50.00", records.get(0).getAccount() + " " + records.get(0).getMoney());
		assertEquals(50.0, page.attr("sum"));
	}

	@Test
	public void aPhoneWithNoMemberIsRefused() throws Exception {
		// A freshly generated phone number belongs to no member, so the change is refused.
		assertEquals("{\"tip\":\"操作失败，没有找到该手机号的用户\"}", money(Db.tel(), "reduce", "20"));
	}
}
