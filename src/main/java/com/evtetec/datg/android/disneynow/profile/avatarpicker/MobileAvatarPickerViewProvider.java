/*
 * Holds the fixed Android resource ids for the avatar picker screen: one layout id and five view
 * ids. The constructor sets them once, and the getters return them unchanged.
 */
package com.evtetec.datg.android.disneynow.profile.avatarpicker;

import com.evtetec.datg.android.disney.profile.avatarpicker.AvatarPicker;
import com.evtetec.datg.android.disneynow.R;

public final class MobileAvatarPickerViewProvider implements AvatarPicker.ViewProvider {
    private final int layoutRes;
    private final int backgroundRes;
    private final int progressBackgroundRes;
    private final int errorTextRes;
    private final int recyclerViewRes;
    private final int tokenContainerRes;

    /**
     * The fields are final and set only here, so every getter returns the same value for the life
     * of the instance.
     */
    public MobileAvatarPickerViewProvider() {
        layoutRes = R.layout.activity_avatar_picker;
        backgroundRes = R.id.avatarPickerBackground;
        // Unlike its neighbours, this id comes from the R class of the watchdc package rather than
        // this app's R, so that package's resources must define pageProgressBackground for this
        // line to compile.
        progressBackgroundRes = com.evtetec.datg.videoplatforms.android.watchdc.R.id.pageProgressBackground;
        errorTextRes = R.id.avatarPickerErrorTextView;
        recyclerViewRes = R.id.avatarPickerContentView;
        tokenContainerRes = R.id.avatarPickerTokenContainer;
    }

    public int getBackgroundRes() {
        return backgroundRes;
    }

    public int getErrorTextRes() {
        return errorTextRes;
    }

    public int getLayoutRes() {
        return layoutRes;
    }

    public int getProgressBackgroundRes() {
        return progressBackgroundRes;
    }

    public int getRecyclerViewRes() {
        return recyclerViewRes;
    }

    public int getTokenContainerRes() {
        return tokenContainerRes;
    }
}
