/*
 * Gson deserializer that picks a concrete alarm trigger type. Objects carrying a "timestamp" key
 * become TimeStampTrigger and all others become RelatedTrigger.
 */
package de.pelraro.android.mailapp.calendar;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import de.pelraro.android.mailapp.calendar.model.EventAlarmTrigger;
import de.pelraro.android.mailapp.calendar.model.RelatedTrigger;
import de.pelraro.android.mailapp.calendar.model.TimeStampTrigger;

import java.lang.reflect.Type;

public class AlarmTriggerDeserializer implements JsonDeserializer<EventAlarmTrigger> {

    @Override
    public EventAlarmTrigger deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        EventAlarmTrigger eventAlarmTrigger;
        // Only the presence of the key matters, not its value. The chosen class is handed back to
        // the context so Gson binds its fields as usual, and a non-object element fails at
        // getAsJsonObject.
        if(json.getAsJsonObject().has("timestamp")) {
            eventAlarmTrigger = context.deserialize(json, TimeStampTrigger.class);
        } else {
            eventAlarmTrigger = context.deserialize(json, RelatedTrigger.class);
        }
        return eventAlarmTrigger;
    }
}
