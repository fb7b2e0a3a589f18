/*
 * Gives the birthdate entry screen its fixed Android resource ids: six view ids and two color
 * resources. The constructor assigns them once, and the getters that implement
 * Birthdate.ViewProvider return them unchanged.
 */
package com.evtetec.datg.android.disneynow.profile.birthdate;

import com.evtetec.datg.android.disney.profile.birthdate.Birthdate;
import com.evtetec.datg.android.disneynow.R;

public final class MobileProfileBirthdateViewProvider implements Birthdate.ViewProvider {

    private final int birthdateEntryTitleRes;
    private final int birthdateEntrySubtitleRes;
    private final int birthdateEntryNextButtonRes;
    private final int birthdateEntrySkipButtonRes;
    private final int birthdateEntryFooterRes;
    private final int birthdateButtonDisableTextColorRes;
    private final int birthdateSelectorTextColorRes;
    private final int birthdateBackgroundRes;

    /**
     * All values are final and assigned only here, so repeated getter calls return the same ids.
     */
    public MobileProfileBirthdateViewProvider() {
        birthdateEntryTitleRes = R.id.birthdateEntryTitle;
        birthdateEntrySubtitleRes = R.id.birthdateEntrySubtitle;
        // The next-button field holds the view id birthdateEntryConfirmButton, so
        // getBirthdateEntryNextButtonRes returns that confirm button's id; the two names differ.
        birthdateEntryNextButtonRes = R.id.birthdateEntryConfirmButton;
        birthdateEntrySkipButtonRes = R.id.birthdateEntrySkipButton;
        birthdateEntryFooterRes = R.id.birthdateEntryFooter;
        // This entry and the next one are color resources, not view ids. Callers must resolve them
        // as colors and not look them up as views. This one reuses the color resource named for
        // the profile username button.
        birthdateButtonDisableTextColorRes = R.color.profile_username_button_disabled_text_color;
        // The selector text color is the app's colorPrimary.
        birthdateSelectorTextColorRes = R.color.colorPrimary;
        birthdateBackgroundRes = R.id.birthdateBackground;
    }

    @Override
    public int getBirthdateBackgroundRes() {
        return birthdateBackgroundRes;
    }

    @Override
    public int getBirthdateButtonDisableTextColorRes() {
        return birthdateButtonDisableTextColorRes;
    }

    @Override
    public int getBirthdateEntryFooterRes() {
        return birthdateEntryFooterRes;
    }

    @Override
    public int getBirthdateEntryNextButtonRes() {
        return birthdateEntryNextButtonRes;
    }

    @Override
    public int getBirthdateEntrySkipButtonRes() {
        return birthdateEntrySkipButtonRes;
    }

    @Override
    public int getBirthdateEntrySubtitleRes() {
        return birthdateEntrySubtitleRes;
    }

    @Override
    public int getBirthdateEntryTitleRes() {
        return birthdateEntryTitleRes;
    }

    @Override
    public int getBirthdateSelectorTextColorRes() {
        return birthdateSelectorTextColorRes;
    }
}
