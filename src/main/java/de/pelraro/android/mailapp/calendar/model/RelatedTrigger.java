/*
 * An alarm trigger given as an amount, kept as text, in one of three fields: minutes, hours or
 * days. The flags relatedStart and before both default to true.
 */
package de.pelraro.android.mailapp.calendar.model;

public class RelatedTrigger extends EventAlarmTrigger {
  public boolean relatedStart = true; // default: start
  public boolean before = true; // default: before
  public String min;
  public String hour;
  public String day;

  /**
   * Each factory fills exactly one unit field and leaves the other two null.
   */
  public static RelatedTrigger minTrigger(String minutes) {
    RelatedTrigger instance = new RelatedTrigger();
    instance.min = minutes;
    return instance;
  }

  public static RelatedTrigger hourTrigger(String hours) {
    RelatedTrigger instance = new RelatedTrigger();
    instance.hour = hours;
    return instance;
  }

  public static RelatedTrigger dayTrigger(String days) {
    RelatedTrigger instance = new RelatedTrigger();
    instance.day = days;
    return instance;
  }

  /**
   * Private, so instances come only from the three factories.
   */
  private RelatedTrigger() {

  }

  public String getTime() {
    // Returns the first non-empty value among minutes, hours and days, or empty text if none is
    // set; dayTrigger("2") yields "2", without its unit.
    if (min != null && !min.equals("")) return min;
    else if (hour != null && !hour.equals("")) return hour;
    else if (day != null && !day.equals("")) return day;
    return "";
  }

}
