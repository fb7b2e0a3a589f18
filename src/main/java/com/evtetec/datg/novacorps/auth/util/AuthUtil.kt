/*
 * Builds an RSS media resource string that carries a content rating. It also provides XML-escaping
 * and URL-encoding helpers for values placed in that resource, and reads the requestor id from the
 * auth config. generateResource applies both helpers to the media title only.
 */
package com.evtetec.datg.novacorps.auth.util

import com.evtetec.datg.groot.InstrumentationCode.Component
import com.evtetec.datg.groot.InstrumentationCode.Element
import com.evtetec.datg.groot.InstrumentationCode.ErrorCode
import com.evtetec.datg.groot.Oops
import com.evtetec.datg.nebula.config.Guardians
import com.evtetec.datg.novacorps.auth.RatingScheme
import java.net.URLEncoder

object AuthUtil {

    const val SEASON_STACKING_HEADER = "DATG-MVPD"

    @JvmStatic
    fun generateResource(resourceId: String, mediaId: String, mediaTitle: String, scheme: RatingScheme, rating: String): String {
        // Only the media title is escaped and encoded. The resource id, media id and rating are
        // appended as given.
        return buildString {
            append("<rss version=\"2.0\" xmlns:media=\"http://search.yahoo.com/mrss/\">")
            append("<channel>")
            append("<title>")
            append(resourceId)
            append("</title>")
            append("<item>")
            append("<title>")
            // The title is XML-escaped first and then percent-encoded, so "a&b" becomes "a&amp;b"
            // and then "a%26amp%3Bb".
            append(encode(encodeXML(mediaTitle)))
            append("</title>")
            append("<guid>")
            append(mediaId)
            append("</guid>")
            // The scheme is appended through its string form, giving "urn:" followed by that text.
            append("<media:rating scheme=\"urn:")
            append(scheme)
            append("\">")
            append(rating)
            append("</media:rating>")
            append("</item>")
            append("</channel>")
            append("</rss>")
        }
    }

    fun encodeXML(param: String): String {
        // "&" is replaced first so that the ampersands added by the later entities are not escaped
        // again. For example, "<" becomes "&lt;" rather than "&amp;lt;".
        return param
            .replace("&", "&amp;")
            .replace("'", "&apos;")
            .replace("\"", "&quot;")
            .replace("<", "&lt;")
            .replace(">", "&gt;")
    }

    fun getRequestorId(): String {
        // Throws Oops when either the auth config or its requestorId is null.
        return Guardians.auth?.requestorId ?: throw Oops("Requestor Id is null on config.", IllegalStateException(), Component.NOVA_CORPS_AUTH, Element.CONFIG_INITIALIZATION, ErrorCode.DEFAULT)
    }

    fun encode(param: String): String {
        // URLEncoder turns spaces into "+", so "a b" becomes "a+b" and then "a%20b". A literal "+"
        // in the input is already encoded as "%2B", so the replacement does not affect it.
        return URLEncoder.encode(param, "UTF-8").replace("+", "%20")
    }
}
