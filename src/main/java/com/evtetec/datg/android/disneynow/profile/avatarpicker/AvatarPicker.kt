/*
 * Contract between the avatar-picker screen and its presenter: the presenter pushes header,
 * background, error text and tile pages, and the view reports back presses and avatar picks.
 */
package com.evtetec.datg.android.disneynow.profile.avatarpicker

import com.evtetec.datg.android.disneynow.common.presenter.MultipleTiles
import com.evtetec.datg.android.starlord.profile.resiliency.ProfileResiliency
import com.evtetec.datg.nebula.pluto.model.ImageBundle

interface AvatarPicker {
    /**
     * The view also serves as the resiliency manager's view, so one screen object fills both
     * roles.
     */
    interface View : MultipleTiles.View, ProfileResiliency.View {
        fun loadHeader(header: String)

        fun loadBackground(backgroundUrl: String)

        fun loadError(message: String)
    }

    interface Presenter : MultipleTiles.Presenter {
        fun initialize()

        fun handleBackClick()

        fun pickAvatar(imageBundle: ImageBundle)

        fun pickDefaultAvatar()
    }
}
