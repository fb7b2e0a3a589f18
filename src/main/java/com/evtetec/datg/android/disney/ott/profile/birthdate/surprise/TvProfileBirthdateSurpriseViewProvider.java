/*
 * Maps the birthdate surprise screen's background, video, message and close button views to view
 * IDs from this TV module's R class. The constructor reads the four IDs once into final fields,
 * and each getter returns its field unchanged. Code that holds only the shared ViewProvider
 * interface therefore gets TV-specific IDs.
 */
package com.evtetec.datg.android.disney.ott.profile.birthdate.surprise;

import com.evtetec.datg.android.disney.ott.R;
import com.evtetec.datg.android.disney.profile.birthdate.surprise.ProfileBirthdateSurprise;

public final class TvProfileBirthdateSurpriseViewProvider implements ProfileBirthdateSurprise.ViewProvider {

    private final int birthdateSurpriseBackgroundRes;
    private final int birthdateSurpriseVideoRes;
    private final int birthdateSurpriseMessageRes;
    private final int birthdateSurpriseCloseButtonRes;

    /**
     * All four values are view IDs; unlike the success provider, no layout resource ID is exposed
     * here.
     */
    public TvProfileBirthdateSurpriseViewProvider() {
        birthdateSurpriseBackgroundRes = R.id.birthdateSurpriseBackground;
        birthdateSurpriseVideoRes = R.id.birthdateSurpriseVideo;
        birthdateSurpriseMessageRes = R.id.birthdateSurpriseMessage;
        birthdateSurpriseCloseButtonRes = R.id.birthdateSurpriseCloseButton;
    }

    @Override
    public int getBirthdateSurpriseBackgroundRes() {
        return birthdateSurpriseBackgroundRes;
    }

    @Override
    public int getBirthdateSurpriseCloseButtonRes() {
        return birthdateSurpriseCloseButtonRes;
    }

    @Override
    public int getBirthdateSurpriseMessageRes() {
        return birthdateSurpriseMessageRes;
    }

    @Override
    public int getBirthdateSurpriseVideoRes() {
        return birthdateSurpriseVideoRes;
    }
}
