/*
 * Drives ClientlessAuthenticationWorkflow against a local BackendServer. The workflow requests a
 * registration code and passes it to a callback, then polls until the server reports that code as
 * signed in. After that, checkStatus answers from the stored sign-in. setUp points
 * ClientlessManager.environment at the config's auth URL once loadConfig has run, so that both
 * calls reach this run's server.
 */
package com.evtetec.datg.novacorps.auth

import backend.BackendServer
import com.evtetec.datg.nebula.config.Guardians
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ClientlessAuthenticationWorkflowTest {

    private val context = RuntimeEnvironment.getApplication()
    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        server = BackendServer.start(0)
        loadConfig(context, server)
        // The clientless host is the config's auth URL, as the clientless manager sets it.
        ClientlessManager.environment = Guardians.auth!!.authUrl!!
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun registrationCodeThenTokenOnceTheUserSignsIn() {
        var shownCode: String? = null

        val authentication = ClientlessAuthenticationWorkflow.requestRegCodeAndPoll(context, { code ->
            shownCode = code.code
            // Marking the code signed in inside the callback lets the polling that follows find
            // the sign-in and emit the authentication.
            server.markSignedIn(code.code, "fibernet")
        }, 1).test().awaitOnMainLooper().values().single()

        // The code the callback received must be one the server issued.
        assertTrue(shownCode in server.registrationCodes())
        assertEquals("fibernet", authentication.mvpd)
        // The stored sign-in answers the next status check.
        val status = ClientlessAuthenticationWorkflow.checkStatus(context).test().awaitOnMainLooper().values().single()
        assertEquals("fibernet", (status as Authenticated).authentication.mvpd)
    }

    @Test
    fun deviceNotSignedInIsNotAuthenticated() {
        val status = ClientlessAuthenticationWorkflow.checkStatus(context).test().awaitOnMainLooper().values().single()

        assertEquals(NotAuthenticated.Reason.NOT_AUTHENTICATED, (status as NotAuthenticated).reason)
        // The answer must come from a request to the authn token endpoint, not only from local
        // state.
        assertTrue(server.requests().any { it.startsWith("GET /api/v1/tokens/authn") })
    }
}
