/*
 * Adapts the shared VOD player screen for this app. It wires the injection graph, the cast button,
 * the end-card position and a mobile are-you-still-watching dialog. onCreate finds the seek bar
 * and registers a layout listener. Once the seek bar has a size while ad controls show, that
 * listener sets the closed-caption bottom offset from the progress drawable and then detaches
 * itself. onDestroy removes the listener if it is still attached.
 */
package com.evtetec.datg.android.disneynow.player

import android.os.Bundle
import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout
import com.evtetec.datg.android.disney.extensions.getApplicationComponent
import com.evtetec.datg.android.disney.extensions.setAppTheme
import com.evtetec.datg.android.disney.extensions.shouldShowCastIcon
import com.evtetec.datg.android.disney.player.DisneyVodPlayerActivity
import com.evtetec.datg.android.disneynow.R
import com.evtetec.datg.android.disneynow.common.di.DisneyApplicationComponent
import com.evtetec.datg.android.disneynow.common.ui.player.MobileAreYouStillWatchingDialogFragment
import com.evtetec.datg.android.starlord.common.ui.player.AreYouStillWatching
import com.evtetec.datg.android.starlord.common.ui.player.AreYouStillWatchingDialogFragment
import com.evtetec.datg.android.starlord.common.ui.player.PlayerData
import com.evtetec.datg.android.starlord.player.SeekBarWithMarks
import com.evtetec.datg.nebula.profile.model.User
import com.evtetec.dtci.adnroid.dnow.core.extensions.isTablet
import com.evtetec.dtci.adnroid.dnow.core.extensions.shown
import io.reactivex.Completable
import io.reactivex.Maybe

open class MobileDisneyVodPlayerActivity : DisneyVodPlayerActivity() {

    /**
     * Set in onCreate; null before then, or if the layout has no such view.
     */
    private var seekBar: SeekBarWithMarks? = null
    /**
     * Kept so the same instance can be removed later; set to null once it has placed the captions.
     */
    private var seekBarListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    private var aspectRatioLayout: ConstraintLayout? = null
    override var endcardPlayerHorizontalPosition = 0
    override var endcardPlayerVerticalPosition = 0
    /**
     * Read in onStart and whenever controls are shown; while it is false the cast button is
     * neither shown nor attached.
     */
    protected var isChromeCastButtonVisible = true

    /**
     * Builds a player subcomponent from the app component with this activity and the given player
     * data, then injects this activity's fields.
     */
    override fun inject(playerData: PlayerData) {
        (getApplicationComponent() as DisneyApplicationComponent)
            .plus(DisneyVodPlayerModule(this, this, playerData))
            .inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // These two ids come from the shared player library's R, not from this app's R.
        seekBar = findViewById(com.evtetec.datg.videoplatforms.android.watchdc.R.id.seekBar)
        aspectRatioLayout = findViewById(com.evtetec.datg.videoplatforms.android.watchdc.R.id.aspectRatioLayout)
        chromeCastButton = findViewById(R.id.chromeCastButton)
        // Must run after the views above are found, since the listener reads seekBar.
        checkSeekBarSizeForCC()
    }

    override fun onDestroy() {
        seekBar?.viewTreeObserver?.removeOnGlobalLayoutListener(seekBarListener)
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        // While the flag is true, each start shows the button and attaches cast support again.
        if (isChromeCastButtonVisible) {
            chromeCastButton?.shown = true
            addCastToView()
        }
    }

    private fun checkSeekBarSizeForCC() {
        // register onGlobalLayoutListener
        seekBarListener = ViewTreeObserver.OnGlobalLayoutListener {
            // get the height of seekbar progress drawable
            val height = seekBar?.progressDrawable?.bounds?.height() ?: 0
            // get the vertical center of seekbar progress drawable
            val centerY = seekBar?.progressDrawable?.bounds?.centerY() ?: 0
            // set ccBottomHeight (offset to closed caption view layout manager)
            // We compute the height of the progress bar and then 2x in height for the timebar text (tablet only)
            // the center of the bar and adding in the height/timebar text gives
            // us the bottom margins from the very bottom of the display
            // then adjust the cc text accordingly
            ccBottomHeight = centerY + height * if (isTablet()) 2 else 1
            // Runs on every layout pass until both conditions hold. For example, drawable bounds
            // from 40 to 60 give height 20 and centerY 50, so a phone gets 50 + 20 = 70 and a
            // tablet 50 + 40 = 90.
            if (ccBottomHeight != 0 && showingAdsControls) {
                adjustCCView(true)
                // Detaching here stops later layout passes from recomputing the offset and moving
                // the captions again.
                seekBar?.viewTreeObserver?.removeOnGlobalLayoutListener(seekBarListener)
                seekBarListener = null
            }
        }
        seekBar?.viewTreeObserver?.addOnGlobalLayoutListener(seekBarListener)
    }

    override fun showAreYouStillWatchingPrompt(title: String, positiveButton: String, negativeButton: String, alertTimeoutObservable: Completable): Maybe<AreYouStillWatching.Action> {
        // Opens the shared dialog with the mobile dialog class and returns its Maybe of the chosen
        // action; alertTimeoutObservable is passed on to show.
        return AreYouStillWatchingDialogFragment.newInstance(title, positiveButton, negativeButton, MobileAreYouStillWatchingDialogFragment::class.java).show(supportFragmentManager, alertTimeoutObservable)
    }

    override fun showSystemBarsAndControls() {
        super.showSystemBarsAndControls()
        // hide CastButton if cast not available
        chromeCastButton?.shown = isChromeCastButtonVisible && shouldShowCastIcon()
        // Captions are adjusted each time the controls come back, as the layout listener also does
        // once the offset is known.
        adjustCCView(true)
    }

    override fun setContainerBackgroundColor(color: Int) {
        // Colours the aspect-ratio container; does nothing if that view was not found.
        aspectRatioLayout?.setBackgroundColor(color)
    }

    override fun setTheme(profile: User.Group) {
        setAppTheme(profile)
    }
}
