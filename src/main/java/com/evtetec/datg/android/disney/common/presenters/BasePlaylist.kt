package com.evtetec.datg.android.disney.common.presenters

import io.reactivex.Single

import com.evtetec.datg.android.disney.common.MultipleTiles
import com.evtetec.datg.android.starlord.permissions.Permissions
import com.evtetec.datg.nebula.pluto.model.Video
import com.evtetec.datg.nebula.profile.model.User
import com.evtetec.datg.nebula.profile.model.UserProfileElement
import com.evtetec.datg.novacorps.auth.AuthenticationStatus

interface BasePlaylist {

    interface View : MultipleTiles.View, Permissions.View {
        /**
         * Get the theme color
         */
        fun getThemeColor(): Int
        /**
         * Clear the view
         */
        fun clear()

        /**
         * @return whether the current view was able to cancel any pending navigation
         */
        fun cancelPendingNavigation(): Boolean
    }

    /**
     * Playlist presenter contract layered on the multiple-tile presenter.
     */
    interface Presenter : MultipleTiles.Presenter {
        fun initialize()

        /**
         * This should return the initial playlist to show
         *
         * @return list of objects
         */
        fun getInitialPlaylist(): List<Any>

        /**
         * Gets the user profile group for this presenter
         *
         * @return User.Group
         */
        fun getProfileGroup(): User.Group

        /**
         * Check if there is a user authenticated
         *
         * @return true is authenticated
         */
        fun isUserAuthenticated(): Boolean

        /**
         * Read video progress for video item
         *
         * @param video
         * @return User progress of video
         */
        fun readVideoProgress(video: Video): UserProfileElement?

        /**
         * Get the clicked boolean for VOD nav
         * @return Boolean
         */
        fun getVodClicked(): Boolean

        /**
         * Sets the clicked boolean for VOD nav
         * @param bool
         */
        fun toggleVodClicked(isClicked: Boolean)

        /**
         * Returns a reactive result instead of a cached flag, for callers that need the current
         * authentication status.
         */
        fun checkAuthStatus(): Single<out AuthenticationStatus>
    }
}
