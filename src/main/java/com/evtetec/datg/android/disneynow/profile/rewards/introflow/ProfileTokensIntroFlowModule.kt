/*
 * Dagger module for the tokens intro flow. Within one fragment scope, it provides a
 * ViewModelProvider.Factory that carries the messages manager and the analytics tracker.
 */
package com.evtetec.datg.android.disneynow.profile.rewards.introflow

import androidx.lifecycle.ViewModelProvider
import com.evtetec.datg.android.disney.messages.DisneyMessages
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.common.di.FragmentScope
import dagger.Module
import dagger.Provides

@Module
class ProfileTokensIntroFlowModule {
    @FragmentScope
    @Provides
    fun provideViewModelFactory(
            messagesManager: DisneyMessages.Manager,
    analyticsTracker: AnalyticsTracker)
    : ViewModelProvider.Factory {
        // Both dependencies are passed on unchanged to each ViewModel the factory creates.
        return ProfileTokensIntroFlowViewModelFactory(messagesManager, analyticsTracker)
    }
}
