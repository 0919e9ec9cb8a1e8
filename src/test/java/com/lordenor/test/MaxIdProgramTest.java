/*
 * Captures what MaxIdTest.main prints, then adds a real adminmod row and checks that the printed
 * value equals that row's id. The row is deleted again before the comparison.
 */
package com.lordenor.test;

import static com.lordenor.service.Db.id;
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

import com.lordenor.service.AdminService;
import com.lordenor.service.Db;

/** M1: the MaxIdTest program prints the id the next adminmod row gets. */
public class MaxIdProgramTest {

	@Test
	public void printsTheIdOfTheNextMenuModule() throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream old = System.out;
		// Output is captured as UTF-8, and System.out is restored in finally so that a failing
		// main leaves no later output going into the buffer.
		System.setOut(new PrintStream(out, true, "UTF-8"));
		try {
			MaxIdTest.main(new String[0]);
		} finally {
			System.setOut(old);
		}
		AdminService as = new AdminService();
		String name = Db.unique("mod");
		assertEquals("ok", as.addModular(name, "", "1", "999999", "0", "0"));
		// The added row is found by a LIKE on its code, which holds the fresh name.
		Integer added = id("select adminmod_id from adminmod where adminmod_code like ?", "%" + name + "%");
		as.deleteModular(added);
		assertEquals("" + added, out.toString("UTF-8").trim());
	}
}
