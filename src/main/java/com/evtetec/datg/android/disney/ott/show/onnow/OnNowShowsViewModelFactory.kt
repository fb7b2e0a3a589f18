/*
 * Builds OnNowShowsViewModel instances for a ViewModelProvider, passing in the colour, content,
 * analytics, publish, auth, message, navigation and optional live-channel dependencies given to
 * the constructor.
 */
package com.evtetec.datg.android.disney.ott.show.onnow

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.evtetec.datg.android.disney.common.Disney
import com.evtetec.datg.android.disney.live.LiveChannelManager
import com.evtetec.datg.android.disney.ott.messages.TvDisneyMessages
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.common.content.Content
import com.evtetec.datg.android.starlord.common.publish.Publish
import com.evtetec.datg.milano.auth.Authentication

class OnNowShowsViewModelFactory(
    private val defaultColorByUserProfile: Int,
    private val contentManager: Content.Manager,
    private val analyticsTracker: AnalyticsTracker,
    private val publishManager: Publish.Manager,
    private val authManager: Authentication.Manager,
    private val messagesManager: TvDisneyMessages.Manager,
    private val navigator: Disney.Navigator,
    private val liveChannelManager: LiveChannelManager? = null
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The check passes when the requested class is OnNowShowsViewModel or one of its
        // supertypes, and the result is then cast unchecked to the requested type.
        if (modelClass.isAssignableFrom(OnNowShowsViewModel::class.java)) {
            return OnNowShowsViewModel(
                defaultColorByUserProfile,
                contentManager,
                analyticsTracker,
                publishManager,
                authManager,
                messagesManager,
                navigator,
                liveChannelManager) as T
        }
        // Any unrelated class request fails here instead of returning a view model of the wrong
        // type.
        throw IllegalArgumentException("Unknown ViewModel Class")
    }
}
