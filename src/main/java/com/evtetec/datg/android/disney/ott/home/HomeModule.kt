/*
 * Dagger module that wires the home screen's fragment-scoped objects: the home presenter, the
 * profile resiliency manager, the adapter item factory, the rate-this-app manager, and a dialog
 * manager built from two named dialog lists. Its constructor holds the screen-specific context,
 * layout, view and dialog host, which providers pass on directly instead of taking them from the
 * graph. The dialog manager depends on both Named dialog lists, so those providers and their
 * qualifiers must stay in step. Each FragmentScope binding is created once per scoped component
 * and reused within it.
 */
package com.evtetec.datg.android.disney.ott.home

import android.content.Context
import com.evtetec.datg.android.disney.common.Disney
import com.evtetec.datg.android.disney.common.dialog.DisneyDialog
import com.evtetec.datg.android.disney.home.Home
import com.evtetec.datg.android.disney.home.HomeHeroRepository
import com.evtetec.datg.android.disney.main.DisneyDialogManager
import com.evtetec.datg.android.disney.messages.DisneyMessages
import com.evtetec.datg.android.disney.ott.common.adapter.TvDescriptorAdapterItemFactory
import com.evtetec.datg.android.disney.profile.DisneyProfileResiliencyManager
import com.evtetec.datg.android.disney.profile.birthdate.BirthdatePromptDialogProxy
import com.evtetec.datg.android.disney.profile.birthdate.surprise.BirthdateSurpriseDialogProxy
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.common.adapter.AdapterItem
import com.evtetec.datg.android.starlord.common.content.Content
import com.evtetec.datg.android.starlord.common.di.FragmentScope
import com.evtetec.datg.android.starlord.common.extensions.getBirthdatePromptCount
import com.evtetec.datg.android.starlord.common.extensions.getBirthdatePromptInterval
import com.evtetec.datg.android.starlord.common.extensions.getBirthdateToggleIsOn
import com.evtetec.datg.android.starlord.common.manager.RateThisAppManager
import com.evtetec.datg.android.starlord.common.messages.Messages
import com.evtetec.datg.android.starlord.common.publish.Publish
import com.evtetec.datg.android.starlord.common.repository.GeoStatusRepository
import com.evtetec.datg.android.starlord.common.repository.UserConfigRepository
import com.evtetec.datg.android.starlord.player.videoprogress.repository.VideoProgressRepository
import com.evtetec.datg.android.starlord.profile.FavoriteRepository
import com.evtetec.datg.android.starlord.profile.Profile
import com.evtetec.datg.android.starlord.profile.resiliency.ProfileResiliency
import com.evtetec.datg.milano.auth.Authentication
import com.evtetec.datg.nebula.config.Guardians
import com.evtetec.datg.nebula.pluto.model.Layout
import dagger.Module
import dagger.Provides
import javax.inject.Named

