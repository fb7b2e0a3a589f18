/*
 * Maps the Profile.ViewProvider contract onto this app's mobile profile layout, returning one
 * layout resource and a set of view IDs found inside it. Most IDs are copied into final fields
 * when the instance is created and returned by plain getters; the last three getters read R
 * directly. Since every value is a compile-time resource constant, each instance returns the same
 * numbers and the class holds no mutable state.
 */
package com.evtetec.datg.android.disneynow.profile;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;

import com.evtetec.datg.android.disney.profile.Profile;
import com.evtetec.datg.android.disneynow.R;

/**
 * The {@link Profile.ViewProvider} for mobile
 */
public final class ProfileViewProvider implements Profile.ViewProvider {

    /**
     * The layout must contain each view ID listed below, or lookups by these IDs inside it will
     * find nothing.
     */
    @LayoutRes private final int layoutRes = R.layout.fragment_profile;
    @IdRes private final int backgroundRes = R.id.profileBackground;
    /**
     * Progress background and loading view IDs come from a different module's R class, so that
     * layout must be included in or merged with fragment_profile.
     */
    @IdRes private final int progressBackgroundRes = com.evtetec.datg.videoplatforms.android.watchdc.R.id.pageProgressBackground;
    @IdRes private final int avatarImageRes = R.id.profileAvatarImageView;
    @IdRes private final int usernameTextRes = R.id.profileUsernameTextView;
    @IdRes private final int myStuffButtonCardRes = R.id.profileMyStuffButton;
    /**
     * Image, title and description IDs are shared by both button cards, which suggests each card
     * includes the same child layout; they are looked up within a card, not the whole page.
     */
    @IdRes private final int buttonCardImageRes = R.id.profileButtonCardImageView;
    @IdRes private final int buttonCardTitleRes = R.id.profileButtonCardTitleTextView;
    @IdRes private final int buttonCardDescriptionRes = R.id.profileButtonCardDescriptionTextView;
    @IdRes private final int collectEmojiButtonCardRes = R.id.profileCollectEmojiButton;
    @IdRes private final int loadingViewRes = com.evtetec.datg.videoplatforms.android.watchdc.R.id.pageProgressLoadingView;

    /**
     * Returned for inflation; the getters that follow give IDs to look up within it.
     */
    @LayoutRes @Override
    public int getLayoutRes() {
        return layoutRes;
    }

    @IdRes @Override
    public int getBackgroundRes() {
        return backgroundRes;
    }

    @IdRes @Override public int getProgressBackgroundRes() { return progressBackgroundRes; }

    @IdRes @Override
    public int getAvatarImageRes() {
        return avatarImageRes;
    }

    @IdRes @Override
    public int getUsernameTextRes() {
        return usernameTextRes;
    }

    @IdRes @Override
    public int getMyStuffButtonCardRes() {
        return myStuffButtonCardRes;
    }

    @IdRes @Override
    public int getButtonCardImageRes() {
        return buttonCardImageRes;
    }

    @IdRes @Override
    public int getButtonCardTitleRes() {
        return buttonCardTitleRes;
    }

    @IdRes @Override
    public int getButtonCardDescriptionRes() {
        return buttonCardDescriptionRes;
    }

    @IdRes @Override
    public int getCollectEmojiButtonCardRes() {
        return collectEmojiButtonCardRes;
    }

    @IdRes @Override public int getLoadingViewRes() {
        return loadingViewRes;
    }

    /**
     * Read straight from R rather than from a field; the result is the same constant either way.
     */
    @IdRes @Override public int getSettingsImageRes() { return R.id.profileSettingsImageView; }

    @IdRes @Override public int getSwitchProfileImageRes() { return R.id.profileSwitchProfileImageView; }

    /**
     * Despite lacking the Res suffix, this returns a view ID like the other getters.
     */
    @IdRes @Override public int getTokensAmountContainer() { return R.id.profileTokensAmountContainer; }
}
