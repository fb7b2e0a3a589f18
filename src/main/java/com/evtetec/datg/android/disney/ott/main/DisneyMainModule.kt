/*
 * Wires the TV main screen into Dagger, combining the view, dialog host and optional layout passed
 * in by the caller with managers taken from the graph. The dialog manager is built from two named
 * lists of dialog proxies, and is then injected into the presenter. The alias providers at the end
 * bind the generic presenter interfaces to that same presenter. Every provider is activity-scoped,
 * so each component builds one instance and reuses it.
 */
package com.evtetec.datg.android.disney.ott.main

import android.content.Context
import com.evtetec.datg.android.disney.common.Disney
import com.evtetec.datg.android.disney.common.dialog.DisneyDialog
import com.evtetec.datg.android.disney.live.LiveChannelManager
import com.evtetec.datg.android.disney.main.DisneyDialogManager
import com.evtetec.datg.android.disney.main.DisneyMain
import com.evtetec.datg.android.disney.messages.DisneyMessages
import com.evtetec.datg.android.disney.profile.birthdate.BirthdatePromptDialogProxy
import com.evtetec.datg.android.disney.profile.birthdate.surprise.BirthdateSurpriseDialogProxy
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.common.content.Content
import com.evtetec.datg.android.starlord.common.di.ActivityScope
import com.evtetec.datg.android.starlord.common.extensions.getBirthdatePromptCount
import com.evtetec.datg.android.starlord.common.extensions.getBirthdatePromptInterval
import com.evtetec.datg.android.starlord.common.extensions.getBirthdateToggleIsOn
import com.evtetec.datg.android.starlord.common.manager.ThemeManifestManager
import com.evtetec.datg.android.starlord.common.publish.Publish
import com.evtetec.datg.android.starlord.common.repository.UserConfigRepository
import com.evtetec.datg.android.starlord.main.Main
import com.evtetec.datg.android.starlord.profile.Profile
import com.evtetec.datg.milano.auth.Authentication
import com.evtetec.datg.nebula.config.Guardians
import com.evtetec.datg.nebula.pluto.model.Layout
import dagger.Module
import dagger.Provides
import javax.inject.Named

/**
 * The constructor holds values the graph can't create itself, and every object this module builds
 * shares that same view, host and layout.
 */
@Module
class DisneyMainModule(
    private val disneyView: TvDisneyMain.View,
    private val dialogsHost: DisneyDialog.Host,
    private val layout: Layout?
) {

    /**
     * The layout is handed on as is, so the presenter must handle a null layout. The dialog
     * manager argument is the one built by provideDisneyMainDialogManager below.
     */
    @Provides
    @ActivityScope
    fun provideTvDisneyMainPresenter(
        context: Context,
        liveManager: LiveChannelManager,
        authenticationManager: Authentication.Manager,
        messagesManager: DisneyMessages.Manager,
        navigator: Disney.Navigator,
        profileManager: Profile.Manager,
        publishManager: Publish.Manager,
        contentManager: Content.Manager,
        authenticationRepository: Authentication.Repository,
        userConfigRepository: UserConfigRepository,
        analyticsTracker: AnalyticsTracker,
        themeManifestManager: ThemeManifestManager,
        dialogManager: DisneyDialog.Manager
    ): TvDisneyMain.Presenter =
        TvDisneyMainPresenter(
            layout,
            context,
            disneyView,
            liveManager,
            profileManager,
            publishManager,
            contentManager,
            analyticsTracker,
            authenticationManager,
            messagesManager,
            navigator,
            authenticationRepository,
            userConfigRepository,
            themeManifestManager,
            dialogManager
        )

    /**
     * The Guardians birthdate settings are read only when this provider runs. Because the result
     * is scoped, that happens once per component, and later changes to those values don't reach
     * these proxies.
     */
    @Provides
    @Named("DisneyMainInitialDialogs")
    @ActivityScope
    fun provideInitialDialogs(
        messagesManager: DisneyMessages.Manager,
        analyticsTracker: AnalyticsTracker,
        profileManager: Profile.Manager,
        navigator: Disney.Navigator
    ): List<DisneyDialog.Proxy> = listOf(
        BirthdateSurpriseDialogProxy(
            profileManager,
            navigator
        ),
        BirthdatePromptDialogProxy(
            messagesManager,
            analyticsTracker,
            profileManager,
            navigator,
            Guardians.getBirthdateToggleIsOn(),
            Guardians.getBirthdatePromptCount(),
            Guardians.getBirthdatePromptInterval()
        )
    )

    /**
     * The refresh list holds only the prompt proxy. It is a separate instance from the one in the
     * initial list, built with the same settings.
     */
    @Provides
    @Named("DisneyMainRefreshDialogs")
    @ActivityScope
    fun provideRefreshDialogs(
        messagesManager: DisneyMessages.Manager,
        analyticsTracker: AnalyticsTracker,
        profileManager: Profile.Manager,
        navigator: Disney.Navigator
    ): List<DisneyDialog.Proxy> = listOf(
        BirthdatePromptDialogProxy(
            messagesManager,
            analyticsTracker,
            profileManager,
            navigator,
            Guardians.getBirthdateToggleIsOn(),
            Guardians.getBirthdatePromptCount(),
            Guardians.getBirthdatePromptInterval()
        )
    )

    /**
     * Needs nothing from the graph or the constructor.
     */
    @Provides
    @ActivityScope
    fun provideDisneyMainViewProvider(): DisneyMain.ViewProvider =
        DisneyMainViewProvider()

    @Provides
    @ActivityScope
    fun provideDisneyMainDialogManager(
        @Named("DisneyMainInitialDialogs") initialDialogs: List<@JvmSuppressWildcards DisneyDialog.Proxy>,
        @Named("DisneyMainRefreshDialogs") refreshDialogs: List<@JvmSuppressWildcards DisneyDialog.Proxy>
    ): DisneyDialog.Manager =
        DisneyDialogManager(dialogsHost, initialDialogs, refreshDialogs)

    /**
     * This call and the next form a chain from Main.Presenter to DisneyMain.Presenter to
     * TvDisneyMain.Presenter, so all three resolve to the single scoped TvDisneyMainPresenter.
     */
    @Provides
    @ActivityScope
    fun provideMainPresenter(disneyMainPresenter: DisneyMain.Presenter): Main.Presenter = disneyMainPresenter

    @Provides
    @ActivityScope
    fun provideDisneyMainPresenter(tvDisneyMainPresenter: TvDisneyMain.Presenter): DisneyMain.Presenter = tvDisneyMainPresenter
}
