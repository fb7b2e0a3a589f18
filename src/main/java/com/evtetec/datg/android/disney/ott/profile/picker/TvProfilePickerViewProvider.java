/*
 * Supplies the fixed TV layout and view ids that the shared profile picker code asks for through
 * ProfilePicker.ViewProvider. Each id is read once from an R class into a final field, and each
 * getter returns its field unchanged.
 */
package com.evtetec.datg.android.disney.ott.profile.picker;

import com.evtetec.datg.android.disney.ott.R;
import com.evtetec.datg.android.disney.profile.picker.ProfilePicker;

public final class TvProfilePickerViewProvider implements ProfilePicker.ViewProvider {

    private final int layoutRes = R.layout.activity_profile_picker;
    private final int profilePickerBackgroundRes = R.id.profilePickerPickerBackground;
    /**
     * Unlike the other ids here, this one is read from the watchdc package's R class rather than
     * this module's R.
     */
    private final int progressBackgroundRes = com.evtetec.datg.videoplatforms.android.watchdc.R.id.pageProgressBackground;
    private final int profilePickerHeaderRes = R.id.profilePickerHeaderTextView;
    private final int profilePickerContentViewRes = R.id.profilePickerContentView;
    private final int profilePickerErrorMessageRes = R.id.profilePickerErrorMessageTextView;
    /**
     * This field holds the resource id of an integer resource, not the count itself; a caller has
     * to resolve it through Resources to get the number.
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
    public int getProfilePickerContentViewRes() {
        return profilePickerContentViewRes;
    }

    @Override
    public int getProfilePickerErrorMessageRes() {
        return profilePickerErrorMessageRes;
    }

    @Override
    public int getProfilePickerHeaderRes() {
        return profilePickerHeaderRes;
    }

    @Override
    public int getProfilePickerMinimumTileCount() {
        // Returns the integer resource id, so a caller that uses it directly as a tile count gets
        // a resource id, not the configured minimum.
        return profilePickerMinimumTileCount;
    }

    @Override
    public int getProgressBackgroundRes() {
        return progressBackgroundRes;
    }
}
