/*
 * Defines the group picker's contract: the presenter initializes the screen, confirms the choice
 * or handles back, publishes selected groups on a subject and exposes the profile's current group.
 * The view shows the header, message, theme colour, background and list of groups. The view
 * provider supplies the layout and resource values, including item spacing.
 */
package com.evtetec.datg.android.disney.profile.grouppicker

import com.evtetec.datg.android.disney.common.presenters.Linking
import com.evtetec.datg.android.starlord.common.ui.PageView
import com.evtetec.datg.android.starlord.profile.resiliency.ProfileResiliency
import com.evtetec.datg.nebula.pluto.model.Theme
import com.evtetec.datg.nebula.profile.model.User
import io.reactivex.subjects.Subject

interface GroupPicker {
    interface Presenter : Linking.Presenter {
        fun initialize()
        fun confirmGroup()
        fun handleBackClick()
        val groupSelectionSubject: Subject<User.Group>
        val profileGroup: User.Group
    }

    interface View : PageView, ProfileResiliency.View {
        fun loadHeader(header: String)
        fun loadMessage(message: String)
        fun loadThemeColor(color: Int)
        fun loadBackground(theme: Theme)
        fun addGroups(groups: List<GroupData>)
    }

    interface ViewProvider {
        val layoutRes: Int
        val groupPickerHeaderRes: Int
        val groupPickerMessageRes: Int
        val groupPickerContentViewRes: Int
        val groupPickerBackgroundRes: Int
        val groupPickerItemSpacing: Int
    }
}
