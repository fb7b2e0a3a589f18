/*
 * Wires the birthdate screen's presenter, its profile resiliency manager and the TV view provider
 * into an activity-scoped Dagger graph. The activity builds this module from values only it holds
 * (its context, the view, the user profile, the flow type and an optional theme) and hands it to
 * the application component's plus, so the providers can combine them with managers supplied by
 * the graph.
 */
package com.evtetec.datg.android.disney.ott.profile.birthdate

import android.content.Context
import com.evtetec.datg.android.disney.common.Disney
import com.evtetec.datg.android.disney.messages.DisneyMessages
import com.evtetec.datg.android.disney.profile.DisneyProfileResiliencyManager
import com.evtetec.datg.android.disney.profile.ProfileFlowType
import com.evtetec.datg.android.disney.profile.birthdate.Birthdate
import com.evtetec.datg.android.disney.profile.birthdate.ProfileBirthdatePresenter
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
 * The constructor values are kept as properties so the provider methods can pass them on, and
 * theme may be null and is forwarded unchanged.
 */
@Module
class ProfileBirthdateModule(
    private val context: Context,
    private val view: Birthdate.View,
    private val userProfile: UserProfile,
    private val profileFlowType: ProfileFlowType,
    private val theme: Theme?
) {

    @Provides
    @ActivityScope
    fun provideProfileBirthdatePresenter(
        profileManager: Profile.Manager,
        profileResiliencyManager: ProfileResiliency.Manager,
        messagesManager: DisneyMessages.Manager,
        navigator: Disney.Navigator,
        contentManager: Content.Manager,
        analyticsTracker: AnalyticsTracker,
        publishManager: Publish.Manager
    ): Birthdate.Presenter {
        // The ProfileResiliency.Manager argument is bound by provideProfileResiliencyManager
        // below, so within one activity scope the presenter gets the instance that provider
        // creates.
        return ProfileBirthdatePresenter(
            view, userProfile, profileFlowType, theme, profileManager,
            profileResiliencyManager, messagesManager, context,
            navigator, contentManager, analyticsTracker, publishManager
        )
    }

    /**
     * The context parameter shadows the module's context property, so the Context given to
     * DisneyProfileResiliencyManager comes from the graph, while view still comes from the module.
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
    ): ProfileResiliency.Manager {
        return DisneyProfileResiliencyManager(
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
    }

    @Provides
    @ActivityScope
    fun provideBirthdateViewProvider(): Birthdate.ViewProvider {
        // Because of the activity scope, one TvProfileBirthdateViewProvider is built per activity
        // and reused for later requests.
        return TvProfileBirthdateViewProvider()
    }
}
