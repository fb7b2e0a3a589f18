/*
 * Supplies the fragment-scoped objects of the profile screen to Dagger: a view provider, the
 * presenter, and a dialog manager fed two named lists of coach-mark dialogs. The constructor
 * values come from the fragment. The presenter takes layout, view and rewardsToggleOn from them
 * and the rest from the component graph, while the dialog manager takes dialogHost. The presenter
 * needs the dialog manager as a parameter, so the manager is built first, and Dagger works out
 * that order itself.
 */
package com.evtetec.datg.android.disneynow.profile

import android.content.Context

import com.evtetec.datg.android.disney.common.Disney
import com.evtetec.datg.android.disney.common.dialog.DisneyDialog
import com.evtetec.datg.android.disney.extensions.rewardsToggleIsOn
import com.evtetec.datg.android.disney.main.DisneyDialogManager
import com.evtetec.datg.android.disney.messages.DisneyMessages
import com.evtetec.datg.android.disney.profile.Profile
import com.evtetec.datg.android.disney.profile.ProfilePresenter
import com.evtetec.datg.android.disney.profile.rewards.CollectEmojiCoachMarkDialogProxy
import com.evtetec.datg.android.disney.profile.rewards.GamesCoachMarkDialogProxy
import com.evtetec.datg.android.disney.profile.rewards.TokensCoachMarkDialogProxy
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.common.content.Content
import com.evtetec.datg.android.starlord.common.di.FragmentScope
import com.evtetec.datg.android.starlord.common.publish.Publish
import com.evtetec.datg.nebula.config.Guardians
import com.evtetec.datg.nebula.pluto.model.Layout

import dagger.Module
import dagger.Provides

import javax.inject.Named

/**
 * All four values stay fixed for the module's life, and rewardsToggleOn holds the toggle as it was
 * when the fragment was injected.
 */
@Module
class ProfileModule(private val view: Profile.View,
                    private val layout: Layout,
                    private val rewardsToggleOn: Boolean,
                    private val dialogHost: DisneyDialog.Host) {

    @FragmentScope
    @Provides
    fun provideProfileViewProvider(): Profile.ViewProvider = ProfileViewProvider()

    /**
     * profileManager uses the fully qualified starlord Profile type because Profile in this file
     * already names the disney profile contract.
     */
    @FragmentScope
    @Provides
    fun provideProfilePresenter(context: Context,
                                navigator: Disney.Navigator,
                                contentManager: Content.Manager,
                                profileManager: com.evtetec.datg.android.starlord.profile.Profile.Manager,
                                messagesManager: DisneyMessages.Manager,
                                analyticsTracker: AnalyticsTracker,
                                publishManager: Publish.Manager,
                                dialogManager: DisneyDialog.Manager): Profile.Presenter = ProfilePresenter(layout, view, context, navigator, contentManager, profileManager, messagesManager, analyticsTracker, publishManager, dialogManager, rewardsToggleOn)

    @FragmentScope
    @Provides
    fun provideDisneyMainDialogManager(@Named("DisneyMainInitialDialogs") initialDialogs: List<DisneyDialog.Proxy>,
                                         @Named("DisneyMainRefreshDialogs") refreshDialogs: List<DisneyDialog.Proxy>): DisneyDialog.Manager = DisneyDialogManager(dialogHost, initialDialogs, refreshDialogs)

    /**
     * The binding is fragment-scoped, so each component builds its own list, and all three proxies
     * share the same messages, profile and analytics managers.
     */
    @FragmentScope
    @Provides
    @Named("DisneyMainInitialDialogs")
    fun provideInitialDialogs(messagesManager: DisneyMessages.Manager,
                              analyticsTracker: AnalyticsTracker,
                              profileManager: com.evtetec.datg.android.starlord.profile.Profile.Manager): List<DisneyDialog.Proxy> {
        // Order is kept as listed: tokens, collect emoji, then games coach marks. Each reads the
        // rewards toggle from Guardians at build time, not the rewardsToggleOn value passed to the
        // module. No token total is loaded when the list is built (the presenter's own tokens coach
        // mark carries the loaded one); the games coach mark waits a day after the intro screen.
        return listOf<DisneyDialog.Proxy>(TokensCoachMarkDialogProxy(messagesManager, profileManager, analyticsTracker, Guardians.rewardsToggleIsOn, 0L),
                CollectEmojiCoachMarkDialogProxy(messagesManager, profileManager, analyticsTracker, Guardians.rewardsToggleIsOn),
                GamesCoachMarkDialogProxy(messagesManager, profileManager, analyticsTracker, Guardians.rewardsToggleIsOn, true))
    }

    /**
     * An empty list, so the manager is built with no refresh dialogs.
     */
    @FragmentScope
    @Provides
    @Named("DisneyMainRefreshDialogs")
    fun provideRefreshDialogs(): List<DisneyDialog.Proxy> = emptyList()
}
