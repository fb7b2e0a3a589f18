/*
 * Dagger module with fragment scope that builds playlist presenters and adapter item factories.
 * The context, tile group, view and optional layout come from the constructor, while the managers
 * and repositories come from the graph. It holds two parallel pairs: this package's presenter with
 * its factory, and the shared package's presenter with its factory. The view is kept as Any and
 * cast to the interface each provider needs. A view that lacks that interface fails with
 * ClassCastException only when that binding is requested.
 */
package com.evtetec.datg.android.disneynow.playlists

import android.content.Context
import com.evtetec.datg.android.disneynow.common.adapter.DescriptorAdapterItemFactory
import com.evtetec.datg.android.disneynow.common.playlist.BasePlaylist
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
import com.evtetec.datg.android.disney.common.Disney
import io.reactivex.subjects.PublishSubject
import com.evtetec.datg.android.disney.common.presenters.BasePlaylist as SharedBasePlaylist
import com.evtetec.datg.nebula.pluto.model.Layout
import dagger.Module
import dagger.Provides
import javax.inject.Named

/**
 * layout and layoutSubject default to null and reach only the shared presenter.
 */
@Module
class PlaylistModule(
        private val context: Context,
        private val playlist: TileGroup,
        private val view: Any,
        private val layout: Layout? = null,
        private val layoutSubject: PublishSubject<Layout>? = null
) {
    /**
     * No layout is passed here, so this presenter's layout starts as null and its tiles take the
     * view's theme color until the layout is set.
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
            view as BasePlaylist.View,
            navigator,
            authManager,
            videoProgressRepository,
            analyticsTracker
    )

    /**
     * The presenter bound above is a BasePlaylist.Presenter, and so the Linking.Presenter the
     * factory takes.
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
            DescriptorAdapterItemFactory(context, presenter, geoStatusRepository, contentManager, profileManager, permissionsPresenter)

    /**
     * The same view object must also implement Permissions.View. Both factories receive the
     * presenter built here.
     */
    @FragmentScope
    @Provides
    fun providePermissionsPresenter(context: Context, userConfigRepository: UserConfigRepository): Permissions.Presenter = PermissionsPresenter(context, view as Permissions.View, userConfigRepository)

    /**
     * The phone's newer playlist screen is a view of the shared contract: it gets the shared
     * presenter, with its layout and the layout subject it hands on, and the shared tiles over it.
     */
    @FragmentScope
    @Provides
    fun provideMobileMultiplePlaylistPresenter(
            profileManager: Profile.Manager,
            contentManager: Content.Manager,
            publishManager: Publish.Manager,
            authManager: Authentication.Manager,
            @Named("LocalVideoProgressRepository") videoProgressRepository: VideoProgressRepository,
            navigator: Disney.Navigator,
            analyticsTracker: AnalyticsTracker
    ): SharedBasePlaylist.Presenter = com.evtetec.datg.android.disney.playlists.MultiplePlaylistPresenter(context, layout,
            playlist, profileManager, contentManager, publishManager, view as SharedBasePlaylist.View, navigator,
            authManager, videoProgressRepository, analyticsTracker, layoutSubject)

    /**
     * Both factories are bound as AdapterItem.Factory, and this name is what lets Dagger tell this
     * binding apart from the unnamed one above.
     */
    @FragmentScope
    @Provides
    @Named("MobileMultiplePlaylistAdapterItemFactory")
    fun provideMobileAdapterItemFactory(
            context: Context,
            presenter: SharedBasePlaylist.Presenter,
            geoStatusRepository: GeoStatusRepository,
            contentManager: Content.Manager,
            profileManager: Profile.Manager,
            permissionsPresenter: Permissions.Presenter?
    ): AdapterItem.Factory = com.evtetec.datg.android.disney.common.adapter.DescriptorAdapterItemFactory(context,
            presenter, geoStatusRepository, contentManager, profileManager, permissionsPresenter)
}
