/*
 * Keeps a single shared store of feedback threads in private SharedPreferences. getInstance builds
 * it lazily from the context held by FeedbackNetworkUtil, so FeedbackNetworkUtil.init must have
 * run first.
 */
package com.renvevan.nsfeedback.data.rest;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.renvevan.nsfeedback.data.model.ListError;
import com.renvevan.nsfeedback.data.rest.exception.FeedbackNetworkUtil;

import java.util.List;

/**
 * The local copy of the feedback threads received from the server, one JSON record per thread id.
 */
public class RealmDB {
    private static RealmDB instance;
    private final SharedPreferences store;

    private RealmDB(Context context) {
        store = context.getSharedPreferences("feedback_threads", Context.MODE_PRIVATE);
    }

    public static synchronized RealmDB getInstance() {
        if (instance == null) {
            instance = new RealmDB(FeedbackNetworkUtil.getContext());
        }
        return instance;
    }

    /**
     * Writes each item as Gson JSON under its id, so an item whose id is already stored replaces
     * the old record. apply commits the whole batch to memory at once and to disk in the
     * background.
     */
    public void inserResponeDataRepost(List<ListError.Item> items) {
        SharedPreferences.Editor editor = store.edit();
        Gson gson = new Gson();
        for (ListError.Item item : items) {
            editor.putString(item.getId(), gson.toJson(item));
        }
        editor.apply();
    }
}
