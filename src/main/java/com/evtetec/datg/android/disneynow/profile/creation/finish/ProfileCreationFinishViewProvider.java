/*
 * Supplies fixed Android resource ids for the profile-creation finish screen: one layout id and
 * four view ids for its message, avatar and progress views. Each value is assigned once in the
 * constructor and the getters only return it, so an instance never changes and can be shared.
 */
package com.evtetec.datg.android.disneynow.profile.creation.finish;

import com.evtetec.datg.android.disney.profile.creation.ProfileCreation;
import com.evtetec.datg.android.disneynow.R;

public final class ProfileCreationFinishViewProvider implements ProfileCreation.Finish.ViewProvider {

    private final int layoutRes;
    private final int finishMessageTextViewRes;
    private final int finishAvatarImageViewRes;
    private final int finishPageProgressBackgroundRes;
    private final int finishPageProgressLottieAnimationViewRes;

    public ProfileCreationFinishViewProvider() {
        layoutRes = R.layout.activity_profile_creation_finish;
        finishMessageTextViewRes = R.id.profileCreationFinishMessageTextView;
        finishAvatarImageViewRes = R.id.profileCreationFinishAvatarImageView;
        // Both progress-indicator ids come from the watchdc package's R class rather than this
        // app's R, so they point to views declared under that package.
        finishPageProgressBackgroundRes = com.evtetec.datg.videoplatforms.android.watchdc.R.id.pageProgressBackground;
        finishPageProgressLottieAnimationViewRes = com.evtetec.datg.videoplatforms.android.watchdc.R.id.pageProgressLoadingView;
    }

    @Override
    public int getFinishAvatarImageViewRes() {
        return finishAvatarImageViewRes;
    }

    @Override
    public int getFinishMessageTextViewRes() {
        return finishMessageTextViewRes;
    }

    @Override
    public int getFinishPageProgressBackgroundRes() {
        return finishPageProgressBackgroundRes;
    }

    @Override
    public int getFinishPageProgressLottieAnimationViewRes() {
        return finishPageProgressLottieAnimationViewRes;
    }

    @Override
    public int getLayoutRes() {
        return layoutRes;
    }
}
