/*
 * Runs a game screen that shows either an HTML5 game from a URL or an embedded asset, and reports
 * what the player does to analytics. At construction it subscribes to audio and headset changes,
 * so an audio change exits the game and headset changes reach the view. initialize loads the game,
 * starts a repeating status-bar hide and starts a duration heartbeat. The heartbeat has its own
 * disposable outside the composite, so disposeHeartbeat can stop it and subscribeToHeartbeat can
 * restart it with accumulation, while onDestroy tears down both. Each exit passes
 * heartbeatExceeded, which only trackGameDuration sets.
 */
package com.evtetec.datg.android.disneynow.game

import android.net.Uri
import com.evtetec.datg.android.disney.extensions.LayoutModuleGameType
import com.evtetec.datg.android.disney.extensions.gameModule
import com.evtetec.datg.android.disney.extensions.gameType
import com.evtetec.datg.android.disney.extensions.heartbeatTarget
import com.evtetec.datg.android.disney.extensions.rewardsToggleIsOn
import com.evtetec.datg.android.disney.messages.DisneyMessages
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.common.Navigator
import com.evtetec.datg.android.starlord.profile.Profile
import com.evtetec.datg.groot.Groot
import com.evtetec.datg.nebula.config.Guardians
import com.evtetec.datg.nebula.pluto.model.Game
import com.evtetec.datg.nebula.pluto.model.Layout
import com.evtetec.datg.nebula.pluto.model.module.GamePlayer
import com.evtetec.datg.novacorps.player.AudioChangeDetector
import com.evtetec.dtci.adnroid.dnow.core.extensions.addTo
import com.evtetec.dtci.adnroid.dnow.core.extensions.asDurationMillis
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.Observable
import io.reactivex.Scheduler
import java.util.concurrent.TimeUnit

/**
 * The schedulers and Guardians values are defaulted parameters, so callers can replace them. Every
 * Rx chain here delivers its results on observeOn.
 */
