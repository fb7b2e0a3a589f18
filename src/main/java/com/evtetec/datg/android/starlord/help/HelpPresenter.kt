/*
 * Drives the help screen. It loads help issues through the content manager on one scheduler and
 * hands results to the view on another. The issues of the first Help module are appended to the
 * shared issues list, and the view redraws. init fetches only while that list is empty, so issues
 * restored from a bundle are shown without a reload. On a tablet, selecting an issue shows its
 * topic in place. On a phone it leaves the page only when asked to navigate. Page views are
 * tracked only once analyticsLayoutData exists.
 */
package com.evtetec.datg.android.starlord.help

import android.content.Context
import android.os.Bundle
import com.evtetec.datg.android.starlord.analytics.AnalyticsLayoutData
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.common.Navigator
import com.evtetec.datg.android.starlord.common.content.Content
import com.evtetec.datg.android.starlord.common.extensions.isTablet
import com.evtetec.datg.groot.Groot
import com.evtetec.datg.nebula.pluto.model.HelpIssue
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * subscribeOn and observeOn default to the io pool and the Android main thread, and every
 * help-issue load uses them.
 */
open class HelpPresenter(private val contentManager: Content.Manager,
                    private val navigator: Navigator,
                    override val view: Help.View,
                    private val context: Context,
                    override val analyticsTracker: AnalyticsTracker,
                    private val subscribeOn: Scheduler = Schedulers.io(),
                    private val observeOn: Scheduler = AndroidSchedulers.mainThread()) : Help.Presenter {

    override var selectedIssue: HelpIssue? = null
    override var analyticsLayoutData: AnalyticsLayoutData? = null
    /**
     * Filled both by a successful load and by restoreInstanceState.
     */
    override val issues: ArrayList<HelpIssue> = ArrayList()
    override var shouldTrackPageView = true

    /**
     * Disposed before each new load and in onDestroy, so at most one load subscription is live.
     */
    private var issuesDisposable: Disposable? = null
    private var pageExitDisposable: Disposable? = null

    companion object {
        private const val TAG = "HelpPresenter"
        private const val EXTRA_ISSUES = "EXTRA_ISSUES"
        private const val EXTRA_SELECTED_ISSUE_ID = "EXTRA_SELECTED_ISSUE_ID"
    }

    override fun getHelpIssues() {
        issuesDisposable?.dispose()
        issuesDisposable = contentManager.loadHelpIssues()
                .subscribeOn(subscribeOn)
                .observeOn(observeOn)
                .subscribe(
                {
                    // Takes the first module that is a Help, so the as? cast cannot fail for it.
                    // If there are no modules, help is null, nothing is added, and the view still
                    // redraws.
                    val help: com.evtetec.datg.nebula.pluto.model.module.Help? = it.modules
                            ?.firstOrNull { it is com.evtetec.datg.nebula.pluto.model.module.Help }
                            ?.let { it as? com.evtetec.datg.nebula.pluto.model.module.Help }
                    help?.issues?.let { issues.addAll(it) }
                    // Must be set before trackPageView, which does nothing while this is null.
                    analyticsLayoutData = AnalyticsLayoutData(it, help)
                    trackPageView()
                    // Selects the first issue without navigating; on a tablet this shows its topic
                    // and tracks a click. A Help module with an empty issue list selects nothing.
                    help?.issues?.firstOrNull()?.let { selectIssue(it, false) }
                    view.onDataSetChanged()
                },
                {
                    // The failure path also refreshes the view, so it redraws even when no issues
                    // arrived.
                    analyticsTracker.trackPageError(it)
                    view.onDataSetChanged()
                    Groot.error(TAG, "Error when fetching help issues.")
                })
    }

    override fun init() {
        // Replacing the subscription on every init keeps repeated init calls from stacking
        // page-exit handlers.
        pageExitDisposable?.dispose()
        pageExitDisposable = subscribeToPageExitEvents()
        if (issues.isEmpty()) {
            getHelpIssues()
        } else {
            view.onDataSetChanged()
        }
    }

    override fun navigateToFeedbackForm() {
        // A feedback click is recorded only after the page view has been tracked.
        if (hasTrackedPageView) analyticsTracker.trackClick("feedback", analyticsLayoutData)
        navigator.goToFeedback()
        trackPageExit()
    }

    override fun onDestroy() {
        issuesDisposable?.dispose()
        pageExitDisposable?.dispose()
    }

    override fun restoreInstanceState(savedInstanceState: Bundle?) {
        super<Help.Presenter>.restoreInstanceState(savedInstanceState)
        savedInstanceState?.let {
            // saveInstanceState always writes this list. A non-null bundle without it throws here.
            issues.addAll(savedInstanceState.getParcelableArrayList<HelpIssue>(EXTRA_ISSUES)!!)
            if (context.isTablet) {
                // Only tablets restore the selection, matching saveInstanceState, which stores it
                // only on tablets.
                savedInstanceState.getParcelable<HelpIssue?>(EXTRA_SELECTED_ISSUE_ID)?.let { selectIssue(it) }
            }
        }
    }

    override fun saveInstanceState(bundle: Bundle?) {
        super<Help.Presenter>.saveInstanceState(bundle)
        if (selectedIssue != null && context.isTablet) {
            bundle?.putParcelable(EXTRA_SELECTED_ISSUE_ID, selectedIssue)
        }
        bundle?.putParcelableArrayList(EXTRA_ISSUES, issues)
    }

    /**
     * Tablet with navigate false: the topic is shown and a click is tracked. Phone with navigate
     * false: only selectedIssue changes. Phone with navigate true: page exit is tracked, the
     * screen navigates, and a click is tracked.
     */
    override fun selectIssue(issue: HelpIssue, navigate: Boolean) {
        if (context.isTablet) {
            view.showTopic(issue, navigate)
        } else if (navigate) {
            trackPageExit()
            navigator.goToQuestionAnswer(issue)
        }
        selectedIssue = issue
        if (navigate || context.isTablet) {
            analyticsTracker.trackClick(issue.title, analyticsLayoutData)
        }
    }

    override fun trackPageView() {
        // Only tracked once the layout data has been loaded
        if (analyticsLayoutData != null) {
            super<Help.Presenter>.trackPageView()
        }
    }

    /**
     * Unlike selectIssue, this neither records a selection nor tracks anything.
     */
    override fun navigateToHelpIssue(issue: HelpIssue, qaLayout: Int, itemLayout: Int) {
        navigator.goToQuestionAnswer(issue, qaLayout, itemLayout)
    }

    override fun onPause() {}

    /**
     * Before the first load completes, this does nothing because analyticsLayoutData is still
     * null.
     */
    override fun onResume() {
        trackPageView()
    }

    override fun onTrackPageExit() {
        analyticsTracker.trackPageExit(analyticsLayoutData)
    }

    override fun onTrackPageView() {
        analyticsTracker.trackPageView(analyticsLayoutData)
    }

    /**
     * Unlike trackPageView, exits are sent even when analyticsLayoutData is null.
     */
    override fun trackPageExit() {
        onTrackPageExit()
    }
}
