/*
 * Empty serializable base type for alarm triggers, extended by relative and timestamp triggers.
 */
package de.pelraro.android.mailapp.model;

import java.io.Serializable;

abstract public class EventAlarmTrigger implements Serializable {
    private static final long serialVersionUID = -1;
}
