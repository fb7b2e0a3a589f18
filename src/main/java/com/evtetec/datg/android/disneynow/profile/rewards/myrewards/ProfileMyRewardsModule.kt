/*
 * Dagger module that supplies the My Rewards screen's activity-scoped objects, using the layout,
 * user profile and view passed in by the activity. The presenter needs a
 * ProfileResiliency.Manager, which this module also provides, and the adapter item factory needs
 * the presenter. Under ActivityScope, the factory and the activity therefore share the same
 * presenter instance within one subcomponent. Most dependencies, including Context, come from the
 * parent graph as provider parameters rather than from the constructor fields.
 */
package com.evtetec.datg.android.disneynow.profile.rewards.myrewards

import android.content.Context
import com.evtetec.datg.android.disney.common.Disney
import com.evtetec.datg.android.disney.messages.DisneyMessages
import com.evtetec.datg.android.disney.profile.DisneyProfileResiliencyManager
import com.evtetec.datg.android.disney.profile.rewards.myrewards.ProfileMyRewards
import com.evtetec.datg.android.disney.profile.rewards.myrewards.ProfileMyRewardsPresenter
import com.evtetec.datg.android.disney.profile.rewards.myrewards.adapter.MyRewardsAdapterItemFactory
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

/**
 * Constructed per activity in inject, so each screen instance gets its own layout, profile and
 * view.
 */
@Module
class ProfileMyRewardsModule(
    private val context: Context,
    private val avatarLayout: Layout,
    private val userProfile: UserProfile,
    private val view: ProfileMyRewards.View
) {

    /**
     * Combines the constructor's avatarLayout, userProfile and view with managers taken from the
     * graph. The order of the constructor arguments must match ProfileMyRewardsPresenter's
     * parameters.
     */
    @ActivityScope
    @Provides
    fun provideProfileMyRewardsPresenter(
        profileManager: Profile.Manager,
        profileResiliencyManager: ProfileResiliency.Manager,
        messageManager: DisneyMessages.Manager,
        context: Context,
        navigator: Disney.Navigator,
        contentManager: Content.Manager,
        publishManager: Publish.Manager,
        analyticsTracker: AnalyticsTracker
    ): ProfileMyRewards.Presenter = ProfileMyRewardsPresenter(
        avatarLayout,
        userProfile,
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
     * The resiliency manager also receives the screen's view. The repository arguments are passed
     * in a different order than they are declared here, with profileResiliencyRepository before
     * favoriteRepository. It takes the generic Messages.Manager, while the presenter takes
     * DisneyMessages.Manager.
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
    ): ProfileResiliency.Manager = DisneyProfileResiliencyManager(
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
     * Receives the scoped presenter, so tile items report to the same presenter the activity uses.
     */
    @ActivityScope
    @Provides
    fun provideAdapterItemFactory(
        context: Context,
        presenter: ProfileMyRewards.Presenter
    ): AdapterItem.Factory = MyRewardsAdapterItemFactory(context, presenter)

    /**
     * Binds the mobile view provider for the shared My Rewards code.
     */
    @ActivityScope
    @Provides
    fun provideProfileMyRewardsViewProvider(): ProfileMyRewards.ViewProvider =
        MobileProfileMyRewardsViewProvider()
}
