/*
 * Dagger module built per group-picker activity. Its constructor carries that screen's layout,
 * optional theme, user profile, flow type and view. Its providers supply the TV view provider, the
 * TvGroupPickerPresenter, a DisneyProfileResiliencyManager and the TV adapter item factory. Each
 * of these is @ActivityScope. The graph chains them: the presenter takes the resiliency manager
 * provided here, and the item factory takes that presenter. So the resiliency manager is built
 * before the presenter, and the presenter before the factory.
 */
package com.evtetec.datg.android.disney.ott.profile.grouppicker

import android.content.Context

import com.evtetec.datg.android.disney.common.Disney
import com.evtetec.datg.android.disney.messages.DisneyMessages
import com.evtetec.datg.android.disney.ott.profile.grouppicker.adapteritem.TvGroupAdapterItemFactory
import com.evtetec.datg.android.disney.profile.DisneyProfileResiliencyManager
import com.evtetec.datg.android.disney.profile.ProfileFlowType
import com.evtetec.datg.android.disney.profile.grouppicker.GroupPicker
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
import com.evtetec.datg.nebula.pluto.model.Theme
import com.evtetec.datg.nebula.pluto.model.module.UserProfile

import dagger.Module
import dagger.Provides

@Module
class GroupPickerModule(
    private val context: Context,
    private val groupPickerLayout: Layout,
    private val groupPickerTheme: Theme?,
    private val userProfile: UserProfile,
    private val type: ProfileFlowType,
    private val view: GroupPicker.View
) {

    /**
     * Returns a new TvGroupPickerViewProvider; the activity scope keeps one per component.
     */
    @ActivityScope
    @Provides
    fun provideGroupPickerViewProvider(): GroupPicker.ViewProvider {
        return TvGroupPickerViewProvider()
    }

    @Provides
    @ActivityScope
    fun provideGroupPickerPresenter(
        navigator: Disney.Navigator,
        contentManager: Content.Manager,
        profileManager: Profile.Manager,
        profileResiliencyManager: ProfileResiliency.Manager,
        messagesManager: DisneyMessages.Manager,
        publishManager: Publish.Manager,
        analyticsTracker: AnalyticsTracker
    ): GroupPicker.Presenter {
        // View, layout, profile and flow type come from the module's constructor. Every manager,
        // the navigator, the tracker and the context come from the graph.
        return TvGroupPickerPresenter(
            view = view,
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

    /**
     * The context parameter is taken from the graph and shadows the module's own context field
     * inside this method.
     */
    @Provides
    @ActivityScope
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
    ): ProfileResiliency.Manager {
        // The same GroupPicker.View given to the presenter is passed here in the second position.
        return DisneyProfileResiliencyManager(
            context,
            view,
            contentManager,
            profileService = profileService,
            profileRepository = profileRepository,
            resiliencyRepository = profileResiliencyRepository,
            favoriteRepository = favoriteRepository,
            messageManager = messageManager,
            navigator = navigator,
            profileRoomRepository = profileRoomRepository
        )
    }

    /**
     * groupPickerTheme may be null when the layout has no background theme. It is passed on
     * unchanged to the factory.
     */
    @ActivityScope
    @Provides
    fun provideAdapterItemFactory(context: Context, presenter: GroupPicker.Presenter): AdapterItem.Factory {
        return TvGroupAdapterItemFactory(context, groupPickerTheme, presenter)
    }

}
