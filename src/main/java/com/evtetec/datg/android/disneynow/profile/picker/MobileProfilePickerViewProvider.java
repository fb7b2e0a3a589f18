/*
 * Supplies fixed Android resource ids for the profile picker screen: its layout, the views inside
 * that layout, and an integer resource for the minimum tile count. Each getter returns a final
 * field, so the values never change for an instance.
 */
package com.evtetec.datg.android.disneynow.profile.picker;

import com.evtetec.datg.android.disney.profile.picker.ProfilePicker;
import com.evtetec.datg.android.disneynow.R;

public final class MobileProfilePickerViewProvider implements ProfilePicker.ViewProvider {

    private final int layoutRes = R.layout.activity_profile_picker;
    private final int profilePickerBackgroundRes = R.id.profilePickerPickerBackground;
    /**
     * Unlike the other ids, this one is read from the watchdc R class rather than the app's own R
     * class.
     */
    private final int progressBackgroundRes = com.evtetec.datg.videoplatforms.android.watchdc.R.id.pageProgressBackground;
    private final int profilePickerHeaderRes = R.id.profilePickerHeaderTextView;
    private final int profilePickerContentViewRes = R.id.profilePickerContentView;
    private final int profilePickerErrorMessageRes = R.id.profilePickerErrorMessageTextView;
    /**
     * This holds the id of an integer resource, not the count itself. Callers must resolve it
     * through Resources to get the number.
     */
    private final int profilePickerMinimumTileCount = R.integer.profile_picker_minimum_tile_count;

    @Override
    public int getLayoutRes() {
        return layoutRes;
    }

    @Override
    public int getProfilePickerBackgroundRes() {
        return profilePickerBackgroundRes;
    }

    @Override
    public int getProgressBackgroundRes() {
        return progressBackgroundRes;
    }

    @Override
    public int getProfilePickerHeaderRes() {
        return profilePickerHeaderRes;
    }

    @Override
    public int getProfilePickerContentViewRes() {
        return profilePickerContentViewRes;
    }

    @Override
    public int getProfilePickerErrorMessageRes() {
        return profilePickerErrorMessageRes;
    }

    @Override
    public int getProfilePickerMinimumTileCount() {
        return profilePickerMinimumTileCount;
    }

}
