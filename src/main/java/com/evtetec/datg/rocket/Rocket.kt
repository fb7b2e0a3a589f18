package com.evtetec.datg.rocket

import android.os.Build
import io.reactivex.Single
import java.io.File

/**
 * Base Rocket HTTP client entry point.
 * Create instances using:
 *
 *  * [Rocket.get]
 *  * [Rocket.head]
 *  * [Rocket.post]
 *  * [Rocket.put]
 *  * [Rocket.delete]
 *
 * Chain calls to modify and execute the request:
 *
 * <pre> `Rocket.get(url)
 * .header("Authorization", "JWT 1234567")
 * .create()
 * .subscribe(onSuccess, onError)
  </pre> *
 */
class Rocket private constructor() {

    companion object {

        /**
         * Shared by every Rocket that has no withClient override. Replacing it affects every
         * request subscribed afterwards.
         */
        internal var defaultClient: RocketClient = DefaultRocketClient()
        /**
         * Added to every request when create() runs. These have the lowest precedence, so client
         * and request headers with the same key win.
         */
        private val defaultHeaders: MutableMap<String, String> = mutableMapOf()

        @JvmStatic
        fun createCache(dir: File, maxSize: Long) {
            defaultClient.createCache(dir, maxSize)
        }

        @JvmStatic
        fun setTimeouts(connect: Long, write: Long, read: Long) {
            defaultClient.setTimeouts(connect, write, read)
        }

        @JvmStatic
        fun defaultClient(client: RocketClient) {
            Rocket.defaultClient = client
        }

        /**
         * Set a default header on all requests
         *
         * @param key   header name
         * @param value header value
         */
        fun addGlobalHeader(key: String, value: String) {
            defaultHeaders.put(key, value)
        }

        fun removeGlobalHeader(key: String) {
            defaultHeaders.remove(key)
        }

        @JvmOverloads
        fun addCookie(name: String, value: String, domain: String, path: String? = null, expires: Long? = null) {
            defaultClient.addCookie(name, value, domain, path, expires)
        }

        fun addCookie(domain: String, cookie: String) {
            defaultClient.addCookie(domain, cookie)
        }

        fun removeCookie(name: String, domain: String) {
            defaultClient.removeCookie(name, domain)
        }

        /**
         * Perform a GET with the Rocket client.
         * Use [Rocket.create] to execute the request.
         *
         * @param url A fully-qualified URL or a URI template
         * in the form "http://example.com:8080/something/{pathId}"
         */
        @JvmStatic
        operator fun get(url: String): Rocket {
            return Rocket.build(HttpType.GET, url)
        }

        /**
         * Perform a HEAD with the Rocket client.
         * Use [Rocket.create] to execute the request.
         *
         * @param url A fully-qualified URL or a URI template
         * in the form "http://example.com:8080/something/{pathId}"
         */
        @JvmStatic
        fun head(url: String): Rocket {
            return Rocket.build(HttpType.HEAD, url)
        }

        /**
         * Perform a POST with the Rocket client.
         * Use [Rocket.create] to execute the request.
         *
         * @param url A fully-qualified URL or a URI template
         * in the form "http://example.com:8080/something/{pathId}"
         */
        @JvmStatic
        fun post(url: String): Rocket {
            return Rocket.build(HttpType.POST, url)
        }

        /**
         * Perform a PUT with the Rocket client.
         * Use [Rocket.create] to execute the request.
         *
         * @param url A fully-qualified URL or a URI template
         * in the form "http://example.com:8080/something/{pathId}"
         */
        @JvmStatic
        fun put(url: String): Rocket {
            return Rocket.build(HttpType.PUT, url)
        }

        /**
         * Perform a DELETE with the Rocket client.
         * Use [Rocket.create] to execute the request.
         *
         * @param url A fully-qualified URL or a URI template
         * in the form "http://example.com:8080/something/{pathId}"
         */
        @JvmStatic
        fun delete(url: String): Rocket {
            return Rocket.build(HttpType.DELETE, url)
        }

        /**
         * Build the default user agent for this series of Android devices.
         *
         * @param appName    The applications name.
         * @param appVersion The applications version.
         * @return the default user agent for Android devices.
         */
        @JvmStatic
        fun getDefaultUserAgent(appName: String, appVersion: String): String {
            // If the http-agent system property is set, it is returned as is and appName and
            // appVersion are ignored.
            val agent = System.getProperty("http-agent", null)
            if (agent != null) {
                return agent
            }

            // Result shape: "App/1.0 (Linux; U; Android 9; ModelX Build/ABC)".
            val buffer = StringBuilder(64)
            buffer.append(appName + "/")
            buffer.append(appVersion)
            buffer.append(" (Linux; U; Android ")

            // A null or empty release falls back to "1.0".
            val release = Build.VERSION.RELEASE ?: "1.0"
            buffer.append(if (release.length > 0) release else "1.0")

            // The model is appended only on release builds, where CODENAME is "REL".
            if (Build.VERSION.CODENAME == "REL") {
                val model = Build.MODEL
                if (model.length > 0) {
                    buffer.append("; ").append(model)
                }
            }

            val id = Build.ID
            if (id != null && id.length > 0) {
                buffer.append(" Build/").append(id)
            }

            buffer.append(')')
            return buffer.toString()
        }

        /**
         * Get the default user agent for this series of Android devices.
         *
         * @return the default user agent for Android devices.
         */
        @JvmStatic
        fun getDefaultUserAgent(): String {
            // Uses "Dalvik" and the VM version as the app name and version.
            return getDefaultUserAgent("Dalvik", System.getProperty("java.vm.version"))
        }

        /**
         * Get the default user agent for this series of Android devices.
         *
         * @param appName The applications name.
         * @return the default user agent for Android devices.
         */
        @JvmStatic
        fun getDefaultUserAgent(appName: String): String {
            return getDefaultUserAgent(appName, System.getProperty("java.vm.version"))
        }

        @JvmStatic
        private fun build(type: HttpType, url: String): Rocket {
            val rocket = Rocket()
            // build is the only path that creates instances, so the lateinit request is always set
            // before the builder methods run.
            rocket.request = Request(type, url)
            return rocket
        }
    }

