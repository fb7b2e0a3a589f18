/*
 * ViewModelProvider factory that builds a new ProfileTokensIntroFlowViewModel from the manager and
 * tracker given to its constructor. It rejects any class it cannot supply.
 */
package com.evtetec.datg.android.disneynow.profile.rewards.introflow

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.evtetec.datg.android.disney.messages.DisneyMessages
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker

class ProfileTokensIntroFlowViewModelFactory(
        val messagesManager: DisneyMessages.Manager,
        val analyticsTracker: AnalyticsTracker
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts a supertype such as ViewModel itself; any unrelated class
        // throws.
        if (!modelClass.isAssignableFrom(ProfileTokensIntroFlowViewModel::class.java))
            throw IllegalArgumentException("Unknown ViewModel class")

        // Each call builds a new instance. The cast is unchecked but holds because of the check
        // above.
        return ProfileTokensIntroFlowViewModel(messagesManager, analyticsTracker) as T
    }
}
