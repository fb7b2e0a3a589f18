/*
 * Dagger module that supplies the settings page presenter. It combines the view and layout passed
 * in when the module is built with a navigator, profile manager, analytics tracker and user config
 * repository taken from the graph.
 */
package com.evtetec.datg.android.disneynow.more.settings

import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.common.Navigator
import com.evtetec.datg.android.starlord.common.di.FragmentScope
import com.evtetec.datg.android.starlord.common.repository.UserConfigRepository
import com.evtetec.datg.android.starlord.profile.Profile
import com.evtetec.datg.nebula.pluto.model.Layout
import dagger.Module
import dagger.Provides

@Module
class SettingModule(private val view: Settings.View, private val layout: Layout?) {

    /**
     * FragmentScope keeps one presenter for each instance of the scoped component.
     */
    @FragmentScope
    @Provides
    fun provideSettingsPresenter(
        navigator: Navigator,
        profileManager: Profile.Manager,
        analyticsTracker: AnalyticsTracker,
        userConfigRepository: UserConfigRepository
    ): Settings.Presenter {
        return SettingsPresenter(view, navigator, profileManager, analyticsTracker, userConfigRepository, layout)
    }
}
