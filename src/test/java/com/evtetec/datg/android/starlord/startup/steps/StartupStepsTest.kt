package com.evtetec.datg.android.starlord.startup.steps

import android.content.Context
import backend.BackendServer
import com.evtetec.datg.android.starlord.common.repository.GeoStatusRepositoryKyln
import com.evtetec.datg.android.starlord.startup.StartupStatus
import com.evtetec.datg.nebula.config.Guardians
import com.evtetec.datg.nebula.config.model.Brand
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class StartupStepsTest {

    private lateinit var server: BackendServer
    private val context: Context = RuntimeEnvironment.getApplication()
    private lateinit var service: StartupService

    @Before
    fun start() {
        server = BackendServer.start(0)
        Guardians.clear()
        service = StartupService(context, String.format(server.configUrl(), "https", "prod", "001"), Brand.DISNEY_NOW, "001", "1.0.0")
    }

    @After
    fun stop() = server.stop()

    @Test
    fun aForcedUpdateStopsTheStartupWithItsError() {
        server.setAppVersions("99.0", "99.0")
        service.initializeConfig().blockingGet()

        val errors = VersionChecker(context, service, Schedulers.trampoline()).execute().test().await().errors()

        assertTrue(errors.single() is ForceUpdateNeeded)
    }

    @Test
    fun anOptionalUpdateLetsTheStartupGoOn() {
        server.setAppVersions("1.0.0", "99.0")
        service.initializeConfig().blockingGet()

        val status = VersionChecker(context, service, Schedulers.trampoline()).execute().blockingGet()

        assertTrue(status is StartupStatus.OptionalUpdate)
    }

    @Test
    fun theGeoStatusIsKeptForTheLaterStepsAndTheDeviceClockIsCheckedAgainstIt() {
        service.initializeConfig().blockingGet()
        val geoStatusRepository = GeoStatusRepositoryKyln(context)

        val geo = GeoChecker(service, geoStatusRepository, Schedulers.trampoline()).execute().blockingGet()
        val time = DeviceTimeChecker(context, service, geoStatusRepository, Schedulers.trampoline()).execute().blockingGet()

        assertTrue(geo is StartupStatus.Success)
        assertTrue(geoStatusRepository.hasValidGeoStatus)
        assertTrue(server.requests().any { it.startsWith("GET /geo") })
        assertTrue(time is StartupStatus.Success)
    }

    @Test
    fun aFailedGeoCheckDoesNotStopTheStartup() {
        val geoStatusRepository = GeoStatusRepositoryKyln(context)

        val status = GeoChecker(service, geoStatusRepository, Schedulers.trampoline()).execute().blockingGet()

        assertTrue(status is StartupStatus.Success)
        assertEquals(false, geoStatusRepository.hasValidGeoStatus)
    }
}
