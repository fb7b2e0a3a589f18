/*
 * Checks how AccessEnablerAuthenticationWorkflow turns the SDK's answers into authentication and
 * authorization results under Robolectric. Each test starts a BackendServer, loads the config from
 * it, and then initializes the workflow with the software statement, the redirect URI and the
 * config's auth URL before any status or authorization call. The SDK answers on the main looper,
 * so every observer is drained with awaitOnMainLooper. The provider set on AccessEnabler is static
 * state that outlives a test, which is why tearDown clears it.
 */
package com.evtetec.datg.novacorps.auth

import android.os.Looper
import backend.BackendServer
import com.adobe.adobepass.accessenabler.api.AccessEnabler
import com.adobe.adobepass.accessenabler.models.Mvpd
import com.evtetec.datg.android.milano.auth.client.R
import com.evtetec.datg.groot.InstrumentationCode.Element
import com.evtetec.datg.groot.Oops
import com.evtetec.datg.nebula.config.Guardians
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AccessEnablerAuthenticationWorkflowTest {

    private val context = RuntimeEnvironment.getApplication()
    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        // Port 0 lets the server take any free port, so the config URL that loadConfig builds
        // points at this run's server.
        server = BackendServer.start(0)
        loadConfig(context, server)
    }

    @After
    fun tearDown() {
        // Clears the provider set by the signed-in tests so that a later test starts signed out.
        AccessEnabler.setAuthenticatedProvider(null)
        server.stop()
    }

    /**
     * The safe call on Guardians.auth keeps this helper usable after Guardians.clear(), where auth
     * is null and the workflow is expected to fail instead.
     */
    private fun initialize() = AccessEnablerAuthenticationWorkflow
        .initialize(context, R.string.software_statement, R.string.redirect_uri, Guardians.auth?.authUrl)
        .test().awaitOnMainLooper()

    @Test
    fun signedInProviderBecomesAuthenticated() {
        AccessEnabler.setAuthenticatedProvider(Mvpd("fibernet", "Fiber Net", null, null, false, false, false))
        initialize().assertComplete()

        val status = AccessEnablerAuthenticationWorkflow.checkStatus(context).test().awaitOnMainLooper().values().single()

        assertTrue(status is Authenticated)
        val authentication = (status as Authenticated).authentication
        assertEquals("fibernet", authentication.mvpd)
        // The requestor is taken from the loaded config rather than from the provider.
        assertEquals(Guardians.auth?.requestorId, authentication.requestor)
    }

    @Test
    fun signedOutAnswerBecomesNotAuthenticated() {
        initialize().assertComplete()

        val status = AccessEnablerAuthenticationWorkflow.checkStatus(context).test().awaitOnMainLooper().values().single()

        assertEquals(NotAuthenticated.Reason.NOT_AUTHENTICATED, (status as NotAuthenticated).reason)
    }

    @Test
    fun aFailedCheckWithAProviderStillSelectedIsNotAuthenticated() {
        AccessEnabler.setAuthenticatedProvider(Mvpd("fibernet", "Fiber Net", null, null, false, false, false))
        initialize().assertComplete()

        val observer = AccessEnablerAuthenticationWorkflow.checkStatus(context).test()
        // The SDK answers the check with a failure that carries no error code
        AccessEnablerManager.setAuthenticationStatus(0, null)

        assertTrue(observer.awaitOnMainLooper().values().single() is NotAuthenticated)
    }

    @Test
    fun anAuthorizationAnsweredBeforeItsCallerSubscribesStillReachesIt() {
        initialize().assertComplete()

        // Subscribed only after the main thread, where the SDK answers, has run on, as by a caller on another thread
        val authorization = AccessEnablerAuthorizationWorkflow.authorizeVideo(context, "abc", "rr-101", "Rocket Rangers", RatingScheme.VCHIP, "TV-Y")
        shadowOf(Looper.getMainLooper()).idle()

        // No provider was set before initialize, so the expected answer is NotAuthorized.
        assertTrue(authorization.test().awaitOnMainLooper().values().single() is NotAuthorized)
    }

    @Test
    fun initializeFailsWithoutARequestorInTheConfig() {
        // With the loaded config cleared there is no requestor, so initialize is expected to end
        // in an Oops tagged ACCESS_ENABLER_INITIALIZE.
        Guardians.clear()

        val error = initialize().errors().single()

        assertEquals(Element.ACCESS_ENABLER_INITIALIZE, (error as Oops).element)
    }
}
