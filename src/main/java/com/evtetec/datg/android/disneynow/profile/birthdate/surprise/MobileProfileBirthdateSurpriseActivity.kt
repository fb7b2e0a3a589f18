/*
 * A mobile variant of ProfileBirthdateSurpriseActivity that supplies the hooks its superclass
 * declares. It injects its dependencies through a subcomponent built from
 * ProfileBirthdateSurpriseModule, passing itself as both the context and the view, along with the
 * theme it is given. It plays an intro video and then a looping video with a sound, shows the
 * birthdate message text, and applies a user group's theme.
 */
package com.evtetec.datg.android.disneynow.profile.birthdate.surprise

import android.os.Bundle

import com.evtetec.datg.android.starlord.common.extensions.getApplicationComponent
import com.evtetec.datg.android.disney.extensions.setAppTheme
import com.evtetec.datg.android.disney.profile.birthdate.surprise.ProfileBirthdateSurpriseActivity
import com.evtetec.datg.android.disney.sound.AudioEngine
import com.evtetec.datg.android.disneynow.R
import com.evtetec.datg.android.disneynow.common.di.DisneyApplicationComponent
import com.evtetec.datg.nebula.pluto.model.Theme
import com.evtetec.datg.nebula.profile.model.User
import com.evtetec.dtci.adnroid.dnow.core.extensions.setShown
import com.evtetec.dtci.adnroid.dnow.core.extensions.setupWindow

class MobileProfileBirthdateSurpriseActivity : ProfileBirthdateSurpriseActivity() {

    /**
     * The application component must be a DisneyApplicationComponent, or the cast throws a
     * ClassCastException before injection.
     */
    override fun inject(theme: Theme?) {
        (getApplicationComponent() as DisneyApplicationComponent)
                .plus(ProfileBirthdateSurpriseModule(this, this, theme))
                .inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupWindow()
    }

    override val layoutResourceId = R.layout.activity_birthdate_surprise

    /**
     * When birthdateSurprisePlayerView is null, the run block is skipped and the elvis returns
     * Unit, so no video or sound starts and videoStarted keeps its value.
     */
    override fun setupVideo() = birthdateSurprisePlayerView?.run {
        setShown(true)
        // The first parameter keeps its default; only the raw video resource is given
        loadIntroVideo(fallbackResId = R.raw.birthdate_surprise_video)
        loadLoopVideo(fallbackResId = R.raw.birthdate_surprise_loop_video)
        start()
        AudioEngine.instance?.play(R.string.sound_birthdate_surprise)
        // The flag is set only after the videos and the sound have been started.
        videoStarted = true
    } ?: Unit

    override fun showBirthdateMessage(message: String) {
        birthdateSurpriseMessage.text = message
    }

    override fun loadTheme(theme: User.Group) {
        setAppTheme(theme)
    }
}
