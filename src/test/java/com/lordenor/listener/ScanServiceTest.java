/*
 * Checks that web.xml registers CrawlTimerListener. While Executors.newScheduledThreadPool(1) is
 * mocked, contextInitialized runs and the scheduled task and its timing are captured. The test
 * then checks that contextDestroyed shuts the pool down. Five customers are seeded in different
 * grab, sign and protection states, the captured task is run directly, and the flag and owner
 * columns are compared afterwards.
 */
package com.lordenor.listener;

import static com.lordenor.service.Db.id;
import static com.lordenor.service.Db.one;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.mockStatic;
import static org.mockito.Mockito.verify;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.mockito.ArgumentCaptor;
import org.mockito.MockedStatic;

import com.lordenor.service.AdminService;
import com.lordenor.service.Db;

/** S1: web.xml starts CrawlTimerListener, which schedules ScanService; B2: the scan releases expired customers. */
public class ScanServiceTest {

	AdminService as = new AdminService();

	String hoursAgo(int hours) {
		// The long constant keeps the millisecond product in long arithmetic; the format gives the
		// text form passed to the service calls.
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() - hours * 3600000L));
	}

	Integer customer() throws Exception {
		String tel = Db.tel();
		assertEquals("ok", as.saveCustomer("个人", "客户", "张三", tel, "", "保洁", "admin", hoursAgo(0), "web"));
		// Each customer gets a fresh phone, so the lookup by phone finds this row.
		return id("select customer_id from customer where customer_tel=?", tel);
	}

	@Test
	public void theListenerSchedulesAnHourlyScanThatReleasesExpiredCustomers() throws Exception {
		String webXml = new String(Files.readAllBytes(Paths.get("src/main/webapp/WEB-INF/web.xml")), "UTF-8");
		assertTrue(webXml.contains("<listener-class>" + CrawlTimerListener.class.getName() + "</listener-class>"));

		ScheduledExecutorService pool = mock(ScheduledExecutorService.class);
		CrawlTimerListener listener = new CrawlTimerListener();
		// The static mock is active only inside this block and is closed at its end, so Executors
		// works normally elsewhere; only pool size 1 is answered, and other sizes would get null.
		try (MockedStatic<Executors> executors = mockStatic(Executors.class)) {
			executors.when(() -> Executors.newScheduledThreadPool(1)).thenReturn(pool);
			listener.contextInitialized(null);
		}
		ArgumentCaptor<Runnable> task = ArgumentCaptor.forClass(Runnable.class);
		// The first run comes 1800 seconds after start, then one every 3600 seconds.
		verify(pool).scheduleAtFixedRate(task.capture(), eq(1800L), eq(3600L), eq(TimeUnit.SECONDS));
		listener.contextDestroyed(null);
		verify(pool).shutdown();

		String user = Db.unique("scan");
		int userId = 100000 + (int) (System.nanoTime() % 1000000000);
		Integer grabbedLongAgo = customer(), grabbedNow = customer(), protectedLongAgo = customer(), protectedNow = customer();
		Integer signedLongAgo = customer();
		// Grabbed three hours ago but moved to state 4 two hours ago, so the scan must leave it
		// held.
		assertEquals("ok", as.goCrawl(signedLongAgo, hoursAgo(3), user));
		assertEquals("ok", as.updateCustomer(signedLongAgo, 4, hoursAgo(2), user));
		assertEquals("ok", as.goCrawl(grabbedLongAgo, hoursAgo(3), user));
		assertEquals("ok", as.goCrawl(grabbedNow, hoursAgo(1), user));
		assertEquals("ok", as.proCustomer(protectedLongAgo, userId, user, hoursAgo(31)));
		assertEquals("ok", as.proCustomer(protectedNow, userId, user, hoursAgo(1)));

		// Runs the captured scan once, on the test thread.
		task.getValue().run();

		// Shows both flags and both owner columns in one string, with - for an empty owner.
		String flags = "select concat(customer_flag, customer_flag2, ifnull(customer_user, '-'), ifnull(customer_user1, '-')) from customer where customer_id=?";
		// A three-hour-old grab and a 31-hour-old protection are released to 22 with no owner; the
		// one-hour grab keeps 12 and its owner, and the one-hour protection keeps 21 with its
		// owner in customer_user1.
		assertEquals("22--", one(flags, grabbedLongAgo));
		assertEquals("12" + user + "-", one(flags, signedLongAgo));
		assertEquals("12" + user + "-", one(flags, grabbedNow));
		assertEquals("22--", one(flags, protectedLongAgo));
		assertEquals("21-" + user, one(flags, protectedNow));
		// Gives back the two customers that are still held.
		as.GiveUp(grabbedNow);
		as.GiveUp(protectedNow);
	}
}
