/*
 * Contract between the group picker screen and its presenter. The presenter fills the view's
 * header, message, button text, theme and group list. It tracks the chosen group through a
 * subject.
 */
package com.evtetec.datg.android.disneynow.profile.grouppicker

import com.evtetec.datg.android.disneynow.common.presenter.Linking
import com.evtetec.datg.android.starlord.common.ui.PageView
import com.evtetec.datg.android.starlord.profile.resiliency.ProfileResiliency
import com.evtetec.datg.nebula.pluto.model.Theme
import com.evtetec.datg.nebula.profile.model.User
import rx.subjects.BehaviorSubject

interface GroupPicker {

    interface View : PageView, ProfileResiliency.View {

        fun loadHeader(header: String)

        fun loadMessage(message: String)

        fun loadButtonText(text: String)

        fun loadBackground(theme: Theme)

        fun loadThemeColor(themeColor: Int)

        fun addGroups(groups: List<GroupData>)

        /**
         * Lets the presenter enable submission only once a group choice allows it.
         */
        fun toggleSubmitButton(enabled: Boolean)
    }

    interface Presenter : Linking.Presenter {

        fun initialize()

        fun handleBackClick()

        fun confirmGroup()

        fun getProfileGroup(): User.Group

        /**
         * A BehaviorSubject replays the latest selected group to each new subscriber, so a
         * late-bound view still sees the current choice.
         */
        val groupSelectionSubject: BehaviorSubject<User.Group>
    }
}
