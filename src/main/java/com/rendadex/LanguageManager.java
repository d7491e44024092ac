package com.rendadex;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Gives the translation language kept in the app's preferences: one of "English", "China",
 * "Kazak", "Ozbek" or "Turkish", and "English" until one is stored.
 */
public class LanguageManager {
    static final String PREFS_NAME = "language", KEY_LANGUAGE = "selected_language";
    private final SharedPreferences preferences;

    private LanguageManager(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static LanguageManager getInstance(Context context) {
        return new LanguageManager(context);
    }

    public String getSelectedLanguage() {
        return preferences.getString(KEY_LANGUAGE, "English");
    }
}
