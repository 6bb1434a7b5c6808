/*
 * Null-tolerant readers for named members of a Gson element. Each checks through has() that the
 * input is a non-null object holding the member, and otherwise returns an empty string, an empty
 * array or false. getLong alone skips that check.
 */
package de.pelraro.android.mailapp.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class JsonHelper {

    public static String getString(JsonElement input, String valueName) {
        if (has(input, valueName)) {
            JsonObject jsonObject = input.getAsJsonObject();
            // getAsString on a JSON null would throw, so an explicit null reads as empty text, the
            // same as a missing member.
            if(jsonObject.get(valueName).isJsonNull()) {
                return "";
            }
            return input.getAsJsonObject().get(valueName).getAsString();
        }
        return "";
    }

   public static long getLong(JsonElement input, String valueName) {
       return input.getAsJsonObject().get(valueName).getAsLong();
   }

   public static boolean has(JsonElement input, String value) {
       if (input != null && input.isJsonObject()) {
           return input.getAsJsonObject().has(value);
       }
       return false;
   }

    public static JsonArray getArray(JsonElement input, String value) {
        if (input != null && input.isJsonObject() && has(input, value)) {
                return input.getAsJsonObject().get(value).getAsJsonArray();
        }
        return new JsonArray();
    }

    public static boolean getBoolean(JsonElement input, String value) {
        if (has(input, value)) {
            return input.getAsJsonObject().get(value).getAsBoolean();
        }

        return false;
    }
}
