/*
 * Dagger module that supplies, per fragment scope, what an all-playlist screen needs: a
 * BasePlaylist.Presenter built as an AllPlaylistPresenter over a whole Layout, an
 * AdapterItem.Factory built around that presenter, and a Permissions.Presenter. The fragment
 * passes in the constructor values when it creates the module, and they go unchanged into the
 * objects built here. Every other argument comes from the Dagger graph. The factory provider
 * depends on the other two bindings, so Dagger builds both presenters before the factory.
 */
package com.evtetec.datg.android.disney.ott.playlists

import android.content.Context

import com.evtetec.datg.android.disney.common.Disney
import com.evtetec.datg.android.disney.common.adapter.DescriptorAdapterItemFactory
import com.evtetec.datg.android.disney.common.presenters.BasePlaylist
import com.evtetec.datg.android.disney.playlists.AllPlaylistPresenter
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
import com.evtetec.datg.nebula.pluto.model.Layout

import dagger.Module
import dagger.Provides

import io.reactivex.subjects.PublishSubject

import javax.inject.Named

/**
 * context, layout, view and the nullable layoutSubject stay fixed for the module's lifetime; both
 * presenters receive the same view.
 */
@Module
class AllPlaylistModule(
        private val context: Context,
        private val layout: Layout,
        private val view: BasePlaylist.View,
        private val layoutSubject: PublishSubject<Layout>?) {

    @FragmentScope
    @Provides
    fun provideAllPlaylistPresenter(
        profileManager: Profile.Manager,
        contentManager: Content.Manager,
        publishManager: Publish.Manager,
        authManager: Authentication.Manager,
        @Named("LocalVideoProgressRepository") videoProgressRepository: VideoProgressRepository,
        navigator: Disney.Navigator,
        analyticsTracker: AnalyticsTracker
    ):

            BasePlaylist.Presenter {
        // Arguments are positional, and videoProgressRepository comes before authManager here, the
        // reverse of MultiplePlaylistPresenter, so any change must follow this constructor's
        // order.
        return AllPlaylistPresenter(
            context,
            layout,
            profileManager,
            contentManager,
            publishManager,
            view,
            navigator,
            videoProgressRepository,
            authManager,
            analyticsTracker,
            layoutSubject)
    }

    @FragmentScope
    @Provides
    fun provideAdapterItemFactory(context:Context,
                                  presenter: BasePlaylist.Presenter,
                                  geoStatusRepository: GeoStatusRepository,
                                  contentManager: Content.Manager,
                                  profileManager: Profile.Manager,
                                  permissionsPresenter: Permissions.Presenter?): AdapterItem.Factory {

        return DescriptorAdapterItemFactory(
            context,
            presenter,
            geoStatusRepository,
            contentManager,
            profileManager,
            permissionsPresenter)
    }

    /**
     * This binding is non-null, and it also satisfies the nullable permissionsPresenter parameter
     * of the factory provider.
     */
    @FragmentScope
    @Provides
    fun providePermissionsPresenter(
        context: Context, userConfigRepository: UserConfigRepository): Permissions.Presenter {
        return PermissionsPresenter(context, view, userConfigRepository)
    }
}
