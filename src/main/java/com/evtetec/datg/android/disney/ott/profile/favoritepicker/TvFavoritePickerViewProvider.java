/*
 * Gives the shared favorite picker code the TV layout and the resource IDs it looks up, returning
 * fixed values through the FavoritePicker.ViewProvider getters.
 */
package com.evtetec.datg.android.disney.ott.profile.favoritepicker;

import com.evtetec.datg.android.disney.favoritepicker.FavoritePicker;
import com.evtetec.datg.android.disney.ott.R;

public final class TvFavoritePickerViewProvider implements FavoritePicker.ViewProvider {
    /**
     * IDs come from two R classes: this module's R for the background, content view, error texts
     * and layout, and the watchdc package's R for the counter, done button and progress
     * background.
     */
    private final int backgroundRes = R.id.favoritePickerBackground;
    /**
     * Unlike the view IDs around it, this names an integer resource holding the column count.
     */
    private final int columnCountRes = R.integer.favorite_picker_column_count;
    private final int contentViewRes = R.id.favoriteContentView;
    private final int counterTextRes = com.evtetec.datg.videoplatforms.android.watchdc.R.id.favoriteCounterTextView;
    private final int doneButtonRes = com.evtetec.datg.videoplatforms.android.watchdc.R.id.favoriteDoneButton;
    private final int errorHeaderTextRes = R.id.favoritePickerErrorHeaderTextView;
    private final int errorMessageTextRes = R.id.favoritePickerErrorMessageTextView;
    /**
     * A layout resource, not a view ID.
     */
    private final int layoutRes = R.layout.activity_favorite_picker;
    private final int progressBackgroundRes = com.evtetec.datg.videoplatforms.android.watchdc.R.id.pageProgressBackground;

    public int getBackgroundRes() {
        return this.backgroundRes;
    }

    public int getColumnCountRes() {
        return this.columnCountRes;
    }

    public int getContentViewRes() {
        return this.contentViewRes;
    }

    public int getCounterTextRes() {
        return this.counterTextRes;
    }

    public int getDoneButtonRes() {
        return this.doneButtonRes;
    }

    public int getErrorHeaderTextRes() {
        return this.errorHeaderTextRes;
    }

    public int getErrorMessageTextRes() {
        return this.errorMessageTextRes;
    }

    public int getLayoutRes() {
        return this.layoutRes;
    }

    public int getProgressBackgroundRes() {
        return this.progressBackgroundRes;
    }
}
