package com.renvevan.nsfeedback.data.model;

import java.util.ArrayList;

/**
 * The conversation of one feedback thread, oldest message first.
 */
public class MessageFeedBack {
    private ArrayList<Message> messages = new ArrayList<>();

    public ArrayList<Message> getMessages() {
        return messages;
    }

    /** from is "user" or "support". */
    public static class Message {
        private String from = "";
        private String content = "";
        private String time = "";

        public String getFrom() {
            return from;
        }

        public String getContent() {
            return content;
        }

        public String getTime() {
            return time;
        }
    }
}
