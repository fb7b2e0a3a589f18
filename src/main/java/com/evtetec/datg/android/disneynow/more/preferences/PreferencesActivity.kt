/*
 * Builds a settings screen for video playback over cellular, sound effects, stream quality and
 * notifications, with an injected presenter doing the reads, saves and tracking. onCreate reads an
 * optional layout from the intent, inflates the view, injects the presenter through a module built
 * with that layout, and then fills the widgets from presenter values before it attaches their
 * listeners. Each listener saves its own change at once and reports a tracking event, and a back
 * press saves every widget state again. The quality seekbar (0 to 2) and the playback switch drive
 * each other: turning playback off sets quality to 0, and releasing the seekbar at 0 turns
 * playback off. onResume refreshes the notifications button and channel list, using the adapter
 * that setUpUI created.
 */
package com.evtetec.datg.android.disneynow.more.preferences

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.evtetec.datg.android.disney.extensions.getApplicationComponent
import com.evtetec.datg.android.disney.extensions.isSoundEffectsEnabled
import com.evtetec.datg.android.disney.extensions.setAppTheme
import com.evtetec.datg.android.disney.extensions.showMessageDialog
import com.evtetec.datg.android.disney.sound.AudioEngine
import com.evtetec.datg.android.disneynow.R
import com.evtetec.datg.android.disneynow.common.di.DisneyApplicationComponent
import com.evtetec.datg.android.disneynow.more.preferences.notifications.NotificationChannelAdapter
import com.evtetec.datg.android.disneynow.more.preferences.notifications.NotificationChannelViewHolder
import com.evtetec.datg.android.starlord.common.manager.supportsCellularConnection
import com.evtetec.datg.android.starlord.common.ui.CommonBaseActivity
import com.evtetec.datg.groot.Groot
import com.evtetec.datg.nebula.config.Guardians
import com.evtetec.datg.nebula.pluto.model.Layout
import com.evtetec.datg.nebula.profile.model.User
import com.evtetec.dtci.adnroid.dnow.core.extensions.inflate
import com.evtetec.dtci.adnroid.dnow.core.extensions.setTint
import com.evtetec.dtci.adnroid.dnow.core.extensions.setShown
import com.evtetec.dtci.adnroid.dnow.core.extensions.setUpActivity
import com.evtetec.dtci.adnroid.dnow.core.extensions.setUpToolbar
import kotlinx.android.synthetic.main.activity_settings.*
import javax.inject.Inject

class PreferencesActivity : CommonBaseActivity(), Preferences.View {

    companion object {

        private const val EXTRA_ARG_LAYOUT = "com.evtetec.datg.android.disneynow.more.settings.layout"
        private const val VIDEO_QUALITY_VALUE_CHANGE = "video quality value changed"
        private const val PLAYBACK_SWITCH = "video playback switch toggle"
        private const val SOUND_SWITCH = "sound switch toggle"
        private const val NOTIFICATIONS_ENABLE_BUTTON = "notifications enable button"
        private const val TAG = "PreferencesActivity"

        /**
         * With a null layout no extra is added, so onCreate reads null and the title falls back to
         * the settings_title string.
         */
        fun newIntent(context: Context, layout: Layout?): Intent {
            return Intent(context, PreferencesActivity::class.java).apply {
                layout?.let { putExtra(EXTRA_ARG_LAYOUT, it) }
            }
        }
    }

    private var layout: Layout? = null

    @Inject
    lateinit var presenter: Preferences.Presenter

    private lateinit var notificationChannelAdapter: NotificationChannelAdapter

    /**
     * Keyed by layout resource id; the lambda inflates the viewType it is given, so a view type
     * also serves as the layout to inflate.
     */
    private val notificationChannelViewHolderFactory = mapOf<Int, (parent: ViewGroup, viewType: Int) -> RecyclerView.ViewHolder>(
        R.layout.item_notification_channel to { parent, viewType -> NotificationChannelViewHolder(parent.inflate(viewType)) }
    )

    /**
     * Lazy, so the string is read on first use, once the activity has resources.
     */
    private val LOW by lazy { resources.getString(R.string.settings_quality_low) }

