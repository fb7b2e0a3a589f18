/*
 * Dagger module for the TV username screen. It supplies activity-scoped instances of the profile
 * resiliency manager and the username presenter, plus a TV view provider. Values that the graph
 * cannot supply are passed in through the constructor. These are the view, input view, profile,
 * flow type and theme, and each provider captures them. The presenter takes the resiliency manager
 * built by the first provider through the graph.
 */
package com.evtetec.datg.android.disney.ott.profile.username

import android.content.Context

import com.evtetec.datg.android.disney.common.Disney
import com.evtetec.datg.android.disney.messages.DisneyMessages
import com.evtetec.datg.android.disney.profile.DisneyProfileResiliencyManager
import com.evtetec.datg.android.disney.profile.ProfileFlowType
import com.evtetec.datg.android.disney.profile.username.ProfileUsernamePresenter
import com.evtetec.datg.android.disney.profile.username.Username
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.common.content.Content
import com.evtetec.datg.android.starlord.common.di.ActivityScope
import com.evtetec.datg.android.starlord.common.messages.Messages
import com.evtetec.datg.android.starlord.common.publish.Publish
import com.evtetec.datg.android.starlord.profile.FavoriteRepository
import com.evtetec.datg.android.starlord.profile.Profile
import com.evtetec.datg.android.starlord.profile.resiliency.ProfileResiliency
import com.evtetec.datg.nebula.pluto.model.Theme
import com.evtetec.datg.nebula.pluto.model.module.UserProfile

import dagger.Module
import dagger.Provides

/**
 * theme is nullable and is passed through to the presenter unchanged.
 */
@Module
class ProfileUsernameModule(
        private val context: Context,
        private val view: Username.View,
        private val inputView: Username.Input,
        private val userProfile: UserProfile,
        private val profileFlowType: ProfileFlowType,
        private val theme: Theme?) {

    /**
     * Inside this method, the context parameter from the graph shadows the constructor's context,
     * while view comes from the constructor. The arguments are ordered for the manager's
     * constructor, which differs from this parameter list: favoriteRepository comes after
     * profileResiliencyRepository.
     */
    @Provides
    @ActivityScope
    fun provideProfileResiliencyManager(
        context: Context,
        contentManager: Content.Manager,
        profileService: Profile.Service,
        profileRepository: Profile.Repository,
        favoriteRepository: FavoriteRepository,
        profileResiliencyRepository: ProfileResiliency.Repository,
        messageManager: Messages.Manager,
        navigator: Disney.Navigator,
        profileRoomRepository: Profile.RoomRepository
    ): ProfileResiliency.Manager =
        DisneyProfileResiliencyManager(
            context,
            view,
            contentManager,
            profileService,
            profileRepository,
            profileResiliencyRepository,
            favoriteRepository,
            messageManager,
            navigator,
            profileRoomRepository
        )

    @Provides
    @ActivityScope
    fun provideProfileUsernamePresenter(
            profileManager: Profile.Manager,
            profileResiliencyManager: ProfileResiliency.Manager,
            messagesManager: DisneyMessages.Manager,
            navigator: Disney.Navigator,
            contentManager: Content.Manager,
            analyticsTracker: AnalyticsTracker,
            publishManager: Publish.Manager): Username.Presenter {
        return ProfileUsernamePresenter(
                view,
                inputView,
                userProfile,
                profileFlowType,
                theme,
                profileManager,
                profileResiliencyManager,
                messagesManager,
                context,
                navigator,
                contentManager,
                analyticsTracker,
                publishManager)
    }

    /**
     * Not scoped, so every injection of Username.ViewProvider gets a new
     * TvProfileUsernameViewProvider.
     */
    @Provides
    @ActivityScope
    fun provideProfileViewProvider(): Username.ViewProvider {
        return TvProfileUsernameViewProvider()
    }

}
