/*
 * Runs treeBeanTest.main with System.out redirected to a buffer and compares the printed d.add
 * calls exactly. This fixes how the tree numbers nodes and orders siblings.
 */
package com.lordenor.pojo;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

import com.lordenor.test.treeBeanTest;

public class TreeRootTest {

	@Test
	public void buildTreeNumbersDepthFirstAndKeepsInsertionOrder() throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream old = System.out;
		// UTF-8 with autoflush, so the non-ASCII labels are decoded the same way when read back.
		System.setOut(new PrintStream(out, true, "UTF-8"));
		try {
			treeBeanTest.main(new String[0]);
		} finally {
			// Restores the real stream in finally, so later tests still print normally.
			System.setOut(old);
		}
		String box = "<input name=\"ss\" type=\"checkbox\" value=\"";
		// Worked numbering: the root is 0 with parent -1, the first group is 1 with leaves 2 to 4,
		// then the second group is 5 with leaves 6 to 9, so nodes are numbered depth first; the
		// leaves keep insertion order (3 before 2), not name order.
		assertEquals("d.add(0,-1,'blog管理');"
				+ "d.add(1,0,'我的A Link测试','','','','','');"
				+ "d.add(2,1,'删除日志','http://www.baidu.com','','iframe','','css');"
				+ "d.add(3,1,'添加日志','http://www.baidu.com','','iframe','','css');"
				+ "d.add(4,1,'修改日志','http://www.baidu.com','','iframe','','css');"
				+ "d.add(5,0,'我的checkBox测试','','','','','');"
				+ "d.add(6,5,'信息1" + box + "value1\" >','','','','','css');"
				+ "d.add(7,5,'信息3" + box + "value3\" >','','','','','css');"
				+ "d.add(8,5,'信息2" + box + "value2\" >','','','','','css');"
				+ "d.add(9,5,'信息4" + box + "value4\" >','','','','','css');",
				out.toString("UTF-8").trim());
	}
}
