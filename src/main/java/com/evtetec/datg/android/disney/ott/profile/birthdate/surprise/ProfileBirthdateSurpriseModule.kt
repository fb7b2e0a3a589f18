/*
 * Supplies the Dagger bindings for the TV birthdate-surprise screen. The activity passes itself as
 * the Context and the View, plus an optional theme, and Dagger fills the remaining presenter
 * inputs from the application graph. Unlike the success module, this one carries no user profile,
 * no flow type and no live channel manager.
 */
package com.evtetec.datg.android.disney.ott.profile.birthdate.surprise

import android.content.Context

import com.evtetec.datg.android.disney.common.Disney
import com.evtetec.datg.android.disney.messages.DisneyMessages
import com.evtetec.datg.android.disney.profile.birthdate.surprise.ProfileBirthdateSurprise
import com.evtetec.datg.android.disney.profile.birthdate.surprise.ProfileBirthdateSurprisePresenter
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.common.content.Content
import com.evtetec.datg.android.starlord.common.di.ActivityScope
import com.evtetec.datg.android.starlord.common.publish.Publish
import com.evtetec.datg.android.starlord.profile.Profile
import com.evtetec.datg.nebula.pluto.model.Theme

import dagger.Module
import dagger.Provides

@Module
class ProfileBirthdateSurpriseModule(
        private val context: Context,
        private val view: ProfileBirthdateSurprise.View,
        private val theme: Theme?
) {

    /**
     * Activity-scoped, so every injection point in one activity receives the same presenter
     * instance.
     */
    @ActivityScope
    @Provides
    fun provideBirthdateSurprisePresenter(
        profileManager: Profile.Manager,
        navigator: Disney.Navigator,
        contentManager: Content.Manager,
        analyticstracker: AnalyticsTracker,
        publishManager: Publish.Manager,
        messagesManager: DisneyMessages.Manager
    ): ProfileBirthdateSurprise.Presenter {
        // The arguments are named, so their order can differ from the parameter list without
        // changing which value goes where.
        return ProfileBirthdateSurprisePresenter(
            view = view,
            profileManager = profileManager,
            theme = theme,
            messagesManager = messagesManager,
            context = context,
            analyticsTracker = analyticstracker,
            contentManager = contentManager,
            navigator = navigator,
            publishManager = publishManager
        )
    }

    /**
     * Returns the TV view provider, which is built with no arguments from either the graph or the
     * constructor.
     */
    @ActivityScope
    @Provides
    fun provideBirthdateSurpriseViewProvider(): ProfileBirthdateSurprise.ViewProvider =
            TvProfileBirthdateSurpriseViewProvider()
}
