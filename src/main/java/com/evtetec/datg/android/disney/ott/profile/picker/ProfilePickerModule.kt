/*
 * Dagger module for the TV profile picker screen. It is built with the screen's Context, its
 * Layout and the picker view, and every binding it provides is activity-scoped. The presenter is a
 * TvProfilePickerPresenter built from injected managers plus the module's own view, layout and
 * context. The adapter item factory depends on that presenter and on the profile that is current
 * when the factory is provided. The resiliency manager and the view provider are the other two
 * bindings.
 */
package com.evtetec.datg.android.disney.ott.profile.picker

import android.content.Context

import com.evtetec.datg.android.disney.common.Disney
import com.evtetec.datg.android.disney.live.LiveChannelManager
import com.evtetec.datg.android.disney.messages.DisneyMessages
import com.evtetec.datg.android.disney.ott.profile.picker.adapteritem.TvProfileAdapterItemFactory
import com.evtetec.datg.android.disney.profile.DisneyProfileResiliencyManager
import com.evtetec.datg.android.disney.profile.picker.ProfilePicker
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.common.adapter.AdapterItem
import com.evtetec.datg.android.starlord.common.content.Content
import com.evtetec.datg.android.starlord.common.di.ActivityScope
import com.evtetec.datg.android.starlord.common.messages.Messages
import com.evtetec.datg.android.starlord.common.publish.Publish
import com.evtetec.datg.android.starlord.profile.FavoriteRepository
import com.evtetec.datg.android.starlord.profile.Profile
import com.evtetec.datg.android.starlord.profile.resiliency.ProfileResiliency
import com.evtetec.datg.nebula.pluto.model.Layout

import dagger.Module
import dagger.Provides

@Module
class ProfilePickerModule(
        private val context: Context,
        private val layout: Layout,
        private val view: ProfilePicker.View
) {
    /**
     * Argument order follows TvProfilePickerPresenter's constructor, which leaves subscribeOn and
     * observeOn at their defaults, io for work and the main thread for results.
     */
    @ActivityScope
    @Provides
    fun provideProfilePickerPresenter(
            navigator: Disney.Navigator,
            contentManager: Content.Manager,
            profileManager: Profile.Manager,
            profileResiliencyManager: ProfileResiliency.Manager,
            messagesManager: DisneyMessages.Manager,
            publishManager: Publish.Manager,
            analyticsTracker: AnalyticsTracker,
            liveChannelManager: LiveChannelManager
    ): ProfilePicker.Presenter =
            TvProfilePickerPresenter(view, layout, profileManager,
                    profileResiliencyManager, messagesManager, context,
                    navigator, contentManager, analyticsTracker, publishManager, liveChannelManager)

    /**
     * Context comes from the injected parameter, not the module's field, while the view is the
     * module's ProfilePicker.View. The call passes the arguments in a different order than the
     * parameters are declared here, so reorder with care.
     */
    @ActivityScope
    @Provides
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
            DisneyProfileResiliencyManager(context, view, contentManager, profileService,
                    profileRepository,
                    profileResiliencyRepository, favoriteRepository,
                    messageManager, navigator, profileRoomRepository)

    /**
     * currentProfile is read once when the factory is created, so the factory keeps the profile
     * that was current at that moment.
     */
    @ActivityScope
    @Provides
    fun provideAdapterItemFactory(
            profileManager: Profile.Manager,
            presenter: ProfilePicker.Presenter
    ): AdapterItem.Factory =
            TvProfileAdapterItemFactory(profileManager.currentProfile, presenter)

    /**
     * Takes no dependencies and returns a new TvProfilePickerViewProvider, scoped to the activity.
     */
    @ActivityScope
    @Provides
    fun provideProfilePickerViewProvider(): ProfilePicker.ViewProvider =
            TvProfilePickerViewProvider()
}
