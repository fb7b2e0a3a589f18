/*
 * Builds the dependencies of one category list screen inside a fragment-scoped graph. The
 * constructor holds screen values the graph cannot supply: context, view, menu item, parent layout
 * title and type, and the rewards toggle. Each provider combines these with managers supplied by
 * the graph. The presenter made by provideAllPageListPresenter is then injected into
 * provideAdapterItemFactory, so adapter items and the view share one presenter. The game prompt
 * and permissions presenters are bound to that same view object.
 */
package com.evtetec.datg.android.disneynow.categorylist

import android.content.Context
import com.evtetec.datg.android.disney.categorylist.CategoryList
import com.evtetec.datg.android.disney.common.Disney
import com.evtetec.datg.android.disney.common.adapter.DescriptorAdapterItemFactory
import com.evtetec.datg.android.disney.live.LiveChannelManager
import com.evtetec.datg.android.disney.messages.DisneyMessages
import com.evtetec.datg.android.disneynow.game.prompt.GamePrompt
import com.evtetec.datg.android.disneynow.game.prompt.GamePromptPresenter
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.common.adapter.AdapterItem
import com.evtetec.datg.android.starlord.common.content.Content
import com.evtetec.datg.android.starlord.common.di.FragmentScope
import com.evtetec.datg.android.starlord.common.publish.Publish
import com.evtetec.datg.android.starlord.common.repository.GeoStatusRepository
import com.evtetec.datg.android.starlord.common.repository.UserConfigRepository
import com.evtetec.datg.android.starlord.permissions.Permissions
import com.evtetec.datg.android.starlord.permissions.PermissionsPresenter
import com.evtetec.datg.android.starlord.player.videoprogress.repository.VideoProgressRepository
import com.evtetec.datg.android.starlord.profile.Profile
import com.evtetec.datg.milano.auth.Authentication
import com.evtetec.datg.nebula.pluto.model.MenuItem
import dagger.Module
import dagger.Provides
import javax.inject.Named

/**
 * These values stay fixed for the module's life; when the caller omits them, parentLayoutTitle and
 * parentLayoutType default to null and rewardsToggleOn to false.
 */
@Module
class CategoryListModule(
    private val context: Context,
    private val view: CategoryList.View,
    private val menuItem: MenuItem,
    private val parentLayoutTitle: String? = null,
    private val parentLayoutType: String? = null,
    private val rewardsToggleOn : Boolean = false
) {

    @FragmentScope
    @Provides
    fun provideAllPageListPresenter(
        contentManager: Content.Manager,
        profileManager: Profile.Manager,
        publishManager: Publish.Manager,
        navigator: Disney.Navigator,
        @Named("LocalVideoProgressRepository") videoProgressRepository: VideoProgressRepository,
        authManager: Authentication.Manager,
        analyticsTracker: AnalyticsTracker,
        messagesManager: DisneyMessages.Manager,
        liveChannelManager: LiveChannelManager,
        @Named("versionName") appBuildNumber: String
    ): CategoryList.Presenter {
        // rewardsToggleOn and appBuildNumber must be passed by name because the presenter declares
        // subscribeOn and observeOn between liveChannelManager and them. Leaving those two out
        // keeps their defaults, Schedulers.io() and the Android main thread.
        return MobileCategoryListPresenter(
            context,
            profileManager,
            contentManager,
            navigator,
            publishManager,
            view,
            menuItem,
            videoProgressRepository,
            authManager,
            analyticsTracker,
            messagesManager,
            parentLayoutTitle,
            parentLayoutType,
            liveChannelManager,
            rewardsToggleOn = rewardsToggleOn,
            appBuildNumber = appBuildNumber
        )
    }

    /**
     * Under FragmentScope, the presenter parameter is the single instance built by
     * provideAllPageListPresenter for this fragment's component, so the factory and the view work
     * against one presenter.
     */
    @FragmentScope
    @Provides
    fun provideAdapterItemFactory(
        context: Context,
        presenter: CategoryList.Presenter,
        geoStatusRepository: GeoStatusRepository,
        contentManager: Content.Manager,
        profileManager: Profile.Manager,
        permissionsPresenter: Permissions.Presenter?,
        gamePromptPresenter: GamePrompt.Presenter,
        @Named("versionName") appBuildNumber: String
    ): AdapterItem.Factory {
        return DescriptorAdapterItemFactory(
            context,
            presenter,
            geoStatusRepository,
            contentManager,
            profileManager,
            permissionsPresenter
        )
    }

    @FragmentScope
    @Provides
    fun provideGamePromptPresenter(context: Context, analyticsTracker: AnalyticsTracker): GamePrompt.Presenter {
        // The cast requires the view given to this module to also implement GamePrompt.View, as
        // MobileCategoryListFragment does; any other view type throws ClassCastException here.
        return GamePromptPresenter(context, view as GamePrompt.View, analyticsTracker)
    }

    @FragmentScope
    @Provides
    fun providePermissionsPresenter(
        context: Context,
        userConfigRepository: UserConfigRepository
    ): Permissions.Presenter {
        // The permissions presenter gets the same view object as the category list presenter, so
        // both report to one screen.
        return PermissionsPresenter(context, view, userConfigRepository)
    }

    /**
     * FragmentScope keeps this provider instance for the life of the fragment's component.
     */
    @FragmentScope
    @Provides
    fun provideViewProvider(): CategoryList.ViewProvider {
        return MobileCategoryListViewProvider()
    }
}
