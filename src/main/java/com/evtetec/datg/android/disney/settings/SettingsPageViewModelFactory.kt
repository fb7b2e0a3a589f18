/*
 * Builds the settings page view model, acting as the ViewModelProvider.Factory that the Android
 * lifecycle library calls when such a model is requested. Each call to create hands the same
 * stored dependency instances, including the possibly null layout, to a new SettingsPageViewModel.
 */
package com.evtetec.datg.android.disney.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.evtetec.datg.android.disney.common.Disney
import com.evtetec.datg.android.disney.messages.DisneyMessages
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.common.content.Content
import com.evtetec.datg.android.starlord.common.publish.Publish
import com.evtetec.datg.android.starlord.common.repository.UserConfigRepository
import com.evtetec.datg.android.starlord.profile.Profile
import com.evtetec.datg.milano.auth.Authentication
import com.evtetec.datg.nebula.pluto.model.Layout

class SettingsPageViewModelFactory(
    private val versionName: String,
    private val authenticationManager: Authentication.Manager,
    private val profileManager: Profile.Manager,
    private val analyticsTracker: AnalyticsTracker,
    private var layout: Layout?,
    private val userConfigRepository: UserConfigRepository,
    private val messagesManager: DisneyMessages.Manager,
    private val publishManager: Publish.Manager,
    private val contentManager: Content.Manager,
    private val navigator: Disney.Navigator
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom accepts SettingsPageViewModel itself or any of its supertypes, such as
        // ViewModel, so a request for a broader class still gets the settings model.
        if (modelClass.isAssignableFrom(SettingsPageViewModel::class.java)) {
            // The unchecked cast to T holds because the check above guarantees that T is a
            // supertype of SettingsPageViewModel.
            return SettingsPageViewModel(
                versionName = versionName,
                authenticationManager = authenticationManager,
                profileManager = profileManager,
                analyticsTracker = analyticsTracker,
                layout = layout,
                userConfigRepository = userConfigRepository,
                messagesManager = messagesManager,
                publishManager = publishManager,
                contentManager = contentManager,
                navigator = navigator) as T
        }
        // Any other requested class, for example an unrelated ViewModel subclass, ends here with
        // an exception instead of a null result.
        throw IllegalArgumentException("Unknown ViewModel Class")
    }
}
