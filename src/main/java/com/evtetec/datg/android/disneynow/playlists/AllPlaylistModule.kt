/*
 * Builds the per-fragment objects for an all-playlist screen from the context, layout and view it
 * is constructed with. It offers two parallel sets of bindings: a presenter and adapter item
 * factory for this package's BasePlaylist contract, and a presenter and named factory for the
 * shared playlist contract, which also receives the optional layout subject. Each factory is given
 * the presenter bound in the same module, so tiles built by a factory are wired to its matching
 * presenter. The single view object is cast to whichever view contract a provider needs, so it
 * must implement each contract whose binding is requested.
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
import com.evtetec.datg.nebula.pluto.model.Layout
import com.evtetec.datg.android.disney.common.Disney
import io.reactivex.subjects.PublishSubject
import com.evtetec.datg.android.disney.common.presenters.BasePlaylist as SharedBasePlaylist
import dagger.Module
import dagger.Provides
import javax.inject.Named

/**
 * The view is held as Any and cast per provider; the layout subject defaults to null and is read
 * only by the shared presenter binding.
 */
@Module
class AllPlaylistModule(private val context: Context, private val layout: Layout, private val view: Any,
                        private val layoutSubject: PublishSubject<Layout>? = null) {

    /**
     * Scoped to FragmentScope, so one presenter instance is shared by everything injected in the
     * same fragment component, including the factory below.
     */
    @Provides @FragmentScope
    fun provideAllPlaylistPresenter(profileManager: Profile.Manager,
                                    contentManager: Content.Manager,
                                    publishManager: Publish.Manager,
                                    authManager: Authentication.Manager,
                                    @Named("LocalVideoProgressRepository")
                                    videoProgressRepository: VideoProgressRepository,
                                    navigator: Navigator,
                                    analyticsTracker: AnalyticsTracker): BasePlaylist.Presenter {
        // Fails with a ClassCastException at injection time if the view does not implement this
        // package's BasePlaylist.View.
        return AllPlaylistPresenter(context, layout, profileManager, contentManager, publishManager, view as BasePlaylist.View, navigator, videoProgressRepository, authManager, analyticsTracker)
    }

    /**
     * Receives the unqualified BasePlaylist.Presenter from the provider above; the permissions
     * presenter parameter is nullable even though this module's own provider returns a non-null
     * value.
     */
    @Provides @FragmentScope
    fun provideAdapterItemFactory(context: Context,
                                  presenter: BasePlaylist.Presenter,
                                  geoStatusRepository: GeoStatusRepository,
                                  contentManager: Content.Manager,
                                  profileManager: Profile.Manager,
                                  permissionsPresenter: Permissions.Presenter?): AdapterItem.Factory {
        // The bound playlist presenter is a BasePlaylist.Presenter, and so the Linking.Presenter
        // the factory takes.
        return DescriptorAdapterItemFactory(context, presenter, geoStatusRepository, contentManager, profileManager, permissionsPresenter)
    }

    @Provides @FragmentScope
    fun providePermissionsPresenter(context: Context, userConfigRepository: UserConfigRepository): Permissions.Presenter {
        // Reuses the same view object as the playlist presenters, so that view must also implement
        // Permissions.View when this binding is used.
        return PermissionsPresenter(context, view as Permissions.View, userConfigRepository)
    }

    /**
     * The phone's newer playlist screen is a view of the shared contract: it gets the shared
     * presenter, with the layout subject it hands on, and the shared tiles over it.
     */
    @Provides @FragmentScope
    fun provideMobileAllPlaylistPresenter(profileManager: Profile.Manager,
                                          contentManager: Content.Manager,
                                          publishManager: Publish.Manager,
                                          authManager: Authentication.Manager,
                                          @Named("LocalVideoProgressRepository")
                                          videoProgressRepository: VideoProgressRepository,
                                          navigator: Disney.Navigator,
                                          analyticsTracker: AnalyticsTracker): SharedBasePlaylist.Presenter =
        com.evtetec.datg.android.disney.playlists.AllPlaylistPresenter(context, layout, profileManager, contentManager,
            publishManager, view as SharedBasePlaylist.View, navigator, videoProgressRepository, authManager,
            analyticsTracker, layoutSubject)

    /**
     * The name keeps this factory apart from the unqualified AdapterItem.Factory above, so
     * consumers must ask for it by this qualifier to get tiles wired to the shared presenter.
     */
    @Provides @FragmentScope @Named("MobileAllPlaylistAdapterItemFactory")
    fun provideMobileAdapterItemFactory(context: Context,
                                        presenter: SharedBasePlaylist.Presenter,
                                        geoStatusRepository: GeoStatusRepository,
                                        contentManager: Content.Manager,
                                        profileManager: Profile.Manager,
                                        permissionsPresenter: Permissions.Presenter?): AdapterItem.Factory =
        com.evtetec.datg.android.disney.common.adapter.DescriptorAdapterItemFactory(context, presenter,
            geoStatusRepository, contentManager, profileManager, permissionsPresenter)
}
