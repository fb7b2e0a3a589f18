/*
 * Contract exposing a private key together with a validity flag.
 */
package com.evtetec.datg.novacorps.adobepass;

import java.security.PrivateKey;

public interface IKeyInfo {

    public PrivateKey getPrivateKey();

    boolean isValid();

}
