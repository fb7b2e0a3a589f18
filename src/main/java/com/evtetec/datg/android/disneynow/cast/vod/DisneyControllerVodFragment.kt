/*
 * Runs the expanded cast controls screen for on-demand video. It inflates the layout, gets its
 * presenter injected through the application component, and passes user input to that presenter.
 * Play/pause taps toggle playback. Drags on the timeline are handled by a nested listener that
 * flags seeking while the thumb is held and seeks on release. The presenter sends state back
 * through the view methods, which update artwork, play state, ad markers, ad countdown and elapsed
 * time, while two helpers keep playback controls and ad texts from showing together.
 */
package com.evtetec.datg.android.disneynow.cast.vod

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.evtetec.datg.android.disneynow.R
import com.evtetec.datg.android.disneynow.cast.DisneyCastControllerVodModule
import com.evtetec.datg.android.disneynow.common.di.DisneyApplicationComponent
import com.evtetec.datg.android.starlord.chromecast.controller.CastController
import com.evtetec.datg.android.starlord.chromecast.controller.CastControllerFragment
import com.evtetec.datg.android.starlord.chromecast.controller.CastControllerVod
import com.evtetec.datg.android.starlord.common.extensions.getApplicationComponent
import com.evtetec.datg.android.starlord.common.extensions.roundMillisToPreviousSecondInMillis
import com.evtetec.datg.android.starlord.common.extensions.setVisible
import com.evtetec.datg.android.starlord.common.extensions.toMetaFormat
import com.evtetec.datg.android.starlord.player.SeekBarWithMarks
import com.evtetec.datg.novacorps.player.chromecast.model.ReceiverAdBreak

import kotlinx.android.synthetic.main.fragment_disney_vod_expanded_controls.*

import javax.inject.Inject

class DisneyControllerVodFragment : CastControllerFragment(), DisneyCastVod.View {
    /**
     * These hold the last visibility chosen by setControlsVisible and setAdViewsVisible.
     */
    private var controlsVisible = false
    private var adViewsVisible = false

    @Inject
    lateinit var presenter: DisneyCastVod.Presenter
    /**
     * Reads always return the fragment's current activity, or null when it is detached, whatever
     * was assigned.
     */
    override var themedActivity: FragmentActivity? = null
        get() = activity

    override fun getBasePresenter(): CastController.Presenter = presenter

    /**
     * Passes seek bar gestures to the presenter and echoes every progress change into the view's
     * time labels.
     */
    private class DisneySeekBarChangeListener(private val presenter: CastControllerVod.Presenter,
                                              private val view: DisneyCastVod.View) : SeekBar.OnSeekBarChangeListener {
        override fun onStartTrackingTouch(seekBar: SeekBar?) {
            // The flag stays true from touch down until release, and the thumb is shown for the
            // whole drag.
            presenter.isUserSeeking = true
            (seekBar as? SeekBarWithMarks)?.showingThumb = true
        }

        override fun onStopTrackingTouch(seekBar: SeekBar?) {
            // A null seek bar falls back to position 0, and the rounded progress, not the raw one,
            // is what seekTo receives.
            val progress = seekBar?.progress?.roundMillisToPreviousSecondInMillis() ?: 0
            // The flag is cleared first, so it is already false when the seek is issued.
            presenter.isUserSeeking = false
            presenter.seekTo(progress)
            (seekBar as? SeekBarWithMarks)?.showingThumb = false
        }

        override fun onProgressChanged(seekbar: SeekBar?, progress: Int, fromUser: Boolean) {
            // This also fires for programmatic progress changes, so presenter updates and drags
            // both refresh the labels; a null seek bar reports duration 0.
            view.updateElapsedPosition(progress, seekbar?.max ?: 0)
        }
    }

    override fun inject() {
        (getApplicationComponent() as DisneyApplicationComponent).plus(DisneyCastControllerVodModule(this)).inject(this)
    }

