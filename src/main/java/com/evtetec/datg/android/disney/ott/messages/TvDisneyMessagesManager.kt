package com.evtetec.datg.android.disney.ott.messages

import android.content.Context

import com.evtetec.datg.android.disney.messages.DisneyMessagesManager
import com.evtetec.datg.android.starlord.common.messages.Messages

/**
 * Messages.Manager for the TV app, extending DisneyMessagesManager with TV screen strings. Each
 * property below is re-read on every access, so a change in the repository shows up on the next
 * read.
 */
class TvDisneyMessagesManager(context: Context, private val repository: Messages.Repository) :
    DisneyMessagesManager(context, repository), TvDisneyMessages.Manager {
    /**
     * Like the other properties here, this maps one TvMessageInfo entry to its text and never
     * returns null, since the lookup falls back to a bundled resource.
     */
    override val licensePlateRegistrationMessage: String
        get() = getMessage(TvMessageInfo.LICENSE_PLATE_REGISTRATION_MESSAGE)

    override val licensePlateRegistrationLink: String
        get() = getMessage(TvMessageInfo.LICENSE_PLATE_REGISTRATION_LINK)

    override val licensePlateRegistrationError: String
        get() = getMessage(TvMessageInfo.LICENSE_PLATE_REGISTRATION_ERROR)

    override val aboutHeaderTitle: String
        get() = getMessage(TvMessageInfo.SETTINGS_ABOUT_TITLE)

    override val aboutContentMessage: String
        get() = getMessage(TvMessageInfo.SETTINGS_ABOUT_MESSAGE)

    override val helpHeaderTitle: String
        get() = getMessage(TvMessageInfo.SETTINGS_HELP_TITLE)

    override val helpContentHelpMessage: String
        get() = getMessage(TvMessageInfo.SETTINGS_HELP_MESSAGE)

    override val helpContentLink: String
        get() = getMessage(TvMessageInfo.SETTINGS_HELP_LINK)

    override val helpContentSupportMessage: String
        get() = getMessage(TvMessageInfo.SETTINGS_HELP_SUPPORT_MESSAGE)

    override val helpContentSupportLink: String
        get() = getMessage(TvMessageInfo.SETTINGS_HELP_SUPPORT_LINK)

    override val helpFooterMessage: String
        get() = getMessage(TvMessageInfo.SETTINGS_HELP_FOOTER)

    override val showDetailsFavoritedFocusText: String
        get() = getMessage(TvMessageInfo.SHOW_DETAILS_FAVORITED_FOCUS_TEXT)

    override val showDetailsFavoritedUnFocusText: String
        get() = getMessage(TvMessageInfo.SHOW_DETAILS_FAVORITED_UNFOCUS_TEXT)

    override val showDetailsNotFavoritedFocusText: String
        get() = getMessage(TvMessageInfo.SHOW_DETAILS_NOT_FAVORITED_FOCUS_TEXT)

    override val showDetailsNotFavoritedUnFocusText: String
        get() = getMessage(TvMessageInfo.SHOW_DETAILS_NOT_FAVORITED_UNFOCUS_TEXT)

    override val liveNoAccessMessage: String
        get() = getMessage(TvMessageInfo.LIVE_NO_ACCESS_MESSAGE)

    override val liveNoAccessHeader: String
        get() = getMessage(TvMessageInfo.LIVE_NO_ACCESS_HEADER)

    override val updateOptionalHeader: String
        get() = getMessage(TvMessageInfo.UPDATE_OPTIONAL_HEADER)

    override val updateOptionalLater: String
        get() = getMessage(TvMessageInfo.UPDATE_OPTIONAL_LATER)

    override val updateOptionalUpdate: String
        get() = getMessage(TvMessageInfo.UPDATE_OPTIONAL_UPDATE)

    override val updateOptionalMessage: String
        get() = getMessage(TvMessageInfo.UPDATE_OPTIONAL_MESSAGE)

    override val updateForceHeader: String
        get() = getMessage(TvMessageInfo.UPDATE_FORCE_HEADER)

    override val updateForceButton: String
        get() = getMessage(TvMessageInfo.UPDATE_FORCE_BUTTON)

    override val updateForceMessage: String
        get() = getMessage(TvMessageInfo.UPDATE_FORCE_MESSAGE)


    /**
     * Resolves one message: the repository value for info.key wins, and only a null result falls
     * back to the local string resource info.id. An empty string from the repository is returned
     * as is and does not trigger the fallback.
     */
    private fun getMessage(info: TvMessageInfo): String {
        return repository.getMessage(info.key) ?: context.getString(info.id)
    }
}
