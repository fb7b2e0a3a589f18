/*
 * Adapts the library's Request and Response types to OkHttp. execute turns each Request into an
 * OkHttp request tagged with that same Request object, runs it on the caller's thread and converts
 * the result into a Response. The tag is what cancel uses to find the matching queued or running
 * call. createCache and setTimeouts replace the client with a rebuilt copy that keeps the earlier
 * settings. The cookie methods only work while the client's jar is the nested DefaultCookeJar,
 * which keeps cookies in memory and replaces any cookie with the same name, domain and path.
 */
package com.evtetec.datg.rocket

import android.os.Build

import java.io.File
import java.security.KeyStore
import java.util.Arrays
import java.util.concurrent.TimeUnit

import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

import okhttp3.Cache
import okhttp3.CipherSuite
import okhttp3.ConnectionSpec
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.TlsVersion

/**
 * Default implementation of [RocketClient] which is powered by OkHttp
 *
 * [DefaultRocketClient] is a simple implementation of [RocketClient], but it is processing synchronously
 * and in the same thread that is executing the [DefaultRocketClient.execute] and will block until the network request
 * is completed.
 */
class DefaultRocketClient : RocketClient {

    override val defaultHeaders = mutableMapOf<String, String>()
    /**
     * Built once at construction with the in-memory jar; reassigned by createCache and
     * setTimeouts, so in-flight calls keep using the client they started on.
     */
    internal var client = enableTls12OnPreLollipop(OkHttpClient.Builder().cookieJar(DefaultCookeJar())).build()

