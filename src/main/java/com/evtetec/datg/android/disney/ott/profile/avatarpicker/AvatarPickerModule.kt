/*
 * Supplies the avatar picker's activity-scoped objects for the TV build. The module is constructed
 * with the activity's layout, user profile, flow type and view. Its provider methods combine those
 * stored values with dependencies injected from the graph. The presenter needs a
 * ProfileResiliency.Manager, which this module also provides, and the adapter item factory needs
 * the presenter. The graph therefore builds the resiliency manager, then the presenter, then the
 * factory.
 */
package com.evtetec.datg.android.disney.ott.profile.avatarpicker

import android.content.Context
import com.evtetec.datg.android.disney.common.Disney
import com.evtetec.datg.android.disney.messages.DisneyMessages
import com.evtetec.datg.android.disney.ott.common.adapter.TvAvatarAdapterItemFactory
import com.evtetec.datg.android.disney.profile.DisneyProfileResiliencyManager
import com.evtetec.datg.android.disney.profile.ProfileFlowType
import com.evtetec.datg.android.disney.profile.avatarpicker.AvatarPicker
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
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

@Module
class AvatarPickerModule(
    private val context: Context,
    private val avatarLayout: Layout,
    private val userProfile: UserProfile,
    private val profileFlowType: ProfileFlowType,
    private val view: AvatarPicker.View
) {

    /**
     * Under ActivityScope the presenter is built once per component, so the factory and the
     * activity share one instance. The Context passed on is the injected parameter, which shadows
     * the module's own context property. isDefaultGuest and both schedulers are left at the
     * presenter's defaults.
     */
    @ActivityScope
    @Provides
    fun provideAvatarPickerPresenter(
        profileManager: Profile.Manager,
        profileResiliencyManager: ProfileResiliency.Manager,
        messageManager: DisneyMessages.Manager,
        context: Context,
        navigator: Disney.Navigator,
        contentManager: Content.Manager,
        publishManager: Publish.Manager,
        analyticsTracker: AnalyticsTracker
    ): AvatarPicker.Presenter =
        TvAvatarPickerPresenter(
            avatarLayout,
            userProfile,
            profileFlowType,
            view,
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
     * The resiliency manager receives the same view the presenter is built with, and it takes a
     * Messages.Manager where the presenter takes a DisneyMessages.Manager. Arguments are
     * positional, so profileResiliencyRepository and favoriteRepository go in the constructor's
     * order, not the parameter list's.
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
        navigator: Disney.Navigator,
        profileRoomRepository: Profile.RoomRepository
    ): ProfileResiliency.Manager =
        DisneyProfileResiliencyManager(
            context,
            view,
            contentManager,
            profileService,
            profileRepository,
            profileResiliencyRepository,
            favoriteRepository,
            messageManager,
            navigator,
            profileRoomRepository
        )

    /**
     * Receives the scoped presenter, so the factory holds the same presenter instance that is
     * injected into the activity.
     */
    @ActivityScope
    @Provides
    fun provideAdapterItemFactory(context: Context, presenter: AvatarPicker.Presenter): AdapterItem.Factory =
        TvAvatarAdapterItemFactory(context, presenter)

    @ActivityScope
    @Provides
    fun provideAvatarPickerViewProvider(): AvatarPicker.ViewProvider =
        TvAvatarPickerViewProvider()
}
