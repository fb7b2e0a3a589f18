/*
 * Tests the Rocket HTTP client against a JDK HttpServer on a loopback port. The cases are an
 * answer mapped to a model, a non-2xx answer turned into a RocketException that carries the
 * response, and a refused connection turned into RocketRequestFailedException, including after
 * retryUponRequestFailure has run out of retries. The server echoes the X-Name request header back
 * as the JSON name field and answers 404 only for /missing.
 */
package com.evtetec.datg.rocket

import com.evtetec.datg.nebula.config.retryUponRequestFailure
import com.sun.net.httpserver.HttpServer
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class RocketTest {

    /**
     * The model is read from the answer's JSON; org.json's getString throws when name is absent.
     */
    class Greeting(json: JSONObject) {
        val name: String = json.getString("name")
    }

    private lateinit var server: HttpServer

    @Before
    fun startServer() {
        // Port 0 picks a free port, and a backlog of 0 leaves the queue length to the system
        // default.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            val status = if (exchange.requestURI.path == "/missing") 404 else 200
            // When the header is missing, getFirst gives null, and the string template writes the
            // text "null" as the name.
            val body = "{\"name\":\"${exchange.requestHeaders.getFirst("X-Name")}\"}".toByteArray()
            // The content length must be sent before the body is written; the body is then closed
            // by use.
            exchange.sendResponseHeaders(status, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
    }

    @After
    fun stopServer() = server.stop(0)

    /**
     * The port is read from the started server, since port 0 was bound.
     */
    private fun url(path: String) = "http://127.0.0.1:${server.address.port}$path"

    @Test
    fun successfulAnswerReachesTheCallerAsItsModel() {
        val greeting = Rocket.get(url("/hello")).header("X-Name", "Ada").create()
            .model(Greeting::class.java).blockingGet()
        assertEquals("Ada", greeting.name)
    }

    @Test
    fun non2xxAnswerIsARocketExceptionCarryingTheResponse() {
        val error = Rocket.get(url("/missing")).create().test().await().errors().single()
        assertTrue(error is RocketException)
        // The response's status code, 404, is carried on the exception.
        assertEquals(404, (error as RocketException).response.code)
    }

    @Test
    fun refusedConnectionIsTheRequestFailedError() {
        // Binding a loopback socket and closing it at once yields a port with no listener, so the
        // connection is refused.
        val port = ServerSocket(0, 1, java.net.InetAddress.getLoopbackAddress()).use { it.localPort }
        val error = Rocket.get("http://127.0.0.1:$port/").create().test().await().errors().single()
        assertTrue(error is RocketRequestFailedException)
    }

    @Test
    fun requestStillRefusedAfterItsRetriesEndsWithTheRequestFailedError() {
        val port = ServerSocket(0, 1, java.net.InetAddress.getLoopbackAddress()).use { it.localPort }
        val error = Rocket.get("http://127.0.0.1:$port/").create()
            .retryUponRequestFailure(timeUnit = TimeUnit.MILLISECONDS).test().await().errors().single()
        assertTrue(error.toString(), error is RocketRequestFailedException)
    }
}
