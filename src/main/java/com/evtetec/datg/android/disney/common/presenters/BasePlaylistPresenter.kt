/*
 * Base presenter for playlist screens. It passes its dependencies through to LinkingPresenter and
 * hands auth checks to authManager and progress reads to videoProgressRepository.
 */
package com.evtetec.datg.android.disney.common.presenters

import io.reactivex.Single

import android.content.Context
import com.evtetec.datg.android.disney.common.Disney
import com.evtetec.datg.android.disney.live.LiveChannelManager
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.common.content.Content
import com.evtetec.datg.android.starlord.common.publish.Publish
import com.evtetec.datg.android.starlord.player.videoprogress.repository.VideoProgressRepository
import com.evtetec.datg.milano.auth.Authentication
import com.evtetec.datg.nebula.pluto.model.Video
import com.evtetec.datg.nebula.profile.model.UserProfileElement
import com.evtetec.datg.novacorps.auth.AuthenticationStatus
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

abstract class BasePlaylistPresenter(
    context: Context,
    navigator: Disney.Navigator,
    contentManager: Content.Manager,
    publishManager: Publish.Manager,
    val videoProgressRepository: VideoProgressRepository,
    val authManager: Authentication.Manager,
    analyticsTracker: AnalyticsTracker,
    pageName: String? = null,
    liveChannelManager: LiveChannelManager? = null,
    subscribeOn: Scheduler = Schedulers.io(),
    observeOn: Scheduler = AndroidSchedulers.mainThread()
) : LinkingPresenter(
    context,
    navigator,
    contentManager,
    analyticsTracker,
    publishManager,
    pageName,
    authManager,
    liveChannelManager,
    subscribeOn,
    observeOn
), BasePlaylist.Presenter {

    companion object {
        private const val TAG = "BasePlaylistPresenter"
        /**
         * Lives in the companion, so every instance of every subclass shares it for the whole
         * process. toggleVodClicked(true) on one presenter makes getVodClicked return true on all
         * of them until some presenter sets it back. It starts as false.
         */
        private var clicked: Boolean = false
    }

    override fun getVodClicked(): Boolean = clicked

    /**
     * Returns the Single without subscribing, so the caller must subscribe to get a status.
     */
    override fun checkAuthStatus(): Single<out AuthenticationStatus> {
        return authManager.checkAuthenticationStatus()
    }

    /**
     * Does nothing here; subclasses that need setup override it.
     */
    override fun initialize() {

    }

    /**
     * A synchronous read of the current flag, unlike the Single returned by checkAuthStatus.
     */
    override fun isUserAuthenticated(): Boolean {
        return authManager.isAuthenticated
    }

    override fun readVideoProgress(video: Video): UserProfileElement? {
        return videoProgressRepository.readVideoProgress(video)
    }

    override fun toggleVodClicked(isClicked: Boolean) {
        clicked = isClicked
    }
}
