/*
 * Runs a settings screen with three controls: a three-step stream-quality seek bar, a
 * sound-effects switch and a video-playback switch. Their starting values come from the injected
 * presenter, and changes are written back through it. onCreate reads an optional Layout extra,
 * builds the presenter with it, asks the presenter to set up the background, then fills the
 * controls. setUpUI assigns initial values before attaching listeners, so loading saved state
 * fires no tracking or saves. Playback and quality are coupled: turning playback off forces low
 * quality, and picking low quality turns playback off.
 */
package com.evtetec.datg.android.disneynow.more.settings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.SeekBar
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.evtetec.datg.android.disneynow.R
import com.evtetec.datg.android.disneynow.common.di.DisneyApplicationComponent
import com.evtetec.datg.android.disneynow.common.extension.setAppTheme
import com.evtetec.datg.android.disneynow.common.extension.setDefaultOrientation
import com.evtetec.datg.android.disneynow.sound.AudioEngine
import com.evtetec.datg.android.starlord.common.extensions.getApplicationComponent
import com.evtetec.datg.android.starlord.common.extensions.isSoundEffectsEnabled
import com.evtetec.datg.android.starlord.common.extensions.setUpSupportActionBar
import com.evtetec.datg.android.starlord.common.extensions.setVisible
import com.evtetec.datg.android.starlord.common.manager.supportsCellularConnection
import com.evtetec.datg.android.starlord.common.ui.BaseActivity
import com.evtetec.datg.groot.Groot
import com.evtetec.datg.nebula.config.ConfigurationManager
import com.evtetec.datg.nebula.config.Guardians
import com.evtetec.datg.nebula.pluto.model.Layout
import com.evtetec.datg.nebula.profile.model.User
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_settings.*

class SettingsActivity : BaseActivity(), Settings.View {

    companion object {
        private const val TAG = "SettingsActivity"
        private const val EXTRA_ARG_LAYOUT = "com.evtetec.datg.android.disneynow.more.settings.layout"

        private val VIDEO_QUALITY_VALUE_CHANGE = "video quality value changed"
        private val SOUND_SWITCH = "sound switch toggle"
        private val PLAYBACK_SWITCH = "video playback switch toggle"

        /**
         * The extra is added only for a non-null layout, so onCreate reads back null when none was
         * given.
         */
        fun newIntent(context: Context, layout: Layout?): Intent {
            return Intent(context, SettingsActivity::class.java).apply {
                layout?.let {
                    putExtra(EXTRA_ARG_LAYOUT, layout)
                }
            }
        }
    }

    // Resolved lazily, on the first setUpQualityText call, once the activity's resources are
    // available.
    private val LOW by lazy { resources.getString(R.string.settings_quality_low) }
    private val MEDIUM by lazy { resources.getString(R.string.settings_quality_medium) }
    private val HIGH by lazy { resources.getString(R.string.settings_quality_high) }
    private var layout: Layout? = null

