/*
 * Gives playlist presenters a shared base. It passes its collaborators and schedulers up to
 * LinkingPresenter and fills in two BasePlaylist.Presenter methods, each of which delegates
 * straight to one injected manager or repository. It does not define profileGroup, initialPlaylist
 * or initialize.
 */
package com.evtetec.datg.android.disneynow.common.playlist

import android.content.Context

import com.evtetec.datg.android.disneynow.common.presenter.LinkingPresenter
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.common.Navigator
import com.evtetec.datg.android.starlord.common.content.Content
import com.evtetec.datg.android.starlord.common.publish.Publish
import com.evtetec.datg.android.starlord.player.videoprogress.repository.VideoProgressRepository
import com.evtetec.datg.milano.auth.Authentication
import com.evtetec.datg.nebula.pluto.model.Video
import com.evtetec.datg.nebula.profile.model.UserProfileElement

import rx.Scheduler
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * By default, work is subscribed on the io scheduler and observed on the Android main thread, and
 * callers may pass other schedulers. authManager is kept as a property here and is also forwarded
 * to the superclass.
 */
abstract class BasePlaylistPresenter(context: Context,
                                     navigator: Navigator,
                                     contentManager: Content.Manager,
                                     publishManager: Publish.Manager,
                                     val videoProgressRepository: VideoProgressRepository,
                                     val authManager: Authentication.Manager,
                                     analyticsTracker: AnalyticsTracker,
                                     subscribeOn: Scheduler = Schedulers.io(),
                                     observeOn: Scheduler = AndroidSchedulers.mainThread())
    : LinkingPresenter(context, navigator, contentManager, analyticsTracker, publishManager, authManager, subscribeOn = subscribeOn, observeOn = observeOn), BasePlaylist.Presenter {

    /**
     * Reads isAuthenticated from the manager on every call, so the answer follows the manager's
     * current state and is never a value cached in this presenter.
     */
    override fun isUserAuthenticated(): Boolean {
        return authManager.isAuthenticated
    }

    /**
     * Passes the video to the repository unchanged and returns its element as is, including null
     * when there is none.
     */
    override fun readVideoProgress(video: Video): UserProfileElement? {
        return videoProgressRepository.readVideoProgress(video)
    }

    companion object {
        private val TAG = "BasePlaylistPresenter"
    }
}
