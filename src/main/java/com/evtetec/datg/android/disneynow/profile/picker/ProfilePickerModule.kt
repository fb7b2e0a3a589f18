/*
 * Wires the profile picker screen into a Dagger graph for one activity, using a context, a layout
 * and a single view object passed in when the module is created. That one view object is cast to
 * ProfilePicker.View for the older presenter and to MobileProfilePicker.View for the newer
 * presenter. The same object is also handed, uncast, to the resiliency manager as its resiliency
 * view. Both presenters ask the graph for a ProfileResiliency.Manager, and this module provides
 * one, so resiliency output and presenter output can reach the same screen. Adapter item factories
 * are built on top of the presenters, and the newer one is bound under a name so it can sit beside
 * the unnamed one.
 */
package com.evtetec.datg.android.disneynow.profile.picker

import android.content.Context

import com.evtetec.datg.android.disneynow.common.messages.DisneyMessages
import com.evtetec.datg.android.disneynow.live.LiveChannelManager
import com.evtetec.datg.android.disneynow.profile.picker.adapteritem.ProfileAdapterItemFactory
import com.evtetec.datg.android.disneynow.profile.resiliency.DisneyProfileResiliencyManager
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.common.Navigator
import com.evtetec.datg.android.starlord.common.adapter.AdapterItem
import com.evtetec.datg.android.starlord.common.content.Content
import com.evtetec.datg.android.starlord.common.di.ActivityScope
import com.evtetec.datg.android.starlord.common.messages.Messages
import com.evtetec.datg.android.starlord.common.publish.Publish
import com.evtetec.datg.android.starlord.profile.FavoriteRepository
import com.evtetec.datg.android.starlord.profile.Profile
import com.evtetec.datg.android.starlord.profile.resiliency.ProfileResiliency
import com.evtetec.datg.nebula.pluto.model.Layout
import com.evtetec.datg.android.disney.common.Disney
import j2.ActivityTracker

import dagger.Module
import dagger.Provides
import javax.inject.Named

/**
 * The constructor values are fixed for the module's lifetime and are shared by every provider
 * below. A provider that casts the view throws ClassCastException when its presenter is first
 * requested if the view does not implement the interface that provider needs.
 */
@Module
class ProfilePickerModule(private val context: Context,
                          private val layout: Layout,
                          private val view: ProfileResiliency.View) {

    @ActivityScope
    @Provides
    fun provideProfilePickerPresenter(
            navigator: Navigator,
            contentManager: Content.Manager,
            profileManager: Profile.Manager,
            profileResiliencyManager: ProfileResiliency.Manager,
            messagesManager: DisneyMessages.Manager,
            publishManager: Publish.Manager,
            analyticsTracker: AnalyticsTracker,
            liveChannelManager: LiveChannelManager): ProfilePicker.Presenter {
        // The constructor arguments are positional and do not follow the parameter order above, so
        // any reordering must match the presenter's constructor. The view cast happens only when
        // this presenter is first built.
        return ProfilePickerPresenter(
                view as ProfilePicker.View,
                layout,
                profileManager,
                profileResiliencyManager,
                messagesManager,
                context,
                navigator,
                contentManager,
                analyticsTracker,
                publishManager,
                liveChannelManager)
    }

    @Provides
    @ActivityScope
    fun provideAdapterItemFactory(context: Context, presenter: ProfilePicker.Presenter) : AdapterItem.Factory =
            ProfileAdapterItemFactory(context, presenter)

    /**
     * The module's view is also the resiliency view, so the manager's messages and navigation go
     * to the same picker view.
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
                                        navigator: Navigator): ProfileResiliency.Manager {
        // The picker view also acts as the resiliency view
        return DisneyProfileResiliencyManager(context,
                view,
                contentManager,
                profileService,
                profileRepository,
                profileResiliencyRepository,
                favoriteRepository,
                messageManager,
                navigator)
    }

    /**
     * The phone's newer picker screen is a view of the shared contract, so it gets the newer
     * presenter over the shared one.
     */
    @ActivityScope
    @Provides
    fun provideMobileProfilePickerPresenter(
            navigator: Disney.Navigator,
            contentManager: Content.Manager,
            profileManager: Profile.Manager,
            profileResiliencyManager: ProfileResiliency.Manager,
            messagesManager: com.evtetec.datg.android.disney.messages.DisneyMessages.Manager,
            publishManager: Publish.Manager,
            analyticsTracker: AnalyticsTracker,
            liveChannelManager: com.evtetec.datg.android.disney.live.LiveChannelManager,
            activityTracker: ActivityTracker): MobileProfilePicker.Presenter =
            MobileProfilePickerPresenter(
                    view as MobileProfilePicker.View,
                    layout,
                    profileManager,
                    profileResiliencyManager,
                    messagesManager,
                    context,
                    navigator,
                    contentManager,
                    analyticsTracker,
                    publishManager,
                    liveChannelManager,
                    activityTracker = activityTracker)

    /**
     * The newer picker screen's tiles: the shared profile items over the shared presenter.
     */
    @Provides
    @ActivityScope
    @Named("MobileProfilePickerAdapterItemFactory")
    fun provideMobileAdapterItemFactory(presenter: MobileProfilePicker.Presenter): AdapterItem.Factory =
            com.evtetec.datg.android.disney.profile.picker.adapteritem.ProfileAdapterItemFactory(presenter)

    /**
     * The return type is the ProfilePicker in the disney package, which is not the ProfilePicker
     * of this module's own package. It takes no inputs, and the scope keeps a single instance per
     * activity.
     */
    @Provides
    @ActivityScope
    fun provideProfilePickerViewProvider(): com.evtetec.datg.android.disney.profile.picker.ProfilePicker.ViewProvider = MobileProfilePickerViewProvider()
}