    override fun updateCastingTo(castDevice: String) {
        castDeviceInfo.text = castDevice
    }

    override fun setupClickListeners() {
        super.setupClickListeners()
        playPauseButton.setOnClickListener { presenter.togglePlayback() }
    }

    // region onCreate
    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_disney_vod_expanded_controls, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The toolbar may be absent, hence the safe call before swapping in the close icon.
        expandedActivity.activityToolbar?.setNavigationIcon(R.drawable.ic_expand_close)
    }
    // endregion

    // region Lifecycle
    override fun onStart() {
        super.onStart()
        // Setting the listener on every start replaces any earlier one, so only one listener is
        // attached.
        setupSeekBars()
    }
    // endregion

    // region CastControllerView
    override fun updatePlaybackImage(assetUrl: String) {
        // Glide ties the request to this fragment, caches the source data on disk, and
        // center-crops the image into castTheme, showing the fallback drawable if loading fails.
        Glide.with(this)
                .load(assetUrl)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .error(R.drawable.cast_drawable_fallback)
                .centerCrop()
                .into(castTheme)
    }
    // endregion

    // region CastControllerVodView
    override fun updatePlayPauseButton(isPlaying: Boolean) {
        // The drawable's image level selects the state: 0 while playing, 1 otherwise.
        playPauseButton.setImageLevel(if (isPlaying) 0 else 1)
    }

    override fun setAdMarkers(adMarkers: List<Int>, adBreaks: List<ReceiverAdBreak>) {
        timeElapsedSeekBar.markersPercentage = adMarkers
        timeElapsedSeekBar.receiverAdBreaks = adBreaks
    }

    override fun updateAdProgress(adIndex: Int, adSize: Int, timeLeft: Int) {
        setAdViewsVisible(true)
        // adIndex is zero-based, so adIndex 0 with adSize 3 is displayed as 1 and 3.
        castAdIndexTextView.text = getString(R.string.cast_vod_ad_index_format, adIndex + 1, adSize)
        castAdDurationTextView.text = getString(
                R.string.cast_vod_ad_resume_in, timeLeft.toMetaFormat(timeLeft)
        )
    }

    override fun updateElapsedPosition(elapsed: Int, duration: Int) {
        setControlsVisible(true)
        // max is set before progress because SeekBar clamps progress to the current max, so a
        // larger elapsed value would otherwise be cut short.
        timeElapsedSeekBar.max = duration
        // Changing progress triggers the listener, which calls this method again with the same
        // values; the repeat changes nothing, so no further callback follows.
        timeElapsedSeekBar.progress = elapsed
        timeElapsedSeekBar.showingThumb = true
        val roundedElapsed = elapsed.roundMillisToPreviousSecondInMillis()
        timeElapsedView.text = roundedElapsed.toMetaFormat(duration)
        totalTimeView.text = duration.toMetaFormat()
    }
    // endregion

    // region Helpers
    private fun setupSeekBars() {
        timeElapsedSeekBar.setOnSeekBarChangeListener(DisneySeekBarChangeListener(
                presenter, this))
    }

    /**
     * Turning ads on hides the playback controls.
     */
    private fun setAdViewsVisible(value: Boolean) {
        adViewsVisible = value

        castAdDurationTextView.setVisible(value)
        castAdIndexTextView.setVisible(value)

        if (value) {
            // This passes false, so setControlsVisible makes no call back and the mutual calls
            // stop after one level.
            setControlsVisible(false)
        }
    }

    /**
     * Turning controls on hides the ad texts.
     */
    private fun setControlsVisible(value: Boolean) {
        controlsVisible = value

        timeElapsedSeekBar.setVisible(value)
        timeElapsedView.setVisible(value)
        totalTimeView.setVisible(value)
        castCaptionsButton.setVisible(value)

        if (value) {
            setAdViewsVisible(false)
        }
    }
    // endregion
}
