/*
 * Supplies the layout and view ids for the profile-creation start screen through
 * ProfileCreation.Start.ViewProvider. Code that builds the screen can then find its header,
 * message, background, logo, page-progress overlay and two buttons without naming resources
 * itself. Each of the nine getters returns a final field set at construction, so the values are
 * fixed for the object's lifetime.
 */
package com.evtetec.datg.android.disney.ott.profile.creation.start;

import com.evtetec.datg.android.disney.ott.R;
import com.evtetec.datg.android.disney.profile.creation.ProfileCreation;

public final class ProfileCreationStartViewProvider implements ProfileCreation.Start.ViewProvider {

    private final int layoutRes = R.layout.activity_profile_creation_start;
    private final int headerTextViewRes = R.id.profileCreationStartHeaderTextView;
    private final int messageTextViewRes = R.id.profileCreationStartMessageTextView;
    private final int backgroundImageViewRes = R.id.profileCreationStartBackgroundImageView;
    private final int logoImageViewRes = R.id.profileCreationStartLogoImageView;
    /**
     * The two page-progress ids come from the watchdc package's R class rather than this app's R.
     * They must stay defined in that resource set, or these lines stop compiling.
     */
    private final int pageProgressLottieAnimationViewRes = com.evtetec.datg.videoplatforms.android.watchdc.R.id.pageProgressLoadingView;
    private final int pageProgressBackgroundImageViewRes = com.evtetec.datg.videoplatforms.android.watchdc.R.id.pageProgressBackground;
    /**
     * The Next and Later buttons have separate ids, so a caller can bind a different action to
     * each.
     */
    private final int startNextButtonRes = R.id.profileCreationStartNextButton;
    private final int startLaterButtonRes = R.id.profileCreationStartLaterButton;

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
