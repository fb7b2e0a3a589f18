package com.evtetec.datg.android.disneynow.common.ui

import androidx.fragment.app.FragmentActivity
import com.evtetec.datg.android.disneynow.common.extension.setAppTheme
import com.evtetec.datg.nebula.profile.model.User

/**
 * Lets the implementer apply the app theme of a profile group to its activity
 */
interface ThemedView {
    var themedActivity: FragmentActivity?

    fun setTheme(profile: User.Group) {
        // Does nothing when no activity is set, so the theme is never applied before
        // themedActivity is assigned.
        themedActivity?.let { it.setAppTheme(profile) }
    }
}
