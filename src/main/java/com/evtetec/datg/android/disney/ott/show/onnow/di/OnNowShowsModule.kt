/*
 * Builds the on-now screen's view model factory for dependency injection. It also computes a
 * default color from the current profile group and the module's context, and exposes it under a
 * qualifier. The factory receives that color together with the content, analytics, publish, auth,
 * messages, navigation and nullable live-channel managers. The factory is fragment-scoped.
 */
package com.evtetec.datg.android.disney.ott.show.onnow.di

import android.content.Context

import androidx.lifecycle.ViewModelProvider

import com.evtetec.datg.android.disney.common.Disney
import com.evtetec.datg.android.disney.common.getDefaultColor
import com.evtetec.datg.android.disney.live.LiveChannelManager
import com.evtetec.datg.android.disney.ott.messages.TvDisneyMessages
import com.evtetec.datg.android.disney.ott.show.onnow.OnNowShowsViewModelFactory
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.common.content.Content
import com.evtetec.datg.android.starlord.common.di.FragmentScope
import com.evtetec.datg.android.starlord.common.publish.Publish
import com.evtetec.datg.android.starlord.profile.Profile
import com.evtetec.datg.milano.auth.Authentication

import dagger.Module
import dagger.Provides

import javax.inject.Named

@Module
class OnNowShowsModule(private val context: Context) {

    /**
     * This provider is unscoped, so the color is recomputed from the profile's current group on
     * each injection request.
     */
    @Provides
    @Named("defaultColorByUserProfile")
    fun provideDefaultColorByUserProfile(profileManager: Profile.Manager): Int =
            getDefaultColor(profileManager.currentGroup, context)

    @Provides
    @FragmentScope
    fun provideViewModelFactory(
        @Named("defaultColorByUserProfile")
        defaultColorByUserProfile: Int,
        contentManager: Content.Manager,
        analyticsTracker: AnalyticsTracker,
        publishManager: Publish.Manager,
        authManager: Authentication.Manager,
        messagesManager: TvDisneyMessages.Manager,
        navigator: Disney.Navigator,
        liveChannelManager: LiveChannelManager? = null
    ): ViewModelProvider.Factory = OnNowShowsViewModelFactory(
            defaultColorByUserProfile, contentManager,
            analyticsTracker, publishManager, authManager,
            messagesManager, navigator, liveChannelManager)
}
