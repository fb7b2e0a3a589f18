/*
 * Dagger module that holds one picker screen's layout, profile, flow type, view and rewards flag,
 * and builds that screen's presenter, tile factory, resiliency manager and view provider from
 * them. The primary constructor serves the older activity. The secondary one serves the newer
 * shared-contract screen, which is also its own context. Each presenter provider casts the stored
 * view to its own View contract, so a screen should only request the bindings that match its type.
 * Both presenters take the single resiliency manager built here, and that manager uses the same
 * stored view.
 */
package com.evtetec.datg.android.disneynow.profile.avatarpicker

import android.content.Context

import com.evtetec.datg.android.disneynow.common.messages.DisneyMessages
import com.evtetec.datg.android.disney.profile.ProfileFlowType
import com.evtetec.datg.android.disneynow.profile.avatarpicker.adapter.AvatarAdapterItemFactory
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

import com.evtetec.datg.android.disney.common.Disney
import com.evtetec.datg.android.disneynow.common.adapter.MobileAvatarAdapterItemFactory
import dagger.Module
import dagger.Provides
import javax.inject.Named

/**
 * Module state is fixed when the module is built; rewardsToggleOn stays false unless the secondary
 * constructor passes it.
 */
@Module
class AvatarPickerModule(
        private val context: Context,
        private val avatarLayout: Layout,
        private val userProfile: UserProfile,
        private val profileFlowType: ProfileFlowType,
        private val view: ProfileResiliency.View,
        private val rewardsToggleOn: Boolean = false
) {
    /**
     * The phone's newer picker screen, a view of the shared contract, builds this module with the
     * rewards toggle's state and no context; the screen itself is the context.
     */
    constructor(avatarLayout: Layout, userProfile: UserProfile, profileFlowType: ProfileFlowType,
                view: com.evtetec.datg.android.disney.profile.avatarpicker.AvatarPicker.View, rewardsToggleOn: Boolean) :
            this(view as Context, avatarLayout, userProfile, profileFlowType, view, rewardsToggleOn)

    /**
     * The older presenter is built from the module's stored values plus injected managers; the
     * stored view is cast to the older View contract.
     */
    @ActivityScope
    @Provides
    fun provideAvatarPickerPresenter(
            profileManager: Profile.Manager,
            profileResiliencyManager: ProfileResiliency.Manager,
            messageManager: DisneyMessages.Manager,
            context: Context,
            navigator: Navigator,
            contentManager: Content.Manager,
            publishManager: Publish.Manager,
            analyticsTracker: AnalyticsTracker
    ): AvatarPicker.Presenter = AvatarPickerPresenter(
            avatarLayout,
            userProfile,
            profileFlowType,
            view as AvatarPicker.View,
            profileManager,
            profileResiliencyManager,
            messageManager,
            context,
            navigator,
            contentManager,
            publishManager,
            analyticsTracker
    )

    /**
     * With activity scope, this factory gets the same presenter instance that the activity
     * injects.
     */
    @ActivityScope
    @Provides
    fun provideAdapterItemFactory(
            context: Context,
            presenter: AvatarPicker.Presenter
    ): AdapterItem.Factory = AvatarAdapterItemFactory(
            context,
            presenter
    )

    /**
     * The view comes from the module, not from the graph, so the resiliency manager reports to the
     * screen that built this module.
     */
    @ActivityScope
    @Provides
    fun provideProfileResiliencyManager(
            context: Context,
            contentManager: Content.Manager,
            profileService: Profile.Service,
            profileRepository: Profile.Repository,
            favoriteRepository: FavoriteRepository,
            profileResiliencyRepository: ProfileResiliency.Repository,
            messageManager: Messages.Manager,
            navigator: Navigator
    ): ProfileResiliency.Manager = DisneyProfileResiliencyManager(
            context,
            view,
            contentManager,
            profileService,
            profileRepository,
            profileResiliencyRepository,
            favoriteRepository,
            messageManager,
            navigator
    )

    /**
     * The newer screen's presenter is the shared one, with the rewards toggle's state, and its
     * tiles come from the phone's newer avatar tile factory.
     */
    @ActivityScope
    @Provides
    fun provideMobileAvatarPickerPresenter(
            profileManager: Profile.Manager,
            profileResiliencyManager: ProfileResiliency.Manager,
            messageManager: com.evtetec.datg.android.disney.messages.DisneyMessages.Manager,
            context: Context,
            navigator: Disney.Navigator,
            contentManager: Content.Manager,
            publishManager: Publish.Manager,
            analyticsTracker: AnalyticsTracker
    ): com.evtetec.datg.android.disney.profile.avatarpicker.AvatarPicker.Presenter =
            com.evtetec.datg.android.disney.profile.avatarpicker.AvatarPickerPresenter(avatarLayout, userProfile,
                    profileFlowType, view as com.evtetec.datg.android.disney.profile.avatarpicker.AvatarPicker.View,
                    profileManager, profileResiliencyManager, messageManager, context, navigator, contentManager,
                    publishManager, analyticsTracker, rewardsToggleOn)

    /**
     * The qualifier keeps this factory apart from the unqualified AdapterItem.Factory binding
     * above, since both have the same type.
     */
    @ActivityScope
    @Provides
    @Named("MobileAvatarPickerAdapterItemFactory")
    fun provideMobileAdapterItemFactory(
            context: Context,
            presenter: com.evtetec.datg.android.disney.profile.avatarpicker.AvatarPicker.Presenter
    ): AdapterItem.Factory = MobileAvatarAdapterItemFactory(context, presenter)

    /**
     * Activity scope makes this one view provider per component.
     */
    @Provides
    @ActivityScope
    fun provideAvatarPickerViewProvider(): com.evtetec.datg.android.disney.profile.avatarpicker.AvatarPicker.ViewProvider = MobileAvatarPickerViewProvider()
}
