/*
 * Stand-in for Firebase Cloud Messaging (not served here): a received message. All entries are
 * kept as on the wire; getData hides the reserved "gcm." / "google." keys, and the notification
 * part is read from the "gcm.notification.*" entries.
 */
package com.google.firebase.messaging;

import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {
    private final Map<String, String> entries;

    RemoteMessage(Map<String, String> entries) {
        this.entries = entries;
    }

    public Map<String, String> getData() {
        Map<String, String> data = new HashMap<>();
        for (Map.Entry<String, String> entry : entries.entrySet()) {
            String key = entry.getKey();
            if (!key.startsWith("gcm.") && !key.startsWith("google.")) {
                data.put(key, entry.getValue());
            }
        }
        return data;
    }

    public Notification getNotification() {
        if (entries.containsKey("gcm.notification.body") || "1".equals(entries.get("gcm.n.e"))) {
            // The notification built here carries only title and body, unlike the library's
            // Notification, which also reads other notification entries such as icon and click
            // action.
            return new Notification(entries.get("gcm.notification.title"),
                    entries.get("gcm.notification.body"));
        }
        return null;
    }

    public static class Notification {
        private final String title;
        private final String body;

        Notification(String title, String body) {
            this.title = title;
            this.body = body;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }

        @Override
        public String toString() {
            return "Notification{title=" + title + ", body=" + body + "}";
        }
    }

    public static class Builder {
        private final Map<String, String> entries = new HashMap<>();

        public Builder(String to) {
            entries.put("google.to", to);
        }

        public Builder addData(String key, String value) {
            entries.put(key, value);
            return this;
        }

        public RemoteMessage build() {
            return new RemoteMessage(new HashMap<>(entries));
        }
    }
}
