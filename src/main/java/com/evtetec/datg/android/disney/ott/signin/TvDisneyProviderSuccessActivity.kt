/*
 * Shows the TV sign-in success screen. On create it finds a background video view and an image
 * view, starts the injected presenter and plays a bundled success video. When the video ends, the
 * presenter finishes the authentication flow. If playback fails, the video is stopped and hidden,
 * a static background is shown, and the presenter's page timer finishes the flow instead.
 * Injection builds a DisneyProviderSuccessModule from a DisneyApplicationComponent subcomponent,
 * and this activity is passed to it in two argument positions.
 */
package com.evtetec.datg.android.disney.ott.signin

import android.net.Uri
import android.os.Bundle
import android.widget.ImageView
import android.widget.VideoView
import com.evtetec.datg.android.disney.auth.client.DisneyProviderSuccessActivity
import com.evtetec.datg.android.disney.ott.R
import com.evtetec.datg.android.disney.ott.common.di.DisneyApplicationComponent
import com.evtetec.datg.android.disney.ott.common.extension.setAppTheme
import com.evtetec.datg.android.starlord.common.extensions.getApplicationComponent
import com.evtetec.datg.android.starlord.common.extensions.setVisible
import com.evtetec.datg.android.starlord.common.ui.player.PlayerData
import com.evtetec.datg.nebula.presentation.model.Distributor
import com.evtetec.datg.nebula.profile.model.User
import javax.inject.Inject

class TvDisneyProviderSuccessActivity : DisneyProviderSuccessActivity() {

    /**
     * Set by inject(); reading it before injection, for example in setupConfetti, throws
     * UninitializedPropertyAccessException.
     */
    @Inject lateinit var tvDisneyProviderSuccessPresenter: TvDisneyProviderSuccess.Presenter

    /**
     * Nullable because the views are only assigned in onCreate; every use goes through ?. so calls
     * made earlier do nothing.
     */
    private var backgroundVideoView: VideoView? = null
    private var background: ImageView? = null

    private fun prepareVideo() {
        backgroundVideoView?.setVisible(true)
        // Returning true marks the error as handled, so VideoView neither shows its own error
        // dialog nor calls the completion listener, and the flow ends through the page timer
        // started in showBackground.
        backgroundVideoView?.setOnErrorListener { player, _, _ ->
            player.stop()
            showBackground()
            true
        }
        // Natural end of the video is one of the two ways the flow finishes; the other is the page
        // timer.
        backgroundVideoView?.setOnCompletionListener { tvDisneyProviderSuccessPresenter.finishAuthenticationFlow() }
        backgroundVideoView?.setVideoURI(Uri.parse(getVideoPath()))
        backgroundVideoView?.start()
    }

    /**
     * Builds an android.resource URI that names the raw resource by type and entry name inside
     * this app's package.
     */
    private fun getVideoPath(): String = "android.resource://" + getPackageName() + "/raw/authentication_success_video"

    private fun showBackground() {
        // Starting the timer here means the static-background path still leaves the screen on its
        // own after the configured duration.
        tvDisneyProviderSuccessPresenter.setupPageTimer()
        backgroundVideoView?.setVisible(false)
        background?.setVisible(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        backgroundVideoView = findViewById<VideoView>(com.evtetec.datg.videoplatforms.android.watchdc.R.id.backgroundVideoView)
        background = findViewById<ImageView>(R.id.background)
        setupConfetti()
    }

    override fun setupConfetti() {
        tvDisneyProviderSuccessPresenter.init()

        if (getVideoPath() != null) {
            prepareVideo()
        } else {
            showBackground()
        }
    }

    override fun close() {
        finish()
    }

    override fun setTheme(profile: User.Group) {
        setAppTheme(profile)
    }

    override fun inject(
        provider: Distributor,
        data: PlayerData?,
        isLive: Boolean,
        resource: String?,
        isResume: Boolean
    ) {
        (getApplicationComponent() as DisneyApplicationComponent)
            .plus(
                DisneyProviderSuccessModule(
                    this,
                    provider,
                    data,
                    isLive,
                    this,
                    resource
                )
            ).inject(this)
    }
}
