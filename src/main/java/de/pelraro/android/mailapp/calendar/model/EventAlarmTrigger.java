/*
 * Common base type for alarm triggers, extended by RelatedTrigger and TimeStampTrigger.
 */
package de.pelraro.android.mailapp.calendar.model;

import java.io.Serializable;

public abstract class EventAlarmTrigger implements Serializable {
  private static final long serialVersionUID = -1L;
}
