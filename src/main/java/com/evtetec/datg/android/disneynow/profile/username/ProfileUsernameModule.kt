/*
 * Supplies the activity-scoped objects of the name-entry screen. The constructor captures the
 * screen's context, view, input view, profile, flow type and optional theme, and the provider
 * methods combine these with dependencies from the parent component. The one view object is handed
 * out as three types by casting: resiliency view, username view and shared username view. Whatever
 * is passed in must therefore implement each type whose provider is actually requested. The
 * resiliency manager built here is a dependency of both presenters. Because of ActivityScope, each
 * provided object is created once per component.
 */
package com.evtetec.datg.android.disneynow.profile.username

import android.content.Context
import com.evtetec.datg.android.disneynow.common.messages.DisneyMessages
import com.evtetec.datg.android.disney.profile.ProfileFlowType
import com.evtetec.datg.android.disneynow.profile.resiliency.DisneyProfileResiliencyManager
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.common.Navigator
import com.evtetec.datg.android.starlord.common.content.Content
import com.evtetec.datg.android.starlord.common.di.ActivityScope
import com.evtetec.datg.android.starlord.common.messages.Messages
import com.evtetec.datg.android.starlord.common.publish.Publish
import com.evtetec.datg.android.starlord.profile.FavoriteRepository
import com.evtetec.datg.android.starlord.profile.Profile
import com.evtetec.datg.android.starlord.profile.resiliency.ProfileResiliency
import com.evtetec.datg.nebula.pluto.model.Theme
import com.evtetec.datg.nebula.pluto.model.module.UserProfile
import com.evtetec.datg.android.disney.common.Disney
import dagger.Module
import dagger.Provides
import com.evtetec.datg.android.disney.profile.username.Username as SharedUsername

/**
 * inputView is typed Any so that one module can serve both input contracts. It is cast to
 * Username.Input or to the shared Input only when the matching presenter is built, and a mismatch
 * throws ClassCastException at that point.
 */
@Module
class ProfileUsernameModule(private val context: Context,
                            private val view: ProfileResiliency.View,
                            private val inputView: Any,
                            private val userProfile: UserProfile,
                            private val profileFlowType: ProfileFlowType,
                            private val theme: Theme?) {

    @Provides
    @ActivityScope
    fun provideProfileResiliencyManager(context: Context,
                                        contentManager: Content.Manager,
                                        profileService: Profile.Service,
                                        profileRepository: Profile.Repository,
                                        favoriteRepository: FavoriteRepository,
                                        profileResiliencyRepository: ProfileResiliency.Repository,
                                        messageManager: Messages.Manager,
                                        navigator: Navigator): ProfileResiliency.Manager {
        // The manager is built around the screen's view, so it reports to the same screen. The
        // context used here is the parameter supplied by the graph, which shadows the module's own
        // context property.
        return DisneyProfileResiliencyManager(context, view, contentManager, profileService, profileRepository,
                                              profileResiliencyRepository, favoriteRepository, messageManager, navigator)
    }

    @Provides
    @ActivityScope
    fun provideProfileUsernamePresenter(profileManager: Profile.Manager,
                                        profileResiliencyManager: ProfileResiliency.Manager,
                                        messagesManager: DisneyMessages.Manager,
                                        navigator: Navigator,
                                        contentManager: Content.Manager,
                                        analyticsTracker: AnalyticsTracker,
                                        publishManager: Publish.Manager): Username.Presenter {
        // Casting view to Username.View throws if the screen implements only the resiliency view.
        // This presenter gets the module's own context, unlike the resiliency manager above.
        return ProfileUsernamePresenter(view as Username.View, inputView as Username.Input, userProfile, profileFlowType, theme, profileManager,
                                        profileResiliencyManager, messagesManager, context, navigator,
                                        contentManager, analyticsTracker, publishManager)
    }

    /**
     * The phone's newer username screen is a view of the shared contract, with the shared input
     * view, so it gets the shared presenter.
     */
    @Provides
    @ActivityScope
    fun provideMobileProfileUsernamePresenter(profileManager: Profile.Manager,
                                              profileResiliencyManager: ProfileResiliency.Manager,
                                              messagesManager: com.evtetec.datg.android.disney.messages.DisneyMessages.Manager,
                                              navigator: Disney.Navigator,
                                              contentManager: Content.Manager,
                                              analyticsTracker: AnalyticsTracker,
                                              publishManager: Publish.Manager): SharedUsername.Presenter =
            com.evtetec.datg.android.disney.profile.username.ProfileUsernamePresenter(view as SharedUsername.View,
                    inputView as SharedUsername.Input, userProfile, profileFlowType, theme, profileManager,
                    profileResiliencyManager, messagesManager, context, navigator, contentManager, analyticsTracker,
                    publishManager)

    @Provides
    @ActivityScope
    fun provideProfileViewProvider(): SharedUsername.ViewProvider {
        // The binding is scoped, so one view provider instance is shared within each activity
        // component.
        return MobileProfileUsernameViewProvider()
    }
}
