/*
 * Dagger module for the birthdate success screen. It holds the context, view, profile, flow type
 * and optional theme given at construction and combines them with managers supplied by the graph
 * into an activity-scoped presenter. A view provider is bound alongside it, one per component.
 */
package com.evtetec.datg.android.disneynow.profile.birthdate.success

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

@Module
class ProfileBirthdateSuccessModule(private val context: Context,
                                    private val view: ProfileBirthdateSuccess.View,
                                    private val userProfile: UserProfile,
                                    private val profileFlowType: ProfileFlowType,
                                    private val theme: Theme?) {

    /**
     * Unlike the birthdate entry presenter, this one also takes a LiveChannelManager from the
     * graph, and this module binds no resiliency manager.
     */
    @Provides
    @ActivityScope
    fun provideProfileBirthdateSuccessPresenter(messagesManager: DisneyMessages.Manager,
                                                navigator: Disney.Navigator,
                                                contentManager: Content.Manager,
                                                profileManager: Profile.Manager,
                                                analyticsTracker: AnalyticsTracker,
                                                publishManager: Publish.Manager,
                                                liveChannelManager: LiveChannelManager): ProfileBirthdateSuccess.Presenter {
        // The constructor's order differs from the module's fields: context comes first, the
        // profile manager comes before the user profile, and the theme comes before the flow type.
        return ProfileBirthdateSuccessPresenter(context,
                view,
                profileManager,
                userProfile,
                theme,
                profileFlowType,
                messagesManager,
                navigator,
                contentManager,
                analyticsTracker,
                publishManager,
                liveChannelManager)
    }

    @Provides
    @ActivityScope
    fun provideProfileBirthdateSuccessViewProvider(): ProfileBirthdateSuccess.ViewProvider {
        return MobileProfileBirthdateSuccessViewProvider()
    }
}
