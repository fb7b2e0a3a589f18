/*
 * Base splash activity that plays an intro video followed by a loop video, loads sound effects and
 * shows startup error dialogs. Subclasses supply the background, sound registration and fallback
 * raw resources. onStart sets up the player and then asks the presenter to check for a local
 * video. loadSplash and loadSounds receive what the presenter found. The intro-completion
 * subscription lives in a CompositeDisposable cleared in onDestroy. The player pauses and resumes
 * with the activity and is released in both onStop and onDestroy.
 */
package com.evtetec.datg.android.disney.startup

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.evtetec.datg.android.disney.extensions.showGenericStartUpErrorMessage
import com.evtetec.datg.android.disney.extensions.showMessageDialog
import com.evtetec.datg.android.disney.common.ui.player.DisneyVideoPlayerView
import com.evtetec.datg.android.disney.extension.setDefaultOrientation
import com.evtetec.datg.android.disney.ott.R
import com.evtetec.datg.android.disney.sound.AudioEngine
import com.evtetec.datg.android.starlord.common.extensions.disposeWith
import com.evtetec.datg.android.starlord.common.extensions.isSoundEffectsEnabled
import com.evtetec.datg.android.starlord.common.repository.UserConfigRepository
import com.evtetec.datg.android.starlord.startup.SplashScreenActivity
import com.evtetec.datg.groot.Groot
import com.evtetec.datg.nebula.config.Guardians
import com.google.android.exoplayer2.Player

import io.reactivex.disposables.CompositeDisposable

import java.util.Calendar

import javax.inject.Inject

abstract class DisneySplashScreenActivity : SplashScreenActivity() {
    /**
     * Must be injected before onStart, because initializePlayer reads the sound-effect settings
     * from it.
     */
    @Inject
    lateinit var userConfigurationRepo: UserConfigRepository

    /**
     * Filled in prepareView by findViewById, so every use goes through a safe call.
     */
    protected var playerView: DisneyVideoPlayerView? = null
    protected var fallbackBackgroundImageView: ImageView? = null
    abstract fun showBackground()
    abstract fun addSound(soundEffect: Pair<String, Int>)
    abstract val fallbackLoopVideoRes: Int
    abstract val fallbackSplashVideoRes: Int
    abstract val fallbackAudios: List<Pair<String, Int>>

    /**
     * Holds the intro-completion subscription until onDestroy clears it.
     */
    private val disposables = CompositeDisposable()
    private var copyrightTextView: TextView? = null

    private fun initializePlayer() {
        val settings = userConfigurationRepo.getSoundEffectsSettings()
        playerView?.init(
            settings,
            object : Player.EventListener {
                override fun onPlayerStateChanged(
                    playWhenReady: Boolean,
                    playbackState: Int
                ) {
                    // Buffering and idle states are ignored, and the end of playback needs no
                    // action here.
                    when (playbackState) {
                        Player.STATE_BUFFERING,
                        Player.STATE_IDLE ->
                            return
                        Player.STATE_READY -> {
                            // The player view is shown only once the player reports it is ready;
                            // invalidate forces a redraw.
                            playerView?.visibility = View.VISIBLE
                            playerView?.invalidate()
                        }
                        Player.STATE_ENDED -> {
                        }
                    }
                }
            }
        )
    }

    private fun prepareView() {
        copyrightTextView = findViewById<View>(R.id.copyrightTextView) as? TextView
        playerView = findViewById(R.id.playerView)
        // This id comes from another module's R class, unlike the other lookups.
        fallbackBackgroundImageView =
            findViewById<View>(com.evtetec.datg.videoplatforms.android.watchdc.R.id.fallbackBackgroundImageView) as? ImageView
    }

    override fun loadSounds(audios: List<Pair<String, Int>>) {
        audios.forEach { addSound(it) }
        // The settings update runs only after every pair has been handed to the subclass's
        // addSound.
        presenter.updateSoundSettings()
    }

    override fun loadSplash(introUrl: String?, loopUrl: String?) {
        playerView?.apply {
            loadIntroVideo(introUrl, fallbackSplashVideoRes)
            loadLoopVideo(loopUrl, fallbackLoopVideoRes)

            // Success and error both call fireVideoCompletion, so startup continues even when the
            // intro cannot play.
            val completionDisposable = getIntroVideoCompletionObservable().subscribe({
                fireVideoCompletion()
            }, {
                Groot.error(TAG, "Failed to play splash video", it)
                fireVideoCompletion()
            })
            completionDisposable.disposeWith(disposables)
            // Playback starts only after both videos are loaded and the completion subscription is
            // in place.
            start()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setDefaultOrientation()
        prepareView()
        copyrightTextView?.let {
            // The current calendar year from the device clock is formatted into
            // splash_screen_copyright.
            it.text = getString(
                R.string.splash_screen_copyright,
                Calendar.getInstance().get(Calendar.YEAR)
            )
        }
    }

    override fun onDestroy() {
        // clear disposes the subscription but keeps the composite usable.
        disposables.clear()
        playerView?.release()
        super.onDestroy()
    }

    override fun onPause() {
        playerView?.pause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        playerView?.resume()
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, because onStop releases the player.
        initializePlayer()

        presenter.checkForLocalVideo()
    }

    override fun onStop() {
        super.onStop()
        playerView?.release()
    }

    override fun setupSounds() {
        // When sound effects are disabled, the audio engine is never initialized and the presenter
        // is never asked for audios.
        if (Guardians.isSoundEffectsEnabled()) {
            AudioEngine.initialize(applicationContext)

            // toMutableList hands the presenter its own mutable copy of the fallback list.
            presenter.checkForLocalAudios(fallbackAudios.toMutableList())
        }
    }

    override fun showMessage(
        title: String?,
        message: String?,
        alertId: String?,
        dismissListener: () -> Unit
    ) {
        var alertTitle = title
        if (alertTitle == null) {
            alertTitle = getString(R.string.generic_error_header)
        }

        // A null or empty message shows the generic startup error keyed by alertId. The title and
        // dismissListener go unused in that case.
        if (message.isNullOrEmpty()) {
            showGenericStartUpErrorMessage(alertId)
        } else {
            val positiveButtonText = getString(R.string.generic_error_positive_button)
            showMessageDialog(
                alertTitle!!,
                message,
                positiveButtonText,
                positiveAction = dismissListener,
                instrumentationCode = alertId
            )
        }
    }

    companion object {
        private const val TAG = "DisneySplashScreenActivity"
    }
}
