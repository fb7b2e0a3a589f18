/*
 * Dagger module that builds the notification prompt presenter for a prompt screen. The view, the
 * prompt and the optional theme are fixed when the module is constructed, while the router, user
 * config repository and notification manager come from the graph. The presenter is fragment-scoped
 * and carries a @Named qualifier, so a consumer must request it with the same name.
 */
package com.evtetec.datg.android.disneynow.common.ui.prompt

import com.evtetec.datg.android.disney.common.ui.prompt.notifications.DisneyNotificationPrompt
import com.evtetec.datg.android.disney.common.ui.prompt.notifications.DisneyNotificationPromptPresenter
import com.evtetec.datg.android.starlord.common.Router
import com.evtetec.datg.android.starlord.common.di.FragmentScope
import com.evtetec.datg.android.starlord.common.repository.UserConfigRepository
import com.evtetec.datg.android.starlord.common.ui.prompt.StarlordPrompt
import com.evtetec.datg.milano.notifications.NotificationManager
import com.evtetec.datg.nebula.pluto.model.Prompt
import com.evtetec.datg.nebula.pluto.model.Theme
import dagger.Module
import dagger.Provides
import javax.inject.Named

@Module
class DisneyPromptModule(private val view: StarlordPrompt.View, private val prompt: Prompt?, private val theme: Theme? = null) {

    @FragmentScope
    @Provides
    @Named("DisneyNotificationPromptPresenter")
    fun provideDisneyNotificationPromptPresenter(router: Router,
                                                 userConfigRepository: UserConfigRepository,
                                                 notificationManager: NotificationManager): StarlordPrompt.Presenter =
        DisneyNotificationPromptPresenter(view as DisneyNotificationPrompt.View, prompt, router, userConfigRepository, notificationManager, theme)

}
