package com.renvevan.nsfeedback.data.model;

import java.util.ArrayList;

/**
 * One page of a user's feedback threads, and the index the next page starts from.
 */
public class ListError {
    private ArrayList<Item> item = new ArrayList<>();
    public int index;

    public ArrayList<Item> getItem() {
        return item;
    }

    /**
     * A thread: its first message as title, its last message, the time of the last message and
     * the number of replies not read yet.
     */
    public static class Item {
        private String id = "";
        private String title = "";
        private String content = "";
        private String time = "";
        private int unread;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getTime() {
            return time;
        }

        public int getUnread() {
            return unread;
        }
    }
}
