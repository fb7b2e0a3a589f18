/*
 * Supplies the settings page's ViewModelProvider.Factory to a Dagger graph, pairing dependencies
 * the graph already provides with the Layout handed to this module's constructor. The Layout is
 * not looked up in the graph, so each fragment that builds this module must pass its own Layout
 * in.
 */
package com.evtetec.datg.android.disney.ott.more.more.di

import androidx.lifecycle.ViewModelProvider

import com.evtetec.datg.android.disney.common.Disney
import com.evtetec.datg.android.disney.messages.DisneyMessages
import com.evtetec.datg.android.disney.settings.SettingsPageViewModelFactory
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.common.content.Content
import com.evtetec.datg.android.starlord.common.di.FragmentScope
import com.evtetec.datg.android.starlord.common.publish.Publish
import com.evtetec.datg.android.starlord.common.repository.UserConfigRepository
import com.evtetec.datg.android.starlord.profile.Profile
import com.evtetec.datg.milano.auth.Authentication
import com.evtetec.datg.nebula.pluto.model.Layout

import dagger.Module
import dagger.Provides

import javax.inject.Named

@Module
class SettingsPageModule(private val layout: Layout) {

    /**
     * Within one fragment-scoped component the factory is built once and reused. The graph must
     * hold a String bound under the name "versionName". All other arguments are resolved by type,
     * and the Layout comes from the constructor.
     */
    @FragmentScope
    @Provides
    fun provideViewModelFactory(
        @Named("versionName")
        versionName: String,

        authenticationManager: Authentication.Manager,

        profileManager: Profile.Manager,

        analyticsTracker: AnalyticsTracker,

        userConfigRepository: UserConfigRepository,

        messagesManager: DisneyMessages.Manager,

        publishManager: Publish.Manager,

        contentManager: Content.Manager,

        navigator: Disney.Navigator
    ): ViewModelProvider.Factory = SettingsPageViewModelFactory(
        versionName,
        authenticationManager,
        profileManager,
        analyticsTracker,
        layout,
        userConfigRepository,
        messagesManager,
        publishManager,
        contentManager,
        navigator
    )
}
