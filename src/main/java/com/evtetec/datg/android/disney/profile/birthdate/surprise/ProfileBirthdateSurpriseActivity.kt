/*
 * Base screen for the birthday surprise, leaving the layout, injection and video setup to
 * subclasses. onCreate reads the theme from the intent, inflates the layout, injects with that
 * theme and binds views using ids from viewProvider. Only then does it initialize the player and
 * presenter and route the close button to presenter navigation. The pause, resume and destroy
 * callbacks fade the sound and pause, resume or release the player.
 */
package com.evtetec.datg.android.disney.profile.birthdate.surprise

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.evtetec.datg.android.disney.common.ui.player.DisneyVideoPlayerView
import com.evtetec.datg.android.disney.ott.R
import com.evtetec.datg.android.disney.sound.AudioEngine
import com.evtetec.datg.android.disney.extensions.backgroundImage
import com.evtetec.datg.android.starlord.common.extensions.setVisible
import com.evtetec.datg.android.starlord.common.ui.CommonBaseActivity
import com.evtetec.datg.nebula.pluto.model.Theme
import javax.inject.Inject

abstract class ProfileBirthdateSurpriseActivity : CommonBaseActivity(), ProfileBirthdateSurprise.View {

    /**
     * Both supertypes provide this method, so Kotlin requires an explicit override. The View
     * interface's version is the one used.
     */
    override fun showGenericErrorDialog() {
        super<ProfileBirthdateSurprise.View>.showGenericErrorDialog()
    }

    override fun showNoInternetConnectionError() {
        super<ProfileBirthdateSurprise.View>.showNoInternetConnectionError()
    }

    companion object {
        const val EXTRA_THEME = "com.evtetec.datg.android.disneynow.profile.birthdate.surprise.theme"
        private const val TAG = "ProfileBirthdateSurpriseActivity"

        /**
         * The theme may be null. It is stored under EXTRA_THEME and read back as a Parcelable in
         * onCreate. The class argument chooses which concrete subclass is started.
         */
        fun <T> newIntent(context: Context, theme: Theme?, profileBirthdateSurpriseActivity: Class<T>): Intent {
            return Intent(context, profileBirthdateSurpriseActivity).apply {
                putExtra(EXTRA_THEME, theme)
            }
        }
    }

    @Inject
    lateinit var presenter: ProfileBirthdateSurprise.Presenter

    @Inject
    lateinit var viewProvider: ProfileBirthdateSurprise.ViewProvider

    /**
     * Nullable, and every use in this class goes through a safe call.
     */
    protected var birthdateSurprisePlayerView: DisneyVideoPlayerView? = null

    /**
     * This class only reads this flag, in onResume.
     */
    protected var videoStarted: Boolean = false

    lateinit var birthdateSurpriseBackground: ImageView
    lateinit var birthdateSurpriseMessage: TextView
    lateinit var birthdateSurpriseCloseButton: Button

    abstract val layoutResourceId: Int

    /**
     * Must run after setContentView and inject, because it needs both the inflated layout and the
     * injected viewProvider. The lateinit views throw if they are used before this runs.
     */
    private fun setupView() {
        birthdateSurpriseBackground = findViewById(viewProvider.birthdateSurpriseBackgroundRes)
        birthdateSurprisePlayerView = findViewById(viewProvider.birthdateSurpriseVideoRes)
        birthdateSurpriseMessage = findViewById(viewProvider.birthdateSurpriseMessageRes)
        birthdateSurpriseCloseButton = findViewById(viewProvider.birthdateSurpriseCloseButtonRes)
    }

    /**
     * Uses birthdateSurpriseBackground, so it must not be called before setupView.
     */
    override fun loadTheme(theme: Theme) {
        Glide.with(this)
                .load(theme.backgroundImage?.assetUrl)
                .into(birthdateSurpriseBackground)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read first so that it can be handed to the subclass's inject.
        val theme = intent.getParcelableExtra<Theme>(EXTRA_THEME)
        setContentView(layoutResourceId)
        inject(theme)
        setupView()
        birthdateSurprisePlayerView?.init(true)
        // Runs after the views are bound, so any View methods the presenter calls find them set.
        presenter.init()

        birthdateSurpriseCloseButton.setOnClickListener { presenter.handleNavigation() }
        setupVideo()
    }

    override fun onDestroy() {
        // The player is released before the presenter is notified. The superclass callback runs
        // last.
        birthdateSurprisePlayerView?.release()
        presenter.onDestroy()
        super.onDestroy()
    }

    override fun onPause() {
        // Fades the surprise sound out over AudioEngine.FADE_HALF_SECOND before pausing the
        // player.
        AudioEngine.instance?.fadeOut(R.string.sound_birthdate_surprise, AudioEngine.FADE_HALF_SECOND)
        birthdateSurprisePlayerView?.pause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
        // Resumes the player only if videoStarted is set.
        if (videoStarted) birthdateSurprisePlayerView?.resume()
    }

    override fun close() = finish()

    abstract fun inject(theme: Theme?)

    protected fun getVideoPath(fileName: String) = ("android.resource://" +
            packageName + "/raw/" + fileName)

    override fun showBirthdateMessage(message: String) {
        birthdateSurpriseMessage.text = message
    }

    override fun hideBirthdateMessage() {
        // Hides the view but leaves its text in place.
        birthdateSurpriseMessage.setVisible(false)
    }

    abstract fun setupVideo()
}