    private var client: RocketClient? = null
    internal lateinit var request: Request

    /**
     * Set the content type and request body for this request.
     *
     * @param contents contents for the request body
     * @param bodyType type of the request body
     */
    fun body(contents: String, bodyType: RequestBody.Type = RequestBody.Type.STRING): Rocket {
        request.body = RequestBody(contents, bodyType)
        return this
    }

    /**
     * Set header(s).
     *
     * @param headers headers added
     */
    fun headers(headers: Map<String, String>): Rocket {
        // Keys already present are overwritten by the new values.
        request.headers.putAll(headers)
        return this
    }

    /**
     * Set header.
     *
     * @param key   header key
     * @param value header value
     */
    fun header(key: String, value: String): Rocket {
        request.headers.put(key, value)
        return this
    }

    /**
     * Override the default client, if applicable.
     *
     * @param client The Rocket implementation.
     */
    fun withClient(client: RocketClient): Rocket {
        this.client = client
        return this
    }

    /**
     * Converts the created request into a reactive [Single].
     *
     * @return this request as a [Single]
     */
    fun create(): Single<Response> {
        // Nothing runs until subscription, and each subscription executes the request again.
        return Single.create<Response> { subscriber ->
            try {
                //Copy the global headers that haven't been overridden by local headers
                val localHeaders = request.headers
                val combinedHeaders = mutableMapOf<String, String>()
                // The last putAll wins, so request headers beat client defaults, and client
                // defaults beat global headers. For example, global Accept=a and request Accept=b
                // send b.
                combinedHeaders.putAll(Rocket.defaultHeaders)
                combinedHeaders.putAll((client ?: Rocket.defaultClient).defaultHeaders)
                combinedHeaders.putAll(request.headers)
                // The merged map replaces the request's own headers for this execution only. They
                // are restored afterwards, so a later subscription merges the current globals.
                request.headers = combinedHeaders

                /**
                 * Use custom client, if it exists, or the default client.
                 */
                val rocketClient = client ?: Rocket.defaultClient
                val response = try {
                    rocketClient.execute(request)
                } finally {
                    request.headers = localHeaders
                }
                // No callback fires once the subscriber is disposed.
                if(!subscriber.isDisposed()) {
                    // Only 2xx counts as success. Any other status becomes a RocketException that
                    // carries the response.
                    if(response.code in 200..299) {
                        subscriber.onSuccess(response)
                    } else {
                        subscriber.onError(RocketException(request, response))
                    }
                }
            } catch(e: Exception) {
                if(!subscriber.isDisposed()) {
                    subscriber.onError(RocketRequestFailedException(request, e))
                }
            }
        }
    }
}
