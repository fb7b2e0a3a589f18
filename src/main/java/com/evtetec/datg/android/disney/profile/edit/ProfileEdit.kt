/*
 * Defines the contract for the profile edit screen. The presenter pushes username, avatar,
 * birthdate, errors, menu items, header, background and theme into View. View forwards username
 * and avatar selection, back presses and rewards toggling to Presenter. ViewProvider supplies the
 * layout and view IDs the screen binds to. clearHistorySubject is a PublishSubject, so only
 * subscribers attached before an emission receive it.
 */
package com.evtetec.datg.android.disney.profile.edit

import androidx.annotation.DrawableRes
import androidx.annotation.IdRes

import com.evtetec.datg.android.disney.common.presenters.Linking
import com.evtetec.datg.android.starlord.common.extensions.UserAction
import com.evtetec.datg.android.starlord.common.ui.PageView
import com.evtetec.datg.android.starlord.profile.resiliency.ProfileResiliency
import com.evtetec.datg.nebula.pluto.model.Theme
import com.evtetec.datg.nebula.profile.model.User

import io.reactivex.Single

import io.reactivex.subjects.PublishSubject

interface ProfileEdit {

    interface View : PageView, ProfileResiliency.View {
        fun loadUsername(username: String)
        fun loadAvatar(avatar: String)
        fun showBirthdate(birthdate: String)
        fun showError(title: String, message: String)
        fun showClearNotification(message: String)
        /**
         * The list is typed Any, so the view must handle mixed item types rather than assume a
         * single item class.
         */
        fun loadMenuItems(menuItems: List<Any>)
        /**
         * Takes a drawable resource ID rather than a string, unlike loadAvatar, so it works
         * without a remote image.
         */
        fun loadDefaultAvatar(@DrawableRes defaultAvatar: Int)
        fun loadHeader(headerText: String)
        fun loadBackground(theme: Theme)
        fun loadTheme(group: User.Group)
    }

    interface Presenter : Linking.Presenter {

        val rewardsState: Single<Boolean>
        val clearHistorySubject: PublishSubject<String>
        val rewardsToggleText: String
        fun selectUsername()
        fun selectAvatar()
        fun onBackPressed()
        fun initialize()
        /**
         * detail and error default to null, so a dialog action can be tracked with only the action
         * and label.
         */
        fun handleDialogTracking(action:UserAction, label: String, detail: String? = null, error: Throwable? = null)
        fun saveRewardsState(nextState: Boolean)
        /**
         * Asks before the rewards toggle goes off; emits whether the user confirmed.
         */
        fun showDisableRewardsToggleConfirmation(): Single<Boolean>
    }

    interface ViewProvider {

        val layoutRes: Int

        @get:IdRes
        val parentViewRes: Int

        @get:IdRes
        val contentViewRes: Int

        @get:IdRes
        val usernameTextRes: Int

        @get:IdRes
        val headerTextRes: Int

        @get:IdRes
        val birthdateTextRes: Int

        @get:IdRes
        val avatarImageRes: Int

        @get:IdRes
        val errorTitleRes: Int

        @get:IdRes
        val errorMessageRes: Int

        @get:IdRes
        val backgroundRes: Int

        @get:IdRes
        val progressBackgroundRes: Int

        /**
         * Defaults to 0, which Android treats as no resource, so implementers without a toolbar
         * layout can leave it out.
         */
        @get:IdRes
        val toolbarLayoutRes: Int
            get() = 0
    }

}
