/*
 * Dagger module for the TV favorite picker screen that builds its presenter, profile resiliency
 * manager, adapter item factory and view provider from per-screen values passed to its constructor
 * plus dependencies drawn from the enclosing graph. Every provider is ActivityScope, so each
 * object is made once per injected component. The presenter and the resiliency manager both
 * receive the same view instance. The adapter factory depends on the provided presenter, so Dagger
 * resolves the presenter first.
 */
package com.evtetec.datg.android.disney.ott.profile.favoritepicker

import android.content.Context
import com.evtetec.datg.android.disney.common.Disney
import com.evtetec.datg.android.disney.favoritepicker.FavoritePicker
import com.evtetec.datg.android.disney.messages.DisneyMessages
import com.evtetec.datg.android.disney.ott.common.adapter.TvDescriptorAdapterItemFactory
import com.evtetec.datg.android.disney.profile.DisneyProfileResiliencyManager
import com.evtetec.datg.android.disney.profile.ProfileFlowType
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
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
import dagger.Module
import dagger.Provides

/**
 * The constructor carries values the graph cannot supply by itself: the activity's context, the
 * layout, the user profile, the flow type and the view. These are fixed when the module is created
 * in the activity's inject call and shared by every provider below.
 */
@Module
class FavoritePickerModule(private val context: Context,
                           private val favoriteLayout: Layout,
                           private val userProfile: UserProfile,
                           private val profileFlowType: ProfileFlowType,
                           private val view: TvFavoritePicker.View) {

    /**
     * The navigator is passed to the presenter after the message manager, not in parameter order.
     * The module's own context, layout, profile, flow type and view come from the fields.
     */
    @ActivityScope
    @Provides
    fun provideFavoritePickerPresenter(navigator: Disney.Navigator,
                                       contentManager: Content.Manager,
                                       profileManager: Profile.Manager,
                                       profileResiliencyManager: ProfileResiliency.Manager,
                                       messagesManager: DisneyMessages.Manager,
                                       publishManager: Publish.Manager,
                                       analyticsTracker: AnalyticsTracker): FavoritePicker.Presenter =
            TvFavoritePickerPresenter(context, favoriteLayout, userProfile, profileFlowType, view,
                    contentManager, profileManager, profileResiliencyManager,
                    messagesManager, navigator, publishManager, analyticsTracker)

    /**
     * The context here is taken from the graph, while the view comes from the module field. The
     * result feeds the presenter provider above within the same scope.
     */
    @ActivityScope
    @Provides
    fun provideProfileResiliencyManager(context: Context,
                                        contentManager: Content.Manager,
                                        profileService: Profile.Service,
                                        profileRepository: Profile.Repository,
                                        favoriteRepository: FavoriteRepository,
                                        profileResiliencyRepository: ProfileResiliency.Repository,
                                        messageManager: Messages.Manager,
                                        navigator: Disney.Navigator,
                                        profileRoomRepository: Profile.RoomRepository): ProfileResiliency.Manager =
        DisneyProfileResiliencyManager(context, view, contentManager, profileService, profileRepository,
                profileResiliencyRepository, favoriteRepository, messageManager, navigator, profileRoomRepository)

    /**
     * The presenter is handed in as the factory's collaborator, so item actions from the adapter
     * are routed back to the same scoped presenter instance.
     */
    @ActivityScope
    @Provides
    fun provideAdapterItemFactory(context: Context,
                                  presenter: FavoritePicker.Presenter,
                                  geoStatusRepository: GeoStatusRepository,
                                  contentManager: Content.Manager,
                                  profileManager: Profile.Manager): AdapterItem.Factory =
            TvDescriptorAdapterItemFactory(context, presenter, geoStatusRepository, contentManager,
                    profileManager)

    @ActivityScope
    @Provides
    fun provideFavoriteViewProvider(): FavoritePicker.ViewProvider =
            TvFavoritePickerViewProvider()
}
