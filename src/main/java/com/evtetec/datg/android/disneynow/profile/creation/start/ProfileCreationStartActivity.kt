/*
 * Shows the first screen of profile creation, built from a Layout passed as an intent extra:
 * newIntent packs it, and onCreate reads it back and hands it to an injection subcomponent that
 * supplies the presenter. The presenter fills the screen through the View callbacks (header, logo,
 * theme and texts). The two buttons forward clicks to it for tracking and then either continue to
 * the next step or create a default profile. Loading and the no-internet message go to shared
 * extensions. Two sounds start on creation, an info cue and a looping bed, and are faded on the
 * way out.
 */
package com.evtetec.datg.android.disneynow.profile.creation.start

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.bumptech.glide.Glide
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.request.target.DrawableImageViewTarget
import com.evtetec.datg.android.disneynow.R
import com.evtetec.datg.android.disneynow.common.di.DisneyApplicationComponent
import com.evtetec.datg.android.disneynow.common.extension.setDefaultOrientation
import com.evtetec.datg.android.disneynow.common.extension.showNoInternetConnectionErrorMessage
import com.evtetec.datg.android.disneynow.common.extension.toggleLoading
import com.evtetec.datg.android.disneynow.profile.creation.ProfileCreation
import com.evtetec.datg.android.disneynow.profile.creation.ProfileCreationStartModule
import com.evtetec.datg.android.disneynow.sound.AudioEngine
import com.evtetec.datg.android.starlord.common.extensions.getApplicationComponent
import com.evtetec.datg.android.starlord.common.extensions.getBackgroundColor
import com.evtetec.datg.android.starlord.common.extensions.getBackgroundImage
import com.evtetec.datg.android.starlord.common.ui.BaseActivity
import com.evtetec.datg.nebula.pluto.model.Layout
import com.evtetec.datg.nebula.pluto.model.Theme
import kotlinx.android.synthetic.main.activity_profile_creation_start.*
import javax.inject.Inject

class ProfileCreationStartActivity : BaseActivity(), ProfileCreation.Start.View {

    /**
     * Set by inject during onCreate; reading it before that throws because it is lateinit.
     */
    @Inject lateinit var presenter: ProfileCreation.Start.Presenter

    companion object {
        /**
         * newIntent stores the Layout under this key and onCreate reads it back with the same
         * constant.
         */
        private const val EXTRA_LAYOUT = "com.evtetec.datg.android.disneynow.profilecreation.start.layout"
        private const val TAG = "ProfileStartActivity"

        fun newIntent(context: Context, profileCreationStart: Layout): Intent {
            return Intent(context, ProfileCreationStartActivity::class.java).apply {
                putExtra(EXTRA_LAYOUT, profileCreationStart)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setDefaultOrientation()
        setContentView(R.layout.activity_profile_creation_start)

        // The extra must be present, because inject takes a non-null Layout. inject runs after
        // setContentView because the presenter's constructor immediately calls loadHeader,
        // loadTheme and the other View methods, which write to the inflated views.
        val layout = intent.getParcelableExtra<Layout>(EXTRA_LAYOUT)
        inject(layout)

        // Tracking sends the button's current label, which loadNextButton set earlier from the
        // presenter's messages.
        profileCreationStartNextButton.setOnClickListener {
            AudioEngine.instance?.play(R.string.sound_select)
            presenter.handleClickTracking(profileCreationStartNextButton.text.toString())
            presenter.goToNextStep()
        }

        // Skipping fades out the looping bed sound right away, since this path leaves the flow
        // through the default profile.
        profileCreationStartLaterButton.setOnClickListener {
            AudioEngine.instance?.play(R.string.sound_select)
            AudioEngine.instance?.fadeOut(R.string.sound_profile_bed, AudioEngine.FADE_ONE_SECOND)
            presenter.handleClickTracking(profileCreationStartLaterButton.text.toString())
            presenter.createDefaultProfile()
        }

        // The bed loops until it is faded, and in this class only the later button fades it.
        AudioEngine.instance?.play(R.string.sound_profile_info)
        AudioEngine.instance?.play(R.string.sound_profile_bed, loop = AudioEngine.LOOP_FOREVER)
    }

    override fun onDestroy() {
        presenter.onDestroy()
        super.onDestroy()
    }

    override fun loadHeader(header: String) {
        profileCreationStartHeaderTextView?.text = header
    }

    override fun loadLogo(logoUrl: String) {
        profileCreationStartLogoImageView?.let {
            Glide.with(this).load(logoUrl)
                    .error(R.drawable.disney_now_logo)
                    .into(it)
        }
    }

    /**
     * The same Glide request goes into pageProgressBackground and then into the background image
     * view. The custom target keeps the default drawable handling through super. Once the image is
     * ready it also tints the next button's text with the theme background color, if the theme has
     * one.
     */
    override fun loadTheme(theme: Theme) {
        Glide.with(this).load(theme.getBackgroundImage()?.assetUrl)
                .apply { into(pageProgressBackground) }
                .into(object : DrawableImageViewTarget(profileCreationStartBackgroundImageView) {
                    override fun onResourceReady(resource: Drawable, animation: Transition<in Drawable>?) {
                        super.onResourceReady(resource, animation)

                        theme.getBackgroundColor()?.let {
                            profileCreationStartNextButton?.setTextColor(it)
                        }
                    }
                })
    }

    override fun loadMessage(text: String) {
        profileCreationStartMessageTextView?.text = text
    }

    override fun loadSteps(text: String) {
        profileCreationStartStepsTextView?.text = text
    }

    override fun loadNextButton(text: String) {
        profileCreationStartNextButton?.text = text
    }

    override fun loadLaterButton(text: String) {
        profileCreationStartLaterButton?.text = text
    }

    override fun toggleLoadingState(state: Boolean) {
        toggleLoading(state)
    }

    /**
     * The presenter calls this after navigation home succeeds; it fades the info sound over one
     * second before finishing.
     */
    override fun close() {
        AudioEngine.instance?.fadeOut(R.string.sound_profile_info, AudioEngine.FADE_ONE_SECOND)
        finish()
    }

    override fun showNoInternetConnectionError() {
        showNoInternetConnectionErrorMessage()
    }

    private fun inject(layout: Layout) {
        (getApplicationComponent() as DisneyApplicationComponent)
                .plus(ProfileCreationStartModule(this, layout, this))
                .inject(this)
    }
}
