/*
 * Runs the birthdate-surprise screen on TV. It picks the TV layout, builds its injection module,
 * applies the group theme before setting the close button's color, and starts the surprise video
 * with a sound cue.
 */
package com.evtetec.datg.android.disney.ott.profile.birthdate.surprise

import com.evtetec.datg.android.disney.ott.R
import com.evtetec.datg.android.disney.ott.common.di.DisneyApplicationComponent
import com.evtetec.datg.android.disney.ott.common.extension.setAppTheme
import com.evtetec.datg.android.disney.profile.birthdate.surprise.ProfileBirthdateSurpriseActivity
import com.evtetec.datg.android.disney.sound.AudioEngine
import com.evtetec.datg.android.starlord.common.extensions.getApplicationComponent
import com.evtetec.datg.android.starlord.common.extensions.getColorCompat
import com.evtetec.datg.android.starlord.common.extensions.setVisible
import com.evtetec.datg.nebula.pluto.model.Theme
import com.evtetec.datg.nebula.profile.model.User

class TvProfileBirthdateSurpriseActivity : ProfileBirthdateSurpriseActivity() {

    companion object {
        private const val TAG = "TvProfileBirthdateSurpriseActivity"
    }

    override val layoutResourceId: Int get() = R.layout.activity_birthdate_surprise

    override fun inject(theme: Theme?) {
        (getApplicationComponent() as DisneyApplicationComponent)
                .plus(ProfileBirthdateSurpriseModule(this, this, theme))
                .inject(this)
    }

    /**
     * The close button's text color always comes from a fixed resource, never from the group
     * passed in. It is set after the theme has been applied.
     */
    override fun loadTheme(theme: User.Group) {
        setAppTheme(theme)
        birthdateSurpriseCloseButton.setTextColor(getColorCompat(R.color.birthdate_surprise_button_color))
    }

    override fun setupVideo() {
        birthdateSurprisePlayerView?.setVisible(true)
        // If the player view is null, nothing inside this block runs: no video loads, no sound
        // plays and videoStarted is not set.
        birthdateSurprisePlayerView?.run {
            // Each loader is given a bundled raw video resource as its fallback.
            loadIntroVideo(fallbackResId = R.raw.birthdate_surprise_video)
            loadLoopVideo(fallbackResId = R.raw.birthdate_surprise_loop_video)
            start()
            // If the audio engine has no instance, the sound is skipped but the video still plays.
            AudioEngine.instance?.play(R.string.sound_birthdate_surprise)
            videoStarted = true
        }
    }

}
