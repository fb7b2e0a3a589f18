/*
 * Supplies the activity-scoped show-details presenter and profile resiliency manager to Dagger.
 * The module is built with the context, TV view and show Layout, which come from its constructor
 * rather than from the graph, and passes them into both constructors along with injected managers.
 * The presenter is bound as TvDisneyShowDetails.Presenter and then re-exposed as
 * ShowDetails.Presenter, so code asking for either type within one activity component receives the
 * same scoped instance.
 */
package com.evtetec.datg.android.disney.ott.show

import android.content.Context
import com.evtetec.datg.android.disney.common.Disney
import com.evtetec.datg.android.disney.ott.messages.TvDisneyMessages
import com.evtetec.datg.android.disney.profile.DisneyProfileResiliencyManager
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.common.content.Content
import com.evtetec.datg.android.starlord.common.di.ActivityScope
import com.evtetec.datg.android.starlord.common.messages.Messages
import com.evtetec.datg.android.starlord.common.publish.Publish
import com.evtetec.datg.android.starlord.profile.FavoriteRepository
import com.evtetec.datg.android.starlord.profile.Profile
import com.evtetec.datg.android.starlord.profile.resiliency.ProfileResiliency
import com.evtetec.datg.android.starlord.show.ShowDetails
import com.evtetec.datg.milano.auth.Authentication
import com.evtetec.datg.nebula.pluto.model.Layout
import dagger.Module
import dagger.Provides

/**
 * The three constructor values stay fixed for the module's lifetime, so showing another Layout or
 * using another view needs a new module instance and component.
 */
@Module
class DisneyShowDetailsModule(private val context: Context,
                              private val view: TvDisneyShowDetails.View,
                              private val showDetails: Layout) {

    /**
     * ActivityScope makes Dagger build the presenter once per component, on first request. The
     * Disney.Navigator argument fills the presenter's Navigator parameter. The
     * ProfileResiliency.Manager argument comes from the component's binding for that type, such as
     * the one provided below.
     */
    @Provides
    @ActivityScope
    fun provideDisneyShowDetailsPresenter(navigator: Disney.Navigator,
                                          contentManager: Content.Manager,
                                          publishManager: Publish.Manager,
                                          authManager: Authentication.Manager,
                                          analyticsTracker: AnalyticsTracker,
                                          profileManager: Profile.Manager,
                                          profileResiliencyManager: ProfileResiliency.Manager,
                                          messagesManager: TvDisneyMessages.Manager
    ): TvDisneyShowDetails.Presenter =
            DisneyShowDetailsPresenter(context,
                                       view,
                                       navigator,
                                       contentManager,
                                       publishManager,
                                       authManager,
                                       analyticsTracker,
                                       showDetails,
                                       profileManager,
                                       profileResiliencyManager,
                                       messagesManager)

    /**
     * The module's view is passed here too, so this manager and the presenter work with one view
     * object. Arguments are matched by position, so they must follow
     * DisneyProfileResiliencyManager's constructor order. That order puts
     * profileResiliencyRepository before favoriteRepository, unlike this method's parameters.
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
                                        profileRoomRepository: Profile.RoomRepository
    ): ProfileResiliency.Manager = DisneyProfileResiliencyManager(context,
                                                                  view,
                                                                  contentManager,
                                                                  profileService,
                                                                  profileRepository,
                                                                  profileResiliencyRepository,
                                                                  favoriteRepository,
                                                                  messageManager,
                                                                  navigator,
                                                                  profileRoomRepository)

    /**
     * Exposes [TvDisneyShowDetails.Presenter] as [ShowDetails.Presenter].
     */
    @Provides
    @ActivityScope
    fun provideShowDetailsPresenter(disneyShowDetailsPresenter: TvDisneyShowDetails.Presenter): ShowDetails.Presenter = disneyShowDetailsPresenter
}
