/*
 * Adapts the shared live player screen for phones and tablets. When the view is created, it locks
 * the screen to sensor landscape and applies a closed-caption icon from the theme. It then lets
 * the base class set up the view and attaches a cast button to the hosting activity. The fragment
 * forwards its pause, resume and activity-result callbacks to that cast button, and updates the
 * button's visibility whenever the controls are shown again. Injection builds a module from the
 * fragment and its data, and is skipped entirely when data is null.
 */
package com.evtetec.datg.android.disneynow.live

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.mediarouter.app.MediaRouteButton
import com.evtetec.datg.android.starlord.common.extensions.getApplicationComponent
import com.evtetec.datg.android.disney.extensions.shouldShowCastIcon
import com.evtetec.datg.android.disney.live.LivePlayerFragment
import com.evtetec.datg.android.disney.live.LivePlayerState
import com.evtetec.datg.android.disneynow.R
import com.evtetec.datg.android.disneynow.common.di.DisneyApplicationComponent
import com.evtetec.datg.android.disneynow.common.ui.MobileThemedView
import com.evtetec.datg.android.disneynow.common.ui.player.MobileAreYouStillWatchingDialogFragment
import com.evtetec.datg.android.starlord.chromecast.CastButton
import com.evtetec.datg.android.starlord.chromecast.CastButtonView
import com.evtetec.datg.android.starlord.common.ui.player.AreYouStillWatching
import com.evtetec.datg.android.starlord.common.ui.player.AreYouStillWatchingDialogFragment
import com.evtetec.datg.android.starlord.common.extensions.getDrawableCompat
import com.evtetec.dtci.adnroid.dnow.core.extensions.shown
import io.reactivex.Completable
import io.reactivex.Maybe

class MobileLivePlayerFragment : LivePlayerFragment(), MobileThemedView {

    /**
     * Cast route button found in the inflated layout; it stays null until onViewCreated runs.
     */
    private var liveChromeCastButton: MediaRouteButton? = null
    /**
     * Stays null before onViewCreated, so the lifecycle forwarding below does nothing until the
     * cast button exists.
     */
    private var castButtonView: CastButton.View? = null

    // The themed drawable, when the theme defines one, replaces the default selector
    private fun setCloseCaptionSelector() {
        // Does nothing while the fragment has no context.
        context?.let { context ->
            var closeCaptionSelectorDrawable =
                context.getDrawableCompat(R.drawable.icon_close_caption_selector)
            // The typed array holds only the closeCaptionSelector attribute, so index 0 below
            // reads that attribute.
            val styledAttributes = context.obtainStyledAttributes(intArrayOf(R.attr.closeCaptionSelector))
            styledAttributes.getDrawableCompat(context, 0)?.let {
                closeCaptionSelectorDrawable = it
            }
            // The typed array must be recycled once the drawable has been read.
            styledAttributes.recycle()
            // If the fragment has no view or the layout lacks this button, the drawable is not
            // applied.
            view?.findViewById<ImageView>(R.id.liveClosedCaptionsButton)?.setImageDrawable(closeCaptionSelectorDrawable)
        }
    }

    override fun inject() {
        data?.let {
            (getApplicationComponent() as DisneyApplicationComponent)
                .plus(DisneyLivePlayerModule(this, this, it))
                .inject(this)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        castButtonView?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onPause() {
        super.onPause()
        castButtonView?.onPause()
    }

    override fun onResume() {
        super.onResume()
        castButtonView?.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The orientation lock and the caption icon are applied before the base class's
        // onViewCreated; the cast button is looked up after it.
        lockOrientation()
        setCloseCaptionSelector()
        super.onViewCreated(view, savedInstanceState)
        liveChromeCastButton = view.findViewById(R.id.liveChromeCastButton)
        // The layout must contain liveChromeCastButton and the host must be an AppCompatActivity,
        // or this line throws.
        castButtonView = CastButtonView.addToActivity(
            activity as AppCompatActivity,
            listOf(liveChromeCastButton!!),
            this,
            playerPresenter = presenter,
            controlLaunchingCasting = shouldControlCast()
        )
    }

    /**
     * Shows the mobile subclass of the dialog; the returned Maybe delivers the chosen action, and
     * the timeout Completable is handed to the dialog.
     */
    override fun showAreYouStillWatchingPrompt(title: String, positiveButton: String, negativeButton: String, alertTimeoutObservable: Completable): Maybe<AreYouStillWatching.Action> {
        return AreYouStillWatchingDialogFragment.newInstance(
            title, positiveButton, negativeButton,
            MobileAreYouStillWatchingDialogFragment::class.java
        ).show(requireFragmentManager(), alertTimeoutObservable)
    }

    override fun showSystemBarsAndControls() {
        super.showSystemBarsAndControls()
        // With no activity the expression falls back to false, which hides the cast button.
        liveChromeCastButton?.let { castButton ->
            castButton.shown = activity?.shouldShowCastIcon() ?: false
        }
    }

    private fun lockOrientation() {
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
    }

    /**
     * Only the embedded and fullscreen states let the cast button control cast launching; the
     * LANDING state used by the main activity's live tab gives false.
     */
    private fun shouldControlCast(): Boolean {
        return data.playerState == LivePlayerState.EMBEDED_PLAYER || data.playerState == LivePlayerState.FULLSCREEN_PLAYER
    }
}
