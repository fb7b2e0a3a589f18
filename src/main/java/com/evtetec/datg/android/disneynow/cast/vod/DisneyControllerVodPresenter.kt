/*
 * Reuses the base on-demand cast presenter unchanged and adds one step: it themes the view with
 * the profile manager's current group when the presenter is built.
 */
package com.evtetec.datg.android.disneynow.cast.vod

import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.chromecast.CastListeningSubject
import com.evtetec.datg.android.starlord.chromecast.CastManager
import com.evtetec.datg.android.starlord.chromecast.controller.CastControllerVodPresenter
import com.evtetec.datg.android.starlord.profile.Profile

class DisneyControllerVodPresenter(castManager: CastManager,
                                   vodControllerView: DisneyCastVod.View,
                                   castListeningSubject: CastListeningSubject,
                                   analyticsTracker: AnalyticsTracker,
                                   profileManager: Profile.Manager) :
        CastControllerVodPresenter(castManager, vodControllerView, castListeningSubject, analyticsTracker),
        DisneyCastVod.Presenter {

    /**
     * Runs once, after the superclass constructor has received the same view.
     */
    init {
        vodControllerView.setTheme(profileManager.currentGroup)
    }
}
