/*
 * Tests StartupService against a local BackendServer. The areas covered are fetching the config,
 * which fills the static Guardians store; fetching locale messages from the web service that
 * config names; the update check against the server's app versions; and the device clock check.
 * Guardians is cleared before each test, so each starts unconfigured. retrieveMessages and
 * checkUpdateStatus read what initializeConfig stored, so that call runs first on the same
 * service.
 */
package com.evtetec.datg.android.starlord.startup.steps

import org.robolectric.RuntimeEnvironment
import android.content.Context
import backend.BackendServer
import com.evtetec.datg.nebula.config.Guardians
import com.evtetec.datg.nebula.config.model.Brand
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Date
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class StartupServiceTest {

    private lateinit var server: BackendServer
    private val context: Context = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        server = BackendServer.start(0)
        Guardians.clear()
    }

    @After
    fun stop() = server.stop()

    /**
     * The defaults point at the server's config path for "prod" and "001", with app version
     * "1.0.0"; each test can override either.
     */
    private fun service(configUrl: String = String.format(server.configUrl(), "https", "prod", "001"), version: String = "1.0.0") =
        StartupService(context, configUrl, Brand.DISNEY_NOW, "001", version)

    @Test
    fun configComesFromTheLoopbackServerAndGuardiansThenHoldsItsWebServices() {
        val response = service().initializeConfig().blockingGet()

        assertEquals(200, response.code)
        assertTrue(Guardians.isConfigured())
        // The stored messages URL keeps its %LOCALE% placeholder and is rooted at the server's
        // base URL.
        assertEquals(server.baseUrl() + "/messages/%LOCALE%", Guardians.getWebService("messages")?.url)
        assertTrue(server.requests().any { it.startsWith("GET /config/prod/001") })
    }

    @Test
    fun aConfigUrlTheServerDoesNotKnowFailsTheRequestAndLeavesNoConfig() {
        // await() waits for the end without throwing, so the errors can be counted.
        val error = service(configUrl = server.baseUrl() + "/nowhere").initializeConfig().test().await().errors()

        assertEquals(1, error.size)
        // A failed fetch leaves Guardians unconfigured.
        assertFalse(Guardians.isConfigured())
    }

    @Test
    fun messagesOfTheLocaleAreFetchedFromTheConfiguredService() {
        val service = service()
        service.initializeConfig().blockingGet()

        // "en" takes the place of %LOCALE%, which produces the request GET /messages/en.
        val messages = service.retrieveMessages("en").blockingGet()

        assertTrue(messages.length() > 0)
        assertTrue(server.requests().contains("GET /messages/en"))
    }

    @Test
    fun aRequiredVersionAboveTheAppsForcesTheUpdate() {
        server.setAppVersions("99.0", "99.0")
        val service = service()
        service.initializeConfig().blockingGet()

        // 99.0 is above the app's 1.0.0, so the status is FORCED.
        assertEquals(UpdateStatus.FORCED, service.checkUpdateStatus(context).blockingGet())
    }

    @Test
    fun deviceClockWithin48HoursOfTheServerIsRightAndOneFurtherOffIsNot() {
        val service = service()
        val now = System.currentTimeMillis()

        // 47 hours behind is inside the 48-hour window and counts as right; 49 hours ahead is
        // outside it and does not.
        assertTrue(service.checkTime(Date(now - TimeUnit.HOURS.toMillis(47))).blockingGet())
        assertFalse(service.checkTime(Date(now + TimeUnit.HOURS.toMillis(49))).blockingGet())
    }

    @Test
    fun noServerTimeIsAnError() {
        // A null server time fails the Single with exactly one error instead of answering false.
        assertEquals(1, service().checkTime(null).test().await().errors().size)
    }
}
