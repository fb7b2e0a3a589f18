/*
 * Computes HMAC-SHA1 signatures of text with a text key and returns them as unwrapped Base64,
 * using helper methods that log Base64 failures and return null.
 */
package com.evtetec.datg.novacorps.auth

import android.util.Base64

import com.evtetec.datg.groot.Groot

import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

import kotlin.text.Charsets

object SignatureGenerator {

    private const val signatureAlgorithm = "HmacSHA1"

    /**
     * Returns null for null input, or when decoding throws (for example on malformed Base64); the
     * failure is logged, not rethrown.
     */
    fun base64Decode(s: String?): ByteArray? {
        return try {
            if (s == null) return null
            Base64.decode(s.toByteArray((Charsets.UTF_8)), Base64.NO_WRAP)
        } catch (ex: Exception) {
            Groot.error("SignatureGenerator: error on base64 decode ${ex.message}")
            null
        }
    }

    fun base64Encode(bs: ByteArray?): String? {
        return try {
            if (bs == null) return null
            return String(Base64.encode(bs, Base64.NO_WRAP), Charsets.UTF_8)
        } catch (ex: Exception) {
            Groot.error("SignatureGenerator: error on base64 encode ${ex.message}")
            null
        }
    }

    /**
     * Key and data are both taken as UTF-8 bytes; unlike the Base64 helpers, errors here are
     * logged and then rethrown to the caller.
     */
    fun generateSignature(key: String, inData: String): String? {
        try {
            val signingKey = SecretKeySpec(key.toByteArray(Charsets.UTF_8), signatureAlgorithm)
            val mac = Mac.getInstance(signatureAlgorithm)
            mac.init(signingKey)
            val rawSignature = mac.doFinal(inData.toByteArray(Charsets.UTF_8))
            return base64Encode(rawSignature)
        } catch (ex: Exception) {
            Groot.error("SignatureGenerator: error generating signature ${ex.message}")
            throw ex
        }
    }
}
