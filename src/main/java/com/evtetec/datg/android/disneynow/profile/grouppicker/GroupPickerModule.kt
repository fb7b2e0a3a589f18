/*
 * Supplies one group picker screen's dependencies in an activity-scoped subgraph. It holds the
 * screen's layout, user profile, flow type, context and view. It provides two families of
 * bindings. The first is GroupPicker.Presenter with GroupAdapterItemFactory, which is what
 * GroupPickerActivity injects. The second is the disney.profile.grouppicker contract's presenter,
 * with a named MobileGroupAdapterItemFactory and a view provider. Both presenters cast the single
 * view field to the view interface they need, so the object passed in must implement it. Every
 * binding is ActivityScope, so each subgraph builds each object once and its consumers share it.
 */
package com.evtetec.datg.android.disneynow.profile.grouppicker

import android.content.Context

import com.evtetec.datg.android.disneynow.common.messages.DisneyMessages
import com.evtetec.datg.android.disney.profile.ProfileFlowType
import com.evtetec.datg.android.disneynow.profile.grouppicker.adapteritem.GroupAdapterItemFactory
import com.evtetec.datg.android.disneynow.profile.grouppicker.adapteritem.MobileGroupAdapterItemFactory
import com.evtetec.datg.android.disney.common.Disney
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
import com.evtetec.datg.nebula.pluto.model.module.UserProfile

import dagger.Module
import dagger.Provides
import javax.inject.Named

/**
 * GroupPickerActivity passes itself as both context and view. The view is typed as
 * ProfileResiliency.View, and the provider methods cast it to a presenter's view type.
 */
@Module
class GroupPickerModule(
        private val context: Context,
        private val groupPickerLayout: Layout,
        private val userProfile: UserProfile,
        private val type: ProfileFlowType,
        private val view: ProfileResiliency.View
    ) {

    @Provides
    @ActivityScope
    fun provideGroupPickerPresenter(navigator: Navigator,
                                    contentManager: Content.Manager,
                                    profileManager: Profile.Manager,
                                    profileResiliencyManager: ProfileResiliency.Manager,
                                    messagesManager: DisneyMessages.Manager,
                                    publishManager: Publish.Manager,
                                    analyticsTracker: AnalyticsTracker): GroupPicker.Presenter {
        // The cast throws ClassCastException if the view does not implement GroupPicker.View. This
        // presenter also receives the resiliency manager, which is built around the same view.
        return GroupPickerPresenter(view = view as GroupPicker.View,
                layout = groupPickerLayout,
                userProfile = userProfile,
                profileFlowType = type,
                profileManager = profileManager,
                profileResiliencyManager = profileResiliencyManager,
                messagesManager = messagesManager,
                context = context,
                navigator = navigator,
                contentManager = contentManager,
                analyticsTracker = analyticsTracker,
                publishManager = publishManager
        )
    }

    @Provides
    @ActivityScope
    fun provideAdapterItemFactory(context: Context, presenter: GroupPicker.Presenter): AdapterItem.Factory {
        return GroupAdapterItemFactory(context, presenter)
    }

    /**
     * The manager gets the same view, so resiliency messages and navigation it triggers are shown
     * on this screen.
     */
    @Provides
    @ActivityScope
    fun provideProfileResiliencyManager(context: Context,
                                        contentManager: Content.Manager,
                                        profileService: Profile.Service,
                                        profileRepository: Profile.Repository,
                                        favoriteRepository: FavoriteRepository,
                                        profileResiliencyRepository: ProfileResiliency.Repository,
                                        messageManager: Messages.Manager,
                                        navigator: Navigator): ProfileResiliency.Manager =
            DisneyProfileResiliencyManager(
                    context, view, contentManager, profileService, profileRepository,
                    profileResiliencyRepository, favoriteRepository, messageManager, navigator)

    /**
     * The phone's newer group picker is a view of the shared contract, so it gets the shared
     * presenter (with the phone's confirm button), and its tiles the shared group items.
     */
    @Provides
    @ActivityScope
    fun provideMobileGroupPickerPresenter(navigator: Disney.Navigator,
                                          contentManager: Content.Manager,
                                          profileManager: Profile.Manager,
                                          profileResiliencyManager: ProfileResiliency.Manager,
                                          messagesManager: com.evtetec.datg.android.disney.messages.DisneyMessages.Manager,
                                          publishManager: Publish.Manager,
                                          analyticsTracker: AnalyticsTracker): com.evtetec.datg.android.disney.profile.grouppicker.GroupPicker.Presenter =
            MobileGroupPickerPresenter(view as MobileGroupPicker.View, groupPickerLayout, userProfile, type, profileManager,
                    profileResiliencyManager, messagesManager, context, navigator, contentManager, analyticsTracker, publishManager)

    /**
     * The name keeps this binding apart from the unnamed AdapterItem.Factory above. Injection
     * sites that want it must use the same Named qualifier, and it is wired to the other
     * contract's presenter.
     */
    @Provides
    @ActivityScope
    @Named("MobileGroupPickerAdapterItemFactory")
    fun provideMobileAdapterItemFactory(context: Context,
                                        presenter: com.evtetec.datg.android.disney.profile.grouppicker.GroupPicker.Presenter): AdapterItem.Factory =
            MobileGroupAdapterItemFactory(context, presenter)

    /**
     * Each scope gets a new MobileGroupPickerViewProvider, shared within that scope.
     */
    @Provides
    @ActivityScope
    fun provideGroupPickerViewProvider(): com.evtetec.datg.android.disney.profile.grouppicker.GroupPicker.ViewProvider = MobileGroupPickerViewProvider()
}
