/*
 * Defines the contract between the profile picker screen and its presenter, built on the
 * multiple-tile contract so profiles can be paged into a grid of tiles. The presenter takes user
 * actions such as picking a profile, the active avatar or the active name, and the view draws the
 * header, current profile, background and errors when the presenter tells it to.
 */
package com.evtetec.datg.android.disneynow.profile.picker

import com.evtetec.datg.android.disneynow.common.presenter.MultipleTiles
import com.evtetec.datg.android.starlord.profile.resiliency.ProfileResiliency
import com.evtetec.datg.nebula.pluto.model.module.UserProfile

interface ProfilePicker {

    interface Presenter : MultipleTiles.Presenter {

        fun initialize()

        fun requestNewProfiles()

        fun selectProfile(profile: UserProfile)

        fun selectActiveUsername()

        fun selectActiveAvatar()

        fun createNewProfile()

        /**
         * Returns: True if user has created the maximum profiles allowed
         */
        fun hitProfileLimit(): Boolean

    }

    interface View : MultipleTiles.View, ProfileResiliency.View {

        fun loadHeader(header: String)

        fun loadProfileImage(avatarUrl: String)

        fun loadDefaultProfileImage(resource: Int)

        fun loadProfileName(name: String)

        fun hideCurrentProfile()

        fun loadBackground(backgroundUrl: String)

        fun showErrorMessage(message: String)

        /**
         * When false, the activity hides the toolbar up arrow and a back press calls
         * finishAffinity instead of the normal back handling.
         */
        fun toggleBackNavigationState(state: Boolean)

        /**
         * The activity clears its tiles before asking the presenter for new profiles, so the fresh
         * list does not add onto the old one.
         */
        fun refreshProfiles()

    }
}
