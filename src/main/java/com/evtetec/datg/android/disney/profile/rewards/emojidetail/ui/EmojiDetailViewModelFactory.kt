/*
 * Lets a ViewModelProvider build EmojiDetailViewModel with its two constructor dependencies, which
 * a default no-argument factory cannot supply.
 */
package com.evtetec.datg.android.disney.profile.rewards.emojidetail.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.evtetec.datg.android.disney.messages.DisneyMessages
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker

class EmojiDetailViewModelFactory(val messagesManager: DisneyMessages.Manager, val analyticsTracker: AnalyticsTracker) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(EmojiDetailViewModel::class.java)) {
            return EmojiDetailViewModel(messagesManager, analyticsTracker) as T
        }
        // Any other requested class, including unrelated ViewModels, is rejected rather than
        // built.
        throw IllegalArgumentException("Unknown ViewModel Class")
    }
}
