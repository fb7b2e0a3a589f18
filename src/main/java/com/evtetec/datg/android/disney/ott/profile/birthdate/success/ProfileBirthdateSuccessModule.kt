/*
 * Wires the TV birthdate-success screen into Dagger. Whoever builds this module passes in the
 * values only the screen has: a Context, the View, the user profile, the flow type and an optional
 * theme. Dagger then calls the provider methods and fills their other parameters with managers,
 * the navigator and the tracker from the wider graph. The presenter is built from both sets of
 * inputs, while the view provider needs neither.
 */
package com.evtetec.datg.android.disney.ott.profile.birthdate.success

import android.content.Context

import com.evtetec.datg.android.disney.common.Disney
import com.evtetec.datg.android.disney.live.LiveChannelManager
import com.evtetec.datg.android.disney.messages.DisneyMessages
import com.evtetec.datg.android.disney.profile.ProfileFlowType
import com.evtetec.datg.android.disney.profile.birthdate.success.ProfileBirthdateSuccess
import com.evtetec.datg.android.disney.profile.birthdate.success.ProfileBirthdateSuccessPresenter
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.common.content.Content
import com.evtetec.datg.android.starlord.common.di.ActivityScope
import com.evtetec.datg.android.starlord.common.publish.Publish
import com.evtetec.datg.android.starlord.profile.Profile
import com.evtetec.datg.nebula.pluto.model.Theme
import com.evtetec.datg.nebula.pluto.model.module.UserProfile

import dagger.Module
import dagger.Provides

/**
 * Constructor values stay fixed for the module's life, so one module instance serves one screen. A
 * null theme is passed to the presenter unchanged.
 */
@Module
class ProfileBirthdateSuccessModule(
        private val context: Context,
        private val view: ProfileBirthdateSuccess.View,
        private val userProfile: UserProfile,
        private val profileFlowType: ProfileFlowType,
        private val theme: Theme?
) {

    /**
     * Activity-scoped, so within one activity component Dagger creates this presenter once and
     * reuses it at every injection point.
     */
    @ActivityScope
    @Provides
    fun provideProfileBirthdateSuccessPresenter(
        messagesManager: DisneyMessages.Manager,
        navigator: Disney.Navigator,
        contentManager: Content.Manager,
        profileManager: Profile.Manager,
        analyticsTracker: AnalyticsTracker,
        publishManager: Publish.Manager,
        liveChannelManager: LiveChannelManager
    ): ProfileBirthdateSuccess.Presenter {
        // This returns the shared presenter type, not a TV-specific one. Named arguments bind each
        // dependency to its matching parameter, whatever the order of the list.
        return ProfileBirthdateSuccessPresenter(
            context = context,
            view = view,
            profileManager = profileManager,
            userProfile = userProfile,
            theme = theme,
            profileFlowType = profileFlowType,
            messagesManager = messagesManager,
            navigator = navigator,
            contentManager = contentManager,
            analyticsTracker = analyticsTracker,
            publishManager = publishManager,
            liveChannelManager = liveChannelManager
        )
    }

    @ActivityScope
    @Provides
    fun provideProfileBirthdateSuccessViewProvider(): ProfileBirthdateSuccess.ViewProvider = TvProfileBirthdateSuccessViewProvider()

}
