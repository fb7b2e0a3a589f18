package com.evtetec.datg.android.disneynow.playlists

import android.content.Context
import com.evtetec.datg.android.disneynow.common.adapter.DescriptorAdapterItemFactory
import com.evtetec.datg.android.disneynow.common.playlist.BasePlaylist
import com.evtetec.datg.android.disneynow.common.presenter.Linking
import com.evtetec.datg.milano.auth.Authentication
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.common.Navigator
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
import com.evtetec.datg.nebula.pluto.model.module.TileGroup
import dagger.Module
import dagger.Provides
import javax.inject.Named

@Module
class PlaylistModule(
        private val context: Context,
        private val playlist: TileGroup,
        private val view: BasePlaylist.View
) {
    /**
     * One presenter per fragment scope, built from the playlist and view this module was made
     * with; it uses the default io and main-thread schedulers.
     */
    @FragmentScope
    @Provides
    fun provideMultiplePlaylistPresenter(
            profileManager: Profile.Manager,
            contentManager: Content.Manager,
            publishManager: Publish.Manager,
            authManager: Authentication.Manager,
            @Named("LocalVideoProgressRepository") videoProgressRepository: VideoProgressRepository,
            navigator: Navigator,
            analyticsTracker: AnalyticsTracker
    ): BasePlaylist.Presenter = MultiplePlaylistPresenter(
            context,
            playlist,
            profileManager,
            contentManager,
            publishManager,
            view,
            navigator,
            authManager,
            videoProgressRepository,
            analyticsTracker
    )

    /**
     * The cast requires the presenter bound above to also be a Linking.Presenter, or creating the
     * factory throws a ClassCastException.
     */
    @FragmentScope
    @Provides
    fun provideAdapterItemFactory(
            context: Context,
            presenter: BasePlaylist.Presenter,
            geoStatusRepository: GeoStatusRepository,
            contentManager: Content.Manager,
            profileManager: Profile.Manager,
            permissionsPresenter: Permissions.Presenter?
    ): AdapterItem.Factory =
            DescriptorAdapterItemFactory(context, presenter as Linking.Presenter, geoStatusRepository, contentManager, profileManager, permissionsPresenter)

    /**
     * The view passed to this module must also be a Permissions.View, or the cast throws when this
     * presenter is provided.
     */
    @FragmentScope
    @Provides
    fun providePermissionsPresenter(context: Context, userConfigRepository: UserConfigRepository): Permissions.Presenter = PermissionsPresenter(context, view as Permissions.View, userConfigRepository)
}
