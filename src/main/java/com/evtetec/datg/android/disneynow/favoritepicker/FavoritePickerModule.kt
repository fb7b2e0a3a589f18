/*
 * Wires the favorite picker screen into the dependency graph as an activity-scoped Dagger module,
 * which the activity builds with its intent data and itself as the view. It supplies three
 * bindings: the presenter, the factory that turns tiles into grid items, and the profile
 * resiliency manager. These depend on each other inside the module: the presenter's provider
 * consumes the resiliency manager bound here, and the item factory consumes the presenter. Because
 * all three are scoped, one component instance shares a single presenter, factory and resiliency
 * manager. The presenter and the resiliency manager are built with the same view.
 */
package com.evtetec.datg.android.disneynow.favoritepicker

import android.content.Context

import com.evtetec.datg.android.disneynow.common.adapter.DescriptorAdapterItemFactory
import com.evtetec.datg.android.disneynow.common.messages.DisneyMessages
import com.evtetec.datg.android.disney.profile.ProfileFlowType
import com.evtetec.datg.android.disneynow.profile.resiliency.DisneyProfileResiliencyManager
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.common.Navigator
import com.evtetec.datg.android.starlord.common.adapter.AdapterItem
import com.evtetec.datg.android.starlord.common.content.Content
import com.evtetec.datg.android.starlord.common.di.ActivityScope
import com.evtetec.datg.android.starlord.common.messages.Messages
import com.evtetec.datg.android.starlord.common.publish.Publish
import com.evtetec.datg.android.starlord.common.repository.GeoStatusRepository
import com.evtetec.datg.android.starlord.profile.FavoriteRepository
import com.evtetec.datg.android.starlord.profile.Profile
import com.evtetec.datg.android.starlord.profile.resiliency.ProfileResiliency
import com.evtetec.datg.nebula.pluto.model.Layout
import com.evtetec.datg.nebula.pluto.model.module.UserProfile

import dagger.Provides

/**
 * Holds the per-screen values the graph cannot supply itself. They are passed straight into the
 * providers below and are not exposed as bindings of their own.
 */
@dagger.Module
class FavoritePickerModule(private val context: Context,
                           private val favoriteLayout: Layout,
                           private val userProfile: UserProfile,
                           private val profileFlowType: ProfileFlowType,
                           private val view: FavoritePicker.View) {

    /**
     * Scoped, so the activity's presenter field and the item factory receive the same instance.
     * The layout, profile, flow type and view come from the module's fields, while every manager
     * comes from the graph.
     */
    @ActivityScope
    @Provides fun provideFavoritePickerPresenter(navigator: Navigator,
                                                 contentManager: Content.Manager,
                                                 profileManager: Profile.Manager,
                                                 profileResiliencyManager: ProfileResiliency.Manager,
                                                 messagesManager: DisneyMessages.Manager,
                                                 publishManager: Publish.Manager,
                                                 analyticsTracker: AnalyticsTracker): FavoritePicker.Presenter {
        return FavoritePickerPresenter(context,
                                       favoriteLayout,
                                       userProfile,
                                       profileFlowType,
                                       view,
                                       contentManager,
                                       profileManager,
                                       profileResiliencyManager,
                                       messagesManager,
                                       navigator,
                                       publishManager,
                                       analyticsTracker)
    }

    /**
     * Receives the scoped presenter, which ties the items built for the grid to the same presenter
     * that feeds addTiles. Its Context argument is resolved from the graph, not from the module's
     * own context field.
     */
    @ActivityScope
    @Provides fun provideAdapterItemFactory(context: Context,
                                            presenter: FavoritePicker.Presenter,
                                            geoStatusRepository: GeoStatusRepository,
                                            contentManager: Content.Manager,
                                            profileManager: Profile.Manager): AdapterItem.Factory =
            DescriptorAdapterItemFactory(context, presenter, geoStatusRepository, contentManager,
                                         profileManager)

    /**
     * Binds the resiliency interface to an implementation that also receives this screen's view,
     * and the presenter's provider consumes this binding. Named arguments match the long parameter
     * list by name rather than by position. It takes the general Messages.Manager, while the
     * presenter takes a different messages manager type.
     */
    @ActivityScope
    @Provides fun provideProfileResiliencyManager(context: Context,
                                                  contentManager: Content.Manager,
                                                  profileService: Profile.Service,
                                                  profileRepository: Profile.Repository,
                                                  favoriteRepository: FavoriteRepository,
                                                  profileResiliencyRepository: ProfileResiliency.Repository,
                                                  messageManager: Messages.Manager,
                                                  navigator: Navigator): ProfileResiliency.Manager {
        return DisneyProfileResiliencyManager(context = context,
                                              view = view,
                                              contentManager = contentManager,
                                              profileService = profileService,
                                              profileRepository = profileRepository,
                                              resiliencyRepository = profileResiliencyRepository,
                                              favoriteRepository = favoriteRepository,
                                              messageManager = messageManager,
                                              navigator = navigator)
    }
}