class GameHtml5PlayerPresenter(
  private val view: GameHtml5Player.View,
  layout: Layout,
  private val navigator: Navigator,
  private val messagesManager: DisneyMessages.Manager,
  private val audioChangeDetector: AudioChangeDetector,
  private val profileManager: Profile.Manager,
  private val analyticsTracker: AnalyticsTracker,
  private val heartbeatTarget: Long = Guardians.heartbeatTarget,
  private val rewardsToggleIsOn: Boolean = Guardians.rewardsToggleIsOn,
  private val subscribeOn: Scheduler = Schedulers.io(),
  private val observeOn: Scheduler = AndroidSchedulers.mainThread()
) : GameHtml5Player.Presenter {
  private val disposables = CompositeDisposable()
  private var gameHeartbeatDisposable: Disposable? = null
  /**
   * Set by trackGameDuration and read by closeGame and by the audio-change exit.
   */
  private var heartbeatExceeded = false
  /**
   * This is the presenter's own flag, separate from view.isGamePaused, which gates heartbeat
   * ticks. It is set only by disposeHeartbeat, so subscribeToHeartbeat restarts the heartbeat only
   * after a stop.
   */
  private var gamePaused = false
  private var loadedVideo = false
  /**
   * Falls back to an empty string when the profile has no id, so analytics calls never receive
   * null.
   */
  private val profileId: String = profileManager.currentProfile.profileId ?: ""
  private var gameModule: GamePlayer? = layout.gameModule
  private var game: Game? = gameModule?.game
  /**
   * Holds ticks multiplied by TRACK_GAME_DURATION_INTERVAL. When the heartbeat restarts with
   * accumulate, this value becomes the base it counts on from.
   */
  private var heartbeatCount: Long = 0
  private var startTime: Long = 0

  init {
    setupDisposables()
  }

  /**
   * Appends to any existing query rather than replacing it. For example, "game.html?a=1" on a
   * phone becomes "game.html?a=1&device_type=mobile".
   */
  private fun addDeviceTypeParam(url: String): String {
    val builder = Uri.parse(url).buildUpon()
    builder.appendQueryParameter(DEVICE_TYPE_PARAM, if (view.isTablet) DEVICE_TYPE_TABLET else DEVICE_TYPE_MOBILE)
    return builder.build().toString()
  }

  /**
   * Runs from init, so these events are handled even before initialize is called.
   */
  private fun setupDisposables() {
    disposables.add(audioChangeDetector.audioChangeObservable()
        .subscribeOn(subscribeOn)
        .observeOn(observeOn)
        .subscribe({
          Groot.debug(TAG, "audio change detected, pause game play")
          // Passes the constructor's toggle value, not the per-profile state that closeGame
          // fetches.
          view.exitGame(heartbeatExceeded, rewardsToggleIsOn)
        }, {
          Groot.error(TAG, "error during audio change", it)
        })
    )
    disposables.add(audioChangeDetector.headsetConnectObservable()
        .subscribeOn(subscribeOn)
        .observeOn(observeOn)
        .subscribe({
          view.headsetConnectionStateChanged(it)
        })
    )
  }

  // When accumulating (after a resume), the duration continues from the last recorded heartbeat count
  private fun setupGameHeartbeat(accumulate: Boolean = false) {
    // Captured once per run, so each tick adds to the same base instead of compounding. For
    // example, with a base of 30, the first handled tick (it = 1) gives 40 and the next gives 50.
    val baseCount = heartbeatCount
    gameHeartbeatDisposable = Observable
        .interval(TRACK_GAME_DURATION_INTERVAL, TimeUnit.SECONDS)
        .skip(1)
        .observeOn(observeOn)
        .subscribe( {
          // Ticks that arrive while the view is paused are dropped, but the interval index keeps
          // counting, so the next recorded value still includes those ticks.
          if (!view.isGamePaused) {
            if (accumulate) {
              heartbeatCount = baseCount + (it * TRACK_GAME_DURATION_INTERVAL)
              trackGameDuration(heartbeatCount)
            } else {
              // A fresh, non-accumulating run records the count directly. A resumed run records
              // it offset from the base saved when that run started.
              heartbeatCount = it * TRACK_GAME_DURATION_INTERVAL
              // interval emits 0 after 10 s and skip(1) drops it, so the first value recorded is
              // 10, at about 20 s.
              trackGameDuration(it * TRACK_GAME_DURATION_INTERVAL)
            }
          }
        })
  }

  private fun setupStatus() {
    disposables.add(Observable
        .interval(INTERVAL_DELAY, TimeUnit.SECONDS)
        .subscribeOn(subscribeOn)
        .observeOn(observeOn)
        .subscribe({
          view.hideStatusBar()
        }, {
          Groot.error(TAG, "Error hiding status bar", it)
        })
    )
  }

  override fun closeGame() {
    Groot.debug(TAG, "closeGame()")
    // The per-profile state is checked only when the global toggle is on; otherwise rewards are
    // reported as off.
    if (rewardsToggleIsOn) {
      profileManager.getRewardsToggleState()
          .subscribeOn(subscribeOn)
          .observeOn(observeOn)
          .subscribe({ rewardsToggleIsOn ->
            view.exitGame(heartbeatExceeded, rewardsToggleIsOn)
          }, {
            Groot.error(TAG, "Error retrieving profile toggle state", it)
            // On failure the game still exits, with rewards treated as off.
            view.exitGame(heartbeatExceeded, false)
          }).addTo(disposables)
    } else {
      view.exitGame(heartbeatExceeded, false)
    }
  }

  override fun disposeHeartbeat() {
    // Only the heartbeat stops here; the status-bar timer and the audio subscriptions keep
    // running.
    gameHeartbeatDisposable?.dispose()
    gamePaused = true
  }

  override fun handleGameLaunchError() {
    Groot.error(TAG, "error during game play")
    // The error is sent to analytics before the dialog is shown.
    trackGameError(messagesManager.gameLaunchGenericErrorMessage)
    view.showErrorDialog(messagesManager.gameLaunchGenericErrorHeader,
        messagesManager.gameLaunchGenericErrorMessage,
        messagesManager.gameLaunchGenericErrorButton)
  }

  override fun handleNativeGameError() {
    Groot.error(TAG, "error during game play")
    trackGameError(messagesManager.gameNativeErrorMessage)
    view.showErrorDialog(messagesManager.gameNativeErrorHeader,
        messagesManager.gameNativeErrorMessage,
        messagesManager.gameNativeErrorButton)
  }

  override fun initialize() {
    // If the layout has no game module or the module has no game type, nothing starts: no
    // heartbeat, no status timer and no load.
    gameModule?.let {
      it.gameType?.let { gameType ->
        setupGameHeartbeat()
        setupStatus()
        startTime = System.currentTimeMillis()
        when (gameType) {
          is LayoutModuleGameType.Embedded -> {
            view.loadEmbeddedGame(gameType.asset)
          }
          is LayoutModuleGameType.Html -> {
            // Only HTML URLs receive the device_type parameter; embedded assets are passed through
            // unchanged.
            view.loadGame(addDeviceTypeParam(gameType.url))
          }
        }
      }
    }
  }

  override fun loadVideo(videoId: String) {
    disposables.add(navigator.goToPlayer(videoId)
        .subscribeOn(subscribeOn)
        .observeOn(observeOn)
        .subscribe({
          view.sendOnVideoStart()
          // Marks that the player was opened, so onResume can tell the game that the video ended.
          loadedVideo = true
        }, {
          Groot.error(TAG, "Error loading the video player", it)
          // If the player fails to open, the game is told the video ended, keeping its start and
          // end events paired.
          view.sendOnVideoEnd()
          loadedVideo = false
        })
    )
  }

  override fun onDestroy() {
    Groot.debug(TAG, "onDestroy()")
    disposables.dispose()
    // Disposed separately because the heartbeat disposable is not part of the composite.
    gameHeartbeatDisposable?.dispose()
  }

  override fun onPause() {
  }

  override fun onResume() {
    // Returning from the video player is detected here, and the end event is sent once before the
    // flag is cleared.
    if (loadedVideo) {
      view.sendOnVideoEnd()
      loadedVideo = false
    }
  }

  override fun redirectToExternalUrl(url: String) {
    view.showExternalUrlDialog(messagesManager.quizneyWinnerDialogTitle,
        messagesManager.quizneyWinnerDialogMessage,
        messagesManager.quizneyWinnerPrimaryButton, {
          // Only the primary button has an action; the secondary button passes an empty lambda.
          navigator.goToSystemBrowser(url)
        }, messagesManager.quizneyWinnerSecondaryButton, {})
  }

  override fun requestProfile() {
    view.sendProfileInformation(profileManager.currentProfile)
  }

  override fun subscribeToHeartbeat() {
    if (gamePaused) {
      // Continues from the saved heartbeatCount, so time played before the pause is kept.
      setupGameHeartbeat(accumulate = true)
      gamePaused = false
    }
  }

  override fun trackGameDuration(duration: Long) {
    // Stays true only while the duration is at or above heartbeatTarget converted by
    // asDurationMillis. The same value is pushed to the view.
    heartbeatExceeded = duration >= heartbeatTarget.asDurationMillis()
    view.heartbeatExceeded = heartbeatExceeded
    analyticsTracker.trackGameDuration(game, duration, profileId)
  }

  override fun handleTrackGameStart() {
    trackGameStart()
  }

  override fun trackGameError(message: String) {
    // The message takes the form "GameHtml5PlayerPresenter game error <message>".
    analyticsTracker.trackGameError(Throwable(ERROR_TAG + " $message"), game, profileId)
  }

  override fun trackGameStart() {
    analyticsTracker.trackGameStart(game, profileId)
  }

  override fun trackSubgameClose(subgame: String) {
    analyticsTracker.trackSubgameClose(subgame, game)
  }

  override fun trackSubgameStart(subgame: String) {
    analyticsTracker.trackSubgameStart(subgame, game, profileId)
  }

  companion object {
    // Interval used to hide the status bar
    private const val INTERVAL_DELAY: Long = 3

    // Interval used to track game duration
    private const val TRACK_GAME_DURATION_INTERVAL: Long = 10

    private const val TAG = "GameHtml5PlayerPresenter"
    private const val ERROR_TAG = "GameHtml5PlayerPresenter game error"
    /**
     * The query parameter that addDeviceTypeParam appends to HTML game URLs.
     */
    private const val DEVICE_TYPE_PARAM = "device_type"
    private const val DEVICE_TYPE_TABLET = "tablet"
    private const val DEVICE_TYPE_MOBILE = "mobile"
  }
}
