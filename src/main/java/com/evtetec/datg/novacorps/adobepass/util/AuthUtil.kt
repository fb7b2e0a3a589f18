/*
 * Holds the Adobe-pass helpers: HTTP status constants, the requestor id read from configuration,
 * two small key-value files, and string encoders. One file holds the device id and the other holds
 * the current authentication. The device-id file name is built from the requestor id, so the
 * device-id methods throw the same Oops as getRequestorId when configuration lacks one.
 * storeCurrentAuthentication writes four keys that getCurrentAuthentication reads back, and
 * expired data is discarded on read.
 */
package com.evtetec.datg.novacorps.adobepass.util

import android.content.Context
import com.evtetec.datg.groot.InstrumentationCode.Component
import com.evtetec.datg.groot.InstrumentationCode.Element
import com.evtetec.datg.groot.InstrumentationCode.ErrorCode
import com.evtetec.datg.groot.Oops
import com.evtetec.datg.kyln.KylnInternalStorage
import com.evtetec.datg.nebula.config.ConfigurationManager
import com.evtetec.datg.novacorps.adobepass.RatingScheme
import com.evtetec.datg.novacorps.adobepass.models.Authentication
import java.net.URLEncoder

internal object AuthUtil {

    internal const val SEASON_STACKING_HEADER = "DATG-MVPD"

    const val BAD_REQUEST = 400
    const val UNAUTHORIZED = 401
    const val FORBIDDEN = 403
    const val NOT_FOUND = 404
    const val CONFLICT = 409
    const val GONE = 410
    const val PRECONDITION_FAILED = 412
    const val INTERNAL_SERVER_ERROR = 500
    const val SERVICE_UNAVAILABLE = 503

    const val ACCEPTED = 202
    const val NO_CONTENT = 204
    const val NON_AUTHORITATIVE_INFORMATION = 203
    const val CREATED = 201

    private const val AUTH_FILE_NAME = ".currentAdobeAuthentication"
    private const val DEVICE_ID = "adobeDeviceId"
    private const val MVPD = "mvpd"
    private const val USER_ID = "userId"
    private const val REQUESTOR = "requestor"
    private const val EXPIRES = "expires"

    /**
     * Get Requestor ID from config
     *
     * @return String
     */
    internal fun getRequestorId(): String {
        // A missing auth section and a null requestorId both end in an Oops tagged as a
        // config-initialization error rather than a fallback value.
        return ConfigurationManager.auth?.requestorId
                ?: throw Oops(message = "Requestor Id is null on config.",
                        throwable = IllegalStateException(),
                        component = Component.NOVA_CORPS_AUTH,
                        element = Element.CONFIG_INITIALIZATION,
                        errorCode = ErrorCode.DEFAULT)
    }

    /**
     * Lower-casing gives one file per requestor whatever the id's case in config, e.g. requestor
     * "ABC" gives "abcadobeDeviceid".
     */
    internal fun getDeviceIdFileName() = "" + getRequestorId().toLowerCase() + "adobeDeviceid"

    internal fun getDeviceId(context: Context): String? {
        return KylnInternalStorage(getDeviceIdFileName(), context)[DEVICE_ID, String::class.java]
    }

    internal fun storeDeviceId(context: Context, deviceId: String) {
        KylnInternalStorage(getDeviceIdFileName(), context).put(DEVICE_ID, deviceId)
    }

    /**
     * Each field is forced non-null; a null one throws at its put, after the keys before it were
     * already handed to storage.
     */
    internal fun storeCurrentAuthentication(context: Context, authentication: Authentication) {
        val storage = KylnInternalStorage(AUTH_FILE_NAME, context)
        storage.put(MVPD, authentication.mvpd!!)
        storage.put(USER_ID, authentication.userId!!)
        storage.put(REQUESTOR, authentication.requestor!!)
        storage.put(EXPIRES, authentication.expires!!)
    }

    internal fun getCurrentAuthentication(context: Context): Authentication? {
        val storage = KylnInternalStorage(AUTH_FILE_NAME, context)

        val mvpd = storage[AuthUtil.MVPD, String::class.java]
        val userId = storage[AuthUtil.USER_ID, String::class.java]
        val requestor = storage[AuthUtil.REQUESTOR, String::class.java]
        val expires = storage[AuthUtil.EXPIRES, Long::class.java]

        // Any missing key, or an expiry at or before the current epoch-millisecond time, counts as
        // no authentication and wipes the whole file so a partial or stale record is not read
        // again; e.g. expires 1000 read at time 1000 is expired.
        if (mvpd == null || userId == null || requestor == null || expires == null || System.currentTimeMillis() >= expires) {
            storage.clear()
            return null
        }
        return Authentication(mvpd = mvpd, userId = userId, requestor = requestor, expires = expires)
    }

    internal fun clearCurrentAuthentication(context: Context): Boolean {
        return KylnInternalStorage(AUTH_FILE_NAME, context).clear()
    }

    internal fun encode(param: String): String {
        // URLEncoder turns spaces into "+", so they become "%20"; a literal "+" is already "%2B"
        // and is untouched, e.g. "a b+c" gives "a%20b%2Bc".
        return URLEncoder.encode(param, "UTF-8").replace("+", "%20")
    }

    internal fun encodeXML(param: String): String {
        // "&" must be replaced first; done later, it would re-escape the "&" of entities already
        // produced, turning "<" into "&amp;lt;".
        return param
                .replace("&", "&amp;")
                .replace("'", "&apos;")
                .replace("\"", "&quot;")
                .replace("<", "&lt;")
                .replace(">", "&gt;")
    }

    @JvmStatic
    internal fun generateResource(resourceId: String, mediaId: String, mediaTitle: String, scheme: RatingScheme, rating: String): String {

        // Only mediaTitle is escaped, XML first and then URL-encoded, e.g. "Tom & Jerry" becomes
        // "Tom%20%26amp%3B%20Jerry"; resourceId, mediaId and rating go in as given, and scheme is
        // converted to text after "urn:".
        return "<rss version=\"2.0\" xmlns:media=\"http://search.yahoo.com/mrss/\">" +
                "<channel><title>" + resourceId + "</title><item><title>" +
                encode(encodeXML(mediaTitle)) +
                "</title><guid>" + mediaId + "</guid><media:rating scheme=\"urn:" + scheme + "\">" + rating +
                "</media:rating></item></channel></rss>"
    }

}
