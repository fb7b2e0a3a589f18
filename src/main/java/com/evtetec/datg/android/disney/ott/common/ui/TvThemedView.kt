/*
 * Gives TV screens a default setTheme that applies the profile group's app theme to
 * themedActivity, and does nothing when that activity is null.
 */
package com.evtetec.datg.android.disney.ott.common.ui

import androidx.fragment.app.FragmentActivity

import com.evtetec.datg.android.disney.common.ui.ThemedView
import com.evtetec.datg.android.disney.ott.common.extension.setAppTheme
import com.evtetec.datg.nebula.profile.model.User

interface TvThemedView : ThemedView {

    override fun setTheme(profile: User.Group) {
        themedActivity?.setAppTheme(profile)
    }
}
