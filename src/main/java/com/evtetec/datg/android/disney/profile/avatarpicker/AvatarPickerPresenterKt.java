package com.evtetec.datg.android.disney.profile.avatarpicker;

public final class AvatarPickerPresenterKt {

    /**
     * Log tag for the avatar picker presenter.
     */
    private static final String TAG = "AvatarPickerPresenter";
}
