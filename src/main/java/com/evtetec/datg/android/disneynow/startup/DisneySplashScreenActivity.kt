package com.evtetec.datg.android.disneynow.startup

import android.os.Bundle
import android.widget.TextView
import android.widget.VideoView
import com.evtetec.datg.android.disneynow.R
import com.evtetec.datg.android.disneynow.common.di.DisneyApplicationComponent
import com.evtetec.datg.android.disneynow.common.extension.setDefaultOrientation
import com.evtetec.datg.android.disneynow.common.extension.showGenericStartUpErrorMessage
import com.evtetec.datg.android.disneynow.common.extension.showMessageDialog
import com.evtetec.datg.android.disneynow.sound.AudioEngine
import com.evtetec.datg.android.disneynow.sound.AudioPlayer
import com.evtetec.datg.android.starlord.common.extensions.getApplicationComponent
import com.evtetec.datg.android.starlord.common.extensions.isSoundEffectsEnabled
import com.evtetec.datg.android.starlord.common.extensions.setVisible
import com.evtetec.datg.android.starlord.common.repository.UserConfigRepository
import com.evtetec.datg.android.starlord.startup.SplashScreenActivity
import com.evtetec.datg.nebula.config.Guardians
import java.util.Calendar
import javax.inject.Inject

class DisneySplashScreenActivity : SplashScreenActivity() {

    @Inject lateinit var userConfigurationRepo: UserConfigRepository

    override val isTvApp: Boolean = false

    /**
     * Set by onPause and cleared by onResume when it restarts playback.
     */
    private var splashPlaybackStopped = false
    /**
     * Set once the video completes or errors, so onResume never restarts a finished video.
     */
    private var splashVideoDone = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setDefaultOrientation()

        val copyrightText = findViewById<TextView>(R.id.copyrightTextView)
        val calendar = Calendar.getInstance()
        // The format string gets the current calendar year as its argument.
        copyrightText.text = getString(R.string.splash_screen_copyright, calendar.get(Calendar.YEAR))

        val videoPath = "android.resource://$packageName/${R.raw.splash_video}"

        findViewById<VideoView>(R.id.splashVideoView).setVisible(true)
        // On a playback error the video is stopped, hidden and counted as done, so startup does
        // not wait on it. Returning true marks the error as handled, so the completion listener is
        // not called and fireVideoCompletion runs only once.
        findViewById<VideoView>(R.id.splashVideoView)?.setOnErrorListener { mp, _, _ ->
            mp.stop()
            findViewById<VideoView>(R.id.splashVideoView)?.setVisible(false)
            splashVideoDone = true
            fireVideoCompletion()
            true
        }
        findViewById<VideoView>(R.id.splashVideoView)?.setVideoPath(videoPath)
        findViewById<VideoView>(R.id.splashVideoView)?.setOnCompletionListener {
            splashVideoDone = true
            fireVideoCompletion()
        }
        val soundsEnabled = userConfigurationRepo.getSoundEffectsSettings()
        if (!soundsEnabled) {
            // Muting happens in the prepared listener because the MediaPlayer is handed over only
            // once the video is prepared. With sounds enabled no listener is set and the volume is
            // left unchanged.
            findViewById<VideoView>(R.id.splashVideoView)?.setOnPreparedListener { mp -> mp.setVolume(0f, 0f) }
        }
        findViewById<VideoView>(R.id.splashVideoView)?.start()
    }

    override fun onPause() {
        findViewById<VideoView>(R.id.splashVideoView)?.stopPlayback()
        splashPlaybackStopped = true
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // For example, if the user leaves midway, the stopped flag is true and the done flag is
        // false, so the video resumes on return. If the video had already completed, nothing
        // restarts.
        if (splashPlaybackStopped && !splashVideoDone) {
            splashPlaybackStopped = false
            findViewById<VideoView>(R.id.splashVideoView)?.resume()
            findViewById<VideoView>(R.id.splashVideoView)?.start()
        }
    }

    override fun inject() {
        (getApplicationComponent() as DisneyApplicationComponent)
                .plus(DisneySplashScreenModule(this, intent.data))
                .inject(this)
    }

    override fun showMessage(header: String?, message: String?, instrumentationCode: String?, dismissListener: ()->Unit) {
        // A null header falls back to the generic error header, but an empty header is kept as is.
        val messageHeader = if (header != null) header else getString(R.string.generic_error_header)
        // A null or empty message shows the generic startup error, which does not use the header.
        if (message.isNullOrEmpty()) {
            showGenericStartUpErrorMessage(instrumentationCode, dismissListener)
        } else {
            val messageButtonText = getString(R.string.generic_error_positive_button)
            showMessageDialog(messageHeader, message!!, messageButtonText, positiveAction = dismissListener, instrumentationCode = instrumentationCode)
        }
    }

    // The bundled splash video starts in onCreate.
    override fun loadSplash(splashUri: String?, loopUri: String?) {}

    /**
     * Passes an empty list, and loadSounds never reads its list argument anyway.
     */
    override fun setupSounds() = loadSounds(emptyList())

    override fun loadSounds(audios: List<Pair<String, Int>>) {
        // This flag comes from Guardians, while the mute in onCreate reads the user config
        // repository, so the two settings are checked separately.
        val soundEnabled = Guardians.isSoundEffectsEnabled()
        AudioEngine.initialize(applicationContext)

        if (soundEnabled) {
            AudioEngine.instance?.addSound(getString(R.string.sound_profile_info), R.raw.profile_intro)
            // The bed sound is the only one registered with PlayerType.Player.
            AudioEngine.instance?.addSound(getString(R.string.sound_profile_bed), R.raw.profile_bed, 1f, AudioPlayer.PlayerType.Player)
            AudioEngine.instance?.addSound(getString(R.string.sound_select), R.raw.select, 0.65f)
            AudioEngine.instance?.addSound(getString(R.string.sound_category), R.raw.category, 0.45f)
            AudioEngine.instance?.addSound(getString(R.string.sound_special_select), R.raw.special_select, 0.75f)
            AudioEngine.instance?.addSound(getString(R.string.sound_favorite), R.raw.favorite, 0.5f)
            AudioEngine.instance?.addSound(getString(R.string.sound_unfavorite), R.raw.unfavorite)
            AudioEngine.instance?.addSound(getString(R.string.sound_profilesuccess), R.raw.magicfx_profilesuccess)
            AudioEngine.instance?.addSound(getString(R.string.sound_mickey_animation), R.raw.mickey_animation, 0.35f)
            AudioEngine.instance?.addSound(getString(R.string.sound_authentication), R.raw.authentication_intro)
            AudioEngine.instance?.addSound(getString(R.string.sound_navfocus), R.raw.nav_focus)
        }
        // Runs whether or not any sounds were registered.
        presenter.updateSoundSettings()
    }
    
}
