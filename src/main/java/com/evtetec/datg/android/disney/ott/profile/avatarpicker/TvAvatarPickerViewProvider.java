/*
 * Supplies the avatar picker screen's layout and the ids of the views it uses, as fixed resource
 * integers read through the AvatarPicker.ViewProvider getters.
 */
package com.evtetec.datg.android.disney.ott.profile.avatarpicker;

import com.evtetec.datg.android.disney.ott.R;
import com.evtetec.datg.android.disney.profile.avatarpicker.AvatarPicker;

public final class TvAvatarPickerViewProvider implements AvatarPicker.ViewProvider {

    private final int layoutRes = R.layout.activity_avatar_picker;
    private final int backgroundRes = R.id.avatarPickerBackground;
    /**
     * Unlike the other ids, this one is read from the R class of another package rather than from
     * this module's R.
     */
    private final int progressBackgroundRes = com.evtetec.datg.videoplatforms.android.watchdc.R.id.pageProgressBackground;
    private int tokenContainerRes;
    private final int errorTextRes = R.id.avatarPickerErrorTextView;
    private final int recyclerViewRes = R.id.avatarPickerContentView;

    @Override
    public int getBackgroundRes() {
        return backgroundRes;
    }

    @Override
    public int getErrorTextRes() {
        return errorTextRes;
    }

    @Override
    public int getLayoutRes() {
        return layoutRes;
    }

    @Override
    public int getProgressBackgroundRes() {
        return progressBackgroundRes;
    }

    @Override
    public int getRecyclerViewRes() {
        return recyclerViewRes;
    }

    @Override
    public int getTokenContainerRes() {
        return tokenContainerRes;
    }
}
