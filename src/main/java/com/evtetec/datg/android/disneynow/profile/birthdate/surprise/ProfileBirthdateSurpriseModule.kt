/*
 * A Dagger module that builds the birthdate surprise presenter and view provider for one activity
 * scope. Its constructor captures the context, the view and a nullable theme from the activity.
 * Dagger takes the other presenter dependencies from the parent graph and passes them as provider
 * parameters.
 */
package com.evtetec.datg.android.disneynow.profile.birthdate.surprise

import android.content.Context

import com.evtetec.datg.android.disney.common.Disney
import com.evtetec.datg.android.disney.messages.DisneyMessages
import com.evtetec.datg.android.disney.profile.birthdate.surprise.ProfileBirthdateSurprise
import com.evtetec.datg.android.disney.profile.birthdate.surprise.ProfileBirthdateSurprisePresenter
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.common.content.Content
import com.evtetec.datg.android.starlord.common.di.ActivityScope
import com.evtetec.datg.android.starlord.common.publish.Publish
import com.evtetec.datg.android.starlord.common.repository.UserConfigRepository
import com.evtetec.datg.android.starlord.profile.Profile
import com.evtetec.datg.nebula.pluto.model.Theme

import dagger.Module
import dagger.Provides

@Module
class ProfileBirthdateSurpriseModule(private val context: Context,
                                     private val view: ProfileBirthdateSurprise.View,
                                     private val theme: Theme?) {

    /**
     * Because it is activity scoped, one subcomponent hands out the same presenter instance on
     * every request.
     */
    @ActivityScope
    @Provides
    fun provideBirthdateSurprisePresenter(profileManager: Profile.Manager,
                                          userConfigRepository: UserConfigRepository,
                                          navigator: Disney.Navigator,
                                          contentManager: Content.Manager,
                                          analyticstracker: AnalyticsTracker,
                                          publishManager: Publish.Manager,
                                          messagesManager: DisneyMessages.Manager): ProfileBirthdateSurprise.Presenter {
        // The arguments are in a different order from the parameters, so keep them matched to the
        // presenter constructor. The theme passes through unchanged, even when it is null.
        return ProfileBirthdateSurprisePresenter(view, profileManager, theme, messagesManager, context, navigator,
                contentManager, analyticstracker, publishManager)
    }

    @Provides
    @ActivityScope
    fun provideBirthdateSurpriseViewProvider(): ProfileBirthdateSurprise.ViewProvider {
        // A new provider is created once per activity scope and then reused within that scope.
        return MobileProfileBirthdateSurpriseViewProvider()
    }

}
