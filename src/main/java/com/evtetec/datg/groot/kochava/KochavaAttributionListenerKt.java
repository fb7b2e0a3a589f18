package com.evtetec.datg.groot.kochava;

import kotlin.text.StringsKt;

import org.json.JSONException;
import org.json.JSONObject;

public final class KochavaAttributionListenerKt {
    private static final String ATTRIBUTE_CLICK = "click";
    private static final String ATTRIBUTE_DEEPLINK = "deeplink";

    /**
     * Returns the "click" object's "deeplink" string, or null when "click" is not an object, the
     * link is not a string, or it is empty or whitespace only.
     */
    static final String getDeferredDeepLinkUri(JSONObject attribution) {
        try {
            // JSONObject.get throws JSONException when the key is absent, so a missing "click" or
            // "deeplink" key reaches the caller as an exception rather than as null.
            Object click = attribution.get(ATTRIBUTE_CLICK);
            JSONObject clickObject;
            if (click instanceof JSONObject) {
                clickObject = (JSONObject) click;
            } else {
                clickObject = null;
            }

            Object deepLink;
            if (clickObject != null) {
                deepLink = clickObject.get(ATTRIBUTE_DEEPLINK);
            } else {
                deepLink = null;
            }

            String uri;
            if (deepLink instanceof String) {
                uri = (String) deepLink;
            } else {
                uri = null;
            }

            return uri != null && !StringsKt.isBlank(uri) ? uri : null;
        } catch (JSONException e) {
            // A missing key is passed on to the caller unchecked
            throw sneakyThrow(e);
        }
    }

    /**
     * The unchecked cast lets a checked exception leave a method that declares none; the return
     * type only lets callers write "throw".
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
