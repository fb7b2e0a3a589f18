/*
 * TV group-picker presenter that passes all its inputs to GroupPickerPresenter. By default it uses
 * a new BehaviorSubject for group selections, the io scheduler for work and the main thread for
 * results. Its one change is to handleGroupChange: the first group change is only handled, and
 * every later one is also confirmed right away.
 */
package com.evtetec.datg.android.disney.ott.profile.grouppicker

import android.content.Context

import com.evtetec.datg.android.disney.common.Disney
import com.evtetec.datg.android.disney.messages.DisneyMessages
import com.evtetec.datg.android.disney.profile.ProfileFlowType
import com.evtetec.datg.android.disney.profile.grouppicker.GroupPicker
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

/**
 * GroupPickerModule passes no subject or schedulers, so the defaults apply there.
 */
class TvGroupPickerPresenter(
        override val view: GroupPicker.View,
        override var layout: Layout?,
        userProfile: UserProfile,
        profileFlowType: ProfileFlowType,
        profileManager: Profile.Manager,
        profileResiliencyManager: ProfileResiliency.Manager,
        messagesManager: DisneyMessages.Manager,
        context: Context,
        navigator: Disney.Navigator,
        contentManager: Content.Manager,
        analyticsTracker: AnalyticsTracker,
        publishManager: Publish.Manager,
        override val groupSelectionSubject: BehaviorSubject<User.Group> = BehaviorSubject.create<User.Group>(),
        subscribeOn: Scheduler = Schedulers.io(),
        observeOn: Scheduler = AndroidSchedulers.mainThread()
) : GroupPickerPresenter(view,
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
        observeOn) {

    /**
     * Set after the first handleGroupChange and never reset, so it stays true for the presenter's
     * lifetime.
     */
    private var passedInitialChannel: Boolean = false
    override fun handleGroupChange(group: User.Group) {
        super.handleGroupChange(group)
        // The base handling runs before any confirm. For example, calls with groups A then B
        // confirm only B.
        if (passedInitialChannel)
            confirmGroup()
        passedInitialChannel = true
    }
}
