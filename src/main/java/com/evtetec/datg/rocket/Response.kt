/*
 * Holds the result of one HTTP call (status code, URL, raw body, headers, body length and
 * duration) and lets it pass between Android components as a Parcelable. Both constructors derive
 * contentLength from the body size, so that field is never parceled. writeToParcel and the Parcel
 * constructor must keep the same field order: code, URL, duration, body, then headers. readHeaders
 * reads the headers back and expects a flag byte of 1 before the map.
 */
package com.evtetec.datg.rocket

import android.os.Parcel
import android.os.Parcelable
import com.evtetec.datg.drax.writeParcelMap
import java.util.Arrays

/**
 * Rocket HTTP response data object.
 */
class Response : Parcelable {

    val code: Int
    val requestUrl: String?
    val body: ByteArray?
    val headers: Map<String, String>?
    val contentLength: Long
    val duration: Long
    /**
     * Decoded at most once, on first access, and then cached; null when there is no body.
     */
    val stringBody: String? by lazy { decodeBody() }

    private fun decodeBody(): String? =
        body?.let { bytes ->
            ByteArrayUtils.decodeString(bytes)
        }

    internal constructor(code: Int, url: String?, durationMills: Long, body: ByteArray? = null, headers: Map<String, String>? = null) {
        this.code = code
        this.requestUrl = url
        // A 512-byte body gives 512; a null body gives 0, the same as an empty one.
        this.contentLength = if(body != null) body.size.toLong() else 0L
        this.duration = durationMills
        this.body = body
        this.headers = headers
    }

    override fun equals(other: Any?): Boolean {
        if(this === other) {
            return true
        }

        if(other !is Response) {
            return false
        }

        if(this.code != other.code) {
            return false
        }

        if(this.requestUrl != other.requestUrl) {
            return false
        }

        if(this.duration != other.duration) {
            return false
        }

        // Compares bytes by content, so two null bodies match but a null body and an empty body do
        // not; contentLength is left out because it follows from body.
        if(!Arrays.equals(this.body, other.body)) {
            return false
        }

        if(this.headers != other.headers) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        var result = code
        result = 31 * result + (requestUrl?.hashCode() ?: 0)
        result = 31 * result + duration.hashCode()
        // A content-based array hash keeps hashCode consistent with the Arrays.equals check in
        // equals.
        result = 31 * result + (body?.let(Arrays::hashCode) ?: 0)
        result = 31 * result + (headers?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String = "Response(code=$code, requestUrl='$requestUrl', duration=$duration,body=${Arrays.toString(body)}, headers=$headers)"

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(this.code)
        dest.writeString(this.requestUrl)
        dest.writeLong(this.duration)
        dest.writeByteArray(this.body)
        dest.writeParcelMap(this.headers)
    }

    override fun describeContents(): Int = 0

    constructor(source: Parcel) {
        this.code = source.readInt()
        this.requestUrl = source.readString()
        this.duration = source.readLong()
        this.body = source.createByteArray()
        this.headers = readHeaders(source)
        this.contentLength = if(body != null) body.size.toLong() else 0L
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Response> = object : Parcelable.Creator<Response> {
            override fun createFromParcel(source: Parcel): Response = Response(source)

            override fun newArray(size: Int): Array<Response?> = arrayOfNulls(size)
        }

        private fun readHeaders(parcel: Parcel): Map<String, String>? {
            var map: MutableMap<String, String>? = null
            // Any byte other than 1 means no map follows, and headers stay null.
            val hasMap = parcel.readByte() == 1.toByte()
            if(hasMap) {
                map = LinkedHashMap()
                parcel.readMap(map, String::class.java.classLoader)
            }
            return map
        }
    }
}
