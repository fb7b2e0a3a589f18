/*
 * Maps the favorite-picker screen's layout, views and column-count resource to fixed Android
 * resource IDs. Each getter returns a constant that is set when the object is built, so callers
 * can inflate the layout, find its views and read the integer resource. The progress background ID
 * comes from a different package's R class than the rest.
 */
package com.evtetec.datg.android.disneynow.favoritepicker;

import com.evtetec.datg.android.disney.favoritepicker.FavoritePicker;
import com.evtetec.datg.android.disneynow.R;

public final class MobileFavoritePickerViewProvider implements FavoritePicker.ViewProvider {
    private final int layoutRes = R.layout.activity_favorite_picker;

    private final int backgroundRes = R.id.favoritePickerBackground;
    /**
     * Unlike the other IDs, this one comes from another package's R class. It only matches a view
     * if the inflated layout uses that same resource.
     */
    private final int progressBackgroundRes = com.evtetec.datg.videoplatforms.android.watchdc.R.id.pageProgressBackground;

    private final int doneButtonRes = R.id.favoriteDoneButton;
    private final int counterTextRes = R.id.favoriteCounterTextView;

    private final int errorHeaderTextRes = R.id.favoritePickerErrorHeaderTextView;
    private final int errorMessageTextRes = R.id.favoritePickerErrorMessageTextView;

    private final int contentViewRes = R.id.favoriteContentView;
    /**
     * This is an integer resource, not a view ID. Callers read it through Resources to get a
     * column count, so the count can differ by device configuration.
     */
    private final int columnCountRes = R.integer.favorite_picker_column_count;

    @Override
    public int getLayoutRes() {
        return layoutRes;
    }

    @Override
    public int getBackgroundRes() {
        return backgroundRes;
    }

    @Override
    public int getProgressBackgroundRes() {
        return progressBackgroundRes;
    }

    @Override
    public int getColumnCountRes() {
        return columnCountRes;
    }

    @Override
    public int getContentViewRes() {
        return contentViewRes;
    }

    @Override
    public int getCounterTextRes() {
        return counterTextRes;
    }

    @Override
    public int getDoneButtonRes() {
        return doneButtonRes;
    }

    @Override
    public int getErrorHeaderTextRes() {
        return errorHeaderTextRes;
    }

    @Override
    public int getErrorMessageTextRes() {
        return errorMessageTextRes;
    }
}
