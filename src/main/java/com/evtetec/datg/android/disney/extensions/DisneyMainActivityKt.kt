/*
 * Sets and reads the activity's navigation bar color by profile group. KID_SAFE profiles get the
 * jr primary color, and every other group gets the standard primary color.
 */
package com.evtetec.datg.android.disney.extensions

import com.evtetec.datg.android.disney.main.DisneyMainActivity
import com.evtetec.datg.android.disneynow.R
import com.evtetec.datg.nebula.profile.model.User
import com.evtetec.datg.android.starlord.common.extensions.getColorCompat

fun DisneyMainActivity.setNavigationBarColor(profile: User.Group) {
    when (profile) {
        User.Group.KID_SAFE -> navigationBar.setNavigationBarColor(getColorCompat(R.color.jrPrimaryColor))
        else -> navigationBar.setNavigationBarColor(getColorCompat(R.color.colorPrimary))
    }
}

fun DisneyMainActivity.getNavigationBarColor() : Int {
    return navigationBar.getNavigationBarColor()
}
