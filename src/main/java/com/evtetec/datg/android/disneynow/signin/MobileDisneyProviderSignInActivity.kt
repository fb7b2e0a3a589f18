/*
 * Mobile provider sign-in screen. It gets its dependencies by adding a sign-in module to the
 * application component, and it themes itself from the profile group.
 */
package com.evtetec.datg.android.disneynow.signin

import com.evtetec.datg.android.disney.client.DisneyProviderSignInActivity
import com.evtetec.datg.android.disney.extensions.getApplicationComponent
import com.evtetec.datg.android.disney.extensions.setAppTheme
import com.evtetec.datg.android.disneynow.common.di.DisneyApplicationComponent
import com.evtetec.datg.android.starlord.common.ui.player.PlayerData
import com.evtetec.datg.nebula.presentation.model.Distributor
import com.evtetec.datg.nebula.profile.model.User

class MobileDisneyProviderSignInActivity : DisneyProviderSignInActivity() {

    /**
     * The arguments go into a new DisneyProviderSignInModule, which is added to the application
     * component before this activity is injected. The cast assumes that component is a
     * DisneyApplicationComponent; any other type throws ClassCastException.
     */
    override fun inject(provider: Distributor,
                        data: PlayerData?,
                        isLive: Boolean,
                        resource: String?,
                        fromDeepLink: Boolean) {
        (getApplicationComponent() as DisneyApplicationComponent).plus(
                DisneyProviderSignInModule(this, provider, data, isLive, resource, fromDeepLink))
                .inject(this)
    }

    /**
     * Theming is handed entirely to the shared setAppTheme extension, so this screen has no theme
     * logic of its own.
     */
    override fun setTheme(profileType: User.Group) {
        setAppTheme(profileType)
    }
}
