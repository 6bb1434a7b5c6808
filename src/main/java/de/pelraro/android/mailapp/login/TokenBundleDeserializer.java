/*
 * Turns a token JSON response into a TokenBundle. A missing error becomes empty strings, and the
 * relative expires_in seconds become an absolute expiry time.
 */
package de.pelraro.android.mailapp.login;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import de.pelraro.android.mailapp.api.JsonHelper;
import de.pelraro.android.mailapp.login.model.TokenBundle;

import java.lang.reflect.Type;
import java.util.Calendar;

public class TokenBundleDeserializer implements JsonDeserializer<TokenBundle> {

  @Override
  public TokenBundle deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
      throws JsonParseException {
    // A fresh Gson without this deserializer registered does the field mapping, so deserialize is
    // not re-entered for the same type.
    TokenBundle tokenBundle = new GsonBuilder().create().fromJson(json, TokenBundle.class);
    if (tokenBundle.getError() == null) {
      tokenBundle.setError("");
      tokenBundle.setError_description("");
    }

    // The current time is truncated to the minute. At 10:15:42.500 with expires_in 3600, expiresAt
    // becomes 11:15:00.000 in epoch milliseconds.
    Calendar calendar = Calendar.getInstance();
    calendar.set(Calendar.SECOND, 0);
    calendar.set(Calendar.MILLISECOND, 0);

    // Without expires_in, expiresAt is left untouched.
    if (JsonHelper.has(json, "expires_in")) {
      tokenBundle.setExpiresAt(
          calendar.getTimeInMillis() + JsonHelper.getLong(json, "expires_in") * 1000);
    }
    return tokenBundle;
  }
}
