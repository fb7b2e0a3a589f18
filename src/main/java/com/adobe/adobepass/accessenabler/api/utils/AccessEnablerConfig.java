/*
 * Holds constant client and API version strings for the access enabler.
 */
package com.adobe.adobepass.accessenabler.api.utils;

public class AccessEnablerConfig {

    public static final String CLIENT_VERSION = "3.7.0";

    @SuppressWarnings("WeakerAccess")
    public static final String API_VERSION = "1.0";


}
