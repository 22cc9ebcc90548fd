package com.renvevan.uiapp.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's one preferences store. Every getter and setter, whatever its name or value type,
 * reads and writes the same file, so a value set under a key is read back under that key.
 */
public class SharePreferencesManager {
    private static final String PREFS_NAME = "share_preferences";

    public static SharePreferencesManager instance;

    private final SharedPreferences preferences;

    private SharePreferencesManager(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized void initializeInstance(Context context) {
        if (instance == null) {
            instance = new SharePreferencesManager(context);
        }
    }

    public static synchronized SharePreferencesManager getInstance() {
        if (instance == null) {
            throw new IllegalStateException(SharePreferencesManager.class.getSimpleName()
                    + " is not initialized, call initializeInstance(..) method first.");
        }
        return instance;
    }

    public int getValue(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public String getValue(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public boolean getValue(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    /** An unset key reads as "". */
    public String getValue(String key) {
        return preferences.getString(key, "");
    }

    public Boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public boolean getValueBool(String key) {
        return preferences.getBoolean(key, false);
    }

    public long getValueLong(String key) {
        return preferences.getLong(key, 0L);
    }

    public void setValue(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public void setValue(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public void setValue(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public void setValue(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    public void setValueBool(String key, boolean value) {
        setValue(key, value);
    }

    /** Whether today's visit was already counted, as set from UtilDate at the load screen. */
    public boolean isShowAttendance() {
        return preferences.getBoolean("isShowAttendance", false);
    }

    public void setShowAttendance(boolean showAttendance) {
        setValue("isShowAttendance", showAttendance);
    }
}
