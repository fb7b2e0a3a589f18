/*
 * Extends the player's view and presenter contracts with profile-based theming, a container
 * background color, a profile-type lookup that may return null, and title formatting per video
 * category.
 */
package com.evtetec.datg.android.disney.player

import com.evtetec.datg.android.starlord.player.VodPlayer
import com.evtetec.datg.nebula.profile.model.User

interface DisneyVodPlayer {

    interface View : VodPlayer.View {
        fun setTheme(profileType: User.Group)

        fun setContainerBackgroundColor(backgroundColor: Int)
    }

    interface Presenter : VodPlayer.Presenter {
        fun getProfileType(): User.Group?
        fun formatTypicalShowName()
        fun formatSpecialMovieName()
        fun formatClipName()
    }
}
