package com.zenvira.xqshijie.util;

import android.content.Context;

import com.d.a.cache.store.DualStorePrefs;

/**
 * The app's key/value settings, kept through DualStorePrefs. Each put is committed at once.
 */
public class PreferenceUtils {
    private static final String DIRECTORY = "xqshijie";
    private static final String PREFS_NAME = "xqshijie_prefs";
    private static PreferenceUtils instance;

    private final Context appContext;
    private final DualStorePrefs prefs;

    PreferenceUtils(Context context) {
        appContext = context.getApplicationContext();
        prefs = new DualStorePrefs(appContext, DIRECTORY, PREFS_NAME, false, false);
    }

    public static synchronized PreferenceUtils getInstance(Context context) {
        if (instance == null || instance.appContext != context.getApplicationContext()) {
            instance = new PreferenceUtils(context);
        }
        return instance;
    }

    /**
     * The stored string, or "" when there is none.
     */
    public String getString(String key) {
        return prefs.getString(key);
    }

    /**
     * The stored string, or def when there is none (or it is empty).
     */
    public String getString(String key, String def) {
        String value = prefs.getString(key);
        return StringUtils.isEmpty(value) ? def : value;
    }

    public void putString(String key, String value) {
        prefs.putString(key, value);
        prefs.commit();
    }

    public boolean getBoolean(String key) {
        return prefs.getBoolean(key);
    }

    public void putBoolean(String key, boolean value) {
        prefs.putBoolean(key, value);
        prefs.commit();
    }
}
