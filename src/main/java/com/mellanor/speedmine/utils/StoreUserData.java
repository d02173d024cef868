/*
 * Wraps one private SharedPreferences file, named from the package name, with typed getters and
 * setters. Each call reopens the file by name, and each setter commits with apply(), which updates
 * memory at once and writes to disk in the background. Missing keys read as 0, false or "", so
 * is_exist is how a stored default is told apart from an absent key.
 */
package com.mellanor.speedmine.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class StoreUserData {
    private final Context parentActivity;
    private SharedPreferences pref = null;
    public static String APP_KEY;

    public StoreUserData(Context context) {
        parentActivity = context;
        // APP_KEY is static and set by every constructor; dots become underscores and letters are
        // lowercased, so "com.Example.App" gives "com_example_app".
        APP_KEY = parentActivity.getPackageName().replaceAll("\\.", "_").toLowerCase();
    }

    /**
     * Clears the file named by APP_KEY through the given context, so an instance must have been
     * constructed first to set that name.
     */
    public void clearData(Context context) {
        SharedPreferences pref = context.getSharedPreferences(APP_KEY, Context.MODE_PRIVATE);
        pref.edit().clear().apply();
    }

    public void setInt(String key, int value) {
        pref = parentActivity.getSharedPreferences(APP_KEY, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public int getInt(String key) {
        pref = parentActivity.getSharedPreferences(APP_KEY, Context.MODE_PRIVATE);
        return pref.getInt(key, 0);
    }

    public void setBoolean(String key, boolean value) {
        pref = parentActivity.getSharedPreferences(APP_KEY, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    public boolean getBoolean(String key) {
        pref = parentActivity.getSharedPreferences(APP_KEY, Context.MODE_PRIVATE);
        return pref.getBoolean(key, false);
    }

    public void setString(String key, String value) {
        pref = parentActivity.getSharedPreferences(APP_KEY, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(key, value);
        editor.apply();
    }

    public String getString(String key) {
        pref = parentActivity.getSharedPreferences(APP_KEY, Context.MODE_PRIVATE);
        return pref.getString(key, "");
    }

    public boolean is_exist(String key) {
        pref = parentActivity.getSharedPreferences(APP_KEY, Context.MODE_PRIVATE);
        return pref.contains(key);
    }

    public void setDouble(String key, double value) {
        pref = parentActivity.getSharedPreferences(APP_KEY, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        // Stored as a string by concatenation, so 0.5 is saved as "0.5" and can also be read back
        // with getString.
        editor.putString(key, value+"");
        editor.apply();
    }

    public Double getDouble(String key) {
        pref = parentActivity.getSharedPreferences(APP_KEY, Context.MODE_PRIVATE);
        // Returns null when the key is missing or holds an empty string; a non-numeric stored
        // string makes parseDouble throw NumberFormatException.
        if(pref.getString(key,"").length()>0)
        {
            return Double.parseDouble(pref.getString(key,""));
        }else
            return null;

    }
}
