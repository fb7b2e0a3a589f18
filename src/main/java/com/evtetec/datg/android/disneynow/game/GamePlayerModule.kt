/*
 * Supplies the Dagger binding for GamePlayerPresenter. It combines the module's view and layout
 * with the injected profile manager, messages manager and analytics tracker.
 */
package com.evtetec.datg.android.disneynow.game

import com.evtetec.datg.android.disneynow.common.messages.DisneyMessages
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.common.di.ActivityScope
import com.evtetec.datg.android.starlord.profile.Profile
import com.evtetec.datg.nebula.pluto.model.Layout
import dagger.Module
import dagger.Provides

@Module
class GamePlayerModule(private val view: GamePlayer.View, private val layout: Layout) {

    /**
     * Activity-scoped, unlike the fragment-scoped game presenters, so one instance lives for each
     * activity component.
     */
    @ActivityScope
    @Provides
    fun provideGamePlayerPresenter(
        profileManager: Profile.Manager,
        messagesManager: DisneyMessages.Manager,
        analyticsTracker: AnalyticsTracker
    ): GamePlayer.Presenter {

        return GamePlayerPresenter(view, layout, profileManager, messagesManager, analyticsTracker)
    }

}
