package com.evtetec.datg.novacorps.adobepass

import java.security.Signature

/**
 * Signs the requestor id with the app's credential (SHA256withRSA), Base64-encoded, as the signed
 * requestor id that setRequestor passes on.
 */
internal class ClientSignatureGenerator(private val credential: SigningCredential) {

    fun generateSignature(data: String): String {
        if (!credential.isValid) throw IllegalStateException("The signing credential is not valid")
        val signature = Signature.getInstance("SHA256withRSA")
        signature.initSign(credential.privateKey)
        signature.update(data.toByteArray(Charsets.UTF_8))
        return SignatureGenerator.base64Encode(signature.sign()) ?: ""
    }
}
