/*
 * Stand-in for the localization library's LocalizationActivity, which no registry here serves.
 * Written from the app's calls: an AppCompatActivity that keeps the chosen language in its
 * preferences, applies it to the resources on create and re-creates itself when it changes.
 */
package com.akexorcist.localizationactivity;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import java.util.Locale;

public abstract class LocalizationActivity extends AppCompatActivity {

    private static final String PREFERENCES = "localization_activity";
    private static final String KEY_LANGUAGE = "language";

    private String defaultLanguage = Locale.getDefault().getLanguage();

    /** The language used until one is chosen with setLanguage. */
    public void setDefaultLanguage(String language) {
        defaultLanguage = language;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        applyLanguage(getSharedPreferences(PREFERENCES, MODE_PRIVATE).getString(KEY_LANGUAGE, defaultLanguage));
        super.onCreate(savedInstanceState);
    }

    /** Keeps the language and re-creates the activity in it when it differs from the current one. */
    public void setLanguage(String language) {
        if (language.equals(getResources().getConfiguration().locale.getLanguage())) {
            return;
        }
        onBeforeLocaleChanged();
        getSharedPreferences(PREFERENCES, MODE_PRIVATE).edit().putString(KEY_LANGUAGE, language).commit();
        applyLanguage(language);
        recreate();
        onAfterLocaleChanged();
    }

    public void onBeforeLocaleChanged() {
    }

    public void onAfterLocaleChanged() {
    }

    private void applyLanguage(String language) {
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        for (Resources resources : new Resources[]{getResources(), getApplicationContext().getResources()}) {
            Configuration configuration = new Configuration(resources.getConfiguration());
            configuration.setLocale(locale);
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
    }
}
