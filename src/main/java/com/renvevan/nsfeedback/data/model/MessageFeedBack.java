package com.renvevan.nsfeedback.data.model;

import java.util.ArrayList;

/**
 * The conversation of one feedback thread, oldest message first.
 */
public class MessageFeedBack {
    private String id = "";
    private int status;
    private ArrayList<Message> messages = new ArrayList<>();

    public String getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }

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
