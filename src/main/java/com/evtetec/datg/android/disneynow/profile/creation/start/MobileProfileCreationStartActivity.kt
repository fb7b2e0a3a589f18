/*
 * Sets up the profile creation start screen: inject builds a ProfileCreationStartModule
 * subcomponent from the application component, and playIntroIfNeeded starts the audio intro only
 * when device type and orientation match.
 */
package com.evtetec.datg.android.disneynow.profile.creation.start

import android.content.res.Configuration
import com.evtetec.datg.android.disney.extensions.getApplicationComponent
import com.evtetec.datg.android.disney.profile.creation.start.ProfileCreationStartActivity
import com.evtetec.datg.android.disneynow.common.di.DisneyApplicationComponent
import com.evtetec.datg.android.disneynow.profile.creation.ProfileCreationStartModule
import com.evtetec.datg.nebula.pluto.model.Layout
import com.evtetec.dtci.adnroid.dnow.core.extensions.isTablet

open class MobileProfileCreationStartActivity : ProfileCreationStartActivity() {

    override fun inject(layout: Layout) {
        (getApplicationComponent() as DisneyApplicationComponent)
            .plus(ProfileCreationStartModule(this, layout, this))
            .inject(this)
    }

    override fun playIntroIfNeeded() {
        // Tablets play the intro only in landscape and other devices only in portrait, so any
        // other orientation skips it.
        if (this.isTablet()) {
            if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                playIntro()
            }
        } else if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            playIntro()
        }
    }

    private fun playIntro() {
        playAudioFilesAlong()
    }
}
