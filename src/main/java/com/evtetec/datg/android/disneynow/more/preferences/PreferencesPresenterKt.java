/*
 * Declares one private string constant and no other members.
 */
package com.evtetec.datg.android.disneynow.more.preferences;

public final class PreferencesPresenterKt {
    private static final String TAG = "PreferencesPresenter";
}
