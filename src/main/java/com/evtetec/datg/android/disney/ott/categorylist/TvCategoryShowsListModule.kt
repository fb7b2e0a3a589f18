/*
 * Supplies the Dagger bindings for the TV category shows list screen, and FragmentScope keeps one
 * instance of each binding per fragment component. The context, view and menu item come from the
 * fragment that creates the module and feed the list presenter and the permissions presenter
 * directly. The adapter item factory depends on the CategoryList.Presenter and
 * Permissions.Presenter built here, so Dagger constructs those before the factory. The view
 * provider has no dependencies.
 */
package com.evtetec.datg.android.disney.ott.categorylist

import android.content.Context

import com.evtetec.datg.android.disney.categorylist.CategoryList
import com.evtetec.datg.android.disney.common.Disney
import com.evtetec.datg.android.disney.ott.common.adapter.TvDescriptorAdapterItemFactory
import com.evtetec.datg.android.disney.ott.messages.TvDisneyMessages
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
 * The one view instance passed to the constructor is shared by the list presenter and the
 * permissions presenter, so both report to the same screen.
 */
@Module
class TvCategoryShowsListModule(private val context: Context, private val view: TvCategoryShowsList.View, private val menuItem: MenuItem) {

    /**
     * The video progress repository is the binding qualified with the LocalVideoProgressRepository
     * name, so a binding under that exact name must exist in the graph.
     */
    @FragmentScope
    @Provides
    fun provideAllShowsListPresenter(contentManager: Content.Manager,
                                     profileManager: Profile.Manager,
                                     publishManager: Publish.Manager,
                                     navigator: Disney.Navigator,
                                     @Named("LocalVideoProgressRepository") videoProgressRepository: VideoProgressRepository,
                                     authManager: Authentication.Manager,
                                     analyticsTracker: AnalyticsTracker,
                                     messagesManager: TvDisneyMessages.Manager): CategoryList.Presenter {
        // Passes the module's own context and the menu item this list shows. profileManager comes
        // before contentManager here, the reverse of the parameter list above.
        return TvCategoryShowListPresenter(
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
                messagesManager)
    }

    /**
     * The context used here is the injected parameter, which shadows the module's field. The
     * permissions presenter is declared nullable, though providePermissionsPresenter below never
     * returns null.
     */
    @FragmentScope
    @Provides
    fun provideAdapterItemFactory(context: Context,
                                  presenter: CategoryList.Presenter,
                                  geoStatusRepository: GeoStatusRepository,
                                  contentManager: Content.Manager,
                                  profileManager: Profile.Manager,
                                  permissionsPresenter: Permissions.Presenter?): AdapterItem.Factory {
        return TvDescriptorAdapterItemFactory(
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
    fun providePermissionsPresenter(context: Context, userConfigRepository: UserConfigRepository): Permissions.Presenter {
        // Builds the permissions presenter around the same view the list presenter uses, together
        // with the injected UserConfigRepository.
        return PermissionsPresenter(context, view, userConfigRepository)
    }

    @FragmentScope
    @Provides
    fun provideViewProvider(): CategoryList.ViewProvider {
        // Needs nothing from the graph, so each fragment component gets one new
        // TvCategoryShowsListViewProvider.
        return TvCategoryShowsListViewProvider()
    }
}
