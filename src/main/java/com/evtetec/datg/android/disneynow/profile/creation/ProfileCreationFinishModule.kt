/*
 * Dagger module that supplies the finish step of profile creation with its presenters and view
 * provider, scoped to the activity. It provides two presenter variants: one for the older contract
 * and one for the phone's newer shared contract. Both are built from the same context, view, user
 * profile and optional theme that are passed to the constructor. Dagger builds only the presenters
 * that something actually injects, so the view needs to implement only the contract of the
 * presenter that is requested.
 */
package com.evtetec.datg.android.disneynow.profile.creation

import android.content.Context
import com.evtetec.datg.android.disneynow.common.messages.DisneyMessages
import com.evtetec.datg.android.disneynow.profile.creation.finish.ProfileCreationFinishPresenter
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.common.Navigator
import com.evtetec.datg.android.starlord.common.content.Content
import com.evtetec.datg.android.starlord.common.di.ActivityScope
import com.evtetec.datg.android.starlord.common.publish.Publish
import com.evtetec.datg.android.starlord.common.ui.PageView
import com.evtetec.datg.android.starlord.profile.Profile
import com.evtetec.datg.android.disney.common.Disney
import com.evtetec.datg.android.disneynow.profile.creation.finish.MobileProfileCreationFinishPresenter
import j2.ActivityTracker
import com.evtetec.datg.nebula.pluto.model.Theme
import com.evtetec.datg.nebula.pluto.model.module.UserProfile
import dagger.Module
import dagger.Provides

/**
 * The theme may be null, and both presenters receive it unchanged.
 */
@Module
class ProfileCreationFinishModule(private val context: Context,
                                  private val view: PageView,
                                  private val userProfile: UserProfile,
                                  private val theme: Theme?) {

    @ActivityScope
    @Provides
    fun provideProfileCreationFinishPresenter(messagesManager: DisneyMessages.Manager,
                                              navigator: Navigator,
                                              contentManager: Content.Manager,
                                              analyticsTracker: AnalyticsTracker,
                                              publishManager: Publish.Manager): ProfileCreation.Finish.Presenter {

        // The cast throws ClassCastException when the supplied PageView does not implement the
        // older finish View, and this happens only when this presenter is requested. Within one
        // activity scope, the same instance is returned on every injection.
        return ProfileCreationFinishPresenter(context, view as ProfileCreation.Finish.View, userProfile, theme, messagesManager, navigator,
                contentManager, analyticsTracker, publishManager)
    }

    /**
     * The phone's newer finish screen is a view of the shared contract, so it gets the phone's
     * newer presenter over the shared one.
     */
    @ActivityScope
    @Provides
    fun provideMobileProfileCreationFinishPresenter(profileManager: Profile.Manager,
                                                    messagesManager: com.evtetec.datg.android.disney.messages.DisneyMessages.Manager,
                                                    navigator: Disney.Navigator,
                                                    contentManager: Content.Manager,
                                                    analyticsTracker: AnalyticsTracker,
                                                    publishManager: Publish.Manager,
                                                    liveChannelManager: com.evtetec.datg.android.disney.live.LiveChannelManager,
                                                    activityTracker: ActivityTracker): com.evtetec.datg.android.disney.profile.creation.ProfileCreation.Finish.Presenter =
            MobileProfileCreationFinishPresenter(context,
                    view as com.evtetec.datg.android.disney.profile.creation.ProfileCreation.Finish.View, profileManager,
                    userProfile, theme, messagesManager, navigator, contentManager, analyticsTracker, publishManager,
                    liveChannelManager, activityTracker = activityTracker)

    /**
     * Creates a new view provider for each activity scope.
     */
    @Provides
    @ActivityScope
    fun provideProfileCreationFinishViewProvider(): com.evtetec.datg.android.disney.profile.creation.ProfileCreation.Finish.ViewProvider =
            com.evtetec.datg.android.disneynow.profile.creation.finish.ProfileCreationFinishViewProvider()
}
