// Stand-in for Crashlytics' CustomKeysAndValues (com.google.firebase:firebase-crashlytics), written
// from the calls the app makes in src/main/java: new Builder().putString(key, value).build().
package com.google.firebase.crashlytics;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class CustomKeysAndValues {
    private final Map<String, String> values;

    private CustomKeysAndValues(Map<String, String> values) {
        this.values = Collections.unmodifiableMap(new LinkedHashMap<>(values));
    }

    /** The keys and values given to the builder, in insertion order. */
    Map<String, String> values() {
        return values;
    }

    public static final class Builder {
        private final Map<String, String> values = new LinkedHashMap<>();

        public Builder putString(String key, String value) {
            values.put(key, value);
            return this;
        }

        public CustomKeysAndValues build() {
            return new CustomKeysAndValues(values);
        }
    }
}
