/*
 * Gives the profile-creation start screen its layout id and the ids of eight views: header and
 * message text, background and logo images, two progress views, and next and later buttons. Every
 * value is fixed in the constructor and each getter returns its field unchanged, so callers get
 * the same ids on every call.
 */
package com.evtetec.datg.android.disneynow.profile.creation.start;

import com.evtetec.datg.android.disney.profile.creation.ProfileCreation;
import com.evtetec.datg.android.disneynow.R;

public final class ProfileCreationStartViewProvider implements ProfileCreation.Start.ViewProvider {

    private final int layoutRes;
    private final int headerTextViewRes;
    private final int messageTextViewRes;
    private final int backgroundImageViewRes;
    private final int logoImageViewRes;
    /**
     * These two progress ids are the only ones taken from the watchdc package's R class; all the
     * others come from this app's R.
     */
    private final int pageProgressLottieAnimationViewRes;
    private final int pageProgressBackgroundImageViewRes;
    private final int startNextButtonRes;
    private final int startLaterButtonRes;

    /**
     * Takes no arguments, so the resource set cannot vary per instance; a different layout needs a
     * different ViewProvider implementation.
     */
    public ProfileCreationStartViewProvider() {
        layoutRes = R.layout.activity_profile_creation_start;
        headerTextViewRes = R.id.profileCreationStartHeaderTextView;
        messageTextViewRes = R.id.profileCreationStartMessageTextView;
        backgroundImageViewRes = R.id.profileCreationStartBackgroundImageView;
        logoImageViewRes = R.id.profileCreationStartLogoImageView;
        pageProgressLottieAnimationViewRes = com.evtetec.datg.videoplatforms.android.watchdc.R.id.pageProgressLoadingView;
        pageProgressBackgroundImageViewRes = com.evtetec.datg.videoplatforms.android.watchdc.R.id.pageProgressBackground;
        // The button ids are plain view ids like the rest, and no click handling lives in this
        // class.
        startNextButtonRes = R.id.profileCreationStartNextButton;
        startLaterButtonRes = R.id.profileCreationStartLaterButton;
    }

    @Override
    public int getBackgroundImageViewRes() {
        return backgroundImageViewRes;
    }

    @Override
    public int getHeaderTextViewRes() {
        return headerTextViewRes;
    }

    @Override
    public int getLayoutRes() {
        return layoutRes;
    }

    @Override
    public int getLogoImageViewRes() {
        return logoImageViewRes;
    }

    @Override
    public int getMessageTextViewRes() {
        return messageTextViewRes;
    }

    @Override
    public int getPageProgressBackgroundImageViewRes() {
        return pageProgressBackgroundImageViewRes;
    }

    @Override
    public int getPageProgressLottieAnimationViewRes() {
        return pageProgressLottieAnimationViewRes;
    }

    @Override
    public int getStartLaterButtonRes() {
        return startLaterButtonRes;
    }

    @Override
    public int getStartNextButtonRes() {
        return startNextButtonRes;
    }
}