    @Inject lateinit var presenter: Settings.Presenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setDefaultOrientation()
        // Must be read before inject(), because SettingModule receives this layout.
        layout = intent.getParcelableExtra(EXTRA_ARG_LAYOUT)
        setContentView(R.layout.activity_settings)
        // The presenter is lateinit, so any use before this call throws
        // UninitializedPropertyAccessException.
        inject()
        presenter.handleBackgroundSetup()
        setUpUI()
    }

    // On exit, the current state of every control is saved again, except the sound switch when it
    // is hidden.
    override fun onBackPressed() {
        // The tracking, exit and save calls below still run in this same call, after the base back
        // handling.
        super.onBackPressed()
        presenter.handleClickTracking("back")
        presenter.handlePageExit()
        saveAllData()
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        when (item?.itemId) {
            // The toolbar's up button goes through onBackPressed, so it tracks and saves the same
            // way as the back key.
            android.R.id.home -> onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun setUserAppTheme(userProfile: User.Group) {
        this.setAppTheme(userProfile)
    }

    override fun setBackground(assetURL: String?) {
        // DiskCacheStrategy.DATA keeps the fetched source data in Glide's disk cache.
        Glide.with(this).load(assetURL).diskCacheStrategy(DiskCacheStrategy.DATA).into(settingsBackground)
    }

    private fun setUpUI() {
        setUpSupportActionBar(disneySettingsToolbar)
        addCastMenu()
        // A max of 2 gives positions 0, 1 and 2, which setUpQualityText maps to low, medium and
        // high; SeekBar clamps other stored values into that range.
        settingsStreamSeekbar.max = 2
        settingsStreamSeekbar.progress = presenter.getStreamQuality()
        setUpQualityText()
        // When this check fails, the switch's saved state is never loaded, and saveAllData skips
        // saving it.
        if (Guardians.isSoundEffectsEnabled()) {
            settingsSoundSwitch.isChecked = presenter.getSoundEffect()
        } else {
            settingsSoundText.setVisible(false)
            settingsSoundSwitch.setVisible(false)
        }

        settingsPlaybackSwitch.isEnabled = supportsCellularConnection
        if (settingsPlaybackSwitch.isEnabled) {
            settingsPlaybackSwitch.isChecked = presenter.getVideoPlayback()
        } else if (!settingsPlaybackSwitch.isEnabled) {
            // Without cellular support the switch stays locked on
            settingsPlaybackSwitch.isChecked = true
        }
        setUpStreamBar()
        setUpSoundSwitch()
        setUpPlaybackSwitch()
    }

    private fun inject() {
        (getApplicationComponent() as DisneyApplicationComponent).plus(SettingModule(this, layout)).inject(this)
    }

    private fun setUpStreamBar() {
        settingsStreamSeekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            // Only the end of a drag is acted on, so a drag from 2 to 0 saves once, with 0.
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                val progress = seekBar?.progress
                Groot.debug(TAG, "progress: $progress")
                presenter.handleClickTracking(VIDEO_QUALITY_VALUE_CHANGE)
                updateStreamQuality(progress)
            }

        })
    }

    // Progress 0 (low quality) switches video playback off if it was on and the switch is enabled,
    // and that change is saved.
    // Progress is null only when the listener gets no SeekBar, and then nothing is saved.
    private fun updateStreamQuality(progress: Int?) {
        progress?.let {
            if (progress == 0) {
                if (settingsPlaybackSwitch.isChecked && settingsPlaybackSwitch.isEnabled) {
                    // toggle() also fires the playback listener, which tracks, saves false, sets
                    // progress 0 and saves quality. The saves here then repeat the same values.
                    settingsPlaybackSwitch.toggle()
                    presenter.saveVideoPlayback(settingsPlaybackSwitch.isChecked)
                }
            }
            setUpQualityText()
            presenter.saveStreamQuality(progress)
        }
    }

    private fun setUpSoundSwitch() {
        settingsSoundSwitch.setOnCheckedChangeListener { _, isChecked ->
            AudioEngine.instance?.toggleMute(isChecked.not())
            presenter.handleClickTracking(SOUND_SWITCH)
            presenter.saveSoundEffect(isChecked)
        }
    }

    private fun setUpPlaybackSwitch() {
        settingsPlaybackSwitch.setOnCheckedChangeListener { _, isChecked ->
            presenter.handleClickTracking(PLAYBACK_SWITCH)
            presenter.saveVideoPlayback(isChecked)
            if (!isChecked) {
                // A programmatic progress change doesn't call onStopTrackingTouch, so
                // updateStreamQuality is not re-entered; only the empty onProgressChanged runs.
                settingsStreamSeekbar.progress = 0
                setUpQualityText()
                presenter.saveStreamQuality(settingsStreamSeekbar.progress)
            }
        }
    }

    private fun setUpQualityText() {
        // A progress outside 0 to 2 matches no branch and leaves the previous label in place.
        when (settingsStreamSeekbar.progress) {
            0 -> settingsStreamQuality.text = LOW
            1 -> settingsStreamQuality.text = MEDIUM
            2 -> settingsStreamQuality.text = HIGH
        }
    }

    private fun saveAllData() {
        // Each value is taken from the widgets as shown, even if it matches what the listeners
        // already saved.
        presenter.saveVideoPlayback(settingsPlaybackSwitch.isChecked)
        if (Guardians.isSoundEffectsEnabled()) {
            presenter.saveSoundEffect(settingsSoundSwitch.isChecked)
        }
        presenter.saveStreamQuality(settingsStreamSeekbar.progress)
    }

}
