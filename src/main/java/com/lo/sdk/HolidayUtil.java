package com.lo.sdk;

import java.util.Calendar;

public class HolidayUtil {
    /**
     * True from Monday to Friday, by the device's date.
     */
    public static boolean getIsWeekdays() {
        int day = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        return day != Calendar.SATURDAY && day != Calendar.SUNDAY;
    }
}
