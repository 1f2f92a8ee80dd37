package com.mimetra.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Dates are stored as strings in the detail format "yyyy-MM-dd HH:mm:ss" (local time).
 */
public class DateUtil {
	private static final String Detail_Format = "yyyy-MM-dd HH:mm:ss";
	private static final String Date_Format = "yyyy-MM-dd";
	private static final long Minute_Millis = 60 * 1000L;
	private static final long Day_Millis = 24 * 60 * Minute_Millis;

	public static String getTodayDateStringInDetailFormat() {
		return new SimpleDateFormat(Detail_Format, Locale.US).format(new Date());
	}

	/**
	 * Whole days (24 h periods) from one detail-format time to the other; negative when "to" is
	 * earlier. "2024-01-01 23:00:00" to "2024-01-02 22:00:00" gives 0.
	 */
	public static int calculateDayDifference(String from, String to) {
		return (int) ((parse(to, Detail_Format, TimeZone.getDefault()) - parse(from, Detail_Format, TimeZone.getDefault())) / Day_Millis);
	}

	/**
	 * Whole minutes from one detail-format time to the other; negative when "to" is earlier.
	 */
	public static int calculateMinutesDifference(String from, String to) {
		return (int) ((parse(to, Detail_Format, TimeZone.getDefault()) - parse(from, Detail_Format, TimeZone.getDefault())) / Minute_Millis);
	}

	/**
	 * Calendar days between the dates of two detail-format times, the time of day ignored:
	 * "2024-01-01 23:00:00" to "2024-01-02 01:00:00" gives 1.
	 */
	public static int calculateDayDifferenceInDateFormat(String from, String to) {
		// The date parts are read as UTC days, so a daylight-saving change cannot shift the count.
		TimeZone utc = TimeZone.getTimeZone("UTC");
		return (int) ((parse(to, Date_Format, utc) - parse(from, Date_Format, utc)) / Day_Millis);
	}

	private static long parse(String date, String format, TimeZone zone) {
		SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.US);
		sdf.setTimeZone(zone);
		try {
			return sdf.parse(date).getTime();
		} catch (ParseException e) {
			throw new IllegalArgumentException("Date [" + date + "] is not in format " + format, e);
		}
	}
}
