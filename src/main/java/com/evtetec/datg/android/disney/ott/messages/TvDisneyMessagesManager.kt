/*
 * Supplies the TV app's display strings for license plate registration, the settings About and
 * Help screens, show-details favorite states, live no-access notices and optional or forced update
 * prompts. Each public getter maps to one TvMessageInfo entry and goes through the single private
 * getMessage. That method asks the injected Messages.Repository for the entry's key and falls back
 * to the entry's bundled string resource. The class extends DisneyMessagesManager with the same
 * context and repository and serves as the TvDisneyMessages.Manager implementation.
 */
package com.evtetec.datg.android.disney.ott.messages

import android.content.Context

import com.evtetec.datg.android.disney.messages.DisneyMessagesManager
import com.evtetec.datg.android.starlord.common.messages.Messages

/**
 * The repository is kept as a private property so getMessage can query it, and the same instance
 * is passed to the parent, so both layers read one repository.
 */
class TvDisneyMessagesManager(context: Context, private val repository: Messages.Repository) :
    DisneyMessagesManager(context, repository), TvDisneyMessages.Manager {
    override fun getLicensePlateRegistrationMessage(): String
        = getMessage(TvMessageInfo.LICENSE_PLATE_REGISTRATION_MESSAGE)

    override fun getLicensePlateRegistrationLink(): String
        = getMessage(TvMessageInfo.LICENSE_PLATE_REGISTRATION_LINK)

    override fun getLicensePlateRegistrationError(): String
        = getMessage(TvMessageInfo.LICENSE_PLATE_REGISTRATION_ERROR)

    override fun getAboutHeaderTitle(): String
        = getMessage(TvMessageInfo.SETTINGS_ABOUT_TITLE)

    override fun getAboutContentMessage(): String
        = getMessage(TvMessageInfo.SETTINGS_ABOUT_MESSAGE)

    override fun getHelpHeaderTitle(): String
        = getMessage(TvMessageInfo.SETTINGS_HELP_TITLE)

    override fun getHelpContentHelpMessage(): String
        = getMessage(TvMessageInfo.SETTINGS_HELP_MESSAGE)

    override fun getHelpContentLink(): String
        = getMessage(TvMessageInfo.SETTINGS_HELP_LINK)

    override fun getHelpContentSupportMessage(): String
        = getMessage(TvMessageInfo.SETTINGS_HELP_SUPPORT_MESSAGE)

    override fun getHelpContentSupportLink(): String
        = getMessage(TvMessageInfo.SETTINGS_HELP_SUPPORT_LINK)

    override fun getHelpFooterMessage(): String
        = getMessage(TvMessageInfo.SETTINGS_HELP_FOOTER)

    /**
     * The four show-details getters cover every pairing of favorited or not favorited with focused
     * or unfocused text.
     */
    override fun getShowDetailsFavoritedFocusText(): String
        = getMessage(TvMessageInfo.SHOW_DETAILS_FAVORITED_FOCUS_TEXT)

    override fun getShowDetailsFavoritedUnFocusText(): String
        = getMessage(TvMessageInfo.SHOW_DETAILS_FAVORITED_UNFOCUS_TEXT)

    override fun getShowDetailsNotFavoritedFocusText(): String
        = getMessage(TvMessageInfo.SHOW_DETAILS_NOT_FAVORITED_FOCUS_TEXT)

    override fun getShowDetailsNotFavoritedUnFocusText(): String
        = getMessage(TvMessageInfo.SHOW_DETAILS_NOT_FAVORITED_UNFOCUS_TEXT)

    override fun getLiveNoAccessMessage(): String
        = getMessage(TvMessageInfo.LIVE_NO_ACCESS_MESSAGE)

    override fun getLiveNoAccessHeader(): String
        = getMessage(TvMessageInfo.LIVE_NO_ACCESS_HEADER)

    override fun getUpdateOptionalHeader(): String
        = getMessage(TvMessageInfo.UPDATE_OPTIONAL_HEADER)

    override fun getUpdateOptionalLater(): String
        = getMessage(TvMessageInfo.UPDATE_OPTIONAL_LATER)

    override fun getUpdateOptionalUpdate(): String
        = getMessage(TvMessageInfo.UPDATE_OPTIONAL_UPDATE)

    override fun getUpdateOptionalMessage(): String
        = getMessage(TvMessageInfo.UPDATE_OPTIONAL_MESSAGE)

    override fun getUpdateForceHeader(): String
        = getMessage(TvMessageInfo.UPDATE_FORCE_HEADER)

    override fun getUpdateForceButton(): String
        = getMessage(TvMessageInfo.UPDATE_FORCE_BUTTON)

    override fun getUpdateForceMessage(): String
        = getMessage(TvMessageInfo.UPDATE_FORCE_MESSAGE)


    private fun getMessage(info: TvMessageInfo): String {
        // A repository value wins whenever it is non-null, even an empty string; only null falls
        // through to context.getString with the entry's resource id, which throws if that id has
        // no string resource.
        return repository.getMessage(info.key) ?: context.getString(info.id)
    }
}
