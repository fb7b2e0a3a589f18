/*
 * Supplies the group picker screen with its layout id, four view ids and a dimension id for grid
 * spacing. The constructor fixes every value and the getters return them unchanged.
 */
package com.evtetec.datg.android.disneynow.profile.grouppicker;

import com.evtetec.datg.android.disney.profile.grouppicker.GroupPicker;
import com.evtetec.datg.android.disneynow.R;

public final class MobileGroupPickerViewProvider implements GroupPicker.ViewProvider {

    private final int layoutRes;

    private final int groupPickerBackgroundRes;
    private final int groupPickerHeaderRes;
    private final int groupPickerMessageRes;
    private final int groupPickerContentViewRes;
    /**
     * Unlike the other fields, this holds an R.dimen id rather than a view id or a pixel size; it
     * has to be resolved through Resources to get the actual spacing.
     */
    private final int groupPickerItemSpacing;

    public MobileGroupPickerViewProvider() {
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
        // Returns the dimension resource id as stored; no conversion to pixels happens here.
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
