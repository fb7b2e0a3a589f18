/*
 * Mobile birthdate presenter that reuses the shared ProfileBirthdatePresenter and adds the
 * date-picker round trip. A tap on the entry field opens a picker seeded with the inherited
 * birthdateCalendar. The chosen date is written back into that same calendar before the field is
 * refreshed, so that calendar is the state shared by the picker, the field and the base presenter.
 * Work is subscribed on the IO scheduler and observed on the Android main thread unless other
 * schedulers are passed in.
 */
package com.evtetec.datg.android.disneynow.profile.birthdate

import android.content.Context

import com.evtetec.datg.android.disney.common.Disney
import com.evtetec.datg.android.disney.messages.DisneyMessages
import com.evtetec.datg.android.disney.profile.ProfileFlowType
import com.evtetec.datg.android.disney.profile.birthdate.ProfileBirthdatePresenter
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.common.content.Content
import com.evtetec.datg.android.starlord.common.publish.Publish
import com.evtetec.datg.android.starlord.profile.Profile
import com.evtetec.datg.android.starlord.profile.resiliency.ProfileResiliency
import com.evtetec.datg.nebula.pluto.model.Theme
import com.evtetec.datg.nebula.pluto.model.module.UserProfile

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.Calendar

/**
 * Every dependency is forwarded unchanged to the base presenter in the same order, and the
 * overridden properties re-expose the constructor values so the base class and
 * MobileBirthdate.Presenter see the same view and managers.
 */
class MobileProfileBirthdatePresenter(override val view: MobileBirthdate.View,
                                      override var userProfile: UserProfile,
                                      override val profileFlowType: ProfileFlowType,
                                      override val theme: Theme?,
                                      override val profileManager: Profile.Manager,
                                      override val profileResiliencyManager: ProfileResiliency.Manager,
                                      override val messagesManager: DisneyMessages.Manager,
                                      context: Context,
                                      navigator: Disney.Navigator,
                                      contentManager: Content.Manager,
                                      analyticsTracker: AnalyticsTracker,
                                      publishManager: Publish.Manager,
                                      subscribeOn: Scheduler = Schedulers.io(),
                                      observeOn: Scheduler = AndroidSchedulers.mainThread())
    : ProfileBirthdatePresenter(view,
                userProfile,
                profileFlowType,
                theme,
                profileManager,
                profileResiliencyManager,
                messagesManager,
                context,
                navigator,
                contentManager,
                analyticsTracker,
                publishManager,
                subscribeOn,
                observeOn), MobileBirthdate.Presenter {

    // Shows or hides the toolbar according to the flow type; nothing else is started here.
    override fun init() {
        view.setToolbarVisibility(profileFlowType)
    }

    // The picker opens on whatever date the calendar already holds, which after an earlier pick is
    // that pick.
    override fun handleBirthdateEntryClick() {
        view.showDatePickerDialog(birthdateCalendar)
    }

    override fun handleDateSet(year: Int, month: Int, dayOfMonth: Int) {
        // Calendar.MONTH is zero-based, so month must be in 0 to 11, as Android's date picker
        // supplies it; 15 March 2010 arrives as (2010, 2, 15). The calendar is changed in place
        // rather than replaced, so the base presenter sees the new date through the same object.
        birthdateCalendar.set(Calendar.YEAR, year)
        birthdateCalendar.set(Calendar.MONTH, month)
        birthdateCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
        view.updateBirthdateEntryField(birthdateCalendar)
    }

}
