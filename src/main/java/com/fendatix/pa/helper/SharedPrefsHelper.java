/*
 * Stores and reads typed values in one private preferences file. put picks the editor method by
 * the runtime type of the value, and get picks the getter by the runtime type of the default. A
 * value must therefore be read back with a default of the same type it was written with.
 */
package com.fendatix.pa.helper;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's preferences, one file. Values keep their type: String, Integer, Boolean, Float and
 * Long as such; anything else is stored as its text.
 */
public class SharedPrefsHelper {
    private static final String FILE_NAME = "pa_prefs";

    private SharedPrefsHelper() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = prefs(context).edit();
        // A null value falls through to the string branch and is stored as the text "null", since
        // String.valueOf on a null Object gives that.
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            editor.putString(key, String.valueOf(value));
        }
        // apply writes to disk in the background and returns at once; the in-memory copy is
        // updated first, so a get right after sees the new value.
        editor.apply();
    }

    public static void saveString(Context context, String key, String value) {
        put(context, key, value);
    }

    /**
     * Reads key with the type of defaultValue, which is returned when the key is absent.
     */
    public static Object get(Context context, String key, Object defaultValue) {
        SharedPreferences sp = prefs(context);
        // A default of another type than the stored one makes the getter throw ClassCastException.
        // For example, a key put as Integer and read with a String default.
        if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        }
        // A null default, or one of an unhandled type such as a Double, ends here; the Double is
        // passed as its text, and the stored value must be a String.
        return sp.getString(key, defaultValue == null ? null : defaultValue.toString());
    }

    public static void remove(Context context, String key) {
        prefs(context).edit().remove(key).apply();
    }
}
