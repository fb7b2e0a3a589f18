/*
 * The abstract start screen of profile creation. It reads the Layout from its intent, injects with
 * it, and then looks up each view through the injected ids. The two buttons play the select sound,
 * report their label for tracking and hand off to the presenter. The presenter fills text, logo
 * and background through the load methods, and onPageExit ends the narration. Resume, destroy and
 * back press are forwarded to the presenter.
 */
package com.evtetec.datg.android.disney.profile.creation.start

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.evtetec.datg.android.disney.common.showNoInternetConnectionErrorMessage
import com.evtetec.datg.android.disney.common.toggleLoading
import com.evtetec.datg.android.disney.extensions.backgroundImage
import com.evtetec.datg.android.disney.ott.R
import com.evtetec.datg.android.disney.profile.creation.ProfileCreation
import com.evtetec.datg.android.disney.sound.AudioEngine
import com.evtetec.datg.android.starlord.common.ui.CommonBaseActivity
import com.evtetec.datg.nebula.pluto.model.Layout
import com.evtetec.datg.nebula.pluto.model.Theme
import javax.inject.Inject

/**
 * Start screen of profile creation: offers building a profile step by step or skipping with a
 * default profile. Content comes from the Layout passed in the intent; each app supplies the graph
 * (inject), the view ids (ViewProvider) and when the intro plays.
 */
abstract class ProfileCreationStartActivity : CommonBaseActivity(), ProfileCreation.Start.View {

    companion object {
        /**
         * onCreate reads the Layout under this key with !!, so an intent that lacks it throws a
         * NullPointerException.
         */
        private const val EXTRA_LAYOUT = "com.evtetec.datg.android.disneynow.profilecreation.start.layout"

        /**
         * T only names the target class and is not checked. Because this class is abstract,
         * callers must pass a concrete subclass.
         */
        fun <T> newIntent(context: Context, profileCreationStart: Layout,
                          profileCreationStartActivity: Class<T>): Intent {
            return Intent(context, profileCreationStartActivity).apply {
                putExtra(EXTRA_LAYOUT, profileCreationStart)
            }
        }
    }

    /**
     * Set by the subclass's inject, which onCreate calls before anything uses the presenter.
     */
    @Inject
    lateinit var presenter: ProfileCreation.Start.Presenter
    @Inject
    lateinit var viewProvider: ProfileCreation.Start.ViewProvider

    /**
     * These views are assigned in onCreate after setContentView. Any load call that runs before
     * then throws, because they are lateinit.
     */
    lateinit var profileCreationStartHeaderTextView: TextView
    lateinit var profileCreationStartMessageTextView: TextView
    lateinit var profileCreationStartBackgroundImageView: ImageView
    lateinit var profileCreationStartLogoImageView: ImageView
    lateinit var profileCreationPageProgressBackgroundImageView: ImageView
    lateinit var profileCreationPageProgressLottieAnimationView: LottieAnimationView
    lateinit var profileCreationStartNextButton: Button
    lateinit var profileCreationStartLaterButton: Button

    /**
     * Set when the screen is stopped; subclasses replay the intro when it comes back.
     */
    protected var appBackgrounded = false

    /**
     * Set once the page is left, so a later resume does not replay the intro.
     */
    protected var profileCreationStartClosed = false

    abstract fun inject(layout: Layout)

    abstract fun playIntroIfNeeded()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection needs the Layout, and the ids come from the injected view provider, so both
        // precede the view lookups.
        inject(intent.getParcelableExtra(EXTRA_LAYOUT)!!)
        setContentView(viewProvider.layoutRes)
        profileCreationStartHeaderTextView = findViewById(viewProvider.headerTextViewRes)
        profileCreationStartMessageTextView = findViewById(viewProvider.messageTextViewRes)
        profileCreationStartBackgroundImageView = findViewById(viewProvider.backgroundImageViewRes)
        profileCreationStartLogoImageView = findViewById(viewProvider.logoImageViewRes)
        profileCreationPageProgressBackgroundImageView = findViewById(viewProvider.pageProgressBackgroundImageViewRes)
        profileCreationPageProgressLottieAnimationView = findViewById(viewProvider.pageProgressLottieAnimationViewRes)
        profileCreationStartNextButton = findViewById(viewProvider.startNextButtonRes)
        profileCreationStartLaterButton = findViewById(viewProvider.startLaterButtonRes)

        // AudioEngine.instance is null-checked, so the sound is simply skipped when there is no
        // engine. The tracked value is the label the presenter loaded.
        profileCreationStartNextButton.setOnClickListener {
            AudioEngine.instance?.play(R.string.sound_select)
            presenter.handleClickTracking(profileCreationStartNextButton.text.toString())
            presenter.goToNextStep()
        }

        // Only this path fades out the looping bed, over one second. The next button leaves the
        // bed playing.
        profileCreationStartLaterButton.setOnClickListener {
            AudioEngine.instance?.play(R.string.sound_select)
            AudioEngine.instance?.fadeOut(R.string.sound_profile_bed, AudioEngine.FADE_ONE_SECOND)
            presenter.handleClickTracking(profileCreationStartLaterButton.text.toString())
            presenter.createDefaultProfile()
        }

        // This runs last, so the intro starts only after the views and listeners are in place.
        playIntroIfNeeded()
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

    override fun onDestroy() {
        // The presenter is told before super.onDestroy, while the activity is still intact.
        presenter.onDestroy()
        super.onDestroy()
    }

    override fun onBackPressed() {
        // The presenter reacts before the default back handling runs.
        presenter.onBackPressed()
        super.onBackPressed()
    }

    /**
     * The intro narration and the looping background bed play together.
     */
    protected fun playAudioFilesAlong() {
        AudioEngine.instance?.play(R.string.sound_profile_info)
        AudioEngine.instance?.play(R.string.sound_profile_bed, loop = AudioEngine.LOOP_FOREVER)
    }

    /**
     * Colour of the buttons' text, taken from the theme.
     */
    open fun setTextColor(textColor: Int) {
        profileCreationStartNextButton.setTextColor(textColor)
        profileCreationStartLaterButton.setTextColor(textColor)
    }

    override fun loadHeader(header: String) {
        profileCreationStartHeaderTextView.text = header
    }

    override fun loadMessage(message: String) {
        profileCreationStartMessageTextView.text = message
    }

    override fun loadNextButton(nextButton: String) {
        profileCreationStartNextButton.text = nextButton
    }

    override fun loadLaterButton(laterButton: String) {
        profileCreationStartLaterButton.text = laterButton
    }

    override fun loadLogo(logo: String) {
        // Glide.with(this) ties the request to this activity's lifecycle, and the string is passed
        // to Glide as the image to load.
        Glide.with(this).load(logo).into(profileCreationStartLogoImageView)
    }

    override fun loadTheme(theme: Theme) {
        // If the theme has no background image, the safe call passes null to Glide.
        Glide.with(this).load(theme.backgroundImage?.assetUrl).into(profileCreationStartBackgroundImageView)
    }

    override fun onPageExit() {
        profileCreationStartClosed = true
        // Only the narration fades here. The bed's fade happens in the later button's listener.
        AudioEngine.instance?.fadeOut(R.string.sound_profile_info, AudioEngine.FADE_ONE_SECOND)
    }

    override fun toggleLoadingState(isLoading: Boolean) {
        toggleLoading(profileCreationPageProgressLottieAnimationView, isLoading, true)
    }

    override fun showNoInternetConnectionError() {
        showNoInternetConnectionErrorMessage()
    }

    override fun close() {
        // The presenter decides when to leave and calls this to finish the activity.
        finish()
    }
}
