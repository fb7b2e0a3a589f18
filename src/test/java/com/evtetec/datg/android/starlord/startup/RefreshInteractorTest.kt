/*
 * Runs RefreshInteractor end to end against a local BackendServer. Every startup step is built
 * from the app's own DI modules, and every scheduler is trampoline. Before each test the server
 * starts and the statically reached Guardians config is cleared, so one test's config cannot leak
 * into the next; after each test the server stops. Tests read the server's request log to see
 * which steps reached the network before the refresh ended in an error. awaitIdling keeps the main
 * looper turning while the refresh is awaited.
 */
package com.evtetec.datg.android.starlord.startup

import android.content.Context
import android.net.ConnectivityManager
import backend.BackendServer
import com.evtetec.datg.android.disney.ott.R
import com.evtetec.datg.android.starlord.analytics.AnalyticsModule
import com.evtetec.datg.android.starlord.common.di.ManagerModule
import com.evtetec.datg.android.starlord.common.di.RepositoryModule
import com.evtetec.datg.android.starlord.common.repository.GeoStatusRepositoryKyln
import com.evtetec.datg.android.starlord.startup.steps.AuthenticationChecker
import com.evtetec.datg.android.starlord.startup.steps.DeviceTimeChecker
import com.evtetec.datg.android.starlord.startup.steps.ForceUpdateNeeded
import com.evtetec.datg.android.starlord.startup.steps.FrameworkInitializer
import com.evtetec.datg.android.starlord.startup.steps.GeoChecker
import com.evtetec.datg.android.starlord.startup.steps.InternetConnectivityChecker
import com.evtetec.datg.android.starlord.startup.steps.PreAuthorizedResourcesChecker
import com.evtetec.datg.android.starlord.startup.steps.StartupService
import com.evtetec.datg.android.starlord.startup.steps.VersionChecker
import com.evtetec.datg.nebula.config.Guardians
import com.evtetec.datg.nebula.config.model.Brand
import android.os.Looper
import io.reactivex.Observable
import io.reactivex.observers.TestObserver
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class RefreshInteractorTest {

    private lateinit var server: BackendServer
    private val context: Context = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        server = BackendServer.start(0)
        // Without this, a config left by an earlier test could make the refresh skip or change its
        // config step.
        Guardians.clear()
    }

    @After
    fun stop() = server.stop()

    private fun interactor(): RefreshInteractor {
        // String.format fills the server's config URL template in order with "https", "prod" and
        // "001", and the request log then shows GET /config/prod/001. The app version passed in is
        // "1.0.0".
        val service = StartupService(context, String.format(server.configUrl(), "https", "prod", "001"), Brand.DISNEY_NOW, "001", "1.0.0")
        val repositories = RepositoryModule()
        val userConfigRepository = repositories.provideUserConfigRepository(context)
        val managers = ManagerModule()
        // One authentication manager is shared by the framework, pre-authorized and authentication
        // steps.
        val authenticationManager = managers.provideClientAuthenticationManager(
            context, managers.provideClientAuthenticationService(context), repositories.provideAuthenticationRepository(context), false)
        val analytics = AnalyticsModule()
        val analyticsTracker = analytics.provideAnalyticsTracker(
            analytics.provideNewRelicTracker(),
            analytics.provideOmnitureTracker(context, repositories.provideLocalVideoProgressRepository(context), userConfigRepository, Brand.DISNEY_NOW, Observable.just("id")),
            analytics.provideKochavaTracker(),
            analytics.provideNielsenTracker(),
            analytics.provideComScoreTracker(userConfigRepository, Brand.DISNEY_NOW))
        // One geo status repository links GeoChecker, which stores the geo status, with
        // DeviceTimeChecker, which reads it.
        val geoStatusRepository = GeoStatusRepositoryKyln(context)
        // With trampoline, each step runs on the subscribing thread as soon as it is reached.
        val now = Schedulers.trampoline()
        // The tests expect the refresh to stop at the first failing step: no request at all
        // without a connection, and no geo request after a forced update.
        return RefreshInteractor(
            InternetConnectivityChecker(context),
            FrameworkInitializer(service, authenticationManager, now, now, analyticsTracker, context),
            VersionChecker(context, service, now),
            GeoChecker(service, geoStatusRepository, now),
            DeviceTimeChecker(context, service, geoStatusRepository, now),
            PreAuthorizedResourcesChecker(authenticationManager, now),
            AuthenticationChecker(context, analyticsTracker, authenticationManager, userConfigRepository, now))
    }

    /** Waits for the refresh while the main looper runs, as the sign-in SDK answers on the main thread. */
    private fun <T> TestObserver<T>.awaitIdling() = apply {
        // awaitTerminalEvent waits 10 ms at a time. Between waits, idle() runs tasks queued on the
        // main looper so work posted there can finish.
        while (!awaitTerminalEvent(10, TimeUnit.MILLISECONDS)) shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aForcedUpdateStopsTheRefreshAfterTheConfigAndBeforeTheGeoCheck() {
        // Both versions the server reports are 99.0, above the app's 1.0.0.
        server.setAppVersions("99.0", "99.0")

        // The refresh has to end with ForceUpdateNeeded.
        interactor().executeRefresh().test().awaitIdling().assertError(ForceUpdateNeeded::class.java)

        // The framework step fetched the config before the version step stopped the refresh.
        assertTrue(server.requests().any { it.startsWith("GET /config/prod/001") })
        assertTrue(server.requests().none { it.startsWith("GET /geo") })
    }

    @Test
    fun withoutAConnectionTheRefreshStopsAtTheFirstStepWithItsError() {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no active network, the connectivity step fails before any request is made.
        shadowOf(connectivityManager).setActiveNetworkInfo(null)

        // Exactly one error is expected, and the cast fails the test if it is not a StartupError.
        val error = interactor().executeRefresh().test().awaitIdling().errors().single() as StartupError

        // The error carries the string resource shown as the no-connectivity header.
        assertEquals(context.getString(R.string.no_connectivity_error_header), error.header)
        // An empty request log proves no later step ran.
        assertTrue(server.requests().isEmpty())
    }
}
