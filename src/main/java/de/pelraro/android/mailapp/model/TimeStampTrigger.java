/*
 * Alarm trigger fixed to an absolute timestamp, passed in as a long.
 */
package de.pelraro.android.mailapp.model;

public class TimeStampTrigger extends EventAlarmTrigger {
    public long timestamp;

    public TimeStampTrigger(long tc) {
        timestamp = tc;
    }
}
