/*
 * Supplies the Dagger binding that builds a GameAdPlayerPresenter. It combines the context, view
 * and game held by the module with the services that Dagger injects into the provider method.
 */
package com.evtetec.datg.android.disneynow.game

import android.content.Context
import com.evtetec.datg.android.disneynow.common.messages.DisneyMessages
import com.evtetec.datg.android.starlord.AuthenticationManager
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.common.Navigator
import com.evtetec.datg.android.starlord.common.di.FragmentScope
import com.evtetec.datg.android.starlord.common.receiver.AudioChangeDetector
import com.evtetec.datg.nebula.pluto.model.Game
import dagger.Module
import dagger.Provides

@Module
class GameAdPlayerModule(private val context: Context, private val view: GameAdPlayer.View, private val game: Game) {

    /**
     * Fragment-scoped, so each fragment component reuses one presenter instead of building a new
     * one for each injection.
     */
    @FragmentScope
    @Provides
    fun provideGameAdPlayerPresenter(
        authenticationManager: AuthenticationManager,
        navigator: Navigator,
        audioChangeDetector: AudioChangeDetector,
        messagesManager: DisneyMessages.Manager,
        analyticsTracker: AnalyticsTracker
    ): GameAdPlayer.Presenter {

        // The context, view and game from the module's constructor come first, followed by the
        // injected services.
        return GameAdPlayerPresenter(
            context,
            view,
            game,
            authenticationManager,
            navigator,
            audioChangeDetector,
            messagesManager,
            analyticsTracker
        )
    }
}
