/*
 * Maps the birthdate success screen's layout and its title, subtitle, birthdate and background
 * views to resource IDs from this TV module. The constructor reads the IDs once into final fields,
 * and each getter returns its field unchanged. Code that holds only the shared ViewProvider
 * interface therefore gets TV-specific IDs without referencing this R class.
 */
package com.evtetec.datg.android.disney.ott.profile.birthdate.success;

import com.evtetec.datg.android.disney.ott.R;
import com.evtetec.datg.android.disney.profile.birthdate.success.ProfileBirthdateSuccess;

public final class TvProfileBirthdateSuccessViewProvider implements ProfileBirthdateSuccess.ViewProvider {

    private final int birthdateRes;
    private final int backgroundRes;
    private final int layoutRes;
    private final int subtitleRes;
    private final int titleRes;

    public TvProfileBirthdateSuccessViewProvider() {
        this.birthdateRes = R.id.birthdateSuccessBirthdate;
        this.backgroundRes = R.id.birthdateSuccessBackground;
        // The only layout resource here; the other four values are view IDs from R.id.
        this.layoutRes = R.layout.activity_birthdate_success;
        this.titleRes = R.id.birthdateSuccessHeader;
        this.subtitleRes = R.id.birthdateSuccessSubtitle;
    }

    @Override
    public int getBackgroundRes() {
        return backgroundRes;
    }

    @Override
    public int getBirthdateRes() {
        return birthdateRes;
    }

    @Override
    public int getLayoutRes() {
        return layoutRes;
    }

    @Override
    public int getSubtitleRes() {
        return subtitleRes;
    }

    @Override
    public int getTitleRes() {
        return titleRes;
    }
}
