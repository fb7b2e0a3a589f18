package com.evtetec.datg.android.disney.profile.creation

import android.content.Context
import android.net.ConnectivityManager
import backend.BackendServer
import com.evtetec.datg.android.disney.Calls
import com.evtetec.datg.android.disney.analyticsTracker
import com.evtetec.datg.android.disney.contentManager
import com.evtetec.datg.android.disney.ott.profile.creation.start.TvProfileCreationStartPresenter
import com.evtetec.datg.android.disney.profileManager
import com.evtetec.datg.android.starlord.common.di.ManagerModule
import com.evtetec.datg.nebula.pluto.model.Layout
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf

/** The start step of profile creation (TV): skipping it creates the default profile on the backend stand-in and goes home. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "television")
class ProfileCreationStartPresenterTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    private val server = BackendServer.start(0)
    private val calls = Calls()
    private val content = contentManager(context, server, calls)

    @After
    fun stop() = server.stop()

    // Room refuses the main thread, so the work runs on io and its results come back there too.
    private fun skip() = TvProfileCreationStartPresenter(context, calls.fake("goToHome" to Observable.just(Unit)), content,
        analyticsTracker(context), ManagerModule().providePublishManager(), Schedulers.io(), Schedulers.trampoline(), calls.fake(),
        Layout(JSONObject()), profileManager(context), calls.fake()).createDefaultProfile()

    @Test
    fun skippingCreatesTheDefaultProfileOnTheBackendAndGoesHome() {
        skip()

        // Exactly one close must be recorded.
        assertEquals(listOf("close"), calls.await("close"))
        // The request log must show that the default profile was posted to the backend under
        // /profiles/.
        assertTrue(server.requests().any { it.startsWith("POST /profiles/") })
        assertTrue(calls.list.none { it.startsWith("showNoInternetConnectionError") })
    }

    @Test
    fun withoutAConnectionSkippingShowsTheErrorAndStays() {
        // A null active network makes ConnectivityManager report no connection.
        shadowOf(context.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)

        skip()

        assertEquals(1, calls.await("showNoInternetConnectionError").size)
        assertTrue(calls.named("goToHome").isEmpty())
    }

    @Test
    fun aBackendFailureStillGoesHome() {
        // Stopping the server first makes the profile request fail, yet the test still expects
        // close.
        server.stop()

        skip()

        assertEquals(listOf("close"), calls.await("close"))
    }
}
