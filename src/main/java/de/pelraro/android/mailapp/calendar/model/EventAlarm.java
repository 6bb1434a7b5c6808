/*
 * Holds one calendar event alarm: an action string, a trigger, a summary, a description and a list
 * of mail addresses, all read and replaced through getters and setters. It can be stored through
 * Java serialization and passed between Android components as a Parcelable. The parcel carries the
 * action, the summary, the description and the address list.
 */
package de.pelraro.android.mailapp.calendar.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class EventAlarm implements Serializable, Parcelable {

  /**
   * Fixed version id that Java serialization checks when reading an alarm back; changing it makes
   * alarms serialized earlier unreadable.
   */
  private static final long serialVersionUID = -1L;

  private String action;
  private EventAlarmTrigger trigger;
  private String summary;
  private String description;

  /**
   * Starts as an empty list, so a new alarm returns a list rather than null; setMailAddresses
   * replaces it with whatever is passed.
   */
  private List<String> mailAddresses = new ArrayList<>();

  public EventAlarm() {}

  /**
   * Reads fields in exactly the order writeToParcel writes them; Parcel values are read by
   * position, so reordering either side shifts values into the wrong fields.
   */
  protected EventAlarm(Parcel in) {
    action = in.readString();
    summary = in.readString();
    description = in.readString();
    mailAddresses = in.createStringArrayList();
  }

  /**
   * Android calls this static CREATOR to rebuild single alarms and alarm arrays from a parcel.
   */
  public static final Creator<EventAlarm> CREATOR = new Creator<EventAlarm>() {
    @Override
    public EventAlarm createFromParcel(Parcel in) {
      return new EventAlarm(in);
    }

    @Override
    public EventAlarm[] newArray(int size) {
      return new EventAlarm[size];
    }
  };

  public String getAction() {
    return action;
  }

  public void setAction(String action) {
    this.action = action;
  }

  public void setTrigger(EventAlarmTrigger trigger) {
    this.trigger = trigger;
  }

  public EventAlarmTrigger getTrigger() {
    return trigger;
  }

  public String getSummary() {
    return summary;
  }

  public void setSummary(String summary) {
    this.summary = summary;
  }

  public String getDescription() {
    return description;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public List<String> getMailAddresses() {
    return mailAddresses;
  }

  public void setMailAddresses(List<String> mailAddresses) {
    this.mailAddresses = mailAddresses;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(action);
    dest.writeString(summary);
    dest.writeString(description);
    dest.writeStringList(mailAddresses);
  }

}
