/*
 * Drives the feedback screen on top of the shared FeedbackPresenter, adding a background choice,
 * page analytics and the confirmation dialog's text. Construction runs the background setup once,
 * picking the layout's background image when one exists and the user group's theme otherwise. Page
 * views are tracked on resume. Page exits are tracked both on request and on destroy, where
 * Base.Presenter's default teardown runs after the exit event. Dialog strings come from the
 * messages manager, and the two schedulers are only passed through to the base class.
 */
package com.evtetec.datg.android.disneynow.more.feedback

import com.evtetec.datg.android.disneynow.common.messages.DisneyMessages
import com.evtetec.datg.android.starlord.analytics.AnalyticsLayoutData
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.common.content.Content
import com.evtetec.datg.android.starlord.common.extensions.DialogValues
import com.evtetec.datg.android.starlord.common.extensions.getBackgroundImage
import com.evtetec.datg.android.starlord.common.extensions.getBackgroundTheme
import com.evtetec.datg.android.starlord.common.publish.Publish
import com.evtetec.datg.android.starlord.help.feedback.FeedbackPresenter
import com.evtetec.datg.android.starlord.profile.Profile
import com.evtetec.datg.nebula.pluto.model.Layout

import com.evtetec.datg.android.disneynow.common.presenter.Base
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription

/**
 * Work is subscribed on the io scheduler and observed on the Android main thread unless other
 * schedulers are passed in.
 */
class DisneyFeedbackPresenter(override val view: DisneyFeedback.View,
                              private val profileManager: Profile.Manager,
                              override val analyticsTracker: AnalyticsTracker,
                              private val layout: Layout?,
                              contentManager: Content.Manager,
                              private val messagesManager: DisneyMessages.Manager,
                              private val publishManager: Publish.Manager,
                              subscribeOn: Scheduler = Schedulers.io(),
                              observeOn: Scheduler = AndroidSchedulers.mainThread()) :
        FeedbackPresenter(contentManager, view, analyticsTracker, subscribeOn = subscribeOn, observeOn = observeOn),
        DisneyFeedback.Presenter {


    override var shouldTrackPageView = true
    override var analyticsLayoutData: AnalyticsLayoutData? = AnalyticsLayoutData(layout)
    /**
     * One CompositeSubscription per presenter, created with it and handed out through
     * getSubscriptions.
     */
    private val subscriptions = CompositeSubscription()

    override fun getPublishManager(): Publish.Manager = publishManager

    override fun getSubscriptions(): CompositeSubscription = subscriptions

    /**
     * Runs after the property initializers above, so the view handed to the constructor must
     * already accept setUpTheme or setBackground calls when the presenter is built.
     */
    init {
        handleBackgroundSetup()
    }

    override fun onResume() {
        trackPageView()
    }

    /**
     * Nothing happens on pause; exit tracking goes through handlePageExitTracking and onDestroy
     * instead.
     */
    override fun onPause() {

    }

    override fun handlePageExitTracking() {
        trackPageExit()
    }

    /**
     * The exit is tracked before Base.Presenter's default onDestroy runs; handlePageExitTracking
     * also calls trackPageExit, so a flow that uses both reaches it twice.
     */
    override fun onDestroy() {
        trackPageExit()
        Base.Presenter.DefaultImpls.onDestroy(this)
    }

    /**
     * Example: a null layout, or one whose background theme has no background image, yields null
     * and falls back to the user's current group theme.
     */
    override fun handleBackgroundSetup() {
        val background = layout?.getBackgroundTheme()?.getBackgroundImage()?.assetUrl

        if (background == null) {
            view.setUpTheme(profileManager.currentGroup)
        } else {
            view.setBackground(layout?.getBackgroundTheme()?.getBackgroundImage()?.assetUrl)
        }
    }

    /**
     * POSITIVE and NEGATIVE share one button text; with no else branch, adding a DialogValues
     * constant stops this when from compiling.
     */
    override fun retrieveDialogComponent(component: DialogValues): String {
        return when(component) {
            DialogValues.HEADER -> messagesManager.getFeedbackConfirmationHeader()
            DialogValues.MESSAGE -> messagesManager.getFeedbackConfirmationMessage()
            DialogValues.POSITIVE, DialogValues.NEGATIVE -> messagesManager.getFeedbackConfirmationButton()
        }
    }
}
