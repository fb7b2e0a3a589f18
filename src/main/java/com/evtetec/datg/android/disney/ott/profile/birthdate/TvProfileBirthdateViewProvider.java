/*
 * Supplies the birthdate screen with the Android resource ids it uses on the TV layout. These are
 * view ids for the title, subtitle, confirm and skip buttons, footer and background, and color
 * resources for the disabled button text and the date selector text. Each getter returns a final
 * field fixed at construction, so every instance gives the same values.
 */
package com.evtetec.datg.android.disney.ott.profile.birthdate;

import com.evtetec.datg.android.disney.ott.R;
import com.evtetec.datg.android.disney.profile.birthdate.Birthdate;

public final class TvProfileBirthdateViewProvider implements Birthdate.ViewProvider {

    // -----------------------------------------------------------------------------
    // Private Properties
    // -----------------------------------------------------------------------------

    private final int birthdateEntryTitleRes = R.id.birthdateEntryTitle;
    private final int birthdateEntrySubtitleRes = R.id.birthdateEntrySubtitle;
    /**
     * The next-button getter returns the id of the confirm button view.
     */
    private final int birthdateEntryNextButtonRes = R.id.birthdateEntryConfirmButton;
    private final int birthdateEntrySkipButtonRes = R.id.birthdateEntrySkipButton;
    private final int birthdateEntryFooterRes = R.id.birthdateEntryFooter;
    /**
     * The two color fields hold R.color resource ids, not color values, and a caller must resolve
     * them through the app resources.
     */
    private final int birthdateButtonDisableTextColorRes = R.color.birthdate_button_next_disabled;
    private final int birthdateSelectorTextColorRes = R.color.birthdate_entry_date_color;
    private final int birthdateBackgroundRes = R.id.birthdateBackground;

    // -----------------------------------------------------------------------------
    // Birthdate.ViewProvider Implementation
    // -----------------------------------------------------------------------------

    @Override
    public int getBirthdateBackgroundRes() {
        // The background is given as a view id (R.id), not as a drawable resource.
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
