/*
 * Settings page fragment that shows a video playback switch, a quality seek bar and a
 * clear-search-history action, and forwards each change to an injected presenter. Injection runs
 * in onCreate before the presenter restores its state. onViewCreated wires the toolbar, calls
 * presenter.init and then attaches the listeners. Page exit is tracked both when a navigation item
 * is selected and on back press.
 */
package com.evtetec.datg.android.starlord.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.SeekBar
import android.widget.Switch
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.evtetec.datg.android.disney.ott.R
import com.evtetec.datg.android.starlord.common.extensions.getApplicationComponent
import com.evtetec.datg.android.starlord.common.extensions.getColorCompat
import com.evtetec.datg.android.starlord.common.extensions.setVisible
import com.evtetec.datg.android.starlord.common.extensions.withBundle
import com.evtetec.datg.android.starlord.common.manager.supportsCellularConnection
import com.evtetec.datg.android.starlord.common.ui.NavigationItemFragment
import com.evtetec.datg.groot.Groot
import com.evtetec.datg.novacorps.player.model.StreamQuality
import javax.inject.Inject

class SettingsFragment : NavigationItemFragment(),
    Settings.View,
    CompoundButton.OnCheckedChangeListener,
    SeekBar.OnSeekBarChangeListener {

    companion object {
        private const val TAG = "SettingsFragment"

        /**
         * The bundle is empty, and this fragment's code reads no arguments from it.
         */
        fun newInstance(): Fragment {
            val args = Bundle()
            return SettingsFragment().withBundle(args)
        }
    }

    /**
     * Set by inject in onCreate, so any access before that throws because the property is
     * lateinit.
     */
    @Inject
    lateinit var presenter: Settings.Presenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before restoreInstanceState, which is the first use of the presenter.
        inject()
        presenter.restoreInstanceState(savedInstanceState)
    }

    /**
     * Not attached to the container, because the fragment manager attaches the returned view
     * itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        inflater.inflate(R.layout.fragment_settings, container, false)!!

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val toolbar: Toolbar = this.requireView().findViewById(R.id.baseToolbar)
        setupToolbar(toolbar)

        this.requireView().findViewById<TextView>(R.id.baseToolbarTitle).setText(R.string.settings_title)
        // Tapping the subtitle opens a confirmation dialog instead of clearing right away.
        this.requireView().findViewById<TextView>(R.id.searchHistorySubtitle).setOnClickListener { showClearHistoryConfirmationDialog() }

        presenter.init()
        // The listeners are attached after init, so the switch and seek bar that setInitialState
        // sets do not write the same values back through the presenter.
        this.requireView().findViewById<Switch>(R.id.videoPlaybackSwitch).setOnCheckedChangeListener(this)
        this.requireView().findViewById<SeekBar>(R.id.qualitySeekBar).setOnSeekBarChangeListener(this)
        // Changing isEnabled does not fire the check listener, so this line sends nothing to the
        // presenter.
        this.requireView().findViewById<Switch>(R.id.videoPlaybackSwitch).isEnabled = requireContext().supportsCellularConnection
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saved next to the fragment state so that restoreInstanceState in onCreate can read it
        // back.
        presenter.saveInstanceState(outState)
    }

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        Groot.debug(TAG, "User changed Video Playback settings. Wi-fi enabled: $isChecked")
        // Each check change is forwarded, including changes made in code after the listener is
        // attached.
        presenter.updateVideoPlaybackSetting(isChecked)
    }

    /**
     * fromUser is not checked, so a change made in code after the listener is attached is also
     * logged and sent to the presenter.
     */
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        Groot.debug(TAG, "User changed Video Playback Quality setting.")
        updateQualityText(progress)
        presenter.updateQualitySetting(progress)
    }

    /**
     * Each progress step is already handled in onProgressChanged, so the start and end of a drag
     * need no work.
     */
    override fun onStartTrackingTouch(seekBar: SeekBar?) {}

    override fun onStopTrackingTouch(seekBar: SeekBar?) {}

    /**
     * Called during presenter.init before the listeners exist, so the quality text is updated here
     * directly.
     */
    override fun setInitialState(videoPlaybackEnabled: Boolean, quality: Int) {
        this.requireView().findViewById<Switch>(R.id.videoPlaybackSwitch).isChecked = videoPlaybackEnabled
        this.requireView().findViewById<SeekBar>(R.id.qualitySeekBar).progress = quality
        updateQualityText(quality)
    }

    override fun onNavigationItemSelected() {
        super.onNavigationItemSelected()
        presenter.trackPageExit()
    }

    override fun onBackPressed() {
        // Tracked before super, so the exit is recorded before the page is popped.
        presenter.trackPageExit()
        super.onBackPressed()
    }

    /**
     * Hiding the subtitle removes the only tap target for clearing, and the title is dimmed to
     * match.
     */
    override fun disableClearButton() {
        this.requireView().findViewById<TextView>(R.id.searchHistorySubtitle).setVisible(false)

        // The colour step runs only while a context is attached.
        context?.let {
            val settingsDescriptionColor: Int = it.getColorCompat(R.color.settingsDescriptionColor)
            this.requireView().findViewById<TextView>(R.id.searchHistoryTitle).setTextColor(settingsDescriptionColor)
        }
    }

    override fun showGenericErrorDialog() {
        super.showGenericErrorDialog()
    }

    override fun showNoInternetConnectionError() {
        super.showNoInternetConnectionError()
    }

    fun showClearHistoryConfirmationDialog() {
        // The subtitle text serves as the click label, and each dialog button then tracks its own
        // label before it acts.
        presenter.trackClick(getString(R.string.search_history_subtitle))

        // Throws if the fragment is not attached when the dialog is requested.
        AlertDialog.Builder(context!!, R.style.AlertDialog)
            .setTitle(getString(R.string.search_history_clear_warning_title))
            .setMessage(getString(R.string.search_history_clear_warning_description))
            .setPositiveButton(R.string.search_history_clear_warning_positive_button) { _, _ ->
                presenter.trackClick(getString(R.string.search_history_clear_warning_positive_button))
                // History is cleared only on the positive button, while the negative button only
                // tracks the click.
                presenter.clearSearchHistory()
            }.setNegativeButton(R.string.search_history_clear_warning_negative_button) { _, _ ->
                presenter.trackClick(getString(R.string.search_history_clear_warning_negative_button))
            }.create().show()
    }

    /**
     * Builds a subcomponent whose SettingsModule binds this fragment as the view, and then fills
     * the injected fields.
     */
    private fun inject() {
        getApplicationComponent()
            .plus(SettingsModule(this))
            .inject(this)
    }

    /**
     * Compares progress against StreamQuality ordinals. A value equal to LOW's ordinal shows the
     * low text, one equal to MEDIUM's shows the medium text, and any other value, including one
     * out of range, shows the high text.
     */
    private fun updateQualityText(quality: Int) {
        val text = if (quality == StreamQuality.LOW.ordinal) getString(R.string.video_playback_quality_subtitle_low) else if (quality == StreamQuality.MEDIUM.ordinal) getString(
            R.string.video_playback_quality_subtitle_medium
        ) else getString(R.string.video_playback_quality_subtitle_high)
        this.requireView().findViewById<TextView>(R.id.qualitySubtitle).text = text
    }
}
