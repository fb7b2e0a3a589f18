/*
 * Maps device id codes to platform names through one shared static instance. A null id and any
 * unrecognized code both get the same fallback name.
 */
package com.evtetec.datg.novacorps.adobepass.util;

public final class DeviceUtil {

    private DeviceUtil() {
    }

    public final String translateDeviceId(String deviceId) {
        if (deviceId != null) {
            switch (deviceId) {
                case "015":
                    return "firetv";
                case "030":
                    return "androidtv";
                case "015_1":
                    return "firetv";
                default:
                    break;
            }
        }
        // Reached for null ids and for any code outside the three cases, e.g. "030_1" matches
        // nothing and gets this fallback.
        return "appletv";
    }

    public static DeviceUtil INSTANCE = null;

    static {
        INSTANCE = new DeviceUtil();
    }
}
