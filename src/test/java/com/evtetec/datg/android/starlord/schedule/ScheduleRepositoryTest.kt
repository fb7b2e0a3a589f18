/*
 * Checks which airing ScheduleRepository.loadSchedule picks as the start of today's schedule. The
 * inputs are a fixed server time and whether the signed-in distributor offers live for the
 * selected affiliate. Each collaborator is either built from JSON or a reflective proxy made by
 * fake; the analytics tracker is assembled from real trackers over such proxies, and nothing is
 * asserted on it. The repository subscribes on a TestScheduler, so nothing loads until
 * triggerActions runs the queued work, and it observes on trampoline so results reach the test
 * thread directly.
 */
package com.evtetec.datg.android.starlord.schedule

import android.content.Context
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.analytics.comscore.ComScoreTracker
import com.evtetec.datg.android.starlord.analytics.kochava.KochavaTracker
import com.evtetec.datg.android.starlord.analytics.newrelic.NewRelicTracker
import com.evtetec.datg.android.starlord.analytics.nielsen.NielsenTracker
import com.evtetec.datg.android.starlord.analytics.omniture.OmnitureTracker
import com.evtetec.datg.android.starlord.common.content.Content
import com.evtetec.datg.android.starlord.common.repository.DistributorRepository
import com.evtetec.datg.android.starlord.common.repository.GeoStatusRepository
import com.evtetec.datg.android.starlord.live.multipleaffiliates.AffiliateRepository
import com.evtetec.datg.android.starlord.live.multipleaffiliates.AffiliatesManager
import com.evtetec.datg.nebula.config.model.Brand
import com.evtetec.datg.nebula.geo.model.Affiliate
import com.evtetec.datg.nebula.pluto.model.module.Schedule
import com.evtetec.datg.nebula.presentation.model.Distributor
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import io.reactivex.schedulers.TestScheduler
import org.json.JSONObject
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.lang.reflect.Proxy
import java.text.SimpleDateFormat
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class ScheduleRepositoryTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * Same pattern as the airtime strings below, parsed with a US locale so the day and month
     * names match.
     */
    private val airTimeFormat = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss Z", Locale.US)
    /**
     * The server time is 12:00 +0000 on the airings' day.
     */
    private val serverTime = airTimeFormat.parse("Wed, 10 Jun 2026 12:00:00 +0000")!!
    private val affiliate = Affiliate(JSONObject("""{"id": "AFF1", "name": "Local 7"}"""))

    // Each stand-in answers the members named in answers; the others answer null, false or 0.
    private inline fun <reified T> fake(vararg answers: Pair<String, Any?>): T {
        // Answers are keyed by method name only, so overloads share one answer; for duplicate
        // names, toMap keeps the last pair.
        val values = answers.toMap()
        // reified T supplies the class at run time. A JDK proxy can only implement interfaces, so
        // T must be one.
        return Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            when {
                // containsKey lets a named answer win over the type defaults, even when that
                // answer is null.
                values.containsKey(method.name) -> values[method.name]
                method.returnType == java.lang.Boolean.TYPE -> false
                method.returnType == Integer.TYPE -> 0
                else -> null
            }
        } as T
    }

    private fun airing(id: String, time: String) =
        """{"id": "$id", "title": "$id", "airtime": "$time", "duration": 3600000}"""

    /**
     * Positions 0, 1 and 2 air at 08:00, 10:00 and 14:00. At the 12:00 server time the first two
     * have begun and the third has not, so the first airing not yet on is position 2.
     */
    private val schedule = Schedule(JSONObject("""{"videos": [
        ${airing("morning", "Wed, 10 Jun 2026 08:00:00 +0000")},
        ${airing("late-morning", "Wed, 10 Jun 2026 10:00:00 +0000")},
        ${airing("afternoon", "Wed, 10 Jun 2026 14:00:00 +0000")}]}"""))

    private fun repository(liveForAffiliate: Boolean, subscribeOn: TestScheduler): ScheduleRepository {
        // The same geo fake feeds both the affiliates manager and the repository, so both see the
        // same server time.
        val geoStatusRepository = fake<GeoStatusRepository>(
            "getServerTime" to serverTime, "getAffiliates" to listOf(affiliate))
        // availLive for AFF1 is the one switch the tests flip.
        val distributor = Distributor(JSONObject(
            """{"id": "D1", "availabilities": {"available": [{"affiliate": "AFF1", "availLive": $liveForAffiliate}]}}"""))
        // The first constructor argument is a proxy with no named answers, so every member answers
        // null, false or 0.
        val affiliatesManager = AffiliatesManager(
            fake(),
            fake<DistributorRepository>("getSignedInDistributor" to distributor),
            geoStatusRepository,
            fake<AffiliateRepository>("getSelectedAffiliate" to affiliate))
        // Any brand serves here; the first one is taken.
        val brand = Brand.values().first()
        val analyticsTracker = AnalyticsTracker(NewRelicTracker(),
            OmnitureTracker(context, fake(), fake(), brand, Observable.empty()),
            KochavaTracker(), NielsenTracker(), ComScoreTracker(fake(), brand))
        // loadSchedule always returns this same Schedule object, which lets the tests compare with
        // ===. The last two arguments are the subscribe scheduler and trampoline.
        return ScheduleRepository(analyticsTracker,
            fake<Content.Manager>("loadSchedule" to Single.just(schedule)),
            geoStatusRepository, affiliatesManager, subscribeOn, Schedulers.trampoline())
    }

    @Test
    fun todaysScheduleStartsAtTheFirstAiringNotYetOnWhenLiveIsAvailable() {
        val scheduler = TestScheduler()
        // test() subscribes, but nothing loads until the scheduler is triggered.
        val result = repository(liveForAffiliate = true, subscribeOn = scheduler).loadSchedule(serverTime).test()

        scheduler.triggerActions()

        // The result destructures into the schedule and the start position, and the schedule must
        // be the very object the content fake returned.
        result.assertValue { (loaded, startPosition) -> loaded === schedule && startPosition == 2 }
    }

    @Test
    fun todaysScheduleAgainFromTheCacheStartsAtTheSameAiring() {
        val scheduler = TestScheduler()
        val repository = repository(liveForAffiliate = true, subscribeOn = scheduler)
        // The first load runs when the scheduler is triggered.
        repository.loadSchedule(serverTime).test()
        scheduler.triggerActions()

        // The second load is never triggered, so its value must come from what the first load
        // kept, with the same start position 2.
        repository.loadSchedule(serverTime).test().assertValue { (loaded, startPosition) -> loaded === schedule && startPosition == 2 }
    }

    @Test
    fun withoutLiveForTheSelectedAffiliateTodaysScheduleStartsAtTheTop() {
        val scheduler = TestScheduler()
        val result = repository(liveForAffiliate = false, subscribeOn = scheduler).loadSchedule(serverTime).test()

        scheduler.triggerActions()

        // Without live, the start position is 0, whatever the clock says.
        result.assertValue { (_, startPosition) -> startPosition == 0 }
    }
}
