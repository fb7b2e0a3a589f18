package com.evtetec.datg.android.starlord.player.error

import com.evtetec.datg.android.disney.ott.R

/**
 * Interface for operations of an Error view of the player.
 */
interface PlayerError {

    /**
     * The handler and both lambdas are mutable properties, so the owner may replace them after the
     * view is created.
     */
    interface View {

        /**
         * Receives the user's response to the error currently shown.
         */
        var handler : PlayerErrorHandler?

        /**
         * Reflects whether an error is currently displayed.
         */
        var showingError: Boolean

        /**
         * Function to setup the Error view.
         */
        var setupErrorView : () -> Unit

        /**
         * Function to restore the view from an error state.
         */
        var restoreFromErrorState : () -> Unit

        /**
         * Show an error message to the user using a standard PlayerError.
         */
        fun onError(type: Type, code: String? = null)

        /**
         * Show an error message to the user.
         */
        fun onError(
            message: String,
            code: String? = null,
            moreInfoUrl: String? = null,
            header: String? = null
        )
    }

    /**
     * A value of -1 marks a missing string resource, and a null marks a missing button. A type
     * with no header therefore gets -1, not null, and must be checked differently from the
     * buttons.
     */
    enum class Type(
            val messageRes: Int,
            val headerRes: Int = -1,
            val buttonRes: Int? = null,
            val secondaryRes: Int? = null
    ) {
        /**
         * Without button resources, these types show only a message and header.
         */
        NO_CONNECTIVITY(R.string.no_connectivity_error_message, R.string.no_connectivity_error_header),
        LIVE_GENERIC(R.string.live_generic_error_message, R.string.live_generic_error_header),
        /**
         * Sets only the message, so the header is -1 and both buttons are null.
         */
        VOD_GENERIC(R.string.vod_generic_error_message),
        /**
         * Sets all four resources: a message, a title, and a positive and negative choice.
         */
        WIFI_ONLY(R.string.wifi_only_warning_description, R.string.wifi_only_warning_title, R.string.wifi_only_warning_positive_button, R.string.wifi_only_warning_negative_button),
        AUTH_EXPIRED(R.string.ttl_message, R.string.ttl_header, R.string.ttl_positive_button, R.string.ttl_negative_button),
        EXTERNAL_DISPLAY(R.string.video_error_external_display, R.string.video_error_title),
        /**
         * Has no message or header (both -1), so the text shown must come from elsewhere. Only the
         * two button labels are defined.
         */
        MORE_INFO(-1, -1, R.string.more_info, R.string.dismiss),
        AUTH_GENERIC(R.string.auth_generic_error_message, R.string.auth_generic_error_header),
    }
}
