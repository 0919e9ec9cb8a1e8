/*
 * Checks TimeCalculate's hour arithmetic, whole-day difference and parse failure, using times that
 * straddle midnight.
 */
package com.lordenor.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.text.ParseException;

import org.junit.Test;

public class TimeCalculateTest {
	private final TimeCalculate tc = new TimeCalculate();

	@Test
	public void scannerReleasesAMarkedCustomerOnlyAfterTwoHours() throws ParseException {
		String marked = "2024-02-28 23:30:00";
		// Adding 2 hours to 23:30 crosses midnight on the last day of a leap-year February, so
		// both the day and the month length must roll over correctly.
		String limit = tc.addTime(marked, 2);
		assertEquals("2024-02-29 01:30:00", limit);
		// Longs is positive only once the first time is past the second: at exactly the limit
		// nothing is released, and one second later it is.
		assertFalse(tc.Longs("2024-02-29 01:30:00", limit) > 0);
		assertTrue(tc.Longs("2024-02-29 01:30:01", limit) > 0);
	}

	@Test
	public void daysCountsWholeDaysSinceTheGrab() {
		// Days are floored: one second short of 24 hours counts as 0, and exactly 24 hours counts
		// as 1.
		assertEquals(0, tc.days("2024-03-02 23:29:59", "2024-03-01 23:30:00"));
		assertEquals(1, tc.days("2024-03-02 23:30:00", "2024-03-01 23:30:00"));
	}

	@Test(expected = ParseException.class)
	public void anUnreadableTimeThrowsTheExceptionTheScannerCatches() throws ParseException {
		tc.Longs("2024-03-02 10:00:00", "soon");
	}
}
