/*
 * Loads one day's schedule from the repository on the subscribeOn scheduler and handles the result
 * on the observeOn scheduler, which default to the IO and Android main-thread schedulers. A
 * successful result is kept in schedule, which backs videos and analyticsLayoutData, and the view
 * is then told the position that arrived with it. Every failure is tracked first and then sent to
 * the view as either a no-internet error or a general loading error. destroy disposes the stored
 * subscription so that no callback reaches the view afterwards.
 */
package com.evtetec.datg.android.starlord.schedule

import com.evtetec.datg.android.starlord.analytics.AnalyticsLayoutData
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.common.content.NotConnectedToInternetException
import com.evtetec.datg.nebula.pluto.model.Video
import com.evtetec.datg.nebula.pluto.model.module.LayoutModule
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.Date

class SchedulePagerPresenter(override val view: Schedule.View,
                             private val scheduleRepository: ScheduleRepository,
                             override val analyticsTracker: AnalyticsTracker,
                             private val subscribeOn: Scheduler = Schedulers.io(),
                             private val observeOn: Scheduler = AndroidSchedulers.mainThread())
    : Schedule.PagerPresenter {

    override var analyticsLayoutData: AnalyticsLayoutData? = null
    override var shouldTrackPageView = true
    private var schedule: com.evtetec.datg.nebula.pluto.model.module.Schedule? = null
    private var subscription: Disposable? = null

    /**
     * Null until the first successful load, and replaced by each later one.
     */
    override val videos: List<Video>?
        get() = schedule?.videos

    override fun loadSchedule(date: Date) {
        // The repository emits a pair that is destructured into the schedule and a position for
        // the view.
        subscription = scheduleRepository.loadSchedule(date)
                .subscribeOn(subscribeOn)
                .observeOn(observeOn)
                .subscribe({ (scheduleResponse, position) ->
                               schedule = scheduleResponse
                               // Analytics data is rebuilt from each newly loaded schedule before
                               // the view is notified.
                               analyticsLayoutData = AnalyticsLayoutData(module = schedule as LayoutModule)
                               // The view is notified only after schedule is set, so it can read
                               // videos at that point.
                               view.onScheduleLoaded(position)
                           }, { throwable ->
                               // Errors from the repository go through handlePageLoadingError,
                               // which tracks them and separates out the no-internet case.
                               handlePageLoadingError(throwable)
                           })
    }

    override fun destroy() {
        subscription?.dispose()
    }

    /**
     * The error is tracked before the view callback, whichever branch follows.
     */
    override fun handlePageLoadingError(throwable: Throwable) {
        analyticsTracker.trackPageError(throwable)
        if (throwable is NotConnectedToInternetException) {
            view.showNoInternetConnectionError()
        } else {
            view.onErrorLoadingSchedule()
        }
    }
}
