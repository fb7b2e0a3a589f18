/*
 * Provides the presenter and view provider for the TV profile-creation start step to Dagger. The
 * module carries a Context, a Layout and the View, and Dagger adds the messages, profile,
 * navigation, content, analytics and publish managers. No theme or user profile is involved at
 * this step.
 */
package com.evtetec.datg.android.disney.ott.profile.creation

import android.content.Context

import com.evtetec.datg.android.disney.common.Disney
import com.evtetec.datg.android.disney.messages.DisneyMessages
import com.evtetec.datg.android.disney.ott.profile.creation.start.ProfileCreationStartViewProvider
import com.evtetec.datg.android.disney.ott.profile.creation.start.TvProfileCreationStartPresenter
import com.evtetec.datg.android.disney.profile.creation.ProfileCreation
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.common.content.Content
import com.evtetec.datg.android.starlord.common.di.ActivityScope
import com.evtetec.datg.android.starlord.common.publish.Publish
import com.evtetec.datg.android.starlord.profile.Profile
import com.evtetec.datg.nebula.pluto.model.Layout

import dagger.Module
import dagger.Provides

@Module
class ProfileCreationStartModule(
    private val context: Context,
    private val layout: Layout,
    private val view: ProfileCreation.Start.View
) {

    /**
     * Activity-scoped: within one activity component, Dagger creates this presenter once and
     * reuses it.
     */
    @ActivityScope
    @Provides
    fun provideProfileCreationStartPresenter(
        messagesManager: DisneyMessages.Manager,
        profileManager: Profile.Manager,
        navigator: Disney.Navigator,
        contentManager: Content.Manager,
        analyticsTracker: AnalyticsTracker,
        publishManager: Publish.Manager
    ): ProfileCreation.Start.Presenter {
        // The constructor's layout is passed on as startLayout. It is the only value here whose
        // parameter name differs from the module field's name.
        return TvProfileCreationStartPresenter(
            context = context,
            view = view,
            startLayout = layout,
            profileManager = profileManager,
            messagesManager = messagesManager,
            navigator = navigator,
            contentManager = contentManager,
            analyticsTracker = analyticsTracker,
            publishManager = publishManager
        )
    }

    /**
     * Returns a new start-step view provider that needs no dependencies.
     */
    @ActivityScope
    @Provides
    fun provideProfileCreationStartViewProvider(): ProfileCreation.Start.ViewProvider =
        ProfileCreationStartViewProvider()
}
