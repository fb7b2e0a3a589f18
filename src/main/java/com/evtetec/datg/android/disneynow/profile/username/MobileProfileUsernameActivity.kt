/*
 * The phone version of the profile username screen. It builds on the shared
 * ProfileUsernameActivity, supplies the layout and input-view ids the base class asks for, and
 * styles the window and toolbar once the base onCreate has finished. Dependencies come in through
 * inject, which adds a ProfileUsernameModule to the application component. That module receives
 * this activity twice, the validate input view, and the profile, flow type and theme passed to
 * inject.
 */
package com.evtetec.datg.android.disneynow.profile.username

import android.os.Bundle
import android.view.MenuItem
import androidx.core.content.ContextCompat
import com.evtetec.datg.android.disney.extensions.getApplicationComponent
import com.evtetec.datg.android.disney.profile.ProfileFlowType
import com.evtetec.datg.android.disney.profile.username.ProfileUsernameActivity
import com.evtetec.datg.android.disneynow.R
import com.evtetec.datg.android.disneynow.common.di.DisneyApplicationComponent
import com.evtetec.datg.nebula.pluto.model.Theme
import com.evtetec.datg.nebula.pluto.model.module.UserProfile
import com.evtetec.dtci.adnroid.dnow.core.extensions.setupBackButton
import com.evtetec.dtci.adnroid.dnow.core.extensions.setupWindow
import com.evtetec.dtci.adnroid.dnow.core.extensions.setTint
import com.google.android.material.floatingactionbutton.FloatingActionButton

class MobileProfileUsernameActivity : ProfileUsernameActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs after the base onCreate because setupToolbar looks views up by id, and findViewById
        // finds nothing until a content view is set.
        setupWindow()
        setupToolbar()
    }

    private fun setupToolbar() {
        setupBackButton(
            this,
            findViewById(R.id.profileUsernameToolbar),
            findViewById(R.id.btnBack)
        )
        // The back button is looked up again as nullable, so the tint is simply skipped if the
        // layout has no btnBack.
        val backButton: FloatingActionButton? = findViewById(R.id.btnBack)
        backButton?.setTint(
            ContextCompat.getColor(
                this,
                R.color.colorButtonBlue
            )
        )
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar's home/up item is sent to onBackPressed so it behaves like the system
            // back key; every other item goes to the base class.
            android.R.id.home -> {
                onBackPressed()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun getLayoutResourceId() = R.layout.activity_profile_username
    override fun getInputViewResourceId() = R.id.profileUsernameValidateInputView

    /**
     * The input view handed to the module must already exist, so this only works once the layout
     * is in place.
     */
    override fun inject(
        userProfile: UserProfile,
        profileFlowType: ProfileFlowType,
        theme: Theme?
    ) {
        (getApplicationComponent() as DisneyApplicationComponent).plus(
            ProfileUsernameModule(
                this,
                this,
                profileUsernameValidateInputView,
                userProfile,
                profileFlowType,
                theme
            )
        ).inject(this)
    }
}
