/*
 * Shows a birthday-surprise screen and handles its close action. init records the current calendar
 * year as the profile's birthdate year, applies a theme, builds the greeting and logs a page view.
 * handleNavigation is the only exit path: it logs the close click, subscribes to the home
 * navigation stream on the given schedulers, and only on success logs the page exit and closes the
 * view. Schedulers default to io for work and the Android main thread for results.
 */
package com.evtetec.datg.android.disney.profile.birthdate.surprise

import android.content.Context
import com.evtetec.datg.android.disney.common.Disney
import com.evtetec.datg.android.disney.common.presenters.LinkingPresenter
import com.evtetec.datg.android.disney.messages.DisneyMessages
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.common.content.Content
import com.evtetec.datg.android.starlord.common.publish.Publish
import com.evtetec.datg.android.starlord.profile.Profile
import com.evtetec.datg.groot.Groot
import com.evtetec.datg.nebula.pluto.model.Layout
import com.evtetec.datg.nebula.pluto.model.Theme
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.Calendar
import java.util.Locale

class ProfileBirthdateSurprisePresenter(override val view: ProfileBirthdateSurprise.View,
                                        private val profileManager: Profile.Manager,
                                        private val theme: Theme?,
                                        private val messagesManager: DisneyMessages.Manager,
                                        context: Context,
                                        navigator: Disney.Navigator,
                                        contentManager: Content.Manager,
                                        analyticsTracker: AnalyticsTracker,
                                        publishManager: Publish.Manager,
                                        subscribeOn: Scheduler = Schedulers.io(),
                                        observeOn: Scheduler = AndroidSchedulers.mainThread()) :
        LinkingPresenter(context,
                navigator,
                contentManager,
                analyticsTracker,
                publishManager,
                subscribeOn = subscribeOn,
                observeOn = observeOn), ProfileBirthdateSurprise.Presenter {

    companion object {
        private const val PAGE_TITLE = "birthdate_surprise"
        private const val TAG = "ProfileBirthdateSurprisePresenter"
        private const val USERNAME_PLACEHOLDER = "[[USERNAME]]"
    }

    /**
     * Stays null here; nothing in this presenter assigns it.
     */
    override var layout: Layout? = null
    private val navigationDisposable = CompositeDisposable()

    /**
     * Uses the username template only for a real name. A null username, or "ME" in any letter
     * case, gets the no-username message. Example: "Sam" replaces [[USERNAME]] in the template,
     * and the result is uppercased in the default locale before display.
     */
    private fun handleBirthateMessaging() {
        val username = profileManager.currentProfile.username
        val message = if (username != null && !username.equals("ME", true)) {
            messagesManager.birthdateSurpriseMessageUsername.replace(USERNAME_PLACEHOLDER, username)
        } else {
            messagesManager.birthdateSurpriseMessageNoUsername
        }
        view.showBirthdateMessage(message.uppercase(Locale.getDefault()))
    }

    override fun handleNavigation() {
        analyticsTracker.trackSimpleScreenClick(PAGE_TITLE, "close")
        // The subscription goes into the inherited disposables. A failure is only logged, so the
        // view stays open.
        disposables.add(goToHome(true)
                .subscribeOn(subscribeOn)
                .observeOn(observeOn)
                .subscribe({
                    analyticsTracker.trackSimplePageExit(PAGE_TITLE)
                    view.close()
                }, { error ->
                    Groot.error(TAG, "Error navigating to Home", error)
                }))
    }

    override fun init() {
        // Whatever the user's actual birth year, the year saved is the current one taken from the
        // device clock.
        val calendarYear = Calendar.getInstance().get(Calendar.YEAR)
        profileManager.saveBirthdateYear(calendarYear)
        // apply returns the non-null theme, so the elvis branch runs only when no theme was passed
        // in. In that case the current profile group themes the view.
        theme?.apply { view.loadTheme(this) }  ?: view.loadTheme(profileManager.currentGroup)
        handleBirthateMessaging()
        analyticsTracker.trackSimplePageView(PAGE_TITLE)
    }

    override fun onDestroy() {
        // Disposes this presenter's own container before the base class cleans up.
        navigationDisposable.dispose()
        super.onDestroy()
    }
}
