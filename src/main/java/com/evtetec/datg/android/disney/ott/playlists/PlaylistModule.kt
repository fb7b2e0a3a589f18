/*
 * Dagger module that supplies, per fragment scope, what a single-playlist screen needs: a
 * BasePlaylist.Presenter built as a MultiplePlaylistPresenter over one TileGroup, an
 * AdapterItem.Factory built around that presenter, and a Permissions.Presenter. Values the
 * fragment gives the constructor go through unchanged, and the rest come from the Dagger graph.
 * The factory and permissions providers match those in AllPlaylistModule; only the presenter
 * binding differs.
 */
package com.evtetec.datg.android.disney.ott.playlists

import android.content.Context

import com.evtetec.datg.android.disney.common.Disney
import com.evtetec.datg.android.disney.common.adapter.DescriptorAdapterItemFactory
import com.evtetec.datg.android.disney.common.presenters.BasePlaylist
import com.evtetec.datg.android.disney.playlists.MultiplePlaylistPresenter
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
import com.evtetec.datg.nebula.pluto.model.module.TileGroup

import dagger.Module
import dagger.Provides

import io.reactivex.subjects.PublishSubject

import javax.inject.Named

/**
 * playlist is the TileGroup the presenter works on; TvMultiplePlaylistFragment casts its
 * LayoutModule to this type before building the module.
 */
@Module
class PlaylistModule(
        private val context: Context,
        private val playlist: TileGroup,
        private val view: BasePlaylist.View,
        private val layoutSubject: PublishSubject<Layout>?) {

    @FragmentScope
    @Provides
    fun provideMultiplePlaylistPresenter(
        profileManager: Profile.Manager,
        contentManager: Content.Manager,
        publishManager: Publish.Manager,
        authManager: Authentication.Manager,
        @Named("LocalVideoProgressRepository") videoProgressRepository: VideoProgressRepository,
        navigator: Disney.Navigator,
        analyticsTracker: AnalyticsTracker
    ):

            BasePlaylist.Presenter {
        // The second argument is always null and the TileGroup comes third; authManager precedes
        // videoProgressRepository, the reverse of AllPlaylistPresenter, so keep the order in step
        // with this constructor.
        return MultiplePlaylistPresenter(context, null, playlist, profileManager, contentManager, publishManager, view, navigator, authManager,
            videoProgressRepository, analyticsTracker, layoutSubject)
    }


    /**
     * The presenter parameter resolves to the scoped MultiplePlaylistPresenter above, so the
     * factory receives the same instance as any other consumer in this component.
     */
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

    @FragmentScope
    @Provides
    fun providePermissionsPresenter(
        context: Context, userConfigRepository: UserConfigRepository): Permissions.Presenter {
        // The permissions presenter is tied to the same view as the playlist presenter.
        return PermissionsPresenter(context, view, userConfigRepository)
    }
}
