/*
 * Runs the nebula clients against a loopback HttpServer whose /config answer names URLs on the
 * same server, so every later request is recorded and can be checked. A single root context logs
 * each request's path, raw query and Authorization header. It answers from the answers map or with
 * {}, and returns 403 for any /profiles/ path. start initializes Guardians from that config with
 * Brand.FAST before each test, so the clients resolve their services by name.
 */
package com.evtetec.datg.nebula

import com.evtetec.datg.groot.Oops
import com.evtetec.datg.nebula.config.Guardians
import com.evtetec.datg.nebula.config.model.AuthLevel
import com.evtetec.datg.nebula.config.model.Brand
import com.evtetec.datg.nebula.entitlement.Entitlement
import com.evtetec.datg.nebula.entitlement.param.EntitlementAuthParams
import com.evtetec.datg.nebula.pluto.Pluto
import com.evtetec.datg.nebula.pluto.model.LayoutType
import com.evtetec.datg.nebula.pluto.model.module.TileGroup
import com.evtetec.datg.nebula.pluto.param.LayoutModuleParams
import com.evtetec.datg.nebula.pluto.param.LayoutParams
import com.evtetec.datg.nebula.profile.Profile
import com.evtetec.datg.nebula.profile.param.ProfileParams
import com.evtetec.datg.rocket.RocketException
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.net.InetSocketAddress
import java.util.Collections

/**
 * The REST clients against a loopback server that serves a configuration naming its own web
 * services, as the apps' backend does.
 */
@RunWith(RobolectricTestRunner::class)
class NebulaClientsTest {

    private lateinit var server: HttpServer
    private val requests: MutableList<Pair<String, String?>> = Collections.synchronizedList(mutableListOf())
    /**
     * A getter rather than a stored value, because the port is known only once start has created
     * the server.
     */
    private val base get() = "http://127.0.0.1:${server.address.port}"

    /**
     * The bodies are lambdas so that base is read when a request arrives, after the server has its
     * port.
     */
    private val answers = mapOf(
        "/config" to { """{"webservices": {
            "entitlement-user-authlevel": {"url": "$base/authlevel", "method": "GET",
                "contentType": "application/x-www-form-urlencoded", "accept": "application/json"},
            "layout": {"url": "$base/layout", "method": "GET", "contentType": "application/x-www-form-urlencoded"},
            "personalization-get-profiles": {"url": "$base/profiles/%SWID%", "method": "GET",
                "contentType": "application/json"}},
            "fast": {"appversion": {"required": "1.0", "latest": "1.2"}}}""" },
        "/authlevel" to { """{"authLevel": "2"}""" },
        "/layout" to { """{"id": "home", "type": "home", "modules": [{"id": "g", "type": "modulegroup", "modules": [
            {"id": "m1", "type": "tilegroup", "resource": "$base/modules/m1?start={start}&size={size}"}]}]}""" },
        "/modules/m1" to { """{"id": "m1", "type": "tilegroup", "tiles": [{"type": "video", "id": "t1", "title": "First"}]}""" },
        "/player" to { """{"id": "player", "type": "video", "modules": []}""" }
    )

    @Before
    fun start() {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            val path = exchange.requestURI.path
            requests.add("$path?${exchange.requestURI.rawQuery}" to exchange.requestHeaders.getFirst("Authorization"))
            val body = (answers[path]?.invoke() ?: "{}").toByteArray()
            // Every profile request fails with 403 so the last test can check how the client
            // handles that status.
            exchange.sendResponseHeaders(if (path.startsWith("/profiles/")) 403 else 200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        Guardians.initialize(RuntimeEnvironment.getApplication(), "$base/config", Brand.FAST, "device-1", "1.0")
            .blockingGet()
    }

    @After
    fun stop() = server.stop(0)

    @Test
    fun laterRequestsGoToTheNamedServiceWithSortedQueryBrandDeviceAndProfileHeader() {
        assertEquals("1.2", Guardians.appVersion?.latest)
        // With oneId cleared and profileJwt set, the request is expected to carry "JWT jwt-1" as
        // its Authorization header.
        Guardians.oneId = null
        Guardians.profileJwt = "jwt-1"

        Entitlement.checkAuthInfo(EntitlementAuthParams(country = "us")).blockingGet()

        val (url, authorization) = requests.last()
        // The query parameters must arrive sorted by name: brand with its legacyId, then country,
        // then the device id from initialize.
        assertEquals("/authlevel?brand=${Brand.FAST.legacyId}&country=us&device=device-1", url)
        assertEquals("JWT jwt-1", authorization)
    }

    @Test
    fun layoutRequestFollowsTheModuleUrlsItReturnsInsideGroups() {
        val layout = Pluto.requestLayout(LayoutParams(LayoutType.HOME),
            LayoutModuleParams.Builder(AuthLevel.UNAUTHENTICATED).build()).blockingGet()

        // The group in the layout holds only a resource URL for m1; the client must request that
        // URL and place the returned tiles in the group.
        assertTrue(requests.any { it.first.startsWith("/modules/m1?") })
        val tiles = (layout.modules!!.single().modules!!.single() as TileGroup).tiles!!
        assertEquals("First", tiles.single().title)
    }

    @Test
    fun playerLayoutWithAnEmptyModuleListLoads() {
        val layout = Pluto.requestPlayerLayout("$base/player",
            LayoutModuleParams.Builder(AuthLevel.UNAUTHENTICATED).build()).blockingGet()

        // The player layout's module list is empty, and loading still succeeds with the served id.
        assertEquals("player", layout.id)
    }

    @Test
    fun profileRequestAnswered403GivesANewParentProfile() {
        Guardians.profileJwt = "jwt-1"
        val before = Guardians.parentProfileId

        // await lets the test observer collect the error, an Oops whose cause is a RocketException
        // carrying the 403 response.
        val error = Profile.getProfiles(ProfileParams(before)).test().await().errors().single()

        assertEquals(403, ((error as Oops).cause as RocketException).response.code)
        // On a 403 the client swaps the parent profile id for a new one starting with p and clears
        // the profile JWT.
        assertNotEquals(before, Guardians.parentProfileId)
        assertTrue(Guardians.parentProfileId!!.startsWith("p"))
        assertNull(Guardians.profileJwt)
    }
}
