package com.talrolix.commonlib.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    public static int getDaysOfMonth(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * month is zero-based as in Calendar (0 = January). The day is set to the 1st first, so that
     * today's day of month can't roll a shorter month over into the next one.
     */
    public static int getDaysOfMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * 根据日期计算年龄
     *
     * @param birthDay 格式 yyyy-MM-dd
     */
    public static String getAge(String birthDay) {
        // Both a null birthday and an unparsable one give "0岁".
        if(birthDay==null)return "0岁";
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        try {
            Date birthDayDate = sdf.parse(birthDay);
            int age;
            Calendar birth = Calendar.getInstance();
            Calendar now = Calendar.getInstance();
            birth.setTime(birthDayDate);
            int yearBirth = birth.get(Calendar.YEAR);
            int monthBirth = birth.get(Calendar.MONTH);
            int monthNow = now.get(Calendar.MONTH);
            // Only months are compared, and any day in the birth month counts as the birthday
            // reached. Example: born 2000-05-20, checked on 2024-05-01, gives "24岁".
            if (monthNow - monthBirth >= 0) {
                return now.get(Calendar.YEAR) - yearBirth + "岁";
            }
            // Birth month not yet reached, so count one year less. The result is floored at 0 for
            // a date later in the current year.
            age = now.get(Calendar.YEAR) - yearBirth - 1;
            if (age < 0) {
                age = 0;
            }
            return age + "岁";
        } catch (ParseException e) {
            e.printStackTrace();
            return "0岁";
        }
    }
}
