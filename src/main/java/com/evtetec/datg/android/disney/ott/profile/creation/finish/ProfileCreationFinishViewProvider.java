/*
 * Gives the finish screen the Android resource ids for its layout, message text, avatar image and
 * page-progress views. All five ids are fixed in the constructor and never change, so every getter
 * returns the same value on each call. Both progress ids come from a different package's R class
 * than the other three.
 */
package com.evtetec.datg.android.disney.ott.profile.creation.finish;

import com.evtetec.datg.android.disney.ott.R;
import com.evtetec.datg.android.disney.profile.creation.ProfileCreation;

public final class ProfileCreationFinishViewProvider implements ProfileCreation.Finish.ViewProvider {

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

    private final int layoutRes;
    private final int finishMessageTextViewRes;
    private final int finishAvatarImageViewRes;
    private final int finishPageProgressBackgroundRes;
    private final int finishPageProgressLottieAnimationViewRes;

    /**
     * The layout, message and avatar ids resolve from this module's R. The two page-progress ids
     * use another package's R, so the inflated layout must contain views with those ids for
     * lookups to succeed.
     */
    public ProfileCreationFinishViewProvider() {
        this.layoutRes = R.layout.activity_profile_creation_finish;
        this.finishMessageTextViewRes = R.id.profileCreationFinishMessageTextView;
        this.finishAvatarImageViewRes = R.id.profileCreationFinishAvatarImageView;
        this.finishPageProgressBackgroundRes = com.evtetec.datg.videoplatforms.android.watchdc.R.id.pageProgressBackground;
        this.finishPageProgressLottieAnimationViewRes = com.evtetec.datg.videoplatforms.android.watchdc.R.id.pageProgressLoadingView;
    }
}
