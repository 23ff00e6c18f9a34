/*
 * Static helpers that move dates between text formats, epoch milliseconds and calendar fields,
 * plus checks of stay and validity dates against today. Most text helpers parse with one shared
 * SimpleDateFormat and format with another, returning "" or a fallback value when parsing fails.
 * Others pass the text to the deprecated Date(String) constructor, which throws
 * IllegalArgumentException on text it can't read; several of these don't catch it. The shared
 * formats use Locale.CHINA and the default time zone. The validity checks compare yyyy-MM-dd
 * strings against today().
 */
package com.syterix.mobile.trader.tv.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

	public static final SimpleDateFormat ymdFormat = new SimpleDateFormat(
			"yyyy-MM-dd", Locale.CHINA);
	public static final SimpleDateFormat chineseDateFormat = new SimpleDateFormat(
			"yyyy年MM月dd日", Locale.CHINA);
	public static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm:ss", Locale.CHINA);
	public static final SimpleDateFormat hourMinuteFormat = new SimpleDateFormat(
			"HH:mm", Locale.CHINA);
	public static final SimpleDateFormat dayTimeFormat = new SimpleDateFormat(
			"dd日HH:mm", Locale.CHINA);
	public static final SimpleDateFormat minuteFormat = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm", Locale.CHINA);
	public static final SimpleDateFormat dateFormat = new SimpleDateFormat(
			"yyyyMMdd", Locale.CHINA);
	public static final SimpleDateFormat timeFormat = new SimpleDateFormat(
			"HH:mm:ss", Locale.CHINA);
	public static final SimpleDateFormat monthDayFormat = new SimpleDateFormat(
			"MM-dd", Locale.CHINA);
	/**
	 * Same pattern as ymdFormat and compactDateFormat the same as dateFormat; they are separate
	 * instances, each used by different methods.
	 */
	public static final SimpleDateFormat dashDateFormat = new SimpleDateFormat(
			"yyyy-MM-dd", Locale.CHINA);
	public static final SimpleDateFormat compactMinuteFormat = new SimpleDateFormat(
			"yyyyMMddHHmm", Locale.CHINA);
	public static final SimpleDateFormat compactDateFormat = new SimpleDateFormat(
			"yyyyMMdd", Locale.CHINA);
	public static final SimpleDateFormat compactTimeFormat = new SimpleDateFormat(
			"HHmmss", Locale.CHINA);

	/**
	 * Any failure, including null or unreadable text, is swallowed and gives "".
	 */
	public static final String formatDateTime(String dateTime) {
		String ret = "";
		try {
			Date d = null;
			d = new Date(dateTime);
			ret = dateTimeFormat.format(d);
		} catch (Exception e) {
		}
		return ret;
	}

	/**
	 * Expects yyyyMMddHHmm text and keeps only its HH:mm part; a parse failure or null gives "".
	 */
	public static final String toHourMinute(String compactMinute) {
		String ret = "";
		try {
			Date d = null;
			d = compactMinuteFormat.parse(compactMinute);
			ret = hourMinuteFormat.format(d);
		} catch (Exception e) {
		}
		return ret;
	}

	public static final String toDayTime(String compactMinute) {
		String ret = "";
		try {
			Date d = null;
			d = compactMinuteFormat.parse(compactMinute);
			ret = dayTimeFormat.format(d);
		} catch (Exception e) {
		}
		return ret;
	}

	/**
	 * Turns yyyyMMdd text into yyyy-MM-dd; gives "" on failure.
	 */
	public static final String toDashDate(String compactDate) {
		String ret = "";
		try {
			Date d = null;
			d = compactDateFormat.parse(compactDate);
			ret = dashDateFormat.format(d);
		} catch (Exception e) {
		}
		return ret;
	}

	/**
	 * On failure this returns the current moment, not null, so callers can't tell bad input from
	 * today.
	 */
	public static final Date parseCompactDate(String compactDate) {
		Date ret = null;
		try {
			ret = compactDateFormat.parse(compactDate);
		} catch (Exception e) {
			ret = new Date();
		}
		return ret;
	}

	/**
	 * Only hour and minute count; the date part is ignored. From 09:30 with now at 10:15: 615 -
	 * 570 = 45. Past midnight the result goes negative: from 22:50 with now at 00:10 gives 10 -
	 * 1370 = -1360.
	 */
	public static final long minutesFromNow(String dateText) {
		long minutes = 0;
		Date dateFrom = new Date(dateText);
		Calendar calFrom = Calendar.getInstance();
		calFrom.setTime(dateFrom);
		int fromHour = calFrom.get(Calendar.HOUR_OF_DAY);
		int fromMinutes = calFrom.get(Calendar.MINUTE);

		calFrom.setTime(new Date(now()));
		int nowHour = calFrom.get(Calendar.HOUR_OF_DAY);
		int nowMinutes = calFrom.get(Calendar.MINUTE);
		minutes = nowMinutes + nowHour * 60 - (fromHour * 60 + fromMinutes);
		return minutes;
	}

	public static final String formatTime(String dateText) {
		return timeFormat.format(new Date(dateText));
	}

	public static final String formatWith(String dateText,
			SimpleDateFormat target) {
		return target.format(new Date(dateText));
	}

	/**
	 * Null gives -1. Commas are stripped before Date(String) parses the rest, which can still
	 * throw. The result is a boxed Long.
	 */
	public static final Long parseToMillis(String dateText) {
		Long ret;
		if (dateText == null) {
			ret = -1l;
		} else {
			String dateStr = dateText.replace(",", "");
			ret = new Date(dateStr).getTime();
		}
		return ret;
	}

	public static final String dateTimeToTime(String dateTime) {
		String ret = "";
		try {
			Date d = null;
			d = dateTimeFormat.parse(dateTime);
			ret = timeFormat.format(d);
		} catch (Exception e) {
		}
		return ret;
	}

	/**
	 * Time-only text yields a Date on the epoch day. A failure yields the current moment instead.
	 */
	public static final Date parseTime(String time) {
		Date ret = null;
		try {
			ret = timeFormat.parse(time);
		} catch (Exception e) {
			ret = new Date();
		}
		return ret;
	}

	public static final long toMillis(String dateText) {
		Date d = new Date(dateText);
		return d.getTime();
	}

	public static final String formatDate(long millis) {
		Calendar mcal = Calendar.getInstance();
		mcal.setTimeInMillis(millis);
		return ymdFormat.format(mcal.getTime());
	}

	/**
	 * Both dates are cut to midnight by formatting and parsing them again as yyyy-MM-dd. The
	 * millisecond gap is then divided by 86,400,000, truncating, so three full days give
	 * 259,200,000 / 86,400,000 = 3. The result is negative when bdate comes first.
	 */
	public static int daysBetween(Date smdate, Date bdate)
			throws ParseException {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		smdate = sdf.parse(sdf.format(smdate));
		bdate = sdf.parse(sdf.format(bdate));
		Calendar cal = Calendar.getInstance();
		cal.setTime(smdate);
		long time1 = cal.getTimeInMillis();
		cal.setTime(bdate);
		long time2 = cal.getTimeInMillis();
		long between_days = (time2 - time1) / (1000 * 3600 * 24);

		// Moves the long into an int through its text form; a value outside int range throws
		// NumberFormatException.
		return Integer.parseInt(String.valueOf(between_days));
	}

	public static final String formatMinute(Date date) {
		return minuteFormat.format(date);
	}

	/**
	 * yyyyMMdd text becomes MM-dd; "" on failure.
	 */
	public static final String compactToMonthDay(String compactDate) {
		String ret = "";
		try {
			Date d = null;
			d = compactDateFormat.parse(compactDate);
			ret = monthDayFormat.format(d);
		} catch (Exception e) {
		}
		return ret;
	}

	/**
	 * The 24L makes the product long, so large day counts don't overflow int; days = 2 subtracts
	 * 172,800,000 ms.
	 */
	public static final String formatDaysAgo(long nowMillis, int days) {
		return monthDayFormat.format(new Date(nowMillis - days * 24L * 60 * 60
				* 1000));
	}

	public static long yearsSince1970(long millis) {
		Calendar mcal = Calendar.getInstance();
		mcal.setTimeInMillis(millis);
		return mcal.get(Calendar.YEAR) - 1970;
	}

	public static long getYear(long millis) {
		Calendar mcal = Calendar.getInstance();
		mcal.setTimeInMillis(millis);
		return mcal.get(Calendar.YEAR);

	}

	/**
	 * Months counted from January 1970 in the default zone: year offset 55 and zero-based month 2
	 * give 12 * 55 + 2 = 662.
	 */
	public static long monthIndex(long millis) {
		Calendar mcal = Calendar.getInstance();
		mcal.setTimeInMillis(millis);
		long year = yearsSince1970(millis);
		int month = mcal.get(Calendar.MONTH);
		return 12 * year + month;
	}

	/*
	 * return based on 4/5/6/7/1/2/3
	 */
	public static long weekIndex(long millis) {

		// toDays already returns a whole number, so the division by 7 truncates and ceil changes
		// nothing. dayInWeek is then 0 to 6 for non-negative input, and values of 3 or more move
		// to the next week. Day 10 gives week 1, remainder 3, so 2; day 9 gives week 1, remainder
		// 2, so 1.
		long week = (long) Math.ceil(toDays(millis) / 7);
		long dayInWeek = toDays(millis) - week * 7;
		if (dayInWeek + 4 > 6) {
			week++;
		}
		return week;

	}

	/**
	 * The long division truncates before Math.ceil sees it, so ceil never rounds up: 90,000,000 ms
	 * gives 1. toHours, toMinutes, toSeconds and currentDays work the same way.
	 */
	public static long toDays(long millis) {
		return (long) Math.ceil(millis / 86400000L);
	}

	public static long toHours(long millis) {
		return (long) Math.ceil(millis / 3600000L);
	}

	public static long toMinutes(long millis) {
		return (long) Math.ceil(millis / 60000L);
	}

	public static long toSeconds(long millis) {
		return (long) Math.ceil(millis / 1000L);
	}

	/**
	 * Whole UTC days since the epoch, not calendar days in the local zone.
	 */
	public static long currentDays() {
		return (long) Math.ceil(System.currentTimeMillis() / 86400000L);
	}

	/*application common methods*/

	public static String formatDashDate(Date d) {
		return ymdFormat.format(d);
	}

	public static String formatMillis(long millis, SimpleDateFormat format) {
		Date d = new Date(millis);
		return format.format(d);
	}

	public static long now() {
		return System.currentTimeMillis();
	}

	public static String today() {
		return formatMillis(now(), ymdFormat);
	}

	public static String nowDateTime() {
		return formatMillis(now(), dateTimeFormat);
	}

	/**
	 * The eight yyyyMMdd digits are read as an int, which they fit.
	 */
	public static int todayCompact() {
		Integer day = Integer.valueOf(formatMillis(now(), dateFormat));
		return day;
	}

	/**
	 * A new formatter in the default locale is built on each call, so this group of reformat
	 * methods shares no formatter state.
	 */
	public static String reformatDateTime(String dateText) {
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return df.format(new Date(dateText));
	}

	public static String reformatDate(String dateText) {
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		return df.format(new Date(dateText));
	}

	public static String formatChineseDate(long millis) {
		return chineseDateFormat.format(new Date(millis));
	}

	/**
	 * Unlike chineseDateFormat, this pattern ends at the day digits without a trailing 日.
	 */
	public static String reformatChineseDate(String dateText) {
		SimpleDateFormat df = new SimpleDateFormat("yyyy年MM月dd");
		return df.format(new Date(dateText));
	}

	public static String reformatCompactDate(String dateText) {
		SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd");
		return df.format(new Date(dateText));
	}

	public static String reformatSlashDate(String dateText) {
		SimpleDateFormat df = new SimpleDateFormat("yyyy/MM/dd");
		return df.format(new Date(dateText));
	}

	public static String reformatSlashDateTime(String dateText) {
		SimpleDateFormat df = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
		return df.format(new Date(dateText));
	}

	public static String reformatChineseMonthDay(String dateText) {
		SimpleDateFormat df = new SimpleDateFormat("MM月dd日");
		return df.format(new Date(dateText));
	}

	/**
	 * Calendar.add clamps the day of month, so day 31 moved into a 30-day month becomes day 30.
	 */
	public static String lastMonth() {
		Calendar lastDate = Calendar.getInstance();
		lastDate.add(Calendar.MONTH, -1);
		Date date = lastDate.getTime();
		return ymdFormat.format(date);
	}

	/**
	 * Null on any failure, not the current moment as in parseCompactDate.
	 */
	public static Date parseDate(String date) {
		Date ret = null;
		try {
			ret = ymdFormat.parse(date);
		} catch (Exception e) {
		}
		return ret;
	}

	/**
	 * -1 on any failure, including null or unreadable text.
	 */
	public static long parseMillisSafe(String dateStr) {
		long ret = -1;
		try {
			Date date = new Date(dateStr);
			ret = date.getTime();
		} catch (Exception e) {
		}
		return ret;
	}

	/**
	 * A negative count goes back in time.
	 */
	public static String dateAfterDays(int days) {
		String ret = "";
		Calendar c = Calendar.getInstance(Locale.CHINA);
		c.add(Calendar.DATE, days);
		ret = ymdFormat.format(c.getTime());
		return ret;
	}

	/**
	 * Strictly before, so equal dates give false; bad text throws ParseException and null throws
	 * before any comparison.
	 */
	public static boolean isBefore(String beforeDate, String afterDate)
			throws ParseException {
		Date before = ymdFormat.parse(beforeDate);
		Date after = ymdFormat.parse(afterDate);
		return before.before(after);
	}

	/**
	 * d is a fixed instant, one day plus the given minutes after the epoch, not an offset from
	 * now. The result is true once the current time has passed that instant.
	 */
	public static boolean isExpired(long minutes) {
		long now = System.currentTimeMillis();
		long d = 86400000L + minutes * 60L * 1000L;
		Date expire = new Date(d);
		Date current = new Date(now);
		if (expire.before(current))
			return true;
		else
			return false;
	}

	/**
	 * Equal strings return true without parsing; otherwise this is the strict test in isBefore.
	 */
	public static boolean isNotAfter(String beforeDate, String afterDate)
			throws ParseException {
		if (beforeDate.equals(afterDate)) {
			return true;
		} else {
			return isBefore(beforeDate, afterDate);
		}
	}

	/**
	 * Appends a time of day to yyyy-MM-dd text, giving a value in dateTimeFormat's pattern.
	 */
	public static String startOfDay(String day) {
		return day + " 00:00:00";
	}

	public static String endOfDay(String day) {
		return day + " 23:59:59";
	}

	/**
	 * True when inDate is today or earlier; a parse error is printed and gives false.
	 */
	public static boolean isBeforeToday(String inDate, String validuntil) {
		String today = today();
		boolean ret = false;
		try {
			if (DateUtils.isNotAfter(inDate, today)) {
				ret = true;
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return ret;
	}

	/**
	 * ret starts true. A parse error prints a stack trace and sets it false.
	 */
	public static boolean isWithinValidity(String inDate, String validuntil) {

		String today = today();
		boolean ret = true;
		try {
			// A stay date that is today or earlier is valid, whatever validuntil holds.
			if (DateUtils.isNotAfter(inDate, today)) {
				ret = true;
			} else {
				// For an inDate after today, this literal in validuntil makes the result true.
				if ("长期有效".equals(validuntil)) {
					ret = true;
				} else {
					if ( // 入住日期<今日<离店，离店前有效
							DateUtils.isNotAfter(inDate, today)
									&& DateUtils.isNotAfter(today, validuntil)

									&& DateUtils.isNotAfter(inDate, validuntil)
									&& !inDate.equals(validuntil)
									&& !today.equals(validuntil)) {

						ret = true;
					} else {
						ret = false;
					}
				}
			}
		} catch (ParseException e) {
			e.printStackTrace();
			ret = false;
		}
		return ret;
	}

	/**
	 * True when inDate ≤ today ≤ validuntil and today is strictly before validuntil. With inDate
	 * today and validuntil tomorrow this is true; with validuntil today it is false.
	 */
	public static boolean isInRange(String inDate, String validuntil) {
		boolean ret = false;
		String today = DateUtils.today();
		try {
			if (DateUtils.isNotAfter(inDate, today)
					&& DateUtils.isNotAfter(today, validuntil)
					&& DateUtils.isNotAfter(inDate, validuntil)
					&& !inDate.equals(validuntil) && !today.equals(validuntil)) {

				ret = true;
			} else {
				ret = false;
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return ret;
	}

	/**
	 * Matching today or checkout exactly is enough. Otherwise neither inDate nor today may be after
	 * checkout, and inDate must not be after today. Any exception, including null input, gives false.
	 */
	public static boolean isValidUntil(String inDate, String checkout) {
		boolean ret = false;
		String today = DateUtils.today();
		try {
			if (inDate.equals(today) || inDate.equals(checkout)) {
				ret = true;
			} else {
				// 入住日期<今日<离店，离店前有效
				if (DateUtils.isNotAfter(inDate, today)
						&& DateUtils.isNotAfter(inDate, checkout)
						&& DateUtils.isNotAfter(today, checkout)) {
					ret = true;
				} else {
					ret = false;
				}
			}
		} catch (Exception e) {
			ret = false;
		}

		return ret;
	}

	/**
	 * Turns yyyy-MM-dd HH:mm:ss text into dd日HH:mm; a failure prints a stack trace and gives "".
	 */
	public static String toDayTimeFromDateTime(String fromFormat) {
		String ret = "";
		try {
			Date d = dateTimeFormat.parse(fromFormat);
			ret = DateUtils.dayTimeFormat.format(d);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}

	public static String toDashDateFromDateTime(String fromFormat) {
		String ret = "";
		try {
			Date d = dateTimeFormat.parse(fromFormat);
			ret = DateUtils.dashDateFormat.format(d);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}

	/**
	 * weeks is long, so the whole product is long; each week adds a fixed 604,800,000 ms, so weeks
	 * = 2 adds 1,209,600,000.
	 */
	public static String addWeeks(String fromFormat, long weeks) {
		String ret = "";
		try {
			Date d = dashDateFormat.parse(fromFormat);
			long time = d.getTime();
			time += (weeks * 7 * 24 * 60 * 60 * 1000);
			Date ed = new Date(time);

			ret = dashDateFormat.format(ed);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}

	/**
	 * Adds a fixed 86,400,000 ms per day, so days = 3 adds 259,200,000. Bad text gives "".
	 */
	public static String addDays(String fromFormat, long days) {
		String ret = "";
		try {
			Date d = dashDateFormat.parse(fromFormat);
			long time = d.getTime();
			time += (days * 24 * 60 * 60 * 1000);
			Date ed = new Date(time);

			ret = dashDateFormat.format(ed);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}



	/**
	 * Unreadable text is returned unchanged. Only ParseException is caught, so other exceptions
	 * from parse pass up.
	 */
	public static String previousDay(String toDay) {

		Calendar lastDate = Calendar.getInstance();
		try {

			lastDate.setTime(ymdFormat.parse(toDay));
			lastDate.add(Calendar.DATE, -1);

			Date date = lastDate.getTime();
			toDay = ymdFormat.format(date);

		} catch (ParseException e) {
		}
		return toDay;
	}
}
