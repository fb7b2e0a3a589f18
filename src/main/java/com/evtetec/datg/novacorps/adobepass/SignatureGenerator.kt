/*
 * Computes a Base64 HMAC-SHA1 signature of a string under a UTF-8 key, and provides Base64 encode
 * and decode helpers that accept null. The helpers use NO_WRAP, so their output has no line
 * breaks.
 */
package com.evtetec.datg.novacorps.adobepass

import android.util.Base64
import com.evtetec.datg.groot.Groot
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

internal object SignatureGenerator {

    private val signatureAlgorithm = "HmacSHA1"

    fun generateSignature(key: String, inData: String): String? {
        var result: String?
        try {
            val signingKey = SecretKeySpec(key.toByteArray(Charsets.UTF_8), signatureAlgorithm)
            val mac = Mac.getInstance(signatureAlgorithm)
            mac.init(signingKey)

            val rawHmac = mac.doFinal(inData.toByteArray(Charsets.UTF_8))
            result = base64Encode(rawHmac)
        } catch (ex: Exception) {
            Groot.error("SignatureGenerator: error generating signature " + ex.message)
            throw ex
        }

        return result
    }

    fun base64Encode(inData: ByteArray?): String? {
        // Null input yields null, and encode failures are logged and also yield null.
        return if (inData == null) null else try {
            String(Base64.encode(inData, Base64.NO_WRAP), Charsets.UTF_8)
        } catch (e: Exception) {
            Groot.error("SignatureGenerator: error on base64 encode " + e.message)
            null
        }
    }

    fun base64Decode(inData: String?): ByteArray? {
        // Malformed Base64 makes decode throw IllegalArgumentException, which is logged and turned
        // into null.
        return if (inData == null) null else try {
            Base64.decode(inData.toByteArray(Charsets.UTF_8), Base64.NO_WRAP)
        } catch (e: Exception) {
            Groot.error("SignatureGenerator: error on base64 decode " + e.message)
            null
        }
    }

}
