/*
 * Turns a media player's error stream, its buffering updates, network changes and external display
 * detection into paused playback, tracked errors and error states on an optional error view, and
 * routes presses on those error dialogs to presenter actions. init(mediaPlayer, genericError)
 * subscribes to the player and connection streams, and reset() disposes them and forgets the
 * generic error. checkExternalDisplay() adds the display watch to the same container. All
 * subscriptions share one CompositeDisposable, so any clear() stops every stream at once, and
 * handlers run on the observeOn scheduler. Every view call uses a null-safe call, so with a null
 * errorView errors are still tracked and playback is still paused, but nothing is shown.
 */
package com.evtetec.datg.android.starlord.player.error

import android.content.Context
import androidx.annotation.StringRes
import com.evtetec.datg.android.disney.ott.R
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.common.extensions.subscribeWithLogError
import com.evtetec.datg.android.starlord.common.manager.ConnectionManager
import com.evtetec.datg.android.starlord.common.manager.ConnectionManager.ConnectionState
import com.evtetec.datg.android.starlord.common.ui.player.PlayerPresenter
import com.evtetec.datg.android.starlord.player.ExternalDisplayChecker
import com.evtetec.datg.groot.Groot
import com.evtetec.datg.groot.InstrumentationCode.Component
import com.evtetec.datg.groot.InstrumentationCode.Element
import com.evtetec.datg.groot.InstrumentationCode.ErrorCode
import com.evtetec.datg.groot.Oops
import com.evtetec.datg.nebula.config.Guardians
import com.evtetec.datg.novacorps.player.MediaPlayer
import com.evtetec.datg.novacorps.player.ext.concurrencymonitoring.ConcurrencyMonitorException
import com.evtetec.datg.walkman.Walkman
import com.evtetec.datg.walkman.WalkmanException
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable

/**
 * Handles all Player UI calls regarding Errors and User Feedback.
 */
