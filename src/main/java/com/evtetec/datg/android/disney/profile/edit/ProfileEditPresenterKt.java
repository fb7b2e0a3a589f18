package com.evtetec.datg.android.disney.profile.edit;

public final class ProfileEditPresenterKt {

    /**
     * Log tag for the profile edit presenter.
     */
    private static final String TAG = "ProfileEditPresenter";
}
