/*
 * Adapts the shared provider sign-in screen for TV by building its dependencies from a
 * DisneyApplicationComponent subcomponent, hiding the app bar after the base setup runs, and
 * applying the app theme for the user's profile group.
 */
package com.evtetec.datg.android.disney.ott.signin

import android.os.Bundle
import com.evtetec.datg.android.disney.auth.client.DisneyProviderSignInActivity
import com.evtetec.datg.android.disney.ott.R
import com.evtetec.datg.android.disney.ott.common.di.DisneyApplicationComponent
import com.evtetec.datg.android.disney.ott.common.extension.setAppTheme
import com.evtetec.datg.android.starlord.common.extensions.getApplicationComponent
import com.evtetec.datg.android.starlord.common.extensions.setVisible
import com.evtetec.datg.android.starlord.common.ui.player.PlayerData
import com.evtetec.datg.nebula.presentation.model.Distributor
import com.evtetec.datg.nebula.profile.model.User
import com.google.android.material.appbar.AppBarLayout

class TvDisneyProviderSignInActivity : DisneyProviderSignInActivity() {

    /**
     * Casts the application component to DisneyApplicationComponent, so this throws
     * ClassCastException if the application supplies another component type; each argument goes
     * unchanged into DisneyProviderSignInModule before this activity is injected.
     */
    override fun inject(
        provider: Distributor,
        data: PlayerData?,
        isLive: Boolean,
        resource: String?,
        isResume: Boolean
    ) {
        (getApplicationComponent() as DisneyApplicationComponent)
            .plus(
                DisneyProviderSignInModule(
                    this,
                    provider,
                    data,
                    isLive,
                    resource,
                    isResume
                )
            ).inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The app bar is looked up only after super.onCreate returns, so whatever setup the base
        // class does in onCreate has already run.
        super.onCreate(savedInstanceState)
        // Hide the app bar on TV
        val appBarLayout = findViewById<AppBarLayout>(R.id.appBarLayout)
        appBarLayout.setVisible(false)
    }

    override fun setTheme(profileType: User.Group) {
        setAppTheme(profileType)
    }
}
