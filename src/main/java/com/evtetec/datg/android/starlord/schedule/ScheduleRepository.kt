/*
 * Loads one day's schedule at a time and keeps it in an in-memory cache keyed by the requested
 * Date. Each result is paired with the index where the list should start. A call to loadSchedule
 * either answers from the cache or adds a request to a FIFO queue. The scheduleLoading flag lets
 * only one network load run at a time. When a load succeeds or fails, finishLoading clears the
 * flag and starts the next queued request.
 */
package com.evtetec.datg.android.starlord.schedule

import android.util.Log
import com.evtetec.datg.android.starlord.analytics.AnalyticsLayoutData
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.common.content.Content
import com.evtetec.datg.android.starlord.common.extensions.calculateScheduleStart
import com.evtetec.datg.android.starlord.common.extensions.getMidnight
import com.evtetec.datg.android.starlord.common.repository.GeoStatusRepository
import com.evtetec.datg.android.starlord.live.multipleaffiliates.AffiliatesManager
import com.evtetec.datg.nebula.pluto.model.module.Schedule
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.LinkedList
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap

class ScheduleRepository(private val analyticsTracker: AnalyticsTracker,
															private val contentManager: Content.Manager,
															private val geoStatusRepository: GeoStatusRepository,
															private val affiliatesManager: AffiliatesManager,
															private val subscribeOn: Scheduler = Schedulers.io(),
															private val observeOn: Scheduler = AndroidSchedulers.mainThread()) {

	companion object {
		const val SCHEDULE_SPAN_DAYS_BEFORE_TODAY = 7
		private const val SCHEDULE_SPAN_DAYS_AFTER_TODAY = 7
		var numberOfDays = 15 // includes today + days previous/after
			private set
		private const val SCHEDULE_DATE_PATTERN = "yyyyMMdd"
		private const val SCHEDULE_OFFSET_PATTERN = "Z"
		/**
		 * These formatters turn a Date into an eight-digit year-month-day string and into an RFC
		 * 822 zone offset such as -0500 for the request.
		 */
		private val scheduleDateFormat = SimpleDateFormat(SCHEDULE_DATE_PATTERN, Locale.US)
		private val offsetDateFormat = SimpleDateFormat(SCHEDULE_OFFSET_PATTERN, Locale.US)
		private const val TAG = "ScheduleRepository"
	}

	/**
	 * Keys are the exact millisecond of the requested Date, so two Dates on the same day but at
	 * different times are cached separately.
	 */
	val scheduleMap = ConcurrentHashMap<Long, Schedule>()
	/**
	 * These are one-shot flags: checkForLogClick sends the click event and removes the flag once
	 * that date's schedule is available.
	 */
	val trackScheduleClick = ConcurrentHashMap<Date, Boolean>()
	/**
	 * This is true while a request is in flight and blocks checkQueue from starting another one.
	 */
	var scheduleLoading = false

	private val queue = LinkedList<ScheduleRequest>()

	/**
	 * Server time is read once, when the repository is built, and is used afterwards for every
	 * "today" and "already aired" check.
	 */
	private val currentDate: Date = geoStatusRepository.serverTime

	private fun getScheduleFormat(calendar: Calendar) = scheduleDateFormat.format(calendar.time)

	private fun getOffset(date: Date) = offsetDateFormat.format(date.time)

	fun loadSchedule(date: Date): Observable<Pair<Schedule, Int>> {
		val subject: Observable<Pair<Schedule, Int>>
		// A cache hit returns at once with the same live-adjusted start position a fresh load
		// computes.
		val schedule = scheduleMap[date.time]
		// On a cache miss the result arrives later through a PublishSubject, which delivers only
		// to observers that are subscribed when the load emits.
		if (schedule == null) {
			val publishSubject = PublishSubject.create<Pair<Schedule, Int>>()
			queue.add(ScheduleRepository.ScheduleRequest(date, publishSubject))
			checkQueue()
			subject = publishSubject
		} else {
			checkForLogClick(date)
			subject = Observable.just(Pair(schedule, calculateStartPosition(date, schedule)))
		}

		return subject
	}

	/**
	 * This method does nothing while a load runs, and finishLoading calls it again once the load
	 * ends.
	 */
	private fun checkQueue() {
		if (!scheduleLoading) {
			queue.firstOrNull()?.let { nextDate ->
				queue.remove()
				scheduleLoading = true
				load(nextDate)
			}
		}
	}

	private fun load(request: ScheduleRepository.ScheduleRequest) {
		// The same day is passed as both start and end, so each request fetches a single day.
		val requestDateStart = getScheduleFormat(request.date.calculateScheduleStart())
		// If no current affiliate is known, an empty id is sent.
		val scheduleAffiliateId = geoStatusRepository.geoStatus?.geo?.currentAffiliate?.id ?: ""

		contentManager.loadSchedule(requestDateStart,
				requestDateStart,
				getOffset(request.date),
				scheduleAffiliateId)
				.subscribeOn(subscribeOn)
				.observeOn(observeOn)
				.map {
					// The schedule is cached before checkForLogClick runs, so the click event can
					// read it from scheduleMap.
					scheduleMap.put(request.date.time, it)
					checkForLogClick(request.date)
					it
				}
				.subscribe({ schedule ->
					schedule?.let {
						request.subject.onNext(Pair(it, calculateStartPosition(request.date, it)))
					}
					request.subject.onComplete()
					finishLoading()
				}, { e ->
					Log.e(TAG, e.message, e)
					request.subject.onError(e)
					// This onComplete follows onError, so subscribers only ever see the error.
					request.subject.onComplete()
					finishLoading()
				})
	}

	private fun finishLoading() {
		scheduleLoading = false
		checkQueue()
	}

	/**
	 * If the date is the same calendar day as the server time and live is available, the start is
	 * the number of videos that aired before that time. For example, three past airings give 3. In
	 * every other case the start is 0.
	 */
	private fun calculateStartPosition(date: Date, schedule: Schedule): Int {
		return if (currentDate.isSameDate(date) && isLiveAvailable()) {
			schedule.videos?.count { it.airTime.before(currentDate) } ?: 0
		} else {
			0
		}
	}

	private fun checkForLogClick(date: Date) {
		// remove returns true only for a pending flag, so each click is tracked at most once.
		if (trackScheduleClick.remove(date) == true) {
			val schedule = scheduleMap[date.time]
			val analyticsLayoutData = AnalyticsLayoutData(module = schedule)
			analyticsTracker.trackScheduleClick(date.toString(), analyticsLayoutData)
		}
	}

	private fun isLiveAvailable() = affiliatesManager.distributorAffiliates.contains(affiliatesManager.selectedAffiliate)

	/**
	 * Two Dates count as the same day when their midnights are equal.
	 */
	private fun Date.isSameDate(otherDate: Date) = otherDate.getMidnight() == getMidnight()

	class ScheduleRequest(val date: Date, val subject: PublishSubject<Pair<Schedule, Int>>)
}