@Module
class HomeModule(
    private val context: Context,
    private val homeLayout: Layout,
    private val view: Home.View,
    private val dialogsHost: DisneyDialog.Host
) {

    @FragmentScope
    @Provides
    fun provideHomePresenter(
        navigator: Disney.Navigator,
        contentManager: Content.Manager,
        profileManager: Profile.Manager,
        profileResiliencyManager: ProfileResiliency.Manager,
        publishManager: Publish.Manager,
        rateThisAppManager: RateThisAppManager,
        authManager: Authentication.Manager,
        authenticationRepository: Authentication.Repository,
        userConfigRepository: UserConfigRepository,
        @Named("LocalVideoProgressRepository") videoProgressRepository: VideoProgressRepository,
        homeHeroRepository: HomeHeroRepository,
        analyticsTracker: AnalyticsTracker,
        messagesManager: DisneyMessages.Manager,
        dialogManager: DisneyDialog.Manager
    ): Home.Presenter {
        // Context, homeLayout and view come from the module's fields, and every other argument is
        // resolved by Dagger, with the video progress repository chosen by its Named qualifier.
        // The arguments are positional, so their order must match HomePresenter's constructor.
        return HomePresenter(
            navigator, context, homeLayout, contentManager, view, profileManager,
            profileResiliencyManager, publishManager, rateThisAppManager, authManager, authenticationRepository,
            userConfigRepository, videoProgressRepository,
            homeHeroRepository, analyticsTracker, messagesManager, dialogManager
        )
    }

    @FragmentScope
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
        profileRoomRepository: Profile.RoomRepository,
    ): ProfileResiliency.Manager {
        // The context parameter shadows the module's context field, so the injected Context is
        // used here, while view still comes from the module.
        return DisneyProfileResiliencyManager(
            context, view, contentManager, profileService, profileRepository, profileResiliencyRepository,
            favoriteRepository, messageManager, navigator, profileRoomRepository
        )
    }

    @FragmentScope
    @Provides
    @Named("DisneyMainRefreshDialogs")
    fun provideRefreshDialogs(
        messagesManager: DisneyMessages.Manager,
        analyticsTracker: AnalyticsTracker,
        profileManager: Profile.Manager,
        navigator: Disney.Navigator,
    ): List<DisneyDialog.Proxy> {
        // The refresh list puts the surprise dialog first and the birthdate prompt second. The
        // prompt's toggle, count and interval are read from Guardians when this provider runs,
        // which under FragmentScope happens once per component.
        return listOf(
            BirthdateSurpriseDialogProxy(profileManager, navigator),
            BirthdatePromptDialogProxy(
                messagesManager, analyticsTracker, profileManager, navigator,
                Guardians.getBirthdateToggleIsOn(), Guardians.getBirthdatePromptCount(), Guardians.getBirthdatePromptInterval()
            )
        )
    }

    @FragmentScope
    @Provides
    fun provideAdapterItemFactory(
        context: Context,
        presenter: Home.Presenter,
        geoStatusRepository: GeoStatusRepository,
        contentManager: Content.Manager,
        profileManager: Profile.Manager,
        analyticsTracker: AnalyticsTracker,
    ): AdapterItem.Factory {
        // The presenter here is the scoped Home.Presenter from provideHomePresenter, so the
        // factory shares that same instance. As in the other providers, context is the injected
        // parameter, not the module field.
        return TvDescriptorAdapterItemFactory(
            context, presenter, geoStatusRepository, contentManager, profileManager,
            analyticsTracker = analyticsTracker
        )
    }

    @FragmentScope
    @Provides
    fun provideDisneyMainDialogManager(
        @Named("DisneyMainInitialDialogs") initialDialogs: List<DisneyDialog.Proxy>,
        @Named("DisneyMainRefreshDialogs") refreshDialogs: List<DisneyDialog.Proxy>
    ): DisneyDialog.Manager = DisneyDialogManager(dialogsHost, initialDialogs, refreshDialogs)

    @Provides
    @FragmentScope
    @Named("DisneyMainInitialDialogs")
    fun provideInitialDialogs(
        messagesManager: DisneyMessages.Manager,
        analyticsTracker: AnalyticsTracker,
        profileManager: Profile.Manager,
        navigator: Disney.Navigator,
    ): List<DisneyDialog.Proxy> {
        // The initial list holds only the surprise dialog; the birthdate prompt appears only in
        // the refresh list.
        return listOf(
            BirthdateSurpriseDialogProxy(profileManager, navigator)
        )
    }

    @FragmentScope
    @Provides
    fun provideRateThisAppManager(
        context: Context,
        authenticationManager: Authentication.Manager,
        userConfigRepository: UserConfigRepository,
        @Named("versionName") appBuildNumber: String
    ): RateThisAppManager {
        // appBuildNumber is the String bound under the name versionName, and context again comes
        // from the injected parameter.
        return RateThisAppManager(context, authenticationManager, userConfigRepository, appBuildNumber)
    }
}
