/*
 * Dagger module that binds the settings fragment as the view and provides one SettingsPresenter
 * per fragment scope. The repository, context and analytics tracker are resolved from the
 * component graph.
 */
package com.evtetec.datg.android.starlord.settings

import android.content.Context
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.common.di.FragmentScope
import com.evtetec.datg.android.starlord.common.repository.UserConfigRepository
import dagger.Module
import dagger.Provides

@Module
class SettingsModule(private val view: Settings.View) {

    @Provides @FragmentScope
    fun provideSettingsPresenter(
        userConfigRepository: UserConfigRepository,
        context: Context,
        analyticsTracker: AnalyticsTracker
    ): Settings.Presenter =
        SettingsPresenter(view, userConfigRepository, context, analyticsTracker)
}
