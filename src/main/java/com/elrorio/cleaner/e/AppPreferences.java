/*
 * Static access to one private SharedPreferences file, named after this class, holding
 * cache-clearing state, a cache size, package names and a start counter. init must run before any
 * other method, since every getter and setter uses the stored preferences. Each setter writes one
 * key and commits synchronously.
 */
package com.elrorio.cleaner.e;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Data storage services
 */
public class AppPreferences {
    private final static String TAG = AppPreferences.class.getSimpleName();
    private static SharedPreferences prefs;

    public static void init(Context context) {
        // Only the first call opens the file; later calls keep it whatever context they pass.
        if (prefs == null) {
            prefs = context.getSharedPreferences(AppPreferences.TAG, Context.MODE_PRIVATE);
        }
    }

    /**
     * Set candidate application package name
     *
     * @param packageName Application package name
     */
    public static void setPackageNameToClear(final String packageName) {
        final SharedPreferences.Editor editor = prefs.edit();
        editor.putString("package_name_clear_app", packageName);
        editor.commit();
    }

    public static Long getCacheSize() {
        // Defaults to 0 when no size has been stored.
        return prefs.getLong("size_cache_name_app", 0);
    }

    /**
     * putLong unboxes the argument, so a null size throws NullPointerException.
     */
    public static void setCacheSize(final Long size) {
        final SharedPreferences.Editor editor = prefs.edit();
        editor.putLong("size_cache_name_app", size);
        editor.commit();
    }

    public static String getPackageNameToClear() {
        // Empty string when no package has been stored.
        return prefs.getString("package_name_clear_app", "");
    }

    public static void setClearingCache(boolean isClearing) {
        final SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("is_clearing_cache", isClearing);
        editor.commit();
    }

    public static boolean isClearingCache() {
        return prefs.getBoolean("is_clearing_cache", false);
    }

    public static void setVariableAppPackage(String packageApp) {
        final SharedPreferences.Editor editor = prefs.edit();
        editor.putString("variable_app_package_name", packageApp);
        editor.commit();
    }

    public static void resetVariableAppNumber() {
        final SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("number_variable_app", -1);
        editor.commit();
    }

    /**
     * Zero until setStartCount has stored a value.
     */
    public static int getStartCount() {
        return prefs.getInt("count_start_app", 0);
    }

    public static void setStartCount(int count) {
        final SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("count_start_app", count);
        editor.commit();
    }
}
