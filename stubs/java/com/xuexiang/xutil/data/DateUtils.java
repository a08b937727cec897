/* Stand-in for XUtil's DateUtils: per-thread date formats and date formatting. */
package com.xuexiang.xutil.data;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class DateUtils {
    /** Year-month-day, "yyyy-MM-dd". */
    public static final ThreadLocal<DateFormat> O000O0O00OO0O0OOO0O =
            ThreadLocal.withInitial(() -> new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()));

    private DateUtils() {
    }

    public static String date2String(Date date, DateFormat format) {
        return format.format(date);
    }
}