    private fun enableTls12OnPreLollipop(client: OkHttpClient.Builder): OkHttpClient.Builder {
        // Runs only below API 22; any exception from the setup is caught, and the builder is
        // returned as far as it was configured.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1) {
            try {
                val sc = SSLContext.getInstance("TLS")
                // Null arguments select the platform's default key managers, trust managers and
                // random source.
                sc.init(null, null, null)
                // OkHttp needs the trust manager that matches the socket factory, so the system
                // default is passed alongside it.
                client.sslSocketFactory(TlsSocketFactory(sc.socketFactory), systemDefaultTrustManager())

                val cs = ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS)
                        .tlsVersions(TlsVersion.TLS_1_1, TlsVersion.TLS_1_2)
                        .cipherSuites(
                                CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_128_GCM_SHA256,
                                CipherSuite.TLS_ECDHE_RSA_WITH_AES_128_GCM_SHA256,
                                CipherSuite.TLS_DHE_RSA_WITH_AES_128_GCM_SHA256,
                                CipherSuite.TLS_ECDHE_RSA_WITH_AES_128_CBC_SHA,
                                CipherSuite.TLS_ECDHE_RSA_WITH_AES_128_GCM_SHA256
                        )
                        .build()

                // The list replaces OkHttp's defaults, so CLEARTEXT must be listed again or plain
                // http URLs would be refused; COMPATIBLE_TLS is the fallback after the restricted
                // spec.
                val specs = ArrayList<ConnectionSpec>()
                specs.add(cs)
                specs.add(ConnectionSpec.COMPATIBLE_TLS)
                specs.add(ConnectionSpec.CLEARTEXT)

                client.connectionSpecs(specs)
            } catch (exc: Exception) {
            }
        }

        return client
    }

    private fun systemDefaultTrustManager(): X509TrustManager {
        val trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        // A null KeyStore makes the factory use the platform's default certificate store.
        trustManagerFactory.init(null as KeyStore?)
        val trustManagers = trustManagerFactory.trustManagers
        // Throws IllegalStateException unless there is exactly one trust manager and it is an
        // X509TrustManager; the caller's catch absorbs this.
        check(!(trustManagers.size != 1 || trustManagers[0] !is X509TrustManager)) { "Unexpected default trust managers: " + Arrays.toString(trustManagers) }
        return trustManagers[0] as X509TrustManager
    }

    override fun execute(request: Request): Response {
        // Tagging with the Request itself lets cancel match the call later by equality.
        val okRequest = okhttp3.Request.Builder().url(request.url).tag(request)
        when (request.type) {
            // A missing body is sent as an empty string; a missing or unmapped body type gives no
            // Content-Type.
            HttpType.POST -> okRequest.post((request.body?.contents ?: "").toRequestBody(DefaultRocketClient.parseMediaType(request.body?.bodyType)))
            HttpType.PUT -> okRequest.put((request.body?.contents ?: "").toRequestBody(DefaultRocketClient.parseMediaType(request.body?.bodyType)))
            HttpType.DELETE -> okRequest.delete((request.body?.contents ?: "").toRequestBody(DefaultRocketClient.parseMediaType(request.body?.bodyType)))
            // Any type not listed falls through and keeps the builder's default method, GET.
            HttpType.HEAD -> okRequest.head()
            else -> {
            }
        }

        for ((key, value) in request.headers) {
            // header() replaces an earlier value with the same name, so a duplicate key sends only
            // its last value.
            okRequest.header(key, value)
        }

        // Blocks until the response arrives and throws on network failure.
        val okResponse = client.newCall(okRequest.build()).execute()

        val headers = mutableMapOf<String, String>()
        // Only the last value of each header name survives. For example, two Set-Cookie values a
        // and b end up as "set-cookie" mapped to b.
        for ((key, values) in okResponse.headers.toMultimap()) {
            for (v in values) {
                headers[key.lowercase()] = v
            }
        }

        // Milliseconds between sending and receiving. For example, sent at 1000 and received at
        // 1250 gives 250.
        val diff = okResponse.receivedResponseAtMillis - okResponse.sentRequestAtMillis

        // bytes() reads the whole body into memory.
        return Response(okResponse.code, request.url, diff, okResponse.body?.bytes(), headers)
    }

    override fun cancel(request: Request) {

        // Request is a data class, so any call whose tag has equal fields matches; only the first
        // match in each list is cancelled.
        val queuedCall = client.dispatcher.queuedCalls().find { it.request().tag() == request }
        queuedCall?.cancel()

        // Synchronous calls made by execute appear here while they run.
        val runningCall = client.dispatcher.runningCalls().find { it.request().tag() == request }
        runningCall?.cancel()

    }

    override fun createCache(dir: File, maxSize: Long) {
        client = client.newBuilder()
                .cache(Cache(dir, maxSize))
                .build()
    }

    /**
     * All three values are in milliseconds; OkHttp treats 0 as no timeout.
     */
    override fun setTimeouts(connect: Long, write: Long, read: Long) {
        client = client.newBuilder()
                .connectTimeout(connect, TimeUnit.MILLISECONDS)
                .writeTimeout(write, TimeUnit.MILLISECONDS)
                .readTimeout(read, TimeUnit.MILLISECONDS)
                .build()
    }

    override fun addCookie(domain: String, cookie: String) {
        // Throws if the client was rebuilt with a different jar.
        when (val cookieJar = client.cookieJar) {
            is DefaultCookeJar -> {
                // The domain must parse as a full URL with a scheme, and the cookie must parse as
                // a header value; otherwise nothing is stored.
                domain.toHttpUrlOrNull()?.let { urlObj ->
                    Cookie.parse(urlObj, cookie)?.let {
                        cookieJar.addCookie(it.name, it.value, it.domain, it.path, it.expiresAt)
                    }
                }
            }
            else -> throw UnsupportedOperationException("CookieJar is not an instance of DefaultCookieJar")
        }
    }

    override fun addCookie(name: String, value: String, domain: String, path: String?, expiresAt: Long?) {
        when (val cookieJar = client.cookieJar) {
            is DefaultCookeJar -> {
                cookieJar.addCookie(name, value, domain, path, expiresAt)
            }
            else -> throw UnsupportedOperationException("CookieJar is not an instance of DefaultCookieJar")
        }
    }

    override fun removeCookie(name: String, domain: String): Boolean {
        return when (val cookieJar = client.cookieJar) {
            is DefaultCookeJar -> {
                // Returns true if at least one cookie was removed. Every path under that name and
                // domain is removed.
                cookieJar.removeCookie(name, domain)
            }
            else -> throw UnsupportedOperationException("CookieJar is not an instance of DefaultCookieJar")
        }
    }

    class DefaultCookeJar : CookieJar {
        /**
         * Each method that writes here keeps at most one cookie per name, domain and path.
         */
        internal var cookies: HashSet<Cookie> = HashSet<Cookie>()

        @Synchronized
        private fun saveFromResponseCookie(cookie: List<Cookie>?) {
            // A null list is ignored.
            cookie?.let { loadedCookies -> // maybe no cookies are present
                loadedCookies.forEach { newCookie ->
                    cookies.removeAll {
                        it.name == newCookie.name &&
                                (it.domain == newCookie.domain) &&
                                (it.path == newCookie.path)
                    }
                    cookies.add(newCookie)
                }
            }
        }

        @Synchronized
        fun addCookie(name: String, value: String, domain: String, path: String? = null, expiresAt: Long? = null) {
            // If path or expiresAt is left unset, the builder defaults to path "/" and a
            // far-future expiry, so a null path replaces the cookie stored at "/".
            val cookieBuilder = Cookie.Builder()
                    .domain(domain).name(name).value(value)

            path?.let {
                cookieBuilder.path(path)
            }
            expiresAt?.let {
                cookieBuilder.expiresAt(expiresAt)
            }

            val cookie = cookieBuilder.build()

            // Same replacement rule as for response cookies; this method is synchronized,
            // like the response path.
            cookies.removeAll {
                it.name == cookie.name &&
                        it.domain == cookie.domain &&
                        it.path == cookie.path
            }
            cookies.add(cookie)
        }

        @Synchronized
        override fun loadForRequest(url: HttpUrl): List<Cookie> {
            // Expired cookies are pruned on every load rather than when they are stored.
            cookies.removeAll { isCookieExpired(it) }
            // Returns a copy, so callers cannot change the stored set.
            return cookies.filter { it.matches(url) }.toMutableList()
        }

        @Synchronized
        override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
            // The URL is unused because each parsed cookie already carries its domain and path.
            saveFromResponseCookie(cookies)
        }

        private fun isCookieExpired(cookie: Cookie): Boolean {
            // Uses a strict comparison, so a cookie that expires at exactly the current
            // millisecond is kept.
            return cookie.expiresAt < System.currentTimeMillis()
        }

        @Synchronized
        fun clear() {
            cookies.clear()
        }

        @Synchronized
        fun removeCookie(name: String, domain: String): Boolean {
            return cookies.removeAll { cookie ->
                cookie.name == name && cookie.domain == domain
            }
        }

    }

    companion object {
        /**
         * Returns null for a null or unmapped type, and then the body is sent without a
         * Content-Type.
         */
        internal fun parseMediaType(type: RequestBody.Type?): MediaType? {
            return when (type) {
                RequestBody.Type.STRING -> "text/x-markdown; charset=utf-8".toMediaTypeOrNull()
                RequestBody.Type.JSON -> "application/json; charset=utf-8".toMediaTypeOrNull()
                RequestBody.Type.XML -> "application/xml; charset=utf-8".toMediaTypeOrNull()
                RequestBody.Type.URL_ENCODED -> "application/x-www-form-urlencoded; charset=utf-8".toMediaTypeOrNull()
                else -> null
            }
        }

    }

}
