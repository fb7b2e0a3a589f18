/*
 * Reacts to cast state changes to show or hide the cast button and, when controlLaunchingCast is
 * set, to start casting. startCastListener subscribes to the shared cast state subject, applies
 * the current state at once and subscribes to the manager's errors. stopCastListeners clears those
 * subscriptions, so the view calls the two on resume and pause. On CONNECTING it shows progress
 * and pauses local playback; on CONNECTED it either opens expanded controls or first starts a live
 * or VOD cast. Results from the expanded controller decide whether local playback resumes or the
 * activity finishes.
 */
package com.evtetec.datg.android.starlord.chromecast

import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.common.ui.player.PlayerData
import com.evtetec.datg.groot.Groot
import com.google.android.gms.cast.framework.CastState

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class CastButtonPresenter(
    private val castManager: CastManager,
    private val castButtonView: CastButton.View,
    private val videoData: PlayerData? = null,
    private val castListeningSubject: CastListeningSubject,
    override val analyticsTracker: AnalyticsTracker,
    private val controlLaunchingCast: Boolean,
    private val subscribeOn: Scheduler = Schedulers.io(),
    private val observeOn: Scheduler = AndroidSchedulers.mainThread()
) : CastButton.Presenter {

    companion object {
        private const val TAG = "CastButtonPresenter"
    }

    /**
     * Holds every subscription made here. clear() disposes them but leaves the container usable,
     * so startCastListener can add to it again after a pause.
     */
    private var castDisposables = CompositeDisposable()

    override fun startCastListener() {
        // Set before the first handleState call below, which may start casting through the
        // manager.
        castManager.analyticsTracker = analyticsTracker
        // State events are observed on observeOn, the main thread by default, because the handlers
        // touch views.
        castDisposables.add(castListeningSubject.castStateSubject
            .subscribeOn(subscribeOn)
            .observeOn(observeOn)
            .subscribe(
                { handleState(it) },
                { it.message }
            )
        )
        // Applies the current state immediately, so button visibility is correct even if the
        // subject emits nothing until the next change.
        handleState(castManager.getState())
        castDisposables.subscribeToErrorSubject(castManager, castButtonView)
    }

    override fun isCasting(): Boolean = castManager.isCastingStream()

    override fun stopCastListeners() {
        castDisposables.clear()
    }

    override fun handleReturnFromExpandedControls(
        requestCode: Int,
        resultCode: Int,
        position: Int
    ): Boolean {
        Groot.debug(TAG, "menuPresenter -> handleReturn($requestCode, $resultCode, $position)")

        // Returning false tells the caller that this result was not from the expanded controller.
        if (requestCode != CastButton.REQUEST_EXPANDED_CONTROLLER) {
            return false
        } else {
            // Result 1 (FINISHED_STREAM) and 3 (USER_BACKED) fall through to finishActivity.
            // Result 2 (STOP_CASTING) resumes the local player at the position without finishing.
            // Any other code, such as 0 for a canceled activity, returns true with no action.
            when (resultCode) {
                CastButton.RESULT_CODE_FINISHED_STREAM,
                CastButton.RESULT_CODE_USER_BACKED -> {
                }
                CastButton.RESULT_CODE_STOP_CASTING -> {
                    castButtonView.seekToOnLocalPlayer(position)
                    return true
                }
                else -> return true
            }
        }

        // Reached only for FINISHED_STREAM and USER_BACKED.
        castButtonView.finishActivity()
        return true
    }

    private fun handleState(state: Int) {
        Groot.debug(TAG, "menuPresenter -> handleState($state)")

        // Without controlLaunchingCast, a state change only toggles button visibility below.
        if (controlLaunchingCast) {
            when (state) {
                CastState.CONNECTING ->
                    // Display your loading indicator here
                {
                    castButtonView.showProgressIndicator()
                    castButtonView.pauseLocalPlayer()
                }
                CastState.CONNECTED -> {
                    // When a stream is already casting, no new cast is started and the controls
                    // open directly.
                    if (isCasting()) {
                        castButtonView.startExpandedPlayerControls()
                    } else {
                        // Null videoData starts a live cast; otherwise that video is cast. The
                        // subscription joins castDisposables, so a pause before it finishes
                        // disposes it.
                        castDisposables.add((if (videoData == null) {
                            castManager.startLiveCasting()
                        } else {
                            castManager.startCasting(videoData)
                        }).observeOn(observeOn)
                            .subscribeOn(subscribeOn)
                            .subscribe(
                                { isSuccess ->
                                    if (isSuccess) {
                                        // A true result hides progress and opens the expanded
                                        // controls.
                                        castButtonView.hideProgressIndicator()
                                        castButtonView.startExpandedPlayerControls()
                                    }
                                },
                                {
                                    val errorMessage = it.message
                                    // A null message is logged as an empty string, and progress is
                                    // hidden so the spinner does not remain after a failed start.
                                    Groot.error(TAG, errorMessage ?: "", it.cause)
                                    castButtonView.hideProgressIndicator()
                                },
                                // A lone false (the video is already cast) completes the stream,
                                // which ends loading too.
                                { castButtonView.hideProgressIndicator() }
                            ))
                    }
                }
            }
        }
        // Runs for every state whatever controlLaunchingCast is: the buttons hide only on
        // NO_DEVICES_AVAILABLE and show for NOT_CONNECTED, CONNECTING and CONNECTED.
        castButtonView.setCastButtonVisible(
            state != CastState.NO_DEVICES_AVAILABLE
        )
    }
}
