/*
 * Formats the current time as yyyy-MM-dd HH:mm:ss, 24-hour, using Locale.US.
 */
package com.pelvolin.fupin_sd.personalenter.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class StringUtils {

    public static String getCurrentTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }
}
