/*
 * Dagger module that supplies the start step of profile creation with its presenters and view
 * provider, scoped to the activity. Both presenter variants are built from the layout, view and
 * context given to the constructor. One implements the app's own start contract, and the other
 * implements the shared contract used by the phone's newer screen. A presenter is created only
 * when injected, so the view must implement only the contract that is actually requested.
 */
package com.evtetec.datg.android.disneynow.profile.creation

import android.content.Context
import com.evtetec.datg.android.disneynow.common.messages.DisneyMessages
import com.evtetec.datg.android.disneynow.profile.creation.start.ProfileCreationStartPresenter
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.common.Navigator
import com.evtetec.datg.android.starlord.common.content.Content
import com.evtetec.datg.android.starlord.common.di.ActivityScope
import com.evtetec.datg.android.starlord.common.publish.Publish
import com.evtetec.datg.android.starlord.common.ui.PageView
import com.evtetec.datg.android.starlord.profile.Profile
import com.evtetec.datg.nebula.pluto.model.Layout
import com.evtetec.datg.android.disney.common.Disney
import dagger.Module
import dagger.Provides

@Module
class ProfileCreationStartModule(private val context: Context,
                                  private val layout: Layout,
                                  private val view: PageView) {

    /**
     * Within one activity scope, the same presenter instance is returned on every injection.
     */
    @ActivityScope
    @Provides
    fun provideProfileCreationStartPresenter(messagesManager: DisneyMessages.Manager,
                                              profileManager: Profile.Manager,
                                              navigator: Navigator,
                                              contentManager: Content.Manager,
                                              analyticsTracker: AnalyticsTracker,
                                              publishManager: Publish.Manager): ProfileCreation.Start.Presenter {

        // The cast throws ClassCastException when the PageView does not implement the older start
        // View.
        return ProfileCreationStartPresenter(layout, view as ProfileCreation.Start.View, profileManager, messagesManager, context, navigator,
                contentManager, analyticsTracker, publishManager)
    }

    /**
     * The phone's newer start screen is a view of the shared contract, so it gets the shared
     * presenter.
     */
    @ActivityScope
    @Provides
    fun provideMobileProfileCreationStartPresenter(messagesManager: com.evtetec.datg.android.disney.messages.DisneyMessages.Manager,
                                                    profileManager: Profile.Manager,
                                                    navigator: Disney.Navigator,
                                                    contentManager: Content.Manager,
                                                    analyticsTracker: AnalyticsTracker,
                                                    publishManager: Publish.Manager): com.evtetec.datg.android.disney.profile.creation.ProfileCreation.Start.Presenter =
            com.evtetec.datg.android.disney.profile.creation.start.ProfileCreationStartPresenter(layout,
                    view as com.evtetec.datg.android.disney.profile.creation.ProfileCreation.Start.View, profileManager,
                    messagesManager, context, navigator, contentManager, analyticsTracker, publishManager)

    /**
     * Creates a new start view provider for each activity scope.
     */
    @Provides
    @ActivityScope
    fun provideProfileCreationStartViewProvider(): com.evtetec.datg.android.disney.profile.creation.ProfileCreation.Start.ViewProvider =
            com.evtetec.datg.android.disneynow.profile.creation.start.ProfileCreationStartViewProvider()
}
