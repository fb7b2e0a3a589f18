/*
 * Gives the shared group picker code its layout and the resource ids of the picker's views. Each
 * value is fixed when the object is built and returned unchanged by the matching getter.
 */
package com.evtetec.datg.android.disney.ott.profile.grouppicker;

import com.evtetec.datg.android.disney.ott.R;
import com.evtetec.datg.android.disney.profile.grouppicker.GroupPicker;

public final class TvGroupPickerViewProvider implements GroupPicker.ViewProvider {
    private final int layoutRes;
    private final int groupPickerBackgroundRes;
    private final int groupPickerHeaderRes;
    private final int groupPickerMessageRes;
    private final int groupPickerContentViewRes;
    /**
     * Holds a dimension resource id, not a pixel size, so a caller has to resolve it through
     * Resources before using it as spacing.
     */
    private final int groupPickerItemSpacing;

    /**
     * All six values are constants from com.evtetec.datg.android.disney.ott.R and are read once
     * here; no getter changes them afterwards.
     */
    public TvGroupPickerViewProvider() {
        layoutRes = R.layout.activity_group_picker;
        groupPickerBackgroundRes = R.id.groupPickerBackground;
        groupPickerHeaderRes = R.id.groupPickerHeader;
        groupPickerMessageRes = R.id.groupPickerMessage;
        groupPickerContentViewRes = R.id.groupPickerContentView;
        groupPickerItemSpacing = R.dimen.group_picker_grid_spacing;
    }

    @Override
    public int getGroupPickerBackgroundRes() {
        return groupPickerBackgroundRes;
    }

    @Override
    public int getGroupPickerContentViewRes() {
        return groupPickerContentViewRes;
    }

    @Override
    public int getGroupPickerHeaderRes() {
        return groupPickerHeaderRes;
    }

    @Override
    public int getGroupPickerItemSpacing() {
        return groupPickerItemSpacing;
    }

    @Override
    public int getGroupPickerMessageRes() {
        return groupPickerMessageRes;
    }

    @Override
    public int getLayoutRes() {
        return layoutRes;
    }
}
