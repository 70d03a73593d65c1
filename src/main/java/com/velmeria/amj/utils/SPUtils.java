/*
 * Wraps the app's default SharedPreferences for String, boolean, int and long values, and
 * serializes whole objects to private files in app storage. Methods without a Context parameter
 * take it from BaseUtils.getContext(), and the overloads that take one use the given Context
 * instead. Writes use apply(), so they return before the change reaches disk, while later reads in
 * the same process already see the new value. readObject expects a file that writeObject produced
 * under the same name.
 */
package com.velmeria.amj.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class SPUtils {
    public static void storePref(String key, String value) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(BaseUtils.getContext());
        SharedPreferences.Editor edit = preferences.edit();
        edit.putString(key, value);
        edit.apply();
    }

    public static void storePref(String key, boolean value) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(BaseUtils.getContext());
        SharedPreferences.Editor edit = preferences.edit();
        edit.putBoolean(key, value);
        edit.apply();
    }

    /**
     * A missing key yields "" rather than null.
     */
    public static String getPref(String key) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(BaseUtils.getContext());
        return preferences.getString(key, "");
    }

    public static String getPref(Context context, String key) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        return preferences.getString(key, "");
    }

    /**
     * defValue is returned only when the key is absent.
     */
    public static String getPref(String key, String defValue) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(BaseUtils.getContext());
        return preferences.getString(key, defValue);
    }

    public static String getPref(Context context, String key, String defValue) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        return preferences.getString(key, defValue);
    }

    /**
     * The int and long overloads store different types: storePref(key, 5) writes an int and
     * storePref(key, 5L) writes a long. Each must be read back with the matching getPref(key, 0)
     * or getPref(key, 0L).
     */
    public static void storePref(String key, int value) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(BaseUtils.getContext());
        SharedPreferences.Editor edit = preferences.edit();
        edit.putInt(key, value);
        edit.apply();
    }

    /**
     * getInt throws ClassCastException if the key holds a value of another type.
     */
    public static int getPref(String key, int default_number) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(BaseUtils.getContext());
        return preferences.getInt(key, default_number);
    }

    public static void storePref(String key, long value) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(BaseUtils.getContext());
        SharedPreferences.Editor edit = preferences.edit();
        edit.putLong(key, value);
        edit.apply();
    }

    public static long getPref(String key, long default_number) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(BaseUtils.getContext());
        return preferences.getLong(key, default_number);
    }

    public static boolean getPref(String key, boolean def) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(BaseUtils.getContext());
        return preferences.getBoolean(key, def);
    }

    /**
     * writerObject and every object it references must be Serializable, or writeObject throws
     * NotSerializableException.
     */
    public static void writeObject(String fileName, Object writerObject) throws IOException {
        // Context.MODE_PRIVATE replaces an existing file with this name.
        FileOutputStream fos = BaseUtils.getContext().openFileOutput(fileName, Context.MODE_PRIVATE);
        ObjectOutputStream os = new ObjectOutputStream(fos);
        os.writeObject(writerObject);
        os.close();
        fos.close();
    }

    public static Object readObject(String fileName) throws IOException, ClassNotFoundException {
        // Both streams are closed once the object is read or reading fails.
        try (FileInputStream fis = BaseUtils.getContext().openFileInput(fileName);
             ObjectInputStream is = new ObjectInputStream(fis)) {
            // The caller must cast the result. A missing file surfaces as FileNotFoundException,
            // which is an IOException.
            return is.readObject();
        }
    }
}
