/*
 * Dagger module for the mobile birthdate screen that turns the context, view, user profile, flow
 * type and optional theme captured at construction into activity-scoped bindings. Two presenters
 * are built from identical arguments, one exposed as MobileBirthdate.Presenter and one as
 * Birthdate.Presenter, and each is a separate object. It also binds a resiliency manager that
 * receives the same view, plus the view provider. The presenter providers take a
 * ProfileResiliency.Manager parameter that this module's own binding can satisfy.
 */
package com.evtetec.datg.android.disneynow.profile.birthdate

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

@Module
class ProfileBirthdateModule(private val context: Context,
                             private val view: MobileBirthdate.View,
                             private val userProfile: UserProfile,
                             private val profileFlowType: ProfileFlowType,
                             private val theme: Theme?) {

    @Provides
    @ActivityScope
    fun provideMobileProfileBirthdatePresenter(profileManager: Profile.Manager,
                                               profileResiliencyManager: ProfileResiliency.Manager,
                                               messagesManager: DisneyMessages.Manager,
                                               navigator: Disney.Navigator,
                                               contentManager: Content.Manager,
                                               analyticsTracker: AnalyticsTracker,
                                               publishManager: Publish.Manager)
            : MobileBirthdate.Presenter {
        return MobileProfileBirthdatePresenter(view,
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
     * Builds the shared base presenter rather than the mobile subclass, so it lacks the picker
     * handling. It is a distinct instance from the mobile presenter even though both get the same
     * view and profile.
     */
    @Provides
    @ActivityScope
    fun provideProfileBirthdatePresenter(profileManager: Profile.Manager,
                                         profileResiliencyManager: ProfileResiliency.Manager,
                                         messagesManager: DisneyMessages.Manager,
                                         navigator: Disney.Navigator,
                                         contentManager: Content.Manager,
                                         analyticsTracker: AnalyticsTracker,
                                         publishManager: Publish.Manager)
            : Birthdate.Presenter {
        return ProfileBirthdatePresenter(view,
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
     * The context parameter comes from the graph and shadows the module's own context field, so
     * the resiliency manager gets the injected Context while the module's view is passed in
     * explicitly.
     */
    @Provides
    @ActivityScope
    fun provideProfileResiliencyManager(context: Context,
                                        contentManager: Content.Manager,
                                        profileService: Profile.Service,
                                        profileRepository: Profile.Repository,
                                        favoriteRepository: FavoriteRepository,
                                        profileResiliencyRepository: ProfileResiliency.Repository,
                                        messageManager: Messages.Manager,
                                        navigator: Disney.Navigator,
                                        profileRoomRepository: Profile.RoomRepository): ProfileResiliency.Manager {
        // Arguments follow the constructor's order rather than this parameter list: the resiliency
        // repository is passed before the favorite repository.
        return DisneyProfileResiliencyManager(context,
                view,
                contentManager,
                profileService,
                profileRepository,
                profileResiliencyRepository,
                favoriteRepository,
                messageManager,
                navigator,
                profileRoomRepository)
    }

    /**
     * Each component gets one MobileProfileBirthdateViewProvider, created on first request.
     */
    @Provides
    @ActivityScope
    fun provideBirthdateViewProvider(): Birthdate.ViewProvider {
        return MobileProfileBirthdateViewProvider()
    }
}
