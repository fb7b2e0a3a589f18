/*
 * Adapts the shared profile-edit presenter for TV by overriding only how a tapped menu item is
 * handled. The item's link type string picks a destination: the group, avatar, favorite, birthdate
 * or username pickers open in EDIT mode for the current profile. The three clear and delete types
 * open a dialog instead, and any other type does nothing. All other behaviour, including
 * threading, lives in the parent class.
 */
package com.evtetec.datg.android.disney.ott.profile.edit

import android.content.Context

import com.evtetec.datg.android.disney.common.Disney
import com.evtetec.datg.android.disney.messages.DisneyMessages
import com.evtetec.datg.android.disney.profile.ProfileFlowType
import com.evtetec.datg.android.disney.profile.edit.ProfileEdit
import com.evtetec.datg.android.disney.profile.edit.ProfileEditPresenter
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.common.content.Content
import com.evtetec.datg.android.starlord.common.extensions.getBackgroundTheme
import com.evtetec.datg.android.starlord.common.publish.Publish
import com.evtetec.datg.android.starlord.profile.Profile
import com.evtetec.datg.android.starlord.profile.resiliency.ProfileResiliency
import com.evtetec.datg.nebula.pluto.model.Layout
import com.evtetec.datg.nebula.pluto.model.MenuItem

import io.reactivex.Scheduler

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Only the layout and the managers used in this class are kept as properties, and the other
 * arguments go straight to the parent; the scheduler defaults put work on the io threads and the
 * results on the main thread.
 */
class TvProfileEditPresenter(
        private val editLayout: Layout,
        view: ProfileEdit.View,
        private val profileManager: Profile.Manager,
        private val profileResiliencyManager: ProfileResiliency.Manager,
        private val messagesManager: DisneyMessages.Manager,
        context: Context,
        contentManager: Content.Manager,
        navigator: Disney.Navigator,
        publishManager: Publish.Manager,
        analyticsTracker: AnalyticsTracker,
        subscribeOn: Scheduler = Schedulers.io(),
        observeOn: Scheduler = AndroidSchedulers.mainThread()) :
        ProfileEditPresenter(
                editLayout,
                view,
                profileManager,
                profileResiliencyManager,
                messagesManager,
                context,
                contentManager,
                navigator,
                publishManager,
                analyticsTracker,
                subscribeOn,
                observeOn) {

    override fun goToMenuItem(menuItem: MenuItem) {
        // Page exit is tracked before the dispatch, so it is also recorded for unknown link types
        // that then do nothing.
        trackPageExit()
        // For example, "profile_avatar" opens the avatar picker and returns, "profile_delete"
        // falls through to setUpDialog("profile_delete"), and an unknown type returns after only
        // the exit tracking.
        when (menuItem.link.type) {
            "profile_group" -> {
                goToGroupPicker(
                        profileManager.currentProfile,
                        ProfileFlowType.EDIT)
                // Each navigation branch returns early, so it never reaches the dialog setup
                // below.
                return
            }

            "profile_avatar" -> {
                goToAvatarPickerOnbarding(
                        profileManager.currentProfile,
                        ProfileFlowType.EDIT)
                return
            }

            "profile_favorite" -> {
                goToFavoritePicker(
                        profileManager.currentProfile,
                        ProfileFlowType.EDIT)
                return
            }

            "profile_birthdate" -> {
                // The birthdate click is recorded before navigating.
                analyticsTracker.trackBirthdateEditClick()
                // Only the birthdate and username screens receive the edit layout's background
                // theme.
                goToProfileBirthdate(
                        profileManager.currentProfile,
                        ProfileFlowType.EDIT,
                        editLayout.getBackgroundTheme())
                return
            }

            "profile_username" -> {
                goToProfileUsername(
                        profileManager.currentProfile,
                        ProfileFlowType.EDIT,
                        editLayout.getBackgroundTheme())
                return
            }

            // These items are handled by the dialog set up below
            "profile_clearsearchhistory",
            "profile_clearvideohistory",
            "profile_delete" -> Unit

            else -> return
        }

        // This is reached only for the three clear and delete link types, whose type string picks
        // the dialog.
        setUpDialog(menuItem.link.type)
    }

    companion object {
        private const val TAG = "TvProfileEditPresenter"
    }

}