class PlayerErrorHandler(
        private val context: Context,
        private val connectionManager: ConnectionManager,
        private val analyticsTracker: AnalyticsTracker,
        private val externalDisplayChecker: ExternalDisplayChecker,
        private val playerPresenter: PlayerPresenter,
        private val errorView: PlayerError.View?,
        private val subscribeOn: Scheduler,
        private val observeOn: Scheduler) {

    private var mediaPlayer: MediaPlayer? = null
    /**
     * Error type that handleMediaError shows. It is null before init and after reset, and then a
     * media error only pauses playback.
     */
    private var genericError: PlayerError.Type? = null
    /**
     * Holds the error, connection, buffering and external display subscriptions. clear() disposes
     * them but keeps the container usable, so a later init or checkExternalDisplay can add new
     * ones.
     */
    private val disposables = CompositeDisposable()
    /**
     * True only while the latest buffering update was exactly 0. handleConnectionState uses it to
     * decide whether an unrecognised connection state still warrants the no-connectivity error.
     */
    private var isBuffering = false

    init {
        errorView?.handler = this
    }

    private fun addBufferingObservable(player: MediaPlayer) {
        disposables.add(player
                .bufferingUpdateObservable()
                .subscribeOn(subscribeOn)
                .observeOn(observeOn)
                .subscribeWithLogError(TAG, { percent ->
                    Groot.debug(TAG, "Buffering $percent")
                    // An update of 0 counts as buffering and triggers a connection check. Updates
                    // such as 35 or null reset the flag to false without a check.
                    isBuffering = percent != null && percent == 0
                    if (isBuffering) {
                        // Called with its defaults, so both the connection state and the setting
                        // match are read fresh from connectionManager.
                        handleConnectionState()
                    }
                })
        )
    }

    /**
     * Tracks the click as the brand name, then " ttl expired:", then the button text. With no
     * brand the prefix is empty. Only the positive button leads to sign-in; any other button
     * closes the player.
     */
    private fun handleAuthExpired(@StringRes pressed: Int) {
        val brand = Guardians.brand?.name ?: ""
        val msg = "$brand ttl expired:${context.getString(pressed)}"
        playerPresenter.trackClick(msg)

        if (pressed == R.string.ttl_positive_button) {
            playerPresenter.goToSignIn()
        } else {
            playerPresenter.close(false)
        }
    }

    /**
     * Runs the handleConnectionState and shows a relevant error message if applicable.
     * @param connectionState used when the connection state changes.
     * @param matches used when the connection state changes.
     */
    private fun handleConnectionState(connectionState: ConnectionState = connectionManager.getConnectionState(),
                                      matches: Boolean = connectionManager.isNetworkSettingMatchesConnectionType()) {
        Groot.debug(TAG, "handleConnectionState($connectionState) matchingConnection -> $matches")
        // When the network setting matches the connection type, nothing happens, even while
        // buffering. On a mismatch, cellular shows WIFI_ONLY and disconnected shows
        // NO_CONNECTIVITY. Other states show NO_CONNECTIVITY only if isBuffering is set.
        if (!matches) {
            playerPresenter.pausePlayback()
            if (connectionState == ConnectionState.CELLULAR) {
                errorView?.onError(PlayerError.Type.WIFI_ONLY)
            } else if (connectionState == ConnectionState.DISCONNECTED) {
                errorView?.onError(PlayerError.Type.NO_CONNECTIVITY)
            } else if (isBuffering) {
                showNoConnectivity()
            }
        }
    }

    /**
     * Catch media player errors, pause playback, and show a relevant EO error
     *
     * @param e Optional exception, used to get the instrumentation code for the error.
     */
    internal fun handleMediaError(e: Throwable? = null) {
        Groot.debug(TAG, "handleMediaError() matchingConnection -> " + connectionManager.isNetworkSettingMatchesConnectionType())
        // Being disconnected takes precedence over the generic error, and this branch keeps all
        // subscriptions alive.
        if (connectionManager.getConnectionState() == ConnectionState.DISCONNECTED)
            showNoConnectivity()
        else {
            playerPresenter.pausePlayback()
            // Only a WalkmanException supplies an instrumentation code; any other throwable, or
            // none, passes null to the view.
            val instrumentationCode = (e as? WalkmanException)?.instrumentationCode()
            // Disposes every subscription, so no further error, buffering, connection or display
            // events reach this handler until init subscribes again.
            disposables.clear()
            genericError?.let {
                errorView?.onError(it, instrumentationCode)
            }
        }
    }

    private fun handleMoreInfo(@StringRes pressed: Int, url: String?) {
        val pressedString = context.getString(pressed)
        playerPresenter.trackClick(pressedString)
        // Only the More Info button opens a link, and only when a URL was given; with a null URL
        // the press is just tracked. Every other button closes the player.
        if (pressed == R.string.more_info) {
            url?.let {
                playerPresenter.openMoreInfoLink(it, pressedString.capitalize())
            }
        } else {
            // Default
            playerPresenter.close(false)
        }
    }

    private fun handleWifiPressed(@StringRes title: Int, @StringRes pressed: Int) {
        analyticsTracker.trackSimplePageView(context.getString(title))
        analyticsTracker.trackSimpleScreenClick(context.getString(title), context.getString(pressed))
        Groot.debug(TAG, "handleWifiPressed()")
        // Skipped when the view or its restore callback is null.
        errorView?.restoreFromErrorState?.invoke()

        if (pressed == R.string.wifi_only_warning_positive_button) {
            playerPresenter.disableWifiOnlySetting()
        } else {
            playerPresenter.close(false)
        }
    }

    private fun setMediaPlayer(mediaPlayer: MediaPlayer?) {
        this.mediaPlayer = mediaPlayer
        // A null player tears down all subscriptions. A non-null player clears the buffering flag
        // and subscribes to its errors, connection changes and buffering updates.
        if (mediaPlayer == null) {
            disposables.clear()
        } else {
            isBuffering = false
            setupErrorObservable(mediaPlayer)
            setupConnectionChangeListener()
            addBufferingObservable(mediaPlayer)
        }
    }

    /**
     * Runs a handleConnectionState()
     */
    private fun setupConnectionChangeListener() {
        Groot.debug(TAG, "setupConnectionChangeListener()")
        disposables.add(connectionManager
                .connectionObservable()
                .subscribeOn(subscribeOn)
                .observeOn(observeOn)
                .subscribeWithLogError(TAG, { connectedTo ->
                    Groot.debug(TAG, "connectionChange -> connectedTo:$connectedTo")
                    // Only the state comes from the event; the setting match is still read from
                    // connectionManager at this moment.
                    handleConnectionState(connectedTo)
                }))
    }

    /**
     * Handle listening to error observable from mediaplayer, and handle after error is received.
     * Will also catches concurrency exceptions.
     *
     * @param player MediaPlayer used across Walkman, the thing we're listening to for Errors
     */
    private fun setupErrorObservable(player: MediaPlayer) {
        val errorDisposable = player
                .errorObservable()
                .subscribeOn(subscribeOn)
                .observeOn(observeOn)
                .subscribeWithLogError(TAG, { e ->
                    when {
                        // During an ad, NOT_FOUND is only tracked, without the instrumentation
                        // code, and playback is left running.
                        e.errorCode == ErrorCode.NOT_FOUND && player.isInAd() -> playerPresenter.trackError(e, false)
                        // -1004 is the media player's I/O error code
                        e.errorCode == ErrorCode.INTERNAL_SERVER_ERROR || e.what == Walkman.MEDIA_ERROR_IO -> {
                            Groot.error(TAG, "mediaPlayerError -> INTERNAL_SERVER_ERROR || MEDIA_ERROR_IO")
                            handleMediaError(e)
                        }
                        // Reached only when the error code is not INTERNAL_SERVER_ERROR and what
                        // is not MEDIA_ERROR_IO. Shows the exception's own message, or the generic
                        // auth message when it has none.
                        e is ConcurrencyMonitorException -> {
                            playerPresenter.pausePlayback()
                            playerPresenter.trackError(e, true)
                            showError(e.message ?: context.getString(R.string.auth_generic_error_message), e.instrumentationCode())
                        }
                        // Any other error during an ad pauses with true and forces buffering to
                        // finish, but shows no error view.
                        player.isInAd() -> {
                            playerPresenter.trackError(e, false)
                            Groot.error(TAG, "mediaPlayerError -> Unknown")
                            playerPresenter.pausePlayback(true)
                            playerPresenter.forceBufferingFinish()
                        }
                        else -> {
                            // Errors outside an ad are tracked with the instrumentation code and
                            // then shown as the generic error, or as no connectivity when
                            // disconnected.
                            playerPresenter.trackError(e, true)
                            Groot.error(TAG, "mediaPlayerError -> Unknown")
                            handleMediaError(e)
                        }
                    }
                })
        disposables.add(errorDisposable)
    }

    private fun setupExternalDisplayCheck() {
        disposables.add(externalDisplayChecker
                .externalDisplayConnectedObservable()
                .subscribeOn(subscribeOn)
                .observeOn(observeOn)
                .subscribe({
                    Groot.debug(TAG, "External display detected.")
                    // Clears every subscription, including this one, so the display is reported
                    // once per setup, and player and connection events stop as well.
                    disposables.clear()
                    playerPresenter.pausePlayback()
                    playerPresenter.trackError(createError(R.string.video_error_external_display, errorCode = ErrorCode.EXTERNAL_DISPLAY_NOT_SUPPORTED), true)
                    errorView?.onError(PlayerError.Type.EXTERNAL_DISPLAY)
                }, { e -> Groot.error(TAG, e.message ?: "", e) }))
    }

    private fun showNoConnectivity() {
        playerPresenter.pausePlayback()
        Groot.error(TAG, "showConnectivityError()")
        errorView?.onError(PlayerError.Type.NO_CONNECTIVITY)
    }

    fun checkExternalDisplay() {
        // A display that is already connected is reported at once and no watch is subscribed.
        if (externalDisplayChecker.isExternalDisplayConnected()) {
            Groot.debug(TAG, "External display connected.")
            playerPresenter.trackError(createError(R.string.video_error_external_display, errorCode = ErrorCode.EXTERNAL_DISPLAY_NOT_SUPPORTED), true)
            errorView?.onError(PlayerError.Type.EXTERNAL_DISPLAY)
            return
        }
        // When the network setting does not match the connection type, no display watch is set up.
        if (!playerPresenter.isNetworkSettingMatchesConnectionType()) return
        setupExternalDisplayCheck()
    }

    /**
     * Provides a data bridge between the Player and the Host Application. Supports the following
     * types.
     *
     *      WIFI_ONLY,
     *      AUTH_EXPIRED,
     *      MORE_INFO
     *
     * @param errorType type of error to handle
     * @param pressed real string id
     * @param url url
     */
    fun handleErrorPressed(errorType: PlayerError.Type?, @StringRes pressed: Int, url: String? = null) {
        Groot.debug(TAG, "handleErrorPressed($errorType, $pressed, $url)")

        when (errorType) {
            // The type's header string serves as the page name in both analytics calls.
            PlayerError.Type.WIFI_ONLY -> handleWifiPressed(errorType.headerRes, pressed)
            PlayerError.Type.AUTH_EXPIRED -> handleAuthExpired(pressed)
            PlayerError.Type.MORE_INFO -> handleMoreInfo(pressed, url)
            else -> Groot.error(TAG, "Wrong type passed in. handleErrorPressed() does not support.")
        }
    }

    /**
     * Instantiate the PlayerErrorHandler with whatever we want
     *
     * @param mediaPlayer Media Player instance.
     * @param genericError the generic error that is passed in to create a relevant EO error
     */
    fun init(mediaPlayer: MediaPlayer,
             genericError: PlayerError.Type) {
        setMediaPlayer(mediaPlayer)
        this.genericError = genericError
    }

    fun reset() {
        setMediaPlayer(null)
        genericError = null
    }

    /**
     * Shows an error, if the error View is not already shown
     *
     * @param message     String representing the message
     * @param code        String representing the error code
     * @param moreInfoUrl String address the More Info button opens, if any
     * @param header      String representing the header
     */
    fun showError(message: String, code: String? = null, moreInfoUrl: String? = null, header: String? = null) {
        // Unlike the type-based overload, this one tracks nothing; it only shows the message when
        // no error is already showing.
        if (errorView?.showingError == true) {
            return
        }
        errorView?.onError(message, code, moreInfoUrl, header)
    }

    /**
     * Shows an error, built from a preset error type
     *
     * @param type                    type of Error
     * @param code                    String representing the error code
     * @param withInstrumentationCode Include instrumentation code when tracking the error?
     */
    fun showError(type: PlayerError.Type, e: Oops? = null, code: String? = null, withInstrumentationCode: Boolean = false) {
        if (errorView?.showingError == true) {
            return
        }

        // Without a supplied Oops, it builds one from the type's message with the default
        // VOD_GENERIC_ERROR code and VIDEO_FAILURE element.
        val oops = e ?: createError(type.messageRes)

        playerPresenter.trackError(oops, withInstrumentationCode)

        errorView?.onError(type, code)
    }

    /**
     * Builds an Oops under the APPLICATION component from a string resource's text; the cause
     * stays null unless e is passed.
     */
    private fun createError(@StringRes messageRes: Int,
                            errorCode: ErrorCode = ErrorCode.VOD_GENERIC_ERROR,
                            element: Element = Element.VIDEO_FAILURE,
                            e: Throwable? = null): Oops {
        val componentName = Component.APPLICATION
        val oops = Oops(context.getString(messageRes),
                e,
                componentName,
                element,
                errorCode)

        return oops
    }

    /**
     * Calls the presenter's close without an argument, unlike the close(false) used by the dialog
     * button handlers.
     */
    fun close() {
        playerPresenter.close()
    }

    companion object {
        private const val TAG = "PlayerErrorHandler"
    }
}
