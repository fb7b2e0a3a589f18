/*
 * Puts the settings package's TV-provider presenter behind this package's MvpdProvider contract.
 * The constructor wraps the given view in SettingsView and builds the settings presenter with the
 * same dependencies in the same order. Each member here then forwards to that presenter, and
 * whatever it asks of the view goes back through SettingsView to the original view. The tracking
 * flag and the distributor live only in the inner presenter.
 */
package com.evtetec.datg.android.disney.mvpdprovider

import com.evtetec.datg.android.disney.common.ui.LayoutBackground
import com.evtetec.datg.android.disney.messages.DisneyMessages
import com.evtetec.datg.android.disney.utils.MvpdProviderValue
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.common.Navigator
import com.evtetec.datg.android.starlord.common.repository.UserConfigRepository
import com.evtetec.datg.android.starlord.common.ui.PageView
import com.evtetec.datg.android.starlord.common.ui.ProgressView
import com.evtetec.datg.android.starlord.profile.Profile
import com.evtetec.datg.milano.auth.Authentication
import com.evtetec.datg.nebula.pluto.model.Layout
import com.evtetec.datg.nebula.presentation.model.Distributor
import com.evtetec.datg.android.disney.settings.mvpdprovider.MvpdProvider as SettingsMvpdProvider
import com.evtetec.datg.android.disney.settings.mvpdprovider.MvpdProviderPresenter as SettingsMvpdProviderPresenter
import com.evtetec.datg.android.starlord.common.extensions.MvpdProviderValue as SettingsMvpdProviderValue

/**
 * The phone's TV-provider screen under this package's contract. The screen's work (messages,
 * background, HBA state, sign-out, tracking) is the settings screen's presenter, which this one
 * runs against the same view.
 */
class MvpdProviderPresenter(
    view: MvpdProvider.View,
    navigator: Navigator,
    authenticationManager: Authentication.Manager,
    profileManager: Profile.Manager,
    analyticsTracker: AnalyticsTracker,
    authenticationRepository: Authentication.Repository,
    layout: Layout?,
    messagesManager: DisneyMessages.Manager,
    userConfigRepository: UserConfigRepository
) : MvpdProvider.Presenter {

    /**
     * The settings contract's view, answered by this contract's view.
     */
    private class SettingsView(private val view: MvpdProvider.View) : SettingsMvpdProvider.View,
        ProgressView by view, LayoutBackground.View by view {

        /**
         * ProgressView and LayoutBackground.View calls reach the wrapped view through Kotlin
         * delegation; the remaining settings-view calls are forwarded one by one here.
         */
        override fun showAdobeErrorDialog() = view.showAdobeErrorDialog()

        override fun setupHba(isSMVEntitled: Boolean) = view.setupHba(isSMVEntitled)

        override fun showSignOutDialog(title: String, description: String, positiveCta: String, negativeCta: String) =
            view.showSignOutDialog(title, description, positiveCta, negativeCta)

        override fun close() = view.close()
    }

    /**
     * Built once at construction. Every forwarded call reaches this same instance, so its state
     * lasts as long as this presenter does.
     */
    private val presenter = SettingsMvpdProviderPresenter(SettingsView(view), navigator, authenticationManager,
        profileManager, analyticsTracker, authenticationRepository, layout, messagesManager, userConfigRepository)

    /**
     * The same view the settings presenter drives, exposed here only as a PageView.
     */
    override val view: PageView = view

    override val analyticsTracker: AnalyticsTracker = analyticsTracker

    /**
     * Reads and writes go to the inner presenter, so setting the flag here changes what that
     * presenter tracks.
     */
    override var shouldTrackPageView: Boolean
        get() = presenter.shouldTrackPageView
        set(value) {
            presenter.shouldTrackPageView = value
        }

    override val distributor: Distributor?
        get() = presenter.distributor

    override fun initialize() = presenter.initialize()

    override fun triggerSignOutFlow() = presenter.triggerSignOutFlow()

    override fun onSignOutPressed() = presenter.onSignOutPressed()

    /**
     * Maps the enum by name: this package's constant is looked up under the same name in the
     * starlord enum. A name missing there makes valueOf throw IllegalArgumentException.
     */
    override fun getMessageResponse(mvpdProviderValue: MvpdProviderValue): String =
        presenter.getMessageResponse(SettingsMvpdProviderValue.valueOf(mvpdProviderValue.name))

    override fun handleClickTracking(text: String, out: Boolean) = presenter.handleClickTracking(text, out)

    override fun handlePageExit(out: Boolean) = presenter.handlePageExit(out)

    override fun handlePageView(out: Boolean) = presenter.handlePageView(out)

    override fun handleBackgroundSetup() = presenter.handleBackgroundSetup()

    override fun trackClick(ctaText: String) = presenter.trackClick(ctaText)

    override fun onResume() = presenter.onResume()

    override fun onPause() = presenter.onPause()

    override fun onDestroy() = presenter.onDestroy()
}
