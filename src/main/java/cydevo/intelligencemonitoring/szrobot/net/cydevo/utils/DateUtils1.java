/*
 * Converts between date strings and epoch milliseconds with SimpleDateFormat, using the device's
 * default time zone and locale.
 */
package cydevo.intelligencemonitoring.szrobot.net.cydevo.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期和毫秒值的转换
 */
public class DateUtils1 {

    /**
     * 按格式解析日期，解析不了时返回0
     */
    public static long formatToLong(String date, String pattern) {
        try {
            return new SimpleDateFormat(pattern).parse(date).getTime();
        } catch (ParseException e) {
            // 0 is also the epoch itself, so callers cannot tell a failed parse from that instant.
            // An invalid pattern throws IllegalArgumentException rather than reaching this catch.
            return 0;
        }
    }

    public static String formatDateAndTime(long time) {
        return new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date(time));
    }

    /**
     * Same as formatDateAndTime but with dashes, matching the dash-separated startTime in the
     * alarm data.
     */
    public static String formatDateAndTime1(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(time));
    }
}
