package com.renvevan.nsfeedback.data.model;

/**
 * The feedback server's plain answer: an error flag and a count (unread replies).
 */
public class ResponeBase {
    private boolean isError;
    private int count;

    public boolean isError() {
        return isError;
    }

    public int getCount() {
        return count;
    }
}
