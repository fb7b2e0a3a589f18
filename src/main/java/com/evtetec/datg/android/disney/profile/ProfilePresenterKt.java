package com.evtetec.datg.android.disney.profile;

public final class ProfilePresenterKt {

    /**
     * Log tag, plus the menu keys the profile presenter compares against.
     */
    private static final String TAG = "ProfilePresenter";
    private static final String MY_REWARDS_MENU = "my_rewards";
    private static final String GET_EMOJI_MENU = "get_emoji";
}
