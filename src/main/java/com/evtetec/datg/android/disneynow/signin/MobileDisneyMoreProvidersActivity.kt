package com.evtetec.datg.android.disneynow.signin

import com.evtetec.datg.android.disney.client.DisneyMoreProvidersActivity
import com.evtetec.datg.android.disney.extensions.applicationComponent
import com.evtetec.datg.android.disney.extensions.setAppTheme
import com.evtetec.datg.android.disneynow.common.di.DisneyApplicationComponent
import com.evtetec.datg.android.starlord.common.ui.player.PlayerData
import com.evtetec.datg.nebula.profile.model.User

class MobileDisneyMoreProvidersActivity : DisneyMoreProvidersActivity()  {

    override fun inject(
        playerData: PlayerData?,
        isLive: Boolean,
        resource: String?,
        fromDeeplink: Boolean
    ) {
        with(applicationComponent as DisneyApplicationComponent) {
            plus(DisneyMoreProvidersModule(this@MobileDisneyMoreProvidersActivity, playerData, isLive, resource, fromDeeplink))
                    .inject(this@MobileDisneyMoreProvidersActivity)
        }
    }

    /**
     * The app theme for the profile group is applied first, then the base class handles the rest
     * of its theme setup.
     */
    override fun setTheme(profileType: User.Group) {
        setAppTheme(profileType)
        super.setTheme(profileType)
    }


}
