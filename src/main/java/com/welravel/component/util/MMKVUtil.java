/*
 * Stores strings, booleans, ints, longs and Parcelables by key through one lazily made instance.
 * Every write goes through apply, and Parcelables are stored as Base64 strings, so they share the
 * string keys.
 */
package com.welravel.component.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;

import com.welravel.component.base.BaseApp;

/**
 * The app's key-value store. MMKV's native library can't load here, so the values live in the
 * SharedPreferences file "mmkv" of the running Application.
 */
public class MMKVUtil {

    private static final String FILE_NAME = "mmkv";

    private MMKVUtil() {
    }

    /**
     * Holder idiom: the instance is built when getInstance first runs, and class initialisation
     * makes that thread-safe.
     */
    private static class MMKVUtilHolder {
        private static final MMKVUtil INSTANCE = new MMKVUtil();
    }

    public static MMKVUtil getInstance() {
        return MMKVUtilHolder.INSTANCE;
    }

    /**
     * Looked up on every call rather than kept in a field; the system keeps one SharedPreferences
     * object per file name, so the lookups share one in-memory copy.
     */
    private SharedPreferences preferences() {
        return BaseApp.getApplication().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public boolean containKey(String key) {
        return preferences().contains(key);
    }

    public void removeKey(String key) {
        // apply updates the in-memory copy at once and writes to disk in the background, so a read
        // right after a write sees the new value.
        preferences().edit().remove(key).apply();
    }

    public void putString(String key, String value) {
        preferences().edit().putString(key, value).apply();
    }

    /**
     * An absent key reads as an empty string. getParcelable passes null instead, so it can tell a
     * missing key apart.
     */
    public String getString(String key) {
        return getString(key, "");
    }

    public String getString(String key, String defaultValue) {
        return preferences().getString(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        preferences().edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences().getBoolean(key, defaultValue);
    }

    public void putInt(String key, int value) {
        preferences().edit().putInt(key, value).apply();
    }

    /**
     * An absent key reads as 0. A key stored with another type makes SharedPreferences throw
     * ClassCastException.
     */
    public int getInt(String key) {
        return preferences().getInt(key, 0);
    }

    public void putLong(String key, long value) {
        preferences().edit().putLong(key, value).apply();
    }

    public long getLong(String key) {
        return preferences().getLong(key, 0);
    }

    /** The value as its Parcel's bytes, in Base64. */
    public void putParcelable(String key, Parcelable value) {
        Parcel parcel = Parcel.obtain();
        // Only the value's own fields are written, not its class name, so reading back needs the
        // same class.
        value.writeToParcel(parcel, 0);
        putString(key, Base64.encodeToString(parcel.marshall(), Base64.NO_WRAP));
        parcel.recycle();
    }

    /** The value put under the key, read by the class's CREATOR; null when there is none. */
    @SuppressWarnings("unchecked")
    public <T extends Parcelable> T getParcelable(String key, Class<T> clazz) {
        String value = getString(key, null);
        if (value == null) {
            return null;
        }
        byte[] bytes = Base64.decode(value, Base64.NO_WRAP);
        Parcel parcel = Parcel.obtain();
        try {
            parcel.unmarshall(bytes, 0, bytes.length);
            // unmarshall leaves the position at the end of the data; going back to 0 lets the
            // CREATOR read from the start.
            parcel.setDataPosition(0);
            // Reads the public static CREATOR field by reflection; a class without one ends in
            // IllegalArgumentException.
            Parcelable.Creator<T> creator = (Parcelable.Creator<T>) clazz.getField("CREATOR").get(null);
            return creator.createFromParcel(parcel);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(clazz + " has no CREATOR", e);
        } finally {
            // Recycled whether reading succeeds or throws.
            parcel.recycle();
        }
    }
}
