/*
 * Runs the help screen: it loads help issues, tracks analytics and opens a chosen issue's answer
 * screen. When getHelpIssues runs, contentManager loads a Layout on subscribeOn and delivers it on
 * observeOn. The first Help module's issues are then copied into the issues list and the view is
 * refreshed. onResume starts both the load and page-view tracking, while onDestroy records the
 * page exit and clears pending subscriptions. The background comes from the layout's theme image
 * when one exists; otherwise the user group's app theme is applied.
 */
package com.evtetec.datg.android.disneynow.more.help

import android.content.Context
import android.os.Bundle

import com.evtetec.datg.android.disneynow.common.DisneyNavigator
import com.evtetec.datg.android.starlord.analytics.AnalyticsLayoutData
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.common.Navigator
import com.evtetec.datg.android.starlord.common.content.Content
import com.evtetec.datg.android.starlord.common.extensions.getBackgroundImage
import com.evtetec.datg.android.starlord.common.extensions.getBackgroundTheme
import com.evtetec.datg.android.starlord.help.HelpPresenter
import com.evtetec.datg.android.starlord.profile.Profile
import com.evtetec.datg.groot.Groot
import com.evtetec.datg.nebula.pluto.model.HelpIssue
import com.evtetec.datg.nebula.pluto.model.Layout
import com.evtetec.datg.nebula.pluto.model.module.Help

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class DisneyHelpPresenter(override val view: DisneyHelp.View,
                          private val navigator: Navigator,
                          private val profileManager: Profile.Manager,
                          override val analyticsTracker: AnalyticsTracker,
                          private val layout: Layout? = null,
                          private val contentManager: Content.Manager,
                          context: Context,
                          private val subscribeOn: Scheduler = Schedulers.io(),
                          private val observeOn: Scheduler = AndroidSchedulers.mainThread())

    : HelpPresenter(contentManager, navigator, view, context, analyticsTracker,
                    subscribeOn, observeOn), DisneyHelp.Presenter {

    /**
     * Set in navigateToHelpIssue just before navigation, so it holds the last issue the user
     * opened.
     */
    override var selectedIssue: HelpIssue? = null

    /**
     * Filled only by getHelpIssues, and it stays empty until a load returns a layout whose Help
     * module has issues.
     */
    override val issues = ArrayList<HelpIssue>()

    override var shouldTrackPageView: Boolean = true


    /**
     * Built from the constructor layout even when that layout is null, but trackPageExit only
     * reads it when layout is non-null.
     */
    override var analyticsLayoutData: AnalyticsLayoutData? = AnalyticsLayoutData(layout)
        set(value) {
            field = value
        }


    companion object {
        private const val PAGE_TITLE = "DisneyHelp"
        private const val TAG = "DisneyHelpPresenter"
    }

    /**
     * Holds the load subscriptions, and onDestroy clears them so results stop reaching the view.
     */
    private val subscriptions = CompositeDisposable()

    /**
     * The background is set only after the base init has run.
     */
    override fun init() {
        super.init()

        handleBackgroundSetup()
    }


    override fun navigateToFeedbackForm() {

    }


    override fun onDestroy() {

        trackPageExit()

        subscriptions.clear()
    }

    override fun selectIssue(issue: HelpIssue, onSelect: Boolean) {

        view.showTopic(issue, onSelect)

    }

    override fun getHelpIssues() {

        // By default the load runs on the io scheduler and the result arrives on the Android main
        // thread.
        subscriptions.add(contentManager.loadHelpIssues()
            .subscribeOn(subscribeOn)
            .observeOn(observeOn)
            .subscribe({layout ->
                val help = layout.modules?.firstOrNull { it is Help } as? Help

                // Issues are only filled once; an already loaded list is left untouched
                if (issues.isNotEmpty()) {
                    // Returning here also skips view.onDataSetChanged, so a resume after the first
                    // successful fill does not refresh the view.
                    return@subscribe
                }

                // If there is no Help module or its issues are null, the list keeps its contents,
                // but the view is still notified.
                help?.issues?.let {
                    issues.clear()
                    issues.addAll(it)
                }

                view.onDataSetChanged()

            }, { error -> // onError
                analyticsTracker.trackPageError(error)
                // On error the list is left unchanged and the view is notified just as on success.
                view.onDataSetChanged()
                Groot.error(TAG, "Error when fetching help issues.")
            })
        )

    }

    /**
     * The exit is tracked and selectedIssue is stored before navigating. The screen only opens
     * when navigator is a DisneyNavigator, and it receives this presenter's layout.
     */
    override fun navigateToHelpIssue(issue: HelpIssue, layoutID: Int, qaFragmentID: Int) {

        trackPageExit()

        selectedIssue = issue

        (navigator as? DisneyNavigator)?.goToQuestionAnswer(issue, layoutID, qaFragmentID, layout)

    }

    /**
     * Without a layout only the PAGE_TITLE name is sent; with a layout the event carries
     * analyticsLayoutData.
     */
    override fun trackPageExit() {

        if (layout == null) {
            analyticsTracker.trackSimplePageExit(PAGE_TITLE)
        } else {
            analyticsTracker.trackPageExit(analyticsLayoutData)
        }

    }

    override fun trackPageView() {

        onTrackPageView()

    }

    override fun onTrackPageExit() {
        super<HelpPresenter>.onTrackPageExit()
    }

    /**
     * Issues are reloaded and the page view is tracked every time the screen resumes.
     */
    override fun onResume() {

        getHelpIssues()

        trackPageView()

    }

    override fun onPause() {

    }

    override fun restoreInstanceState(savedInstanceState: Bundle?) {
        super<HelpPresenter>.restoreInstanceState(savedInstanceState)
    }

    override fun saveInstanceState(bundle: Bundle?) {
        super<HelpPresenter>.saveInstanceState(bundle)
    }

    /**
     * With layout null, backgroundUrl is null, so the current profile group's theme is used
     * instead of an image.
     */
    override fun handleBackgroundSetup() {

        val backgroundImage = layout?.getBackgroundTheme()?.getBackgroundImage()
        val backgroundUrl = backgroundImage?.assetUrl

        if(backgroundUrl == null)
        {
            view.setUserAppTheme(profileManager.currentGroup)
        }
        else
        {
            view.setBackground(layout?.getBackgroundTheme()?.getBackgroundImage()?.assetUrl)
        }

    }
}
