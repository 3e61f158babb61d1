package com.lo.sdk;

public class AntiAddictionUtil {
    /**
     * Returns seconds: 15 * 3600 = 54000 on weekdays, 108000 otherwise.
     */
    public static int getLimitGameTime() {
        //工作日节假日游戏时间限制不同
        int timer;
        if(HolidayUtil.getIsWeekdays()){
            timer = 15 * 3600;
        }else {
            timer = 30 * 3600;
        }
        return timer;
    }
}
