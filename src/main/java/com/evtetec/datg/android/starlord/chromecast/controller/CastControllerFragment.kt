package com.evtetec.datg.android.starlord.chromecast.controller

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.SeekBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.evtetec.datg.android.starlord.R
import com.evtetec.datg.android.starlord.common.extensions.setVisible
import com.evtetec.datg.android.starlord.common.extensions.showErrorDialog

/**
 * The expanded Cast controls shared by VOD and live: the device cast to, the title, volume, mute
 * and captions. Subclasses inject their presenter and add their own controls.
 */
abstract class CastControllerFragment : Fragment(), CastController.View {

    abstract fun getBasePresenter(): CastController.Presenter

    abstract fun inject()

    /**
     * The expanded-controls activity that hosts this fragment.
     */
    protected val expandedActivity: CastExpandedControllerActivity
        get() = activity as CastExpandedControllerActivity

    protected val subtitleTextView: TextView
        get() = requireView().findViewById(R.id.castSubtitleTextView)

    override var captioningVisibility: Boolean
        get() = view?.findViewById<View>(R.id.castCaptionsButton)?.visibility == View.VISIBLE
        set(value) {
            view?.findViewById<View>(R.id.castCaptionsButton)?.setVisible(value)
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        inject()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupClickListeners()
        setupViewsBeforeInitializingPresenter()
        getBasePresenter().initializeViews()
    }

    /**
     * Subclasses look up the views their presenter fills here, before it starts.
     */
    open fun setupViewsBeforeInitializingPresenter() {}

    open fun setupClickListeners() {
        val view = requireView()
        view.findViewById<View>(R.id.castMuteButton).setOnClickListener { getBasePresenter().toggleMute() }
        view.findViewById<View>(R.id.castCaptionsButton).setOnClickListener { getBasePresenter().toggleClosedCaptioning() }
        view.findViewById<SeekBar>(R.id.castVolumeSeekBar).setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (fromUser) getBasePresenter().setVolume(progress.toDouble() / seekBar.max)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
    }

    override fun onDestroy() {
        getBasePresenter().destroy()
        super.onDestroy()
    }

    /**
     * Closes the expanded controls; the result code and position go back to the screen that
     * opened them.
     */
    override fun finishActivity(resultCode: Int, flags: Int) {
        (activity as? CastExpandedControllerActivity)?.finishActivityWithAnimation(resultCode, flags)
            ?: activity?.finish()
    }

    override fun updateCastingTo(deviceName: String) {
        view?.findViewById<TextView>(R.id.castDeviceTextView)?.text = deviceName
    }

    override fun updateMetaData(title: String, subtitle: String) {
        view?.findViewById<TextView>(R.id.castTitleTextView)?.text = title
        view?.findViewById<TextView>(R.id.castSubtitleTextView)?.text = subtitle
    }

    override fun updateProgressIndicator(visible: Boolean) {
        view?.findViewById<ProgressBar>(R.id.castProgressBar)?.setVisible(visible)
    }

    override fun updateVolume(volume: Double) {
        view?.findViewById<SeekBar>(R.id.castVolumeSeekBar)?.let { it.progress = (volume * it.max).toInt() }
    }

    /**
     * Image level 1 shows the muted icon, 0 the speaker.
     */
    override fun updateVolumeButton(muted: Boolean) {
        view?.findViewById<ImageView>(R.id.castMuteButton)?.setImageLevel(if (muted) 1 else 0)
    }

    /**
     * Image level 1 shows captions on, 0 off.
     */
    override fun updateCaptioningButton(enabled: Boolean) {
        view?.findViewById<ImageView>(R.id.castCaptionsButton)?.setImageLevel(if (enabled) 1 else 0)
    }

    override fun showErrorDialog(content: String) {
        activity?.showErrorDialog(content)
    }
}