    private val MEDIUM by lazy { resources.getString(R.string.settings_quality_medium) }

    private val HIGH by lazy { resources.getString(R.string.settings_quality_high) }

    /**
     * Must run after layout is read from the intent, because SettingModule receives it; presenter
     * is uninitialized until this returns.
     */
    private fun inject() {
        (getApplicationComponent() as DisneyApplicationComponent)
                .plus(SettingModule(this, layout))
                .inject(this)
    }

    /**
     * Writes current widget states through the presenter even though the listeners already saved
     * each change, so the final on-screen values are what persist.
     */
    private fun saveAllData() {
        presenter.saveVideoPlayback(settingsPlaybackSwitch.isChecked)

        //  Save sound Effects Setting, unless its switch is hidden and was never loaded
        if (Guardians.isSoundEffectsEnabled) {
            presenter.saveSoundEffect(settingsSoundSwitch.isChecked)
        }

        //  Save stream quality
        presenter.saveStreamQuality(settingsStreamSeekbar.progress)
    }

    /**
     * The adapter field is first set here; updateNotificationsSetting in onResume depends on it,
     * which holds because onCreate calls setUpUI before onResume runs.
     */
    private fun setUpNotificationChannelsList() {

        settingsNotificationChannels.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(this)

        notificationChannelAdapter = NotificationChannelAdapter(
            viewHolderFactory = notificationChannelViewHolderFactory)

        settingsNotificationChannels.adapter = notificationChannelAdapter
    }

    private fun setUpNotificationsButton() {

        settingsNotificationsButton.text = presenter.getNotificationsButtonText()

        settingsNotificationsButton.setOnClickListener {
            presenter.handleClickTracking(NOTIFICATIONS_ENABLE_BUTTON)
            presenter.handleNotificationsEnable()
        }
    }

    /**
     * Only progress 0, 1 or 2 changes the label; any other value leaves the previous text, and
     * setUpUI caps max at 2.
     */
    private fun setUpQualityText() {

        when (settingsStreamSeekbar.progress) {
            0 -> settingsStreamQuality.text = LOW
            1 -> settingsStreamQuality.text = MEDIUM
            2 -> settingsStreamQuality.text = HIGH
        }
    }

    private fun setUpUI() {
        setUpToolbar(disneySettingsToolbar, btnBack)
        btnBack?.setTint(ContextCompat.getColor(this, R.color.colorButtonBlue))
        settingsTitle.text = layout?.title ?: getString(R.string.settings_title)

        // Setting Up Seekbar
        settingsStreamSeekbar.max = 2
        settingsStreamSeekbar.progress = presenter.getStreamQuality()

        setUpQualityText()

        // Sound Effects for Apps that do not support it
        if (Guardians.isSoundEffectsEnabled) {
            settingsSoundSwitch.isChecked = presenter.getSoundEffect()
        } else {
            settingsSoundText.setShown(false)
            settingsSoundSwitch.setShown(false)
        }

        // Checking whether the device supports a cellular connection
        settingsPlaybackSwitch.isEnabled = supportsCellularConnection

        // With cellular support, set the switch from the saved preference
        if (settingsPlaybackSwitch.isEnabled) {
            // With cellular support the saved preference decides; without it the switch is
            // disabled and forced on below.
            settingsPlaybackSwitch.isChecked = presenter.getVideoPlayback()
        } else if (!settingsPlaybackSwitch.isEnabled) {
            // Without cellular support, always stream.
            settingsPlaybackSwitch.isChecked = true
        }

        // Listeners are attached only after the initial isChecked and progress values are set, so
        // seeding the widgets triggers no saves or tracking.
        setUpStreamBar()
        setUpSoundSwitch()
        setUpPlaybackSwitch()
        setUpNotificationsButton()
        setUpNotificationChannelsList()
    }

    /**
     * Called by the presenter as a result of handleBackgroundSetup; DiskCacheStrategy.DATA caches
     * the downloaded source data rather than the transformed image.
     */
    override fun setBackground(backgroundImage: String?) {
            Glide
                .with(this)
                .load(backgroundImage)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .into(settingsBackground)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setUpActivity(this)
        // Read before inject, since the injected module is built with this value.
        layout = intent.getParcelableExtra(EXTRA_ARG_LAYOUT)
        setContentView(R.layout.activity_settings)
        inject()
        presenter.handleBackgroundSetup()
        setUpUI()
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean = super.onPrepareOptionsMenu(menu)

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Lets the presenter release what it holds once the activity is gone.
        presenter.onDestroy()
    }

