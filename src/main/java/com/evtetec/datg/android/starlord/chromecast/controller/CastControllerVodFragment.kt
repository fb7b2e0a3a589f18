/*
 * Shows the expanded cast controls for on-demand playback and acts as the view its injected
 * presenter drives. The presenter pushes the play state, elapsed position, ad progress, ad markers
 * and artwork into the layout. The playback controls and the ad labels are never shown together:
 * showing either group hides the other. A seek bar listener sets the presenter's seeking flag
 * while a drag runs, and on release sends a seek rounded down to a whole second.
 */
package com.evtetec.datg.android.starlord.chromecast.controller

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.evtetec.datg.android.disney.ott.R
import com.evtetec.datg.android.starlord.chromecast.CastControllerVodModule
import com.evtetec.datg.android.starlord.common.extensions.getApplicationComponent
import com.evtetec.datg.android.starlord.common.extensions.roundMillisToPreviousSecondInMillis
import com.evtetec.datg.android.starlord.common.extensions.setVisible
import com.evtetec.datg.android.starlord.common.extensions.toMetaFormat
import com.evtetec.datg.android.starlord.player.SeekBarWithMarks
import com.evtetec.datg.novacorps.player.chromecast.model.ReceiverAdBreak
import kotlinx.android.synthetic.main.fragment_vod_expanded_controls.view.*
import javax.inject.Inject

class CastControllerVodFragment : CastControllerFragment(), CastControllerVod.View {

    @Inject
    lateinit var presenter: CastControllerVod.Presenter

    private var controlsVisible = false
    private var adViewsVisible = false

    override fun getBasePresenter(): CastControllerVod.Presenter = presenter

    override fun inject() {
        // The module is built with this fragment, so the presenter it provides is wired to this
        // view.
        getApplicationComponent()
            .plus(CastControllerVodModule(this))
            .inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = inflater
        .inflate(R.layout.fragment_vod_expanded_controls, container, false)

    override fun onStart() {
        super.onStart()
        // This runs after onCreateView, so requireView returns the inflated layout when the
        // listener is attached.
        setupSeekBars()
    }

    override fun updatePlayPauseButton(isPlaying: Boolean) {
        // Level 0 shows the pause icon, level 1 the play icon
        requireView().playPauseButton?.setImageLevel(if(isPlaying) 0 else 1)
    }

    override fun setAdMarkers(adMarkers: List<Int>, adBreaks: List<ReceiverAdBreak>) {
        // The seek bar takes the marker percentages and the receiver ad breaks as separate lists.
        requireView().timeElapsedSeekBar.markersPercentage = adMarkers
        requireView().timeElapsedSeekBar.receiverAdBreaks = adBreaks
    }

    override fun setupClickListeners() {
        super.setupClickListeners()
        requireView().playPauseButton.setOnClickListener { presenter.togglePlayback() }
        requireView().rewindButton.setOnClickListener { presenter.rewind() }
    }

    override fun updateAdProgress(adIndex: Int, adCount: Int, durationMillis: Int) {
        setAdViewsVisible(true)

        // adIndex is zero-based, so index 0 with a count of 3 is shown as the first of three.
        requireView().castAdIndexTextView.text = getString(R.string.cast_vod_ad_index_format, adIndex + 1, adCount)
        requireView().castAdDurationTextView.text = getString(R.string.cast_vod_ad_resume_in, durationMillis.toMetaFormat(durationMillis))
    }

    override fun updateElapsedPosition(elapsedMillis: Int, durationMillis: Int) {
        setControlsVisible(true)

        // The max is set before the progress because a seek bar clamps progress to its current
        // max. With an old max of 100, an elapsed time of 30 000 would otherwise become 100.
        requireView().timeElapsedSeekBar.max = durationMillis
        requireView().timeElapsedSeekBar.progress = elapsedMillis

        // Both labels use the time rounded down to a whole second, so they add up to the duration.
        // For 12 750 of 60 000 the labels show 12 000 and 48 000.
        val elapsedToSecond = elapsedMillis.roundMillisToPreviousSecondInMillis()

        requireView().timeElapsedView.text = elapsedToSecond.toMetaFormat(durationMillis)
        requireView().totalTimeView.text = (durationMillis - elapsedToSecond).toMetaFormat(durationMillis)
    }

    override fun updatePlaybackImage(assetUrl: String) {
        Glide.with(requireActivity())
            .load(assetUrl)
            .diskCacheStrategy(DiskCacheStrategy.DATA)
            .placeholder(R.drawable.cast_drawable_fallback)
            .error(R.drawable.cast_drawable_fallback)
            .centerCrop()
            .into(requireView().castTheme)
    }

    /**
     * This and setAdViewsVisible call each other only with false, and a false call makes no
     * further call, so the recursion stops after one step.
     */
    private fun setControlsVisible(visible: Boolean) {
        controlsVisible = visible
        requireView().timeElapsedSeekBar.setVisible(visible)
        requireView().timeElapsedView.setVisible(visible)
        requireView().totalTimeView.setVisible(visible)
        requireView().rewindButton.setVisible(visible)
        requireView().castCaptionsButton.setVisible(visible)

        if (visible) {
            setAdViewsVisible(false)
        }
    }

    private fun setAdViewsVisible(visible: Boolean) {
        adViewsVisible = visible
        requireView().castAdDurationTextView.setVisible(visible)
        requireView().castAdIndexTextView.setVisible(visible)

        if (visible) {
            setControlsVisible(false)
        }
    }

    private fun setupSeekBars() {
        requireView().timeElapsedSeekBar.setOnSeekBarChangeListener(SeekBarChangeListener(presenter, this))
    }

    private class SeekBarChangeListener(
        private val presenter: CastControllerVod.Presenter,
        private val view: CastControllerVod.View
    ) : SeekBar.OnSeekBarChangeListener {

        override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            // This also fires while the user drags, so the time labels follow the thumb before any
            // seek is sent.
            view.updateElapsedPosition(progress, seekBar?.max ?: 0)
        }

        override fun onStartTrackingTouch(seekBar: SeekBar?) {
            presenter.isUserSeeking = true
            (seekBar as? SeekBarWithMarks)?.showingThumb = true
        }

        override fun onStopTrackingTouch(seekBar: SeekBar?) {
            // The value stays in milliseconds, rounded down to a whole second, so 45 300 becomes
            // 45 000. With no seek bar the value is 0.
            val progressInSeconds = seekBar?.progress?.roundMillisToPreviousSecondInMillis() ?: 0
            presenter.isUserSeeking = false
            presenter.seekTo(progressInSeconds)
            (seekBar as? SeekBarWithMarks)?.showingThumb = false
        }
    }
}
