package com.evtetec.datg.nebula.config.model

import android.os.Parcel
import android.os.Parcelable
import com.evtetec.datg.drax.jsonString
import org.json.JSONObject

/**
 * One entry of the configuration's "webservices" object: where a request goes, with which HTTP
 * method, how its parameters are encoded and what it accepts. The entry's key is set as [name].
 */
data class WebService(
    val url: String,
    val method: String,
    val contentType: ContentType?,
    val accept: String?
) : Parcelable {

    var name: String? = null

    constructor(json: JSONObject) : this(
        json.jsonString(KEY_URL) ?: "",
        json.jsonString(KEY_METHOD) ?: "GET",
        ContentType.fromValue(json.jsonString(KEY_CONTENT_TYPE)),
        json.jsonString(KEY_ACCEPT)
    )

    constructor(source: Parcel) : this(
        source.readString() ?: "",
        source.readString() ?: "GET",
        ContentType.fromValue(source.readString()),
        source.readString()
    ) {
        name = source.readString()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(url)
        dest.writeString(method)
        dest.writeString(contentType?.value)
        dest.writeString(accept)
        dest.writeString(name)
    }

    override fun describeContents(): Int = 0

    /**
     * How a request's parameters are sent: a JSON body, or form encoding (a body, or the query of
     * a GET). A service with any other content type is requested as XML.
     */
    enum class ContentType(val value: String) {
        JSON("application/json"),
        URL_ENCODED("application/x-www-form-urlencoded"),
        XML("application/xml");

        companion object {
            fun fromValue(value: String?): ContentType? = values().firstOrNull { it.value.equals(value, true) }
        }
    }

    companion object {
        private const val KEY_URL = "url"
        private const val KEY_METHOD = "method"
        private const val KEY_CONTENT_TYPE = "contentType"
        private const val KEY_ACCEPT = "accept"

        @JvmField
        val CREATOR: Parcelable.Creator<WebService> = object : Parcelable.Creator<WebService> {
            override fun createFromParcel(source: Parcel): WebService = WebService(source)
            override fun newArray(size: Int): Array<WebService?> = arrayOfNulls(size)
        }
    }
}
