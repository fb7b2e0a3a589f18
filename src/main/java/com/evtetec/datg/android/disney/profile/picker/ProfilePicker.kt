/*
 * Declares the contract for a profile picker screen: a View the activity implements to show the
 * background, header, errors and tiles; a Presenter the activity drives through lifecycle and
 * selection calls; and a ViewProvider that supplies the layout and view resource ids, so
 * subclasses can reuse one screen with their own resources.
 */
package com.evtetec.datg.android.disney.profile.picker

import androidx.annotation.IdRes
import androidx.annotation.IntegerRes
import androidx.annotation.LayoutRes
import com.evtetec.datg.android.disney.common.MultipleTiles
import com.evtetec.datg.android.starlord.profile.resiliency.ProfileResiliency
import com.evtetec.datg.nebula.pluto.model.module.UserProfile

interface ProfilePicker {
    interface View: MultipleTiles.View, ProfileResiliency.View {
        fun loadBackground(backgroundUrl: String)
        fun loadHeader(header: String)
        fun showErrorMessage(message: String)
        fun toggleBackNavigationState(enabled: Boolean)
        fun refreshProfiles()
    }

    interface Presenter : MultipleTiles.Presenter {
        fun initialize()
        fun selectProfile(profile: UserProfile)
        fun requestNewProfiles()
        fun createNewProfile()
        fun loadAddProfileMessage(): String?
        fun hitProfileLimit(): Boolean
        fun getCurrentProfilePosition(): Int
    }

    interface ViewProvider {
        @get:LayoutRes
        val layoutRes: Int
        @get:IdRes
        val profilePickerBackgroundRes: Int
        @get:IdRes
        val progressBackgroundRes: Int
        @get:IdRes
        val profilePickerHeaderRes: Int
        @get:IdRes
        val profilePickerContentViewRes: Int
        @get:IdRes
        val profilePickerErrorMessageRes: Int
        /**
         * Holds the id of an integer resource, not the count itself. The activity resolves it with
         * resources.getInteger and requests more tiles while the adapter holds fewer items.
         */
        @get:IntegerRes
        val profilePickerMinimumTileCount: Int
    }
}
