// Stand-in for Firebase Cloud Messaging's RemoteMessage (com.google.firebase:firebase-messaging),
// written from the app's use: message.data (a String-to-String map of the data payload). The public
// constructor exists so tests can make a message to hand to onMessageReceived.
package com.google.firebase.messaging;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class RemoteMessage {
    private final Map<String, String> data;

    public RemoteMessage(Map<String, String> data) {
        this.data = Collections.unmodifiableMap(new LinkedHashMap<>(data));
    }

    /** The data payload; empty when the message has none. */
    public Map<String, String> getData() {
        return data;
    }
}
