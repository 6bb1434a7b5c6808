/*
 * Lets Gson read an EventAlarmTrigger by choosing a concrete class, then handing the same JSON
 * back to the context to map its fields.
 */
package de.pelraro.android.mailapp.api;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import de.pelraro.android.mailapp.model.EventAlarmTrigger;
import de.pelraro.android.mailapp.model.RelatedTrigger;
import de.pelraro.android.mailapp.model.TimeStampTrigger;

import java.lang.reflect.Type;

public class AlarmTriggerDeserializer implements JsonDeserializer<EventAlarmTrigger> {

  @Override
  public EventAlarmTrigger deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws
      JsonParseException {

    // Only the presence of the key matters, so {"timestamp": null} still yields TimeStampTrigger.
    // JSON that is not an object makes getAsJsonObject throw.
    if (json.getAsJsonObject().has("timestamp")) {
      return context.deserialize(json, TimeStampTrigger.class);
    }

    return context.deserialize(json, RelatedTrigger.class);
  }
}
