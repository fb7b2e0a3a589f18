/*
 * The constructor does all the loading; afterwards the fields are not reassigned. The key and
 * chain are exposed through the two interfaces, and isValid checks them against the current clock
 * on each call.
 */
package com.evtetec.datg.novacorps.adobepass;

import java.io.InputStream;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.Date;
import java.util.Enumeration;

/**
 * The app's signing credential: the first key entry of a PKCS12 keystore read from a stream with
 * its passcode. It is valid while the key is present and its certificate is within its dates.
 */
public class SigningCredential implements ICertificateInfo, IKeyInfo {

    private PrivateKey privateKey;
    private Certificate[] certificateChain;

    public SigningCredential(InputStream keyStoreStream, String passcode) throws Exception {
        KeyStore keyStore = KeyStore.getInstance(KEYSTORE_PKCS12);
        keyStore.load(keyStoreStream, passcode.toCharArray());
        Enumeration<String> aliases = keyStore.aliases();
        // The privateKey null check stops the loop at the first key entry; a store with none
        // leaves both fields null, which isValid reports as false.
        while (aliases.hasMoreElements() && privateKey == null) {
            String alias = aliases.nextElement();
            if (keyStore.isKeyEntry(alias)) {
                // The store passcode also serves as the key password; a key under another password
                // makes getKey throw, and the constructor propagates it.
                privateKey = (PrivateKey) keyStore.getKey(alias, passcode.toCharArray());
                certificateChain = keyStore.getCertificateChain(alias);
            }
        }
    }

    @Override
    public PrivateKey getPrivateKey() {
        return privateKey;
    }

    @Override
    public Certificate getCertificate() {
        // The leaf certificate comes first in the chain; a null or empty chain yields null.
        return certificateChain != null && certificateChain.length > 0 ? certificateChain[0] : null;
    }

    @Override
    public Certificate[] getCertificateChain() {
        return certificateChain;
    }

    @Override
    public boolean isValid() {
        Certificate certificate = getCertificate();
        if (privateKey == null || certificate == null) return false;
        // A certificate that is not X.509 skips the date check and passes once present.
        if (certificate instanceof X509Certificate) {
            try {
                ((X509Certificate) certificate).checkValidity(new Date());
            } catch (Exception e) {
                // Expired and not-yet-valid certificates both make checkValidity throw, so either
                // one reads as invalid.
                return false;
            }
        }
        return true;
    }
}
