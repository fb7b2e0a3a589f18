/*
 * Adapts the profile creation start screen for TV. The activity listens for focus on the next and
 * later buttons to play a select sound, and it loads the theme background with one Glide request
 * shared by two image views. Intro audio follows the lifecycle: onPause fades the intro sound, and
 * onStop sets appBackgrounded. The next onResume, seeing that flag while
 * profileCreationStartClosed is false, clears the flag and replays the intro through
 * playAudioFilesAlong. Every resume also moves focus back to the next button.
 */
package com.evtetec.datg.android.disney.ott.profile.creation.start

import android.os.Bundle
import android.view.View

import com.bumptech.glide.Glide
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.request.target.DrawableImageViewTarget
import com.evtetec.datg.android.disney.ott.R
import com.evtetec.datg.android.disney.ott.common.di.DisneyApplicationComponent
import com.evtetec.datg.android.disney.ott.common.extension.setFocusTextColor
import com.evtetec.datg.android.disney.ott.profile.creation.ProfileCreationStartModule
import com.evtetec.datg.android.disney.profile.creation.start.ProfileCreationStartActivity
import com.evtetec.datg.android.disney.sound.AudioEngine
import com.evtetec.datg.android.starlord.common.extensions.getApplicationComponent
import com.evtetec.datg.android.starlord.common.extensions.getBackgroundColor
import com.evtetec.datg.android.starlord.common.extensions.getBackgroundImage
import com.evtetec.datg.android.starlord.common.extensions.setVisible
import com.evtetec.datg.nebula.pluto.model.Layout
import com.evtetec.datg.nebula.pluto.model.Theme

class TvProfileCreationStartActivity : ProfileCreationStartActivity(), View.OnFocusChangeListener {

    /**
     * Replays the intro once the screen comes back after having been stopped.
     */
    private fun handleProfileIntroResumePlayback() {
        // appBackgrounded is set only in onStop, so only a resume that follows a stop replays the
        // intro. Clearing the flag first stops a later resume without a stop from replaying it
        // again.
        if (appBackgrounded && !profileCreationStartClosed) {
            appBackgrounded = false
            profileCreationStartClosed = false
            playIntroIfNeeded()
        }
    }

    private fun handleProfileIntroFadeOut() {
        // Fades only the intro sound, over half a second; other sounds keep playing.
        AudioEngine.instance?.fadeOut(R.string.sound_profile_info, AudioEngine.FADE_HALF_SECOND)
    }

    private fun handleProfileIntroStop() {
        // Records that the screen was stopped so that the next onResume replays the intro.
        appBackgrounded = true
        profileCreationStartClosed = false
    }

    /**
     * Builds the start subcomponent from the layout and injects this activity; the cast requires a
     * DisneyApplicationComponent.
     */
    public override fun inject(layout: Layout) {
        (getApplicationComponent() as DisneyApplicationComponent)
            .plus(ProfileCreationStartModule(this, layout, this))
            .inject(this)
    }

    override fun loadTheme(theme: Theme) {
        val request = Glide.with(this)
                .load(theme.getBackgroundImage()?.assetUrl)
        // The same request loads the theme image into both the progress background and the start
        // background.
        request.into(profileCreationPageProgressBackgroundImageView)
        request.into(object : DrawableImageViewTarget(profileCreationStartBackgroundImageView) {
            // Only once the start background image has loaded is the logo hidden and the theme's
            // background colour, if present, applied to the buttons.
            override fun onResourceReady(resource: Drawable, animation: Transition<in Drawable>?) {
                super.onResourceReady(resource, animation)
                profileCreationStartLogoImageView.setVisible(false)
                theme.getBackgroundColor()?.let {
                    setTextColor(it)
                }
            }
        })
    }

    override fun onCreate(savedInstance: Bundle?) {
        super.onCreate(savedInstance)
        // The activity itself handles focus for both buttons so that onFocusChange can play the
        // matching sounds.
        profileCreationStartNextButton.onFocusChangeListener = this
        profileCreationStartLaterButton.onFocusChangeListener = this
    }

    override fun setTextColor(textColor: Int) {
        profileCreationStartNextButton.setFocusTextColor(textColor)
        profileCreationStartLaterButton.setFocusTextColor(textColor)
    }

    /**
     * Intro playback is delegated entirely to playAudioFilesAlong.
     */
    override fun playIntroIfNeeded() = playAudioFilesAlong()

    override fun onResume() {
        super.onResume()
        // Moving focus here can fire onFocusChange for the next button and play the select sound.
        profileCreationStartNextButton.requestFocus()
        handleProfileIntroResumePlayback()
    }

    override fun onStop() {
        handleProfileIntroStop()
        super.onStop()
    }

    override fun onPause() {
        handleProfileIntroFadeOut()
        super.onPause()
    }

    /**
     * Focus loss and a null view do nothing. Focusing either button plays the select sound, and
     * focusing the later button also stops the profile bed sound.
     */
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (hasFocus) {
            when (v) {
                profileCreationStartNextButton -> {
                    AudioEngine.instance?.play(R.string.sound_select)
                }
                profileCreationStartLaterButton -> {
                    AudioEngine.instance?.play(R.string.sound_select)
                    AudioEngine.instance?.stop(R.string.sound_profile_bed)
                }
            }
        }
    }
}
