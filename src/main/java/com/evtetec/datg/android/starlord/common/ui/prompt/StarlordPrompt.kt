/*
 * Sets the contract for a prompt screen: the view sets the background, message and two
 * configurable buttons, and offers close and exit; the presenter offers initialize, load and
 * destroy hooks.
 */
package com.evtetec.datg.android.starlord.common.ui.prompt

interface StarlordPrompt {

    interface View {
        fun setBackgroundImage(backgroundImageUrl: String)
        fun setMessage(messageBody: String)
        fun setUpPrimaryButton(message: String, onLicensedClickAction: () -> Unit, isPrimary: Boolean = false, icon: Int? = null)
        fun setUpSecondaryButton(message: String, onLicensedClickAction: () -> Unit, isPrimary: Boolean = false, icon: Int? = null)
        fun setUpCloseButton()
        fun exitPrompt()
    }

    interface Presenter {
        fun initialize()
        fun loadContent()
        fun destroy()
    }

    enum class Type {
        NOTIFICATIONS,
        UNKNOWN;

        companion object {
            fun fromString(type: String?): Type {
                return try {
                    // A null type becomes an empty name, and any unmatched name throws
                    // IllegalArgumentException, so both give UNKNOWN; for example "notifications"
                    // uppercases to NOTIFICATIONS.
                    Type.valueOf(type?.uppercase() ?: "")
                } catch (e: IllegalArgumentException) {
                    UNKNOWN
                }
            }
        }
    }
}
