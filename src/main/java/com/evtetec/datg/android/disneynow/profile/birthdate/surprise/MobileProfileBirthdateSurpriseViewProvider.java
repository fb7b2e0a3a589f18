/*
 * Supplies the view ids of the birthdate surprise screen, namely its background, close button,
 * message and intro video views, each a fixed constant from the app's R class. Unlike the success
 * screen's provider, it exposes no layout resource.
 */
package com.evtetec.datg.android.disneynow.profile.birthdate.surprise;

import com.evtetec.datg.android.disney.profile.birthdate.surprise.ProfileBirthdateSurprise;
import com.evtetec.datg.android.disneynow.R;

public final class MobileProfileBirthdateSurpriseViewProvider implements ProfileBirthdateSurprise.ViewProvider {

    @Override
    public int getBirthdateSurpriseBackgroundRes() {
        return R.id.birthdateSurpriseBackground;
    }

    @Override
    public int getBirthdateSurpriseCloseButtonRes() {
        return R.id.birthdateSurpriseCloseButton;
    }

    @Override
    public int getBirthdateSurpriseMessageRes() {
        return R.id.birthdateSurpriseMessage;
    }

    @Override
    public int getBirthdateSurpriseVideoRes() {
        return R.id.birthdateSurpriseIntroVideo;
    }

}
