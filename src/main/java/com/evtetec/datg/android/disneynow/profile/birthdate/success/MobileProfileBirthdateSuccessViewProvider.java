/*
 * Supplies the Android resource values the birthdate success screen uses: one layout resource plus
 * the view ids for its background, birthdate, subtitle and title, each a fixed constant from the
 * app's R class.
 */
package com.evtetec.datg.android.disneynow.profile.birthdate.success;

import com.evtetec.datg.android.disney.profile.birthdate.success.ProfileBirthdateSuccess;
import com.evtetec.datg.android.disneynow.R;

public final class MobileProfileBirthdateSuccessViewProvider implements ProfileBirthdateSuccess.ViewProvider {
    @Override
    public int getBackgroundRes() {
        return R.id.birthdateSuccessBackground;
    }

    @Override
    public int getBirthdateRes() {
        return  R.id.birthdateSuccessBirthdate;
    }

    @Override
    public int getLayoutRes() {
        // Unlike the other four getters, this returns a layout resource rather than a view id.
        return R.layout.activity_birthdate_success;
    }

    @Override
    public int getSubtitleRes() {
        return R.id.birthdateSuccessSubtitle;
    }

    @Override
    public int getTitleRes() {
        return R.id.birthdateSuccessHeader;
    }
}
