/*
 * Wires the home fragment's object graph for Dagger. The module keeps the context, home layout,
 * view and dialog host it was built with and hands them to the providers that need them; every
 * other dependency arrives as a provider parameter that the graph resolves. Every binding here is
 * @FragmentScope, so each is built once per fragment component and then shared; for example, the
 * same Home.Presenter also goes to the adapter item factory. The two named dialog lists feed
 * DisneyDialogManager as its initial dialogs and its refresh dialogs.
 */
package com.evtetec.datg.android.disneynow.home

import android.content.Context
import com.evtetec.datg.android.disney.common.Disney
import com.evtetec.datg.android.disney.common.dialog.DisneyDialog
import com.evtetec.datg.android.disney.extensions.rewardsToggleIsOn
import com.evtetec.datg.android.disney.main.DisneyDialogManager
import com.evtetec.datg.android.disney.profile.birthdate.BirthdatePromptDialogProxy
import com.evtetec.datg.android.disney.profile.birthdate.surprise.BirthdateSurpriseDialogProxy
import com.evtetec.datg.android.disney.profile.rewards.ProfileCoachMarkDialogProxy
import com.evtetec.datg.android.disneynow.common.adapter.DescriptorAdapterItemFactory
import com.evtetec.datg.android.disneynow.common.messages.DisneyMessages
import com.evtetec.datg.android.disneynow.profile.resiliency.DisneyProfileResiliencyManager
import com.evtetec.datg.android.disneynow.rewards.DailySurpriseDialogProxy
import com.evtetec.datg.milano.auth.Authentication
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.common.Navigator
import com.evtetec.datg.android.starlord.common.adapter.AdapterItem
import com.evtetec.datg.android.starlord.common.content.Content
import com.evtetec.datg.android.starlord.common.di.FragmentScope
import com.evtetec.datg.android.starlord.common.extensions.getBirthdatePromptCount
import com.evtetec.datg.android.starlord.common.extensions.getBirthdatePromptInterval
import com.evtetec.datg.android.starlord.common.extensions.getBirthdateToggleIsOn
import com.evtetec.datg.android.starlord.common.manager.RateThisAppManager
import com.evtetec.datg.android.starlord.common.messages.Messages
import com.evtetec.datg.android.starlord.common.publish.Publish
import com.evtetec.datg.android.starlord.common.repository.DistributorRepository
import com.evtetec.datg.android.starlord.common.repository.GeoStatusRepository
import com.evtetec.datg.android.starlord.common.repository.UserConfigRepository
import com.evtetec.datg.android.starlord.permissions.Permissions
import com.evtetec.datg.android.starlord.permissions.PermissionsPresenter
import com.evtetec.datg.android.starlord.player.videoprogress.repository.VideoProgressRepository
import com.evtetec.datg.android.starlord.profile.FavoriteRepository
import com.evtetec.datg.android.starlord.profile.Profile
import com.evtetec.datg.android.starlord.profile.resiliency.ProfileResiliency
import com.evtetec.datg.nebula.config.Guardians
import com.evtetec.datg.nebula.pluto.model.Layout
import dagger.Module
import dagger.Provides
import javax.inject.Named

/**
 * Dagger module for the home fragment; context, layout, view and dialog host come from the
 * fragment and are captured here because the graph cannot create them.
 */
