/*
 * Maps each part of the daily surprise screen to a fixed Android resource id: the layout, the
 * buttons, the Lottie animation views, and the text and image views. Each getter returns a final
 * field set when the instance is created, so the ids never change. Callers use the layout id to
 * inflate the screen and the view ids to look up views inside it.
 */
package com.evtetec.datg.android.disneynow.profile.rewards.dailysurprise;

import com.evtetec.datg.android.disney.profile.rewards.dailysurprise.RewardsDailySurprise;
import com.evtetec.datg.android.disneynow.R;

public final class RewardsDailySurpriseViewProvider implements RewardsDailySurprise.ViewProvider {

    private final int layoutRes = R.layout.activity_rewards_daily_surprise;
    private final int backgroundRes = R.id.backgroundImageView;
    private final int guidelineRes = R.id.guideline;
    private final int buttonClaimSurpriseRes = R.id.buttonClaimSurprise;
    private final int buttonSeeProfileRes = R.id.buttonSeeProfile;
    private final int lottieViewLoopRes = R.id.lottieAnimationLoop;
    private final int lottieViewClaimingRes = R.id.lottieAnimationClaiming;
    private final int textViewErrorRes = R.id.textViewErrorMessage;
    private final int textViewTitleRes = R.id.textViewTitle;
    /**
     * This field and imageViewTokens lack the Res suffix, and so do their getters, but both still
     * hold view ids rather than text or drawable resources.
     */
    private final int textViewTokens = R.id.profileTokensTextView;
    private final int textViewSubtitleRes = R.id.textViewSubtitle;
    private final int imageViewTokens = R.id.profileTokensImageView;
    /**
     * The revealed-animation view id is stored under the claimed name, and getLottieViewClaimedRes
     * returns it.
     */
    private final int lottieViewClaimedRes = R.id.lottieAnimationRevealed;

    @Override
    public int getLayoutRes() {
        return layoutRes;
    }

    @Override
    public int getBackgroundRes() {
        return backgroundRes;
    }

    @Override
    public int getButtonClaimSurpriseRes() {
        return buttonClaimSurpriseRes;
    }

    @Override
    public int getButtonSeeProfileRes() {
        return buttonSeeProfileRes;
    }

    @Override
    public int getLottieViewLoopRes() {
        return lottieViewLoopRes;
    }

    @Override
    public int getLottieViewClaimingRes() {
        return lottieViewClaimingRes;
    }

    @Override
    public int getLottieViewClaimedRes() {
        return lottieViewClaimedRes;
    }

    @Override
    public int getTextViewErrorRes() {
        return textViewErrorRes;
    }

    @Override
    public int getTextViewTitleRes() {
        return textViewTitleRes;
    }

    @Override
    public int getTextViewTokens() {
        return textViewTokens;
    }

    @Override
    public int getTextViewSubtitleRes() {
        return textViewSubtitleRes;
    }

    @Override
    public int getImageViewTokens() {
        return imageViewTokens;
    }

    @Override
    public int getGuidelineRes() {
        // The guideline id is declared near the top of the fields but returned by the last getter.
        // The order of fields and getters has no effect.
        return guidelineRes;
    }

}
