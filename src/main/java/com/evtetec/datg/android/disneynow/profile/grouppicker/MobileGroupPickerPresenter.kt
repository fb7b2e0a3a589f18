/*
 * Extends the shared group picker presenter with confirm button behavior, passing every dependency
 * straight to GroupPickerPresenter. After the base initialize it sets the button label by flow
 * type. Whenever the base toggles loading or view state, it also sets the submit button through
 * MobileGroupPicker.View. The default schedulers are io for subscribing and the Android main
 * thread for observing. A new BehaviorSubject holds the selected group unless the caller passes
 * one in.
 */
package com.evtetec.datg.android.disneynow.profile.grouppicker

import android.content.Context
import com.evtetec.datg.android.disney.common.Disney
import com.evtetec.datg.android.disney.messages.DisneyMessages
import com.evtetec.datg.android.disney.profile.ProfileFlowType
import com.evtetec.datg.android.disney.profile.grouppicker.GroupPickerPresenter
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.common.content.Content
import com.evtetec.datg.android.starlord.common.publish.Publish
import com.evtetec.datg.android.starlord.profile.Profile
import com.evtetec.datg.android.starlord.profile.resiliency.ProfileResiliency
import com.evtetec.datg.nebula.pluto.model.Layout
import com.evtetec.datg.nebula.pluto.model.module.UserProfile
import com.evtetec.datg.nebula.profile.model.User
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject

class MobileGroupPickerPresenter(
    override val view: MobileGroupPicker.View,
    override var layout: Layout?,
    private val userProfile: UserProfile,
    private val profileFlowType: ProfileFlowType,
    profileManager: Profile.Manager,
    profileResiliencyManager: ProfileResiliency.Manager,
    private val messagesManager: DisneyMessages.Manager,
    context: Context,
    navigator: Disney.Navigator,
    contentManager: Content.Manager,
    analyticsTracker: AnalyticsTracker,
    publishManager: Publish.Manager,
    override val groupSelectionSubject: BehaviorSubject<User.Group> = BehaviorSubject.create(),
    subscribeOn: Scheduler = Schedulers.io(),
    observeOn: Scheduler = AndroidSchedulers.mainThread()
) : GroupPickerPresenter(
    view,
    layout,
    userProfile,
    profileFlowType,
    profileManager,
    profileResiliencyManager,
    messagesManager,
    context,
    navigator,
    contentManager,
    analyticsTracker,
    publishManager,
    groupSelectionSubject,
    subscribeOn,
    observeOn
) {

    private fun setButtonText() {
        // CREATE gets the create label, and every other flow type gets the edit label.
        when (profileFlowType) {
            ProfileFlowType.CREATE -> view.loadButtonText(messagesManager.groupPickerCreateButton)
            else -> view.loadButtonText(messagesManager.groupPickerEditButton)
        }
    }

    override fun initialize() {
        super.initialize()
        setButtonText()
    }

    override fun toggleLoadingState(loading: Boolean) {
        super.toggleLoadingState(loading)
        // Submit is turned off while loading, so loading=true calls toggleSubmitButton(false).
        view.toggleSubmitButton(!loading)
    }

    override fun toggleViewState(visible: Boolean) {
        super.toggleViewState(visible)
        // Here the flag passes through unchanged, so hidden content means no submit.
        view.toggleSubmitButton(visible)
    }
}
