package com.lordenor.tool;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 时间计算，时间均为 yyyy-MM-dd HH:mm:ss 格式的字符串
 */
public class TimeCalculate {
	private static final String FORMAT = "yyyy-MM-dd HH:mm:ss";

	/** a 减 b 的毫秒数：大于 0 表示 a 晚于 b */
	public long Longs(String a, String b) throws ParseException {
		SimpleDateFormat df = new SimpleDateFormat(FORMAT);
		return df.parse(a).getTime() - df.parse(b).getTime();
	}

	/** time 之后 n 小时的时间 */
	public String addTime(String time, int n) throws ParseException {
		SimpleDateFormat df = new SimpleDateFormat(FORMAT);
		Date date = df.parse(time);
		return df.format(new Date(date.getTime() + n * 3600000L));
	}

	/** a 减 b 的整天数；时间无法解析时为 0 */
	public long days(String a, String b) {
		try {
			return Longs(a, b) / (24 * 3600000L);
		} catch (ParseException e) {
			e.printStackTrace();
			return 0;
		}
	}
}
