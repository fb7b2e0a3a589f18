/*
 * Dagger module that supplies a ViewModelProvider.Factory for the game prompt screen. It builds
 * the factory from the messages manager, navigator and analytics tracker that the graph injects.
 */
package com.evtetec.datg.android.disneynow.game.prompt

import android.content.Context

import androidx.lifecycle.ViewModelProvider

import com.evtetec.datg.android.disney.common.Disney
import com.evtetec.datg.android.disney.messages.DisneyMessages
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.common.di.FragmentScope

import dagger.Module
import dagger.Provides

@Module
class GamePromptModule(val context: Context) {

    /**
     * FragmentScope keeps one factory per scoped fragment component instead of building a new one
     * on every injection.
     */
    @FragmentScope
    @Provides
    fun provideViewModelFactory(
        messagesServices: DisneyMessages.Manager,
        navigator: Disney.Navigator,
        analyticsTracker: AnalyticsTracker
    ): ViewModelProvider.Factory {
        return GamePromptViewModelFactory(messagesServices, navigator, analyticsTracker)
    }
}
