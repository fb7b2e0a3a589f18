/*
 * Callbacks a settings page uses to track item clicks and exits, open a menu item, and read or
 * switch sound effects.
 */
package com.evtetec.datg.android.disney.ott.more.more;

import com.evtetec.datg.nebula.pluto.model.MenuItem;

public interface SettingsPageDelegate {
    void onItemTrackClick(String itemText);
    void onItemTrackPageExit(String itemText);
    void goToMenuItem(MenuItem menuItem);
    boolean getSavedSoundEffect();
    void switchSoundSettings(boolean on);
}
