package com.evtetec.datg.android.disney.common.ui.prompt

import com.evtetec.datg.android.starlord.common.repository.UserConfigRepository
import com.evtetec.datg.android.starlord.common.ui.prompt.StarlordPrompt
import com.evtetec.datg.milano.notifications.NotificationManager

/**
 * Defines custom criteria for checking if a prompt should be displayed
 * @param criteria The criteria values to evaluate
 */
sealed class DisneyPromptCriteria(val criteria: List<String>) {
    
    abstract fun check(): Boolean
    
    class Notifications(
            private val notificationManager: NotificationManager,
            private val userConfigRepository: UserConfigRepository,
            allowed: List<String>
    ) : DisneyPromptCriteria(allowed) {
        companion object {
            private const val NOTIFICATIONS_STATUS_ACCEPTED = "accepted"
            private const val NOTIFICATIONS_STATUS_UNKNOWN = "unknown"
        }
    
        /**
         * If the "accepted" criteria is listed, will return true if system
         * notifications are not enabled and the notifications prompt has not been displayed before.
         * If the "unknown" criteria is listed, will return true if the
         * notifications prompt has not been displayed before.
         * Any other listed criteria counts as true.
         * Will return true if any of the listed criteria is true
         */
       override fun check(): Boolean {
            // Every listed criterion is evaluated before combining, so no early exit occurs.
            // An empty "allowed" list makes this check return false.
            return criteria.map {
                when (it) {
                    // "accepted" counts only when system notifications are off and the prompt was
                    // never shown, e.g. notifications off and never shown gives true.
                    NOTIFICATIONS_STATUS_ACCEPTED
                        -> (!notificationManager.isSystemNotificationsEnabled()
                            && !userConfigRepository.hasPromptBeenDisplayed(StarlordPrompt.Type.NOTIFICATIONS.name))
                    // "unknown" ignores the system notification setting and depends only on
                    // whether the prompt was shown before.
                    NOTIFICATIONS_STATUS_UNKNOWN
                        -> !userConfigRepository.hasPromptBeenDisplayed(StarlordPrompt.Type.NOTIFICATIONS.name)
                    else -> true
                }
            }.fold(false) { acc, b -> acc || b }
        }
    }
    
    class Unknown(
            private val type: String,
            private val userConfigRepository: UserConfigRepository,
            allowed: List<String>
    ) : DisneyPromptCriteria(allowed) {
        /**
         * Criteria for an unrecognised prompt type always fail, so such a prompt never passes this
         * check.
         */
        override fun check(): Boolean {
            return false
        }
    }
    
    class Factory(
            private val notificationManager: NotificationManager,
            private val userConfigRepository: UserConfigRepository
    ) {
        fun build(
                type: StarlordPrompt.Type,
                allowed: List<String>
        ): DisneyPromptCriteria {
            // The when is exhaustive over StarlordPrompt.Type, so adding a type requires a new
            // branch here.
            return when (type) {
                StarlordPrompt.Type.NOTIFICATIONS -> {
                    Notifications(notificationManager, userConfigRepository, allowed)
                }
                StarlordPrompt.Type.UNKNOWN
                -> {
                    Unknown(type.name, userConfigRepository, allowed)
                }
            }
        }
    }
}
