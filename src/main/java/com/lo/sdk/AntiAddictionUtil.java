package com.lo.sdk;

public class AntiAddictionUtil {
    /**
     * Returns seconds: 15 * 360 = 5400 (1.5 h) on weekdays, 10800 (3 h) otherwise.
     */
    public static int getLimitGameTime() {
        //工作日节假日游戏时间限制不同
        int timer;
        if(HolidayUtil.getIsWeekdays()){
            timer = 15 * 360;
        }else {
            timer = 30 * 360;
        }
        return timer;
    }
}
