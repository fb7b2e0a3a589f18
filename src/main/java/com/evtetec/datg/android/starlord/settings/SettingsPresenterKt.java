package com.evtetec.datg.android.starlord.settings;

/**
 * Holds file-level constants; the tag and screen name here are fixed strings, so renaming them
 * changes what other code receives.
 */
public final class SettingsPresenterKt {
   private static final String TAG = "SettingsPresenter";
   private static final String SCREEN_NAME = "settings";
}
