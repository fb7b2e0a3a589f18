/*
 * Dagger module built for one activity from a context, the show-details view and the layout being
 * shown. It binds a DisneyShowDetailsPresenter to both the Disney and the shared presenter types.
 * It also supplies the ProfileResiliency.Manager those presenter providers take as a parameter.
 * All three bindings are activity-scoped.
 */
package com.evtetec.datg.android.disneynow.show

import android.content.Context
import com.evtetec.datg.android.disneynow.profile.resiliency.DisneyProfileResiliencyManager
import com.evtetec.datg.milano.auth.Authentication
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.common.Navigator
import com.evtetec.datg.android.starlord.common.content.Content
import com.evtetec.datg.android.starlord.common.di.ActivityScope
import com.evtetec.datg.android.starlord.common.messages.Messages
import com.evtetec.datg.android.starlord.common.publish.Publish
import com.evtetec.datg.android.starlord.profile.FavoriteRepository
import com.evtetec.datg.android.starlord.profile.Profile
import com.evtetec.datg.android.starlord.profile.resiliency.ProfileResiliency
import com.evtetec.datg.android.starlord.show.ShowDetails
import com.evtetec.datg.nebula.pluto.model.Layout
import dagger.Module
import dagger.Provides

@Module
internal class DisneyShowDetailsModule(private val context: Context,
                                       private val view: DisneyShowDetails.View,
                                       private val showDetails: Layout) {

    /**
     * Each scoped provider caches its own result. So injecting both DisneyShowDetails.Presenter
     * and ShowDetails.Presenter in one component yields two separate presenter objects driving the
     * same view and layout.
     */
    @ActivityScope
    @Provides
    fun provideDisneyShowDetailsPresenter(
            navigator: Navigator,
            contentManager: Content.Manager,
            publishManager: Publish.Manager,
            authManager: Authentication.Manager,
            analyticsTracker: AnalyticsTracker,
            profileManager: Profile.Manager,
            profileResiliencyManager: ProfileResiliency.Manager
    ): DisneyShowDetails.Presenter = DisneyShowDetailsPresenter(context, view, navigator, contentManager, publishManager, authManager, analyticsTracker, showDetails, profileManager, profileResiliencyManager)


    /**
     * Same construction as the Disney binding, exposed under the shared presenter type for code
     * that only knows ShowDetails.Presenter.
     */
    @ActivityScope
    @Provides
    fun provideShowDetailsPresenter(
            navigator: Navigator,
            contentManager: Content.Manager,
            publishManager: Publish.Manager,
            authManager: Authentication.Manager,
            analyticsTracker: AnalyticsTracker,
            profileManager: Profile.Manager,
            profileResiliencyManager: ProfileResiliency.Manager
    ): ShowDetails.Presenter = DisneyShowDetailsPresenter(context, view, navigator, contentManager, publishManager, authManager, analyticsTracker, showDetails, profileManager, profileResiliencyManager)


    /**
     * JvmSuppressWildcards stops Kotlin from adding wildcards to parameter types in the generated
     * Java signature. Dagger matches these types exactly against its bound keys.
     */
    @ActivityScope
    @Provides
    @JvmSuppressWildcards
    fun provideProfileResiliencyManager(context: Context,
                                        contentManager: Content.Manager,
                                        profileService: Profile.Service,
                                        profileRepository: Profile.Repository,
                                        favoriteRepository: FavoriteRepository,
                                        profileResiliencyRepository: ProfileResiliency.Repository,
                                        messageManager: Messages.Manager,
                                        navigator: Navigator
    ): ProfileResiliency.Manager = DisneyProfileResiliencyManager(context, view,
            contentManager, profileService, profileRepository, profileResiliencyRepository, favoriteRepository,
            messageManager, navigator)

}
