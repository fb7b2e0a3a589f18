/*
 * Extension helpers around Google Cast. They check that Play Services can be used before touching
 * the shared CastContext, read the playback state of the current session's remote media client,
 * save VOD progress, attach ChromeCastDialogFactory to route buttons and menu items, style cast
 * dialogs, and forward cast loading errors to an error dialog. isCasting and shouldShowCastIcon
 * call the Play Services check first, so they can post a system error notification as a side
 * effect.
 */
package com.evtetec.datg.android.starlord.chromecast

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Menu
import android.view.View
import android.view.ViewStub

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDialog
import androidx.core.view.MenuItemCompat
import androidx.mediarouter.app.MediaRouteActionProvider
import androidx.mediarouter.app.MediaRouteButton

import com.evtetec.datg.android.disney.ott.R
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.chromecast.controller.CastVideoProgressManager
import com.evtetec.datg.android.starlord.common.extensions.getTypedArray
import com.evtetec.datg.android.starlord.common.ui.ErrorDialogView
import com.evtetec.datg.novacorps.player.chromecast.ReceiverMetadata
import com.google.android.gms.cast.framework.CastButtonFactory
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.CastState
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability

/**
 * Runs the callback only when the client is in none of the four active states, for example idle
 * after playback has finished.
 */
fun RemoteMediaClient.doOnStreamEnding(doOnEnding: () -> Unit) {
    if (!isPlaying && !isPaused && !isBuffering && !isPlayingAd) {
        doOnEnding()
    }
}

fun AppCompatActivity.inflateMiniControllerFragment() {
    findViewById<ViewStub>(R.id.miniControllerStub)?.inflate()
}

fun Context.isCasting(): Boolean {
    return if (isGooglePlayServicesAvailable()) {
        CastContext.getSharedInstance(this).isCastingContent()
    } else {
        false
    }
}

/**
 * A missing session or client gives false, because null == true is false.
 */
fun CastContext.isCastingContent(): Boolean {
    val currentSession = this.sessionManager.currentCastSession
    return currentSession?.remoteMediaClient?.isPlaying() == true ||
            currentSession?.remoteMediaClient?.isPaused() == true ||
            currentSession?.remoteMediaClient?.isBuffering() == true ||
            currentSession?.remoteMediaClient?.isPlayingAd() == true
}

fun CastContext.isLiveStream(): Boolean {
    val castSession = sessionManager?.currentCastSession
    return castSession?.remoteMediaClient?.isLiveStream ?: false
}

/**
 * Four problem codes post an error notification on each call; any other code that is not SUCCESS
 * returns false without notifying.
 */
fun Context.isGooglePlayServicesAvailable(): Boolean {
    val googlePlayServices = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this)
    when (googlePlayServices) {
        ConnectionResult.SERVICE_MISSING,
        ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED,
        ConnectionResult.SERVICE_DISABLED,
        ConnectionResult.SERVICE_INVALID -> {
            GoogleApiAvailability.getInstance().showErrorNotification(this, googlePlayServices)
        }
    }

    return googlePlayServices == ConnectionResult.SUCCESS
}

/**
 * Does nothing when there is no receiver metadata, no remote client, a live stream, or a position
 * of 0.
 */
fun CastSession.saveVideoProgress(castVideoProgressManager: CastVideoProgressManager, force: Boolean = false) {
    val receiverMetadata = getReceiverMetaData()
    receiverMetadata?.let {
        remoteMediaClient?.let { mediaClient ->
            if (mediaClient.isLiveStream) return@let

            // The approximate stream position, cast to Int, e.g. 90500 stays 90500.
            val progress = mediaClient.approximateStreamPosition.toInt()
            if (progress > 0) {
                val videoId = it.videoId ?: ""
                val runtime = mediaClient.streamDuration.toInt()
                // With force set, the progress manager's direct save is called; otherwise the
                // interval-gated variant decides whether to save.
                if (force)
                    castVideoProgressManager.saveVideoProgress(videoId, progress, runtime)
                else
                    castVideoProgressManager.saveVideoProgressIfIntervalReached(videoId, progress, runtime)
            }
        }
    }
}

fun AppCompatActivity.setupCastMenuItemForCasting(menu: Menu,
                                                  itemId: Int,
                                                  onShow: () -> Unit,
                                                  onDismiss: () -> Unit,
                                                  tracker: AnalyticsTracker?): CastIntroductoryOverlay {

    // The route button has to be set up before the action provider is read, because the provider's
    // dialog factory is replaced right after.
    CastButtonFactory.setUpMediaRouteButton(this, menu, itemId)

    val mediaRouteMenuItem = menu.findItem(itemId)

    (MenuItemCompat.getActionProvider(mediaRouteMenuItem) as MediaRouteActionProvider?)?.let {
        val factory = ChromeCastDialogFactory(tracker, onShow, onDismiss)
        it.setDialogFactory(factory)
    }

    val introductoryOverlayText = getString(R.string.cast_introductory_overlay_text)
    val menuItem = menu.findItem(itemId)
    // The overlay is anchored to the same menu item as the cast button.
    return CastIntroductoryOverlay(this,
            R.color.cast_intro_overlay_background_color,
            introductoryOverlayText,
            menuItem
    )
}

fun AppCompatActivity.setupRouteButtonForCasting(button: MediaRouteButton, analyticsTracker: AnalyticsTracker) {
    CastButtonFactory.setUpMediaRouteButton(this, button)
    // Show and dismiss callbacks are no-ops for standalone buttons.
    val factory = ChromeCastDialogFactory(analyticsTracker, {}, {})
    button.setDialogFactory(factory)
}

fun Context.shouldShowCastIcon(): Boolean {
    if (isGooglePlayServicesAvailable()) {
        val castContext = CastContext.getSharedInstance(this)
        // The icon shows in every cast state except NO_DEVICES_AVAILABLE.
        return castContext.castState != CastState.NO_DEVICES_AVAILABLE
    }
    return false
}

fun io.reactivex.disposables.CompositeDisposable.subscribeToErrorSubject(castManager: CastManager, errorView: ErrorDialogView) {
    // onNext values are ignored. Under RxJava an onError ends this subscription, so only the first
    // error reaches the dialog, and only if it has a message.
    add(castManager.castLoadingSubject.subscribe(
            {},
            {
                it?.message?.let { message ->
                    errorView.showErrorDialog(message)
                }
            }
    ))
}

fun AppCompatDialog.checkCastDialogStyling(view: View? = null) {
    context.getTypedArray(R.attr.castDialogBg) {
        // With a null drawable the window and view are left unchanged; otherwise the window goes
        // transparent so the drawable on the view shows.
        it.getDrawable(0)?.apply {
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            view?.background = this
        }
    }
}

fun CastSession.getReceiverMetaData(): ReceiverMetadata? {
    // Gives null when the client, media info or custom data is absent.
    return remoteMediaClient?.mediaInfo?.customData?.let { ReceiverMetadata(it) }
}

/**
 * Unlike isCasting, this does not check Play Services first.
 */
fun Context.initializeCastContext(): CastContext {
    return CastContext.getSharedInstance(this)
}
