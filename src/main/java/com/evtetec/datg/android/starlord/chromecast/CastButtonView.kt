/*
 * Android view for the cast button. It sets up each MediaRouteButton for casting, gets its
 * presenter from a Dagger subcomponent and forwards activity results and resume/pause to that
 * presenter. addToActivity returns null when Google Play Services is unavailable, so callers get
 * no view at all in that case. The activity is held only by a weak reference, so navigation,
 * finishing and error dialogs do nothing once it is gone. Local playback is paused and resumed
 * through the supplied CastButton.Player, and progress goes to the optional ProgressView.
 */
package com.evtetec.datg.android.starlord.chromecast

import android.content.Intent

import androidx.appcompat.app.AppCompatActivity
import androidx.mediarouter.app.MediaRouteButton

import com.evtetec.datg.android.starlord.chromecast.controller.CastExpandedControllerActivity
import com.evtetec.datg.android.starlord.common.extensions.getApplicationComponent
import com.evtetec.datg.android.starlord.common.extensions.visible
import com.evtetec.datg.android.starlord.common.extensions.setVisible
import com.evtetec.datg.android.starlord.common.extensions.showErrorDialog
import com.evtetec.datg.android.starlord.common.ui.ProgressView
import com.evtetec.datg.android.starlord.common.ui.player.PlayerData

import java.lang.ref.WeakReference

import javax.inject.Inject

class CastButtonView(
    activity: AppCompatActivity,
    private val castButtons: List<MediaRouteButton>,
    private val playerProgressView: ProgressView?,
    private val videoData: PlayerData? = null,
    private var playerPresenter: CastButton.Player,
    private val controlLaunchingCast: Boolean
) : CastButton.View {

    /**
     * Assigned by inject() during init, before the route buttons are set up, since that setup
     * reads its analyticsTracker.
     */
    @Inject
    lateinit var castButtonPresenter: CastButton.Presenter
    private val weakActivity: WeakReference<AppCompatActivity>
    private var casting: Boolean = false

    companion object {
        fun addToActivity(
            activity: AppCompatActivity,
            castButtons: List<MediaRouteButton>,
            playerProgressView: ProgressView,
            data: PlayerData? = null,
            playerPresenter: CastButton.Player,
            controlLaunchingCasting: Boolean = true
        ): CastButton.View? {
            // Checked first so that no Dagger graph or route button setup happens on devices
            // without Play Services.
            return if (activity.isGooglePlayServicesAvailable()) {
                CastButtonView(activity, castButtons, playerProgressView, data, playerPresenter, controlLaunchingCasting)
            } else null
        }
        private const val TAG = "CastButtonView"
    }

    init {
        // Injection must come before the loop, because reading the lateinit castButtonPresenter
        // while it is unset throws UninitializedPropertyAccessException.
        inject(activity, videoData)
        castButtons.forEach {
            activity.setupRouteButtonForCasting(it, castButtonPresenter.analyticsTracker)
        }
        // The activity constructor parameter is not stored as a property; only this weak reference
        // outlives init.
        weakActivity = WeakReference(activity)
    }

    private fun inject(activity: AppCompatActivity, videoData: PlayerData?) {
        val component = activity.getApplicationComponent()
        // The subcomponent receives this view, so the presenter it builds calls back into this
        // same instance.
        component.plus(CastButtonModule(this, videoData, controlLaunchingCast)).inject(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        // A null intent or a missing extra gives position 0. In the stop-casting case, the local
        // player then resumes from the start.
        val position = intent?.getIntExtra(CastButton.RESULT_INTENT_POSITION_EXTRA, 0) ?: 0
        castButtonPresenter.handleReturnFromExpandedControls(requestCode, resultCode, position)
    }

    override fun setCasting(isCasting: Boolean) {
        casting = isCasting
    }

    override fun isCasting(): Boolean {
        return castButtonPresenter.isCasting()
    }

    override fun isCastButtonVisible(): Boolean {
        // Reads only the first button; first() throws NoSuchElementException on an empty list.
        // setCastButtonVisible sets every button alike, so the first represents the rest.
        return castButtons.first().visible
    }

    override fun setCastButtonVisible(visible: Boolean) {
        castButtons.forEach { it.setVisible(visible) }
    }

    override fun startExpandedPlayerControls() {
        // The request code lets onActivityResult route the result back through
        // handleReturnFromExpandedControls.
        weakActivity.get()?.let { activity ->
            activity.startActivityForResult(
                CastExpandedControllerActivity.newInstance(activity), CastButton.REQUEST_EXPANDED_CONTROLLER
            )
        }
    }

    override fun finishActivity() {
        weakActivity.get()?.finish()
    }

    override fun showErrorDialog(message: String) {
        weakActivity.get()?.showErrorDialog(message)
    }

    override fun showProgressIndicator() {
        playerProgressView?.showProgressIndicator()
    }

    override fun hideProgressIndicator() {
        playerProgressView?.hideProgressIndicator()
    }

    /**
     * Pausing clears the presenter's subscriptions and resuming subscribes again, so cast state is
     * tracked only between onResume and onPause.
     */
    override fun onPause() {
        castButtonPresenter.stopCastListeners()
    }

    /**
     * Subscribing again also applies the current cast state right away.
     */
    override fun onResume() {
        castButtonPresenter.startCastListener()
    }

    override fun pauseLocalPlayer() {
        playerPresenter.pausePlaybackOnCastStarted()
    }

    override fun seekToOnLocalPlayer(position: Int) {
        playerPresenter.resumePlaybackOnCastEnd(position)
    }
}