    private fun setUpPlaybackSwitch() {
        settingsPlaybackSwitch.setOnCheckedChangeListener { _, isChecked ->
            presenter.handleClickTracking(PLAYBACK_SWITCH)
            presenter.saveVideoPlayback(isChecked)

            // Turning playback off forces the lowest quality and saves it; setting progress in
            // code does not call onStopTrackingTouch, so updateStreamQuality is not re-entered.
            if (!isChecked) {
                settingsStreamSeekbar.progress = 0
                setUpQualityText()
                presenter.saveStreamQuality(settingsStreamSeekbar.progress)
            }
        }
    }

    private fun setUpSoundSwitch() {
        settingsSoundSwitch.setOnCheckedChangeListener { _, isChecked ->

            AudioEngine.instance?.toggleMute(!isChecked)

            val state = if (isChecked) "on" else "off"

            // Produces labels such as "sound switch toggle on" or "sound switch toggle off".
            presenter.handleClickTracking("$SOUND_SWITCH $state")
            presenter.saveSoundEffect(isChecked)
        }
    }

    // Settings Seekbar Listener
    private fun setUpStreamBar() {

        settingsStreamSeekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {}

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}

            // Saves only when the finger lifts, so intermediate positions while dragging are
            // neither tracked nor saved.
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                val seekBarProgress = seekBar?.progress

                Groot.debug(TAG, "progress: $seekBarProgress")
                presenter.handleClickTracking(VIDEO_QUALITY_VALUE_CHANGE)
                updateStreamQuality(seekBarProgress)
            }
        })
    }

    private fun updateStreamQuality(progress: Int?) {
        progress?.let {
            // Progress 1 or 2 leaves the playback switch as it is.
            when (progress) {
                // This reads isChecked, so it follows the playback preference shown to the user;
                // a disabled switch stays locked on.
                0 -> if (settingsPlaybackSwitch.isChecked && settingsPlaybackSwitch.isEnabled) {
                    // toggle() fires the playback listener with isChecked false, which tracks the
                    // switch, saves playback false and saves quality 0; the next line and the save
                    // below then repeat those writes. Example: releasing at 0 with playback on
                    // ends with playback off and quality 0.
                    settingsPlaybackSwitch.toggle()
                    presenter.saveVideoPlayback(settingsPlaybackSwitch.isChecked)
                }
            }

            setUpQualityText()
            presenter.saveStreamQuality(progress)
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        presenter.handleClickTracking("back")
        presenter.handlePageExit()
        // Runs after super.onBackPressed has started finishing the activity; the widgets are still
        // readable, so their states are saved here.
        saveAllData()
    }

    override fun setUserAppTheme(userProfile: User.Group) = setAppTheme(userProfile)

    // Options Menu
    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        // Toolbar home goes through onBackPressed, so it tracks and saves exactly like the back
        // key.
        android.R.id.home -> {
            onBackPressed()
            super.onOptionsItemSelected(item)
        }
        else -> super.onOptionsItemSelected(item)
    }

    // Preference View
    override fun showNotificationsEnablePrompt(
        title: String,
        message: String,
        positive: String,
        negative: String,
        extraText: String?) {
        // Only the positive action is supplied; choosing it sends the user to the system
        // notification settings.
        showMessageDialog(title, message, positive, negative, {
            presenter.goToSystemNotificationsPreferences()
        })
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
        // Refreshing here picks up changes made in system settings while the user was away from
        // this screen.
        updateNotificationsSetting()
    }

    private fun updateNotificationsSetting() {
        // The enable button is hidden once notifications are enabled and shown otherwise.
        settingsNotificationsButton.visibility = if (presenter.isNotificationsSettingEnabled()) View.GONE else View.VISIBLE
        notificationChannelAdapter.updateItems(presenter.getNotificationChannels())
    }
}
