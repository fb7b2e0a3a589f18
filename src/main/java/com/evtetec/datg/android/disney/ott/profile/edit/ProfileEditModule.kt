/*
 * Builds the profile-edit screen's object graph for one activity: the presenter, the menu adapter
 * item factory, the profile resiliency manager and the view provider. The activity supplies the
 * context, screen layout and view when it creates the module, and the module keeps them for its
 * provider methods. The layout feeds both the presenter and the background theme of the menu
 * factory, and the view goes to both the presenter and the resiliency manager. Every binding is
 * @ActivityScope, so each object is made once per activity component, and the factory reuses that
 * same presenter.
 */
package com.evtetec.datg.android.disney.ott.profile.edit

import android.content.Context

import com.evtetec.datg.android.disney.common.Disney
import com.evtetec.datg.android.disney.messages.DisneyMessages
import com.evtetec.datg.android.disney.ott.R
import com.evtetec.datg.android.disney.ott.common.adapter.TvMenuAdapterItemFactory
import com.evtetec.datg.android.disney.profile.DisneyProfileResiliencyManager
import com.evtetec.datg.android.disney.profile.edit.ProfileEdit
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.common.adapter.AdapterItem
import com.evtetec.datg.android.starlord.common.content.Content
import com.evtetec.datg.android.starlord.common.di.ActivityScope
import com.evtetec.datg.android.starlord.common.extensions.getBackgroundTheme
import com.evtetec.datg.android.starlord.common.messages.Messages
import com.evtetec.datg.android.starlord.common.publish.Publish
import com.evtetec.datg.android.starlord.profile.FavoriteRepository
import com.evtetec.datg.android.starlord.profile.Profile
import com.evtetec.datg.android.starlord.profile.resiliency.ProfileResiliency
import com.evtetec.datg.nebula.pluto.model.Layout

import dagger.Module
import dagger.Provides

@Module
class ProfileEditModule(
        private val context: Context,
        private val profileEditLayout: Layout,
        private val view: ProfileEdit.View) {

    @Provides
    @ActivityScope
    fun provideAdapterItemFactory(presenter: ProfileEdit.Presenter): AdapterItem.Factory {
        // The background theme is read from the layout, so the menu items match the screen's
        // theme; Dagger must build the presenter before this factory can be made.
        return TvMenuAdapterItemFactory(profileEditLayout.getBackgroundTheme(), presenter, R.layout.item_edit_profile_navigation)
    }

    @Provides
    @ActivityScope
    fun provideProfileEditPresenter(
            navigator: Disney.Navigator,
            contentManager: Content.Manager,
            profileManager: Profile.Manager,
            profileResiliencyManager: ProfileResiliency.Manager,
            messagesManager: DisneyMessages.Manager,
            publishManager: Publish.Manager,
            analyticsTracker: AnalyticsTracker
    ): ProfileEdit.Presenter {
        // Only the graph's managers come in as parameters, while the layout, view and context come
        // from the module's fields; the scheduler arguments are left to their io and main-thread
        // defaults.
        return TvProfileEditPresenter(
                profileEditLayout,
                view,
                profileManager,
                profileResiliencyManager,
                messagesManager,
                context,
                contentManager,
                navigator,
                publishManager,
                analyticsTracker)
    }

    /**
     * Unlike the other providers, this one takes the context from the graph rather than the module
     * field, and the argument order differs from the parameter order: the resiliency repository is
     * passed before the favorite repository.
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
    ): ProfileResiliency.Manager = DisneyProfileResiliencyManager(
            context,
            view,
            contentManager,
            profileService,
            profileRepository,
            profileResiliencyRepository,
            favoriteRepository,
            messageManager,
            navigator,
            profileRoomRepository)

    @Provides
    @ActivityScope
    fun provideProfileEditViewProvider(): ProfileEdit.ViewProvider {
        // The view provider has no dependencies, so it is built with no arguments.
        return TvProfileEditViewProvider()
    }
}
