/*
 * Declares the playlist screen contract as two nested interfaces: a presenter and a view, both
 * built on the multiple-tiles contracts. The view also takes on the permissions view contract.
 */
package com.evtetec.datg.android.disneynow.common.playlist

import com.evtetec.datg.android.disneynow.common.presenter.MultipleTiles
import com.evtetec.datg.android.starlord.permissions.Permissions
import com.evtetec.datg.nebula.pluto.model.Video
import com.evtetec.datg.nebula.profile.model.User
import com.evtetec.datg.nebula.profile.model.UserProfileElement

interface BasePlaylist {

    /**
     * Base playlist presenter interface
     */
    interface Presenter : MultipleTiles.Presenter {
        val profileGroup: User.Group

        val initialPlaylist: List<Any>

        fun initialize()

        fun isUserAuthenticated(): Boolean

        /**
         * The nullable return type lets an implementation report that no progress element exists
         * for the video.
         */
        fun readVideoProgress(video: Video): UserProfileElement?
    }

    /**
     * Base playlist view interface
     */
    interface View : MultipleTiles.View, Permissions.View {

        val themeColor: Int

    }
}
