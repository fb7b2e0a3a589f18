/*
 * Dagger module for the emoji detail screen. Within a fragment-scoped component, it provides a
 * single ViewModelProvider.Factory built from the messages manager and the analytics tracker.
 */
package com.evtetec.datg.android.disneynow.profile.rewards.emojidetail.di

import androidx.lifecycle.ViewModelProvider
import com.evtetec.datg.android.disney.messages.DisneyMessages
import com.evtetec.datg.android.disney.profile.rewards.emojidetail.ui.EmojiDetailViewModelFactory
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.common.di.FragmentScope
import dagger.Module
import dagger.Provides

@Module
class EmojiDetailModel {
    /**
     * The factory is returned under the general Factory type, so callers bind to the interface.
     */
    @FragmentScope
    @Provides
    fun provideViewModelFactory(
        messagesManager: DisneyMessages.Manager,
        analyticsTracker: AnalyticsTracker
    ): ViewModelProvider.Factory {
        return EmojiDetailViewModelFactory(
            messagesManager,
            analyticsTracker
        )
    }
}