@Module
class HomeModule(
        private val context: Context,
        private val homeLayout: Layout,
        private val view: Home.View,
        private val dialogsHost: DisneyDialog.Host
) {

    /**
     * The DisneyMessages.Manager here is the type from
     * com.evtetec.datg.android.disneynow.common.messages imported above. It is a different binding
     * from the com.evtetec.datg.android.disney.messages type that the dialog lists take, and in
     * the same way Navigator here is not Disney.Navigator.
     */
    @FragmentScope
    @Provides
    fun provideHomePresenter(
            navigator: Navigator,
            contentManager: Content.Manager,
            profileManager: Profile.Manager,
            profileResiliencyManager: ProfileResiliency.Manager,
            publishManager: Publish.Manager,
            rateThisAppManager: RateThisAppManager,
            authManager: Authentication.Manager,
            distributorRepository: DistributorRepository,
            userConfigRepository: UserConfigRepository,
            @Named("LocalVideoProgressRepository")
            videoProgressRepository: VideoProgressRepository,
            homeHeroRepository: HomeHeroRepository,
            analyticsTracker: AnalyticsTracker,
            messagesManager: DisneyMessages.Manager,
            dialogManager: DisneyDialog.Manager
    ): Home.Presenter {
        // The arguments are positional, so their order must match HomePresenter's constructor.
        // Context, homeLayout and view come from the module's fields, and the video progress
        // repository is the one bound under "LocalVideoProgressRepository".
        return HomePresenter(
                navigator,
                context,
                homeLayout,
                contentManager,
                view,
                profileManager,
                profileResiliencyManager,
                publishManager,
                rateThisAppManager,
                authManager,
                distributorRepository,
                userConfigRepository,
                videoProgressRepository,
                homeHeroRepository,
                analyticsTracker,
                messagesManager,
                dialogManager)
    }

    @FragmentScope
    @Provides
    fun provideAdapterItemFactory(
            context: Context,
            presenter: Home.Presenter,
            permissionsPresenter: Permissions.Presenter,
            geoStatusRepository: GeoStatusRepository,
            contentManager: Content.Manager,
            profileManager: Profile.Manager
    ): AdapterItem.Factory {
        // The factory's constructor takes the permissions presenter last, after the profile
        // manager, not in the order the parameters are declared. The presenter passed in is the
        // scoped Home.Presenter provided above.
        return DescriptorAdapterItemFactory(
                context, presenter, geoStatusRepository, contentManager, profileManager, permissionsPresenter)
    }

    /**
     * The view comes from the module's field, so permission prompts go through the same Home.View
     * that the presenter drives.
     */
    @FragmentScope
    @Provides
    fun providePermissionsPresenter(
            context: Context,
            userConfigRepository: UserConfigRepository
    ): Permissions.Presenter =
            PermissionsPresenter(context, view, userConfigRepository)

    /**
     * The build number given to RateThisAppManager is whatever String is bound under the name
     * "versionName".
     */
    @FragmentScope
    @Provides
    fun provideRateThisAppManager(
            context: Context,
            authenticationManager: Authentication.Manager,
            userConfigRepository: UserConfigRepository,
            @Named("versionName") appBuildNumber: String
    ): RateThisAppManager =
            RateThisAppManager(context, authenticationManager, userConfigRepository, appBuildNumber)

    @FragmentScope
    @Provides
    fun provideProfileResiliencyManager(context: Context,
            contentManager: Content.Manager,
            profileService: Profile.Service,
            profileRepository: Profile.Repository,
            favoriteRepository: FavoriteRepository,
            profileResiliencyRepository: ProfileResiliency.Repository,
            messageManager: Messages.Manager,
            navigator: Navigator): ProfileResiliency.Manager {
        // The arguments are positional. The resiliency repository goes before the favorite
        // repository here, which reverses the parameter list, and the view is the module's
        // Home.View, which extends ProfileResiliency.View.
        return DisneyProfileResiliencyManager(context, view, contentManager, profileService,
                profileRepository, profileResiliencyRepository, favoriteRepository, messageManager, navigator)
    }

    @FragmentScope
    @Provides
    fun provideDisneyMainDialogManager(
            @Named("DisneyMainInitialDialogs") initialDialogs: List<@JvmSuppressWildcards DisneyDialog.Proxy>,
            @Named("DisneyMainRefreshDialogs") refreshDialogs: List<@JvmSuppressWildcards DisneyDialog.Proxy>
    ): DisneyDialog.Manager = DisneyDialogManager(dialogsHost, initialDialogs, refreshDialogs)

    /**
     * The birthday surprise comes first; the birthdate prompt, the profile coach mark and the daily
     * surprise (offered once the coach mark has been shown) follow it.
     */
    @FragmentScope
    @Provides
    @Named("DisneyMainInitialDialogs")
    fun provideInitialDialogs(
            messagesManager: com.evtetec.datg.android.disney.messages.DisneyMessages.Manager,
            analyticsTracker: AnalyticsTracker,
            profileManager: Profile.Manager,
            navigator: Disney.Navigator,
            contentManager: Content.Manager,
            @Named("isKindle") isKindle: Boolean
    ): List<DisneyDialog.Proxy> = listOf(
            BirthdateSurpriseDialogProxy(profileManager, navigator),
            BirthdatePromptDialogProxy(messagesManager, analyticsTracker, profileManager, navigator,
                    Guardians.getBirthdateToggleIsOn(), Guardians.getBirthdatePromptCount(), Guardians.getBirthdatePromptInterval()),
            ProfileCoachMarkDialogProxy(messagesManager, profileManager, analyticsTracker, Guardians.rewardsToggleIsOn),
            DailySurpriseDialogProxy(context, profileManager, contentManager, homeLayout, isKindle))

    @FragmentScope
    @Provides
    @Named("DisneyMainRefreshDialogs")
    fun provideRefreshDialogs(
            messagesManager: com.evtetec.datg.android.disney.messages.DisneyMessages.Manager,
            analyticsTracker: AnalyticsTracker,
            profileManager: Profile.Manager,
            navigator: Disney.Navigator
    ): List<DisneyDialog.Proxy> = listOf(
            BirthdatePromptDialogProxy(messagesManager, analyticsTracker, profileManager, navigator,
                    Guardians.getBirthdateToggleIsOn(), Guardians.getBirthdatePromptCount(), Guardians.getBirthdatePromptInterval()))
}
