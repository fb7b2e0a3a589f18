/*
 * Declares the phone profile picker contract: the view can show or hide the current profile's name
 * and avatar, and the presenter can open editors for them.
 */
package com.evtetec.datg.android.disneynow.profile.picker

import com.evtetec.datg.android.disney.profile.picker.ProfilePicker

interface MobileProfilePicker {

    interface View : ProfilePicker.View {
        fun hideCurrentProfile()
        fun loadDefaultProfileImage(imageRes: Int)
        fun loadProfileImage(avatarUrl: String)
        fun loadProfileName(name: String)
    }

    interface Presenter : ProfilePicker.Presenter {
        fun selectActiveAvatar()
        fun selectActiveUsername()
    }
}
