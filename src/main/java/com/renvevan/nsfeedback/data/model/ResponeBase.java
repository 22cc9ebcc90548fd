package com.renvevan.nsfeedback.data.model;

/**
 * The feedback server's plain answer: an error flag, a count (unread replies), and for a sent
 * message the id of its thread and a message text.
 */
public class ResponeBase {
    private boolean isError;
    private int count;
    private String id = "";
    private String msg = "";

    public boolean isError() {
        return isError;
    }

    public int getCount() {
        return count;
    }

    public String getId() {
        return id;
    }

    public String getMsg() {
        return msg;
    }
}
