/*
 * Contract exposing a certificate, its chain and a validity flag, with KEYSTORE_PKCS12 naming the
 * PKCS12 keystore type.
 */
package com.evtetec.datg.novacorps.adobepass;

import java.security.cert.Certificate;

public interface ICertificateInfo {
    final public static String KEYSTORE_PKCS12 = "PKCS12";

    public Certificate getCertificate();

    public Certificate[] getCertificateChain();

    boolean isValid();
}
