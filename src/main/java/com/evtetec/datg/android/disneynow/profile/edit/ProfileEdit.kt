/*
 * Defines the two-way contract for the profile edit screen: the View forwards taps, back presses
 * and lifecycle calls to the Presenter, and the Presenter pushes username, avatar, theme, header,
 * background and menu items back into the View.
 */
package com.evtetec.datg.android.disneynow.profile.edit

import com.evtetec.datg.android.disneynow.common.presenter.Linking
import com.evtetec.datg.android.starlord.common.extensions.UserAction
import com.evtetec.datg.android.starlord.common.ui.PageView
import com.evtetec.datg.android.starlord.profile.resiliency.ProfileResiliency
import com.evtetec.datg.nebula.pluto.model.Theme
import com.evtetec.datg.nebula.profile.model.User

import rx.subjects.PublishSubject

interface ProfileEdit {
    interface Presenter : Linking.Presenter {
        val clearHistorySubject: PublishSubject<String>
        fun initialize()

        fun onBackPressed()

        fun selectAvatar()

        fun selectUsername()

        /**
         * Subtitle and throwable default to null, so callers can pass only the action and title.
         */
        fun handleDialogTracking(action: UserAction, title: String, subtitle: String? = null, throwable: Throwable? = null)
    }

    interface View : PageView, ProfileResiliency.View {
        /**
         * Items are untyped here; the implementing activity turns each into an adapter item
         * itself.
         */
        fun loadMenuItems(menuItems: List<Any>)

        fun loadUsername(username: String)

        fun loadTheme(group: User.Group)

        fun loadAvatar(avatarUrl: String)

        fun loadDefaultAvatar(resource: Int)

        fun loadHeader(header: String)

        fun loadBackground(theme: Theme)

        fun showClearNotification(message: String)
    }
}
