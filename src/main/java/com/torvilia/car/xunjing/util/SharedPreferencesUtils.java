/*
 * Wraps one named Android SharedPreferences file in typed put/get pairs for String, int, boolean,
 * float, long and String sets, plus remove, clear, contains and getAll. No preferences object is
 * cached: every call goes through getSharedPreferences(), which looks up the file named mName in
 * private mode via the stored Context. Each put opens its own editor and ends with apply(), so
 * every write is a separate edit.
 */
package com.torvilia.car.xunjing.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;
import java.util.Set;

public class SharedPreferencesUtils {
    private final Context mContext;
    /**
     * Instances built with the same Context and name read and write the same preferences file.
     */
    private final String mName;

    public SharedPreferencesUtils(Context context, String name) {
        this.mContext = context;
        this.mName = name;
    }

    public void putValue(String key, String value) {
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // following getValue sees the new value even before the write finishes.
        getEditor().putString(key, value).apply();
    }

    public String getValue(String key, String defaultValue) {
        return getSharedPreferences().getString(key, defaultValue);
    }

    public void putValue(String key, int value) {
        getEditor().putInt(key, value).apply();
    }

    public int getValue(String key, int defaultValue) {
        // If the key holds a value of another type, getInt throws ClassCastException rather than
        // returning defaultValue; the same holds for the other typed getters.
        return getSharedPreferences().getInt(key, defaultValue);
    }

    public void putValue(String key, boolean value) {
        getEditor().putBoolean(key, value).apply();
    }

    public boolean getValue(String key, boolean defaultValue) {
        return getSharedPreferences().getBoolean(key, defaultValue);
    }

    public void putValue(String key, float value) {
        getEditor().putFloat(key, value).apply();
    }

    public float getValue(String key, float defaultValue) {
        return getSharedPreferences().getFloat(key, defaultValue);
    }

    public long getValue(String key, long defaultValue) {
        return getSharedPreferences().getLong(key, defaultValue);
    }

    public void putValue(String key, long value) {
        SharedPreferences.Editor editor = getEditor();
        editor.putLong(key, value);
        editor.apply();
    }

    public void putValue(String key, Set<String> value) {
        SharedPreferences.Editor editor = getEditor();
        editor.putStringSet(key, value);
        editor.apply();
    }

    public Set<String> getValue(String key, Set<String> defaultValue) {
        return getSharedPreferences().getStringSet(key, defaultValue);
    }

    public void remove(String key) {
        getEditor().remove(key).apply();
    }

    public void clear() {
        // Empties only the file named mName; other preference files are untouched.
        getEditor().clear().apply();
    }

    public boolean contains(String key) {
        return getSharedPreferences().contains(key);
    }

    public Map<String, ?> getAll() {
        return getSharedPreferences().getAll();
    }

    private SharedPreferences getSharedPreferences() {
        return mContext.getSharedPreferences(mName, Context.MODE_PRIVATE);
    }

    private SharedPreferences.Editor getEditor() {
        // A fresh editor per call means two consecutive puts are never batched into one edit.
        return getSharedPreferences().edit();
    }
}
