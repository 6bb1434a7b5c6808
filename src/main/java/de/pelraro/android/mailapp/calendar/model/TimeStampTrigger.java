/*
 * An alarm trigger fixed to a single timestamp value rather than to an offset.
 */
package de.pelraro.android.mailapp.calendar.model;

public class TimeStampTrigger extends EventAlarmTrigger {

  public long timestamp;

  public TimeStampTrigger(long timestamp) {
    this.timestamp = timestamp;
  }

}
