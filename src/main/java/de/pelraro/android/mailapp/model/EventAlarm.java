/*
 * Describes one alarm of an event: an action, a trigger for when it fires, a summary, a
 * description and a list of mail addresses. It is both Serializable and Parcelable. The parcel
 * carries action, summary, description and the address list in a fixed order but not the trigger,
 * so an alarm rebuilt from a parcel has a null trigger.
 */
package de.pelraro.android.mailapp.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class EventAlarm implements Serializable, Parcelable {
    private static final long serialVersionUID = -1;

    private String action;
    private EventAlarmTrigger trigger;
    private String summary;
    private String description;
    /**
     * Starts as an empty list, so getMailAddresses returns a list unless a caller has set null.
     */
    private List<String> mailAddresses = new ArrayList<>();

    public EventAlarm() {

    }

    //region Parcelable
    protected EventAlarm(Parcel in) {
        // Reads must follow the order of writeToParcel: action, summary, description, then the
        // addresses.
        action = in.readString();
        summary = in.readString();
        description = in.readString();
        mailAddresses = in.createStringArrayList();
    }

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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(action);
        dest.writeString(summary);
        dest.writeString(description);
        // Changing this order or adding a field needs the same change in the Parcel constructor.
        dest.writeStringList(mailAddresses);
    }


    //endregion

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

    /**
     * Returns the stored list itself, so any change the caller makes to it changes this alarm.
     */
    public List<String> getMailAddresses() {
        return mailAddresses;
    }

    public void setMailAddresses(List<String> mailAddresses) {
        this.mailAddresses = mailAddresses;
    }
}
