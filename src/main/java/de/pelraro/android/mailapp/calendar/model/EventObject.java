/*
 * Models one calendar event as Gson maps it to and from JSON, identified by its uid together with
 * its recurrence id. Start and end are kept as seconds, and the all-day and transparency flags are
 * kept as the ints 1 or 0 behind boolean accessors. For all-day events the timestamp accessors
 * return null and the date accessors return yyyy-MM-dd text; for other events it is the reverse,
 * so a caller gets one of the two forms. getDay, getMonth and getYear read the start time in the
 * default time zone.
 */
package de.pelraro.android.mailapp.calendar.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class EventObject implements Serializable {

  private static final long serialVersionUID = -1L;

  /**
   * Each SerializedName gives the JSON key Gson uses for the field; uid, recurrence id, summary,
   * description and location start as empty text rather than null.
   */
  @SerializedName("uid")
  private String mUid = "";
  @SerializedName("recurrenceId")
  private String mRecurrence_id = "";
  @SerializedName("summary")
  private String mSummary = "";
  @SerializedName("description")
  private String mDescription = "";
  /**
   * Seconds, not milliseconds: every date helper below multiplies by 1000 before handing the value
   * to Calendar.
   */
  @SerializedName("startTimestamp")
  private long mStartTimeStamp;
  @SerializedName("endTimestamp")
  private long mEndTimeStamp;
  /**
   * 1 means all-day; any other value reads as false through getAllDay and keeps the timestamp
   * accessors returning numbers.
   */
  @SerializedName("allDay")
  private int mAllDay;
  @SerializedName("location")
  private String mLocation = "";
  @SerializedName("calendarUri")
  private String mCalendar_uri;
  @SerializedName("transparency")
  private int mTransparency;
  @SerializedName("alarms")
  private List<EventAlarm> mAlarms;
  @SerializedName("url")
  private String mUrl;
  @SerializedName("rrule")
  private String mRrul;

  @SerializedName("startDate")
  private String startTimeStr;
  @SerializedName("endDate")
  private String endTimeStr;

  @SerializedName("comment")
  private final String mComment;

  /**
   * A new event has an empty alarm list, empty comment and url, and a null rrule.
   */
  public EventObject() {
    mComment = "";
    mUrl = "";
    this.mAlarms = new ArrayList<>();
    mRrul = null;
  }

  public String getCalendar_uri() {
    return mCalendar_uri;
  }

  public void setCalendar_uri(String calendar_uri) {
    this.mCalendar_uri = calendar_uri;
  }

  public String getUid() {
    return mUid;
  }

  public void setUid(String uid) {
    this.mUid = uid;
  }

  public String getRecurrence_id() {
    return mRecurrence_id;
  }

  public void setRecurrence_id(String recurrence_id) {
    this.mRecurrence_id = recurrence_id;
  }

  public String getSummary() {
    return mSummary;
  }

  public void setSummary(String summary) {
    this.mSummary = summary;
  }

  public String getDescription() {
    return mDescription;
  }

  public void setDescription(String description) {
    this.mDescription = description;
  }

  public long getStartTimeStampSeconds() {
    return mStartTimeStamp;
  }

  public void setStartTimeStampSeconds(long startTimestamp) {
    this.mStartTimeStamp = startTimestamp;
  }

  public long getEndTimeStampSeconds() {
    return mEndTimeStamp;
  }

  public void setEndTimeStampSeconds(long endTimestamp) {
    this.mEndTimeStamp = endTimestamp;
  }

  public boolean getAllDay() {
    return mAllDay == 1;
  }

  public void setAllDay(boolean allDay) {
    this.mAllDay = allDay ? 1 : 0;
  }

  public String getLocation() {
    return mLocation;
  }

  public void setLocation(String location) {
    this.mLocation = location;
  }

  public String getUrl() {
    return mUrl;
  }

  public void setUrl(String url) {
    this.mUrl = url;
  }

  public List<EventAlarm> getAlarms() {
    return mAlarms;
  }

  public void setAlarms(List<EventAlarm> alarms) {
    this.mAlarms = alarms;
  }

  public String getRrul() {
    return mRrul;
  }

  public void setRrul(String rrul) {
    this.mRrul = rrul;
  }

  public boolean getTransparency() {
    return mTransparency == 1;
  }

  public void setTransparency(boolean transparency) {
    this.mTransparency = transparency ? 1 : 0;
  }

  /**
   * Boxed so that all-day events can yield null; this pairs with getStartDate, which is non-null
   * only in that case.
   */
  public Long getStartTimestampLong() {
    if (mAllDay == 1) {
      return null;
    }
    return mStartTimeStamp;
  }

  public Long getEndTimestampLong() {
    if (mAllDay == 1) {
      return null;
    }
    return mEndTimeStamp;
  }

  /**
   * Returns yyyy-MM-dd in the default time zone for all-day events, otherwise null.
   */
  public String getStartDate() {
    if (mAllDay == 1) {
      Calendar calendar = Calendar.getInstance();
      // Converts seconds to milliseconds before the date is formatted in the default time zone.
      calendar.setTimeInMillis(mStartTimeStamp * 1000);
      SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
      return sdf.format(calendar.getTime());
    }
    return null;
  }

  public String getEndDate() {
    if (mAllDay == 1) {
      Calendar calendar = Calendar.getInstance();
      // Seconds to milliseconds; with the extra day added below, an end stamp falling on the 14th
      // formats as the 15th.
      calendar.setTimeInMillis(mEndTimeStamp * 1000);
      // all-day end date is given as the following day
      calendar.add(Calendar.DATE, 1);
      SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
      return sdf.format(calendar.getTime());
    }
    return null;
  }

  @Override
  public boolean equals(Object o) {
    // Identity rests on uid and recurrence id only, so summary, times and all other fields are
    // ignored. String.valueOf keeps null fields from throwing and compares them as the text null.
    return o instanceof EventObject
            && String.valueOf(((EventObject) o).getUid()).equals(String.valueOf(mUid))
            && String.valueOf(((EventObject) o).getRecurrence_id()).equals(String.valueOf(mRecurrence_id));
  }

  @Override
  public int hashCode() {
    // Built from the same two fields as equals, so equal events share a hash: 31 times the uid
    // hash plus the recurrence id hash.
    return 31 * String.valueOf(mUid).hashCode() + String.valueOf(mRecurrence_id).hashCode();
  }

  public int getDay() {
    Calendar calendar = Calendar.getInstance();
    // Day of the month of the start time in the default time zone; it is computed for timed and
    // all-day events alike.
    calendar.setTimeInMillis(getStartTimeStampSeconds() * 1000);
    return calendar.get(Calendar.DATE);
  }

  public int getMonth() {
    Calendar calendar = Calendar.getInstance();
    calendar.setTimeInMillis(getStartTimeStampSeconds() * 1000);
    // Calendar.MONTH counts from 0, so adding 1 yields 1 for January through 12 for December.
    return calendar.get(Calendar.MONTH) + 1;
  }

  public int getYear() {
    Calendar calendar = Calendar.getInstance();
    calendar.setTimeInMillis(getStartTimeStampSeconds() * 1000);
    return calendar.get(Calendar.YEAR);
  }
}
