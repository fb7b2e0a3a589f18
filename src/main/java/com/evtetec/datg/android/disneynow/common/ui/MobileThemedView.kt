/*
 * Gives ThemedView implementers a default setTheme that applies the profile group's app theme to
 * themedActivity. When no activity is attached, the safe call skips the theming and nothing
 * happens.
 */
package com.evtetec.datg.android.disneynow.common.ui

import com.evtetec.datg.android.disney.common.ui.ThemedView
import com.evtetec.datg.android.disney.extensions.setAppTheme
import com.evtetec.datg.nebula.profile.model.User

interface MobileThemedView : ThemedView {
    override fun setTheme(profile: User.Group) {
        themedActivity.let {
            it?.setAppTheme(profile)
        }
    }
}
