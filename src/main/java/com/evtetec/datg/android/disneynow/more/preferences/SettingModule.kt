/*
 * A Dagger module that carries the preferences view and the optional layout given when it is
 * created. It combines these with injected dependencies to build the presenter.
 */
package com.evtetec.datg.android.disneynow.more.preferences

import com.evtetec.datg.android.disney.messages.DisneyMessages
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.common.Router
import com.evtetec.datg.android.starlord.common.di.FragmentScope
import com.evtetec.datg.android.starlord.common.repository.UserConfigRepository
import com.evtetec.datg.android.starlord.profile.Profile
import com.evtetec.datg.milano.notifications.NotificationManager
import com.evtetec.datg.nebula.pluto.model.Layout

import dagger.Module
import dagger.Provides

@Module
class SettingModule(
    private val view: Preferences.View,
    private val layout: Layout?,
) {

    /**
     * Under FragmentScope, a component builds one presenter and reuses it, so the presenter's
     * construction-time page-view tracking runs once per scoped component.
     */
    @Provides
    @FragmentScope
    fun providePreferencesPresenter(
        profileManager: Profile.Manager,
        analyticsTracker: AnalyticsTracker,
        userConfigRepository: UserConfigRepository,
        notificationManager: NotificationManager,
        messagesManager: DisneyMessages.Manager,
        router: Router,
    ): Preferences.Presenter = PreferencesPresenter(
        view,
        profileManager,
        analyticsTracker,
        userConfigRepository,
        notificationManager,
        messagesManager,
        router,
        layout
    )
}
