/*
 * Declares the TV-only text lookups. Its nested Manager adds getters for the about, help,
 * license-plate registration, show-details favorite, app update and live no-access screens on top
 * of the shared message manager.
 */
package com.evtetec.datg.android.disney.ott.messages;

import com.evtetec.datg.android.disney.messages.DisneyMessages;

public interface TvDisneyMessages {

    /**
     * Anything typed as this Manager also satisfies DisneyMessages.Manager, so it can be passed
     * wherever the shared manager is expected. Every getter here returns plain String text.
     */
    interface Manager extends DisneyMessages.Manager {
        String getAboutHeaderTitle();

        String getAboutContentMessage();

        String getHelpHeaderTitle();

        String getHelpFooterMessage();

        String getHelpContentSupportMessage();

        String getHelpContentSupportLink();

        String getHelpContentHelpMessage();

        String getHelpContentLink();

        String getLicensePlateRegistrationMessage();

        String getLicensePlateRegistrationLink();

        String getLicensePlateRegistrationError();

        /**
         * The four favorite labels cover both favorite states crossed with whether the control has
         * focus, for example favorited and focused or not favorited and unfocused.
         */
        String getShowDetailsFavoritedFocusText();

        String getShowDetailsNotFavoritedFocusText();

        String getShowDetailsFavoritedUnFocusText();

        String getShowDetailsNotFavoritedUnFocusText();

        String getUpdateForceHeader();

        String getUpdateForceMessage();

        String getUpdateForceButton();

        String getUpdateOptionalHeader();

        String getUpdateOptionalMessage();

        String getUpdateOptionalUpdate();

        String getUpdateOptionalLater();

        String getLiveNoAccessHeader();

        String getLiveNoAccessMessage();
    }
}
