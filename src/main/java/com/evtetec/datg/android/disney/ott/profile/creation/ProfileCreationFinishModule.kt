/*
 * Binds the TV profile-creation finish step into Dagger. The code that constructs this module
 * supplies the Context, the View, the user profile being created and an optional theme. The
 * provider methods get the messaging, navigation, content, profile, analytics, publish and
 * live-channel dependencies from the graph and combine everything into a TV presenter. Both
 * bindings are activity-scoped, so each activity component holds one instance of each.
 */
package com.evtetec.datg.android.disney.ott.profile.creation

import android.content.Context

import com.evtetec.datg.android.disney.common.Disney
import com.evtetec.datg.android.disney.live.LiveChannelManager
import com.evtetec.datg.android.disney.messages.DisneyMessages
import com.evtetec.datg.android.disney.ott.profile.creation.finish.ProfileCreationFinishViewProvider
import com.evtetec.datg.android.disney.ott.profile.creation.finish.TvProfileCreationFinishPresenter
import com.evtetec.datg.android.disney.profile.creation.ProfileCreation
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.common.content.Content
import com.evtetec.datg.android.starlord.common.di.ActivityScope
import com.evtetec.datg.android.starlord.common.publish.Publish
import com.evtetec.datg.android.starlord.profile.Profile
import com.evtetec.datg.nebula.pluto.model.Theme
import com.evtetec.datg.nebula.pluto.model.module.UserProfile

import dagger.Module
import dagger.Provides

@Module
class ProfileCreationFinishModule(
        private val context: Context,
        private val view: ProfileCreation.Finish.View,
        private val userProfile: UserProfile,
        private val theme: Theme?
) {

    /**
     * Every parameter here is resolved by Dagger, and the module fields supply the rest.
     */
    @ActivityScope
    @Provides
    fun provideProfileCreationFinishPresenter(
        messagesManager: DisneyMessages.Manager,
        navigator: Disney.Navigator,
        contentManager: Content.Manager,
        profileManager: Profile.Manager,
        analyticsTracker: AnalyticsTracker,
        publishManager: Publish.Manager,
        liveChannelManager: LiveChannelManager
    ): ProfileCreation.Finish.Presenter {
        // The birthdate-success module builds the shared presenter, but this method returns
        // TvProfileCreationFinishPresenter from the TV finish package. The finish step's
        // TV-specific behaviour is therefore reached through that type.
        return TvProfileCreationFinishPresenter(
                context = context,
                view = view,
                profileManager = profileManager,
                userProfile = userProfile,
                theme = theme,
                messagesManager = messagesManager,
                navigator = navigator,
                contentManager = contentManager,
                analyticsTracker = analyticsTracker,
                publishManager = publishManager,
                liveChannelManager = liveChannelManager
        )
    }

    /**
     * The view provider also comes from the TV finish package and is built without arguments.
     */
    @ActivityScope
    @Provides
    fun provideProfileCreationFinishViewProvider(): ProfileCreation.Finish.ViewProvider = ProfileCreationFinishViewProvider()

}
