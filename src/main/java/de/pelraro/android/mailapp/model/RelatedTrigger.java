/*
 * Alarm trigger given as an offset in minutes, hours or days, each stored as a string. Each
 * factory sets one unit, and relatedStart and before default to true. getTime returns the first
 * non-empty value of min, hour and day, so hourTrigger("2") gives "2" without its unit.
 */
package de.pelraro.android.mailapp.model;

public class RelatedTrigger extends EventAlarmTrigger {

    //region member
    public String min;
    public String hour;
    public String day;

    public boolean relatedStart = true;
    public boolean before = true;
    //endregion

    //region constructor and funcs
    public static RelatedTrigger minTrigger(String min) {
        RelatedTrigger tc = new RelatedTrigger();

        tc.min = min;

        return tc;
    }

    public static RelatedTrigger hourTrigger(String hour) {
        RelatedTrigger tc = new RelatedTrigger();

        tc.hour = hour;

        return tc;
    }

    public static RelatedTrigger dayTrigger(String day) {
        RelatedTrigger tc = new RelatedTrigger();

        tc.day = day;

        return tc;
    }

    private RelatedTrigger() {

    }

    public String getTime() {
        if (min != null && !min.equals(""))
            return min;

        if (hour != null && !hour.equals(""))
            return hour;

        if (day != null && !day.equals(""))
            return day;

        return "";
    }
    //endregion
}
