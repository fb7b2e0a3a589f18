/*
 * Runs single startup steps against a local BackendServer, each with trampoline so that execute()
 * finishes on the test thread. The version checker reads its versions from the config, so those
 * tests fetch the config first. The geo checker stores its result in a geo status repository,
 * which the device time checker then reads. The tests pin down which outcomes stop the startup
 * with an error such as ForceUpdateNeeded, and which let it go on as a StartupStatus: Success,
 * OptionalUpdate or Warning.
 */
package com.evtetec.datg.android.starlord.startup.steps

import android.content.Context
import backend.BackendServer
import com.evtetec.datg.android.disney.ott.R
import com.evtetec.datg.android.starlord.common.repository.GeoStatusRepositoryKyln
import com.evtetec.datg.android.starlord.startup.StartupStatus
import com.evtetec.datg.nebula.config.Guardians
import com.evtetec.datg.nebula.config.model.Brand
import com.evtetec.datg.nebula.geo.model.Geo
import com.evtetec.datg.novacorps.geo.GeoStatus
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class StartupStepsTest {

    private lateinit var server: BackendServer
    private val context: Context = RuntimeEnvironment.getApplication()
    private lateinit var service: StartupService

    @Before
    fun start() {
        server = BackendServer.start(0)
        Guardians.clear()
        // Built after Guardians is cleared, with app version "1.0.0", so each test configures it
        // afresh.
        service = StartupService(context, String.format(server.configUrl(), "https", "prod", "001"), Brand.DISNEY_NOW, "001", "1.0.0")
    }

    @After
    fun stop() = server.stop()

    @Test
    fun aForcedUpdateStopsTheStartupWithItsError() {
        server.setAppVersions("99.0", "99.0")
        service.initializeConfig().blockingGet()

        val errors = VersionChecker(context, service, Schedulers.trampoline()).execute().test().await().errors()

        // A forced update ends the step with an error, not with a status.
        assertTrue(errors.single() is ForceUpdateNeeded)
    }

    @Test
    fun anOptionalUpdateLetsTheStartupGoOn() {
        // The app's 1.0.0 meets the first version but is below 99.0, so an update is offered
        // without being forced.
        server.setAppVersions("1.0.0", "99.0")
        service.initializeConfig().blockingGet()

        val status = VersionChecker(context, service, Schedulers.trampoline()).execute().blockingGet()

        assertTrue(status is StartupStatus.OptionalUpdate)
    }

    @Test
    fun theSameOptionalUpdateIsOfferedOnlyOnce() {
        server.setAppVersions("1.0.0", "99.0")
        service.initializeConfig().blockingGet()
        // The same checker is run twice.
        val checker = VersionChecker(context, service, Schedulers.trampoline())

        val first = checker.execute().blockingGet()
        val second = checker.execute().blockingGet()

        assertTrue(first is StartupStatus.OptionalUpdate)
        // The second run gives Success, so an offer already made is remembered and not repeated.
        assertTrue(second is StartupStatus.Success)
    }

    @Test
    fun versionsAreComparedPartByPartAsNumbers() {
        // Compared as text, "1.0.9" would sort after "1.0.10". Compared part by part as numbers, 9
        // is less than 10, so the app is below the required version.
        server.setAppVersions("1.0.10", "1.0.10")
        val service = StartupService(context, String.format(server.configUrl(), "https", "prod", "001"), Brand.DISNEY_NOW, "001", "1.0.9")
        service.initializeConfig().blockingGet()

        val errors = VersionChecker(context, service, Schedulers.trampoline()).execute().test().await().errors()

        assertTrue(errors.single() is ForceUpdateNeeded)
    }

    @Test
    fun theGeoStatusIsKeptForTheLaterStepsAndTheDeviceClockIsCheckedAgainstIt() {
        service.initializeConfig().blockingGet()
        val geoStatusRepository = GeoStatusRepositoryKyln(context)

        // The geo step runs first so that its stored status is there for the time check.
        val geo = GeoChecker(service, geoStatusRepository, Schedulers.trampoline()).execute().blockingGet()
        // The device time is checked against the server time from the stored geo status.
        val time = DeviceTimeChecker(context, service, geoStatusRepository, Schedulers.trampoline()).execute().blockingGet()

        assertTrue(geo is StartupStatus.Success)
        assertTrue(geoStatusRepository.hasValidGeoStatus)
        assertTrue(server.requests().any { it.startsWith("GET /geo") })
        assertTrue(time is StartupStatus.Success)
    }

    @Test
    fun aFailedGeoCheckDoesNotStopTheStartup() {
        val geoStatusRepository = GeoStatusRepositoryKyln(context)
        service.initializeConfig().blockingGet()
        // The config is already fetched, so only the geo request meets the stopped server.
        server.stop()

        val status = GeoChecker(service, geoStatusRepository, Schedulers.trampoline()).execute().blockingGet()

        // The failure is swallowed: the step still succeeds, but no valid geo status is stored.
        assertTrue(status is StartupStatus.Success)
        assertEquals(false, geoStatusRepository.hasValidGeoStatus)
    }

    /**
     * A minimal user block; each test adds a server part to it, or leaves one out.
     */
    private fun geoJson() = JSONObject().put("user", JSONObject().put("ip", "127.0.0.1").put("zipcode", "10001"))

    @Test
    fun aDeviceClockFarFromTheServerTimeGoesOnWithTheClockWarning() {
        val geoStatusRepository = GeoStatusRepositoryKyln(context)
        // Three days back is past the 48-hour window that the service test pins down. It is
        // written in the same text format the geo response uses for its server time.
        val threeDaysAgo = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss Z", Locale.US)
            .format(Date(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(3)))
        geoStatusRepository.saveGeoStatus(GeoStatus(Geo(geoJson().put("server", JSONObject().put("time", threeDaysAgo))), true))

        val status = DeviceTimeChecker(context, service, geoStatusRepository, Schedulers.trampoline()).execute().blockingGet()

        // A wrong clock gives a Warning with this message, not an error, so the startup goes on.
        assertEquals(context.getString(R.string.device_time_incorrect_warning_message), (status as StartupStatus.Warning).message)
    }

    @Test
    fun aGeoStatusWithoutServerTimeDoesNotStopTheStartup() {
        val geoStatusRepository = GeoStatusRepositoryKyln(context)
        // No server part means no server time to compare against.
        geoStatusRepository.saveGeoStatus(GeoStatus(Geo(geoJson()), true))

        val status = DeviceTimeChecker(context, service, geoStatusRepository, Schedulers.trampoline()).execute().blockingGet()

        // The missing time is not treated as an error here, unlike the service's own checkTime
        // with null.
        assertTrue(status is StartupStatus.Success)
    }

    @Test
    fun aProfileCheckWithoutAStoredProfileDoesNotStopTheStartup() {
        val status = ProfileChecker(service, Schedulers.trampoline()).execute().blockingGet()

        assertTrue(status is StartupStatus.Success)
        // With no stored profile, no request to an /anonymous path is made.
        assertTrue(server.requests().none { it.contains("/anonymous") })
    }
}
