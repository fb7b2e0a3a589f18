/*
 * Supplies the Dagger binding for the cocoon game presenter. It passes the module's view and
 * layout together with the injected authentication, audio, messages and analytics services.
 */
package com.evtetec.datg.android.disneynow.game

import com.evtetec.datg.android.disneynow.common.messages.DisneyMessages
import com.evtetec.datg.android.starlord.AuthenticationManager
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.common.di.FragmentScope
import com.evtetec.datg.android.starlord.common.receiver.AudioChangeDetector
import com.evtetec.datg.nebula.pluto.model.Layout
import dagger.Module
import dagger.Provides

@Module
class GameCocoonPlayerModule(private val view: GameCocoonPlayer.View, private val layout: Layout) {

    /**
     * Fragment-scoped, so the presenter, and the audio subscription its init block opens, are
     * created once per fragment component.
     */
    @FragmentScope
    @Provides
    fun provideGameCocoonPlayerPresenter(
        authenticationManager: AuthenticationManager,
        audioChangeDetector: AudioChangeDetector,
        messagesManager: DisneyMessages.Manager,
        analyticsTracker: AnalyticsTracker
    ): GameCocoonPlayer.Presenter {

        // The scheduler parameters keep their defaults here: io for subscribing and the main
        // thread for observing.
        return GameCocoonPlayerPresenter(
            view,
            layout,
            authenticationManager,
            audioChangeDetector,
            messagesManager,
            analyticsTracker
        )
    }
}
