package com.evtetec.datg.android.disney.profile.rewards.myrewards;

public final class ProfileMyRewardsPresenterKt {

    /**
     * Log tag for the my rewards presenter.
     */
    private static final String TAG = "ProfileMyRewardsPresenter";
}
